/**
 * Package-wide XML settings: elements of every type in this package are qualified with the Testing
 * v1 namespace, and member order is left undefined.
 */
@XmlAccessorOrder(XmlAccessOrder.UNDEFINED)
@XmlSchema(namespace = "http://www.valtero.com/servicetypes/v1/Testing/", elementFormDefault = XmlNsForm.QUALIFIED)
package com.valtero.testingservice.v1.rescript;

import javax.xml.bind.annotation.XmlAccessOrder;
import javax.xml.bind.annotation.XmlAccessorOrder;
import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;

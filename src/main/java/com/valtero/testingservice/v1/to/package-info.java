/**
 * Puts this package's JAXB types in the Testing namespace with qualified elements, leaving element
 * order to the JAXB provider.
 */
@XmlAccessorOrder(XmlAccessOrder.UNDEFINED)
@XmlSchema(namespace = "http://www.valtero.com/servicetypes/v1/Testing/", elementFormDefault = XmlNsForm.QUALIFIED)
package com.valtero.testingservice.v1.to;

import javax.xml.bind.annotation.XmlAccessOrder;
import javax.xml.bind.annotation.XmlAccessorOrder;
import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;

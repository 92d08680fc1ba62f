/*
 * Request body for the refresh-all-caches operation, bound as the XML root element
 * RefreshAllCachesRequest with unknown JSON properties ignored; getValue reads named parameters
 * from a private map.
 */
package com.valtero.testingservice.v1.rescript;

import com.valtero.cougar.transport.api.protocol.http.rescript.RescriptBody;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.HashMap;
import java.util.Map;

import javax.xml.bind.annotation.XmlAccessOrder;
import javax.xml.bind.annotation.XmlAccessorOrder;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlRootElement(name="RefreshAllCachesRequest")
@XmlAccessorOrder(XmlAccessOrder.UNDEFINED)
@XmlType(propOrder={})
@JsonIgnoreProperties(ignoreUnknown = true)
public class RefreshAllCachesRequest implements RescriptBody {
  
  private Map<String, Object> parameters = new HashMap<String, Object>();
  
  @Override
  public Object getValue(final String name) {
    // Returns null for any name with no entry in the map.
    return parameters.get(name);
  }

}

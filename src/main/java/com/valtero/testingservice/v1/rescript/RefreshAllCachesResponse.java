/*
 * Response wrapper holding one CallResponse for the refresh-all-caches operation. setResult stores
 * the value and getResult returns it. No-access binding limits XML output to the CallResponse
 * element exposed by the annotated getter.
 */
package com.valtero.testingservice.v1.rescript;

import com.valtero.cougar.transport.api.protocol.http.rescript.RescriptResponse;
import com.valtero.testingservice.v1.to.CallResponse;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name="RefreshAllCachesResponse")
@XmlAccessorType(XmlAccessType.NONE)
@JsonIgnoreProperties(ignoreUnknown = true)
public class RefreshAllCachesResponse implements RescriptResponse {
  
  private CallResponse wrappedValue;
  
  @XmlElement(name="CallResponse")
  public CallResponse getWrappedValue() {
    return wrappedValue;
  }
  
  public void setWrappedValue(final CallResponse wrappedValue) {
    this.wrappedValue = wrappedValue;
  }

  @Override
  public void setResult(final Object result) {
    // A null result passes this cast; any object that is not a CallResponse throws
    // ClassCastException.
    this.wrappedValue = (com.valtero.testingservice.v1.to.CallResponse) result;
  }
  
  @Override
  public Object getResult() {
    return this.wrappedValue;
  }

  @Override
  public boolean isVoid() {
    // Always false, so this operation is reported as returning a value.
    return false;
  }
  
}

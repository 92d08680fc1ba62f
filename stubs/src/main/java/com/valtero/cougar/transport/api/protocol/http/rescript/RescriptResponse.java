/* Stand-in for the service container: the wrapper a Rescript transport fills with a result and writes. */
package com.valtero.cougar.transport.api.protocol.http.rescript;

public interface RescriptResponse {

    void setResult(Object result);

    Object getResult();

    boolean isVoid();
}

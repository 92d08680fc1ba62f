/* Stand-in for the service container: binds an operation to its SOAP request and response elements. */
package com.valtero.cougar.transport.api.protocol.http.soap;

import com.valtero.cougar.core.api.ev.OperationKey;
import com.valtero.cougar.transport.api.protocol.OperationBindingDescriptor;

public class SoapOperationBindingDescriptor implements OperationBindingDescriptor {

    private final OperationKey operationKey;
    private final String requestName;
    private final String responseName;

    public SoapOperationBindingDescriptor(OperationKey operationKey, String requestName, String responseName) {
        this.operationKey = operationKey;
        this.requestName = requestName;
        this.responseName = responseName;
    }

    public OperationKey getOperationKey() {
        return operationKey;
    }

    public String getRequestName() {
        return requestName;
    }

    public String getResponseName() {
        return responseName;
    }
}

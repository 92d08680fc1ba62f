/* Stand-in for the service container: a fault, with its code, response code and detail. */
package com.valtero.cougar.core.api.exception;

import com.valtero.cougar.core.api.fault.CougarFault;
import com.valtero.cougar.core.api.fault.FaultDetail;

import java.util.Collections;
import java.util.List;

public class CougarException extends RuntimeException {

    private final ServerFaultCode serverFaultCode;
    private final ResponseCode responseCode;
    private final CougarFault fault;

    public CougarException(ServerFaultCode serverFaultCode, ResponseCode responseCode, String detailMessage, List<String[]> faultMessages) {
        this(serverFaultCode, responseCode, detailMessage, faultMessages, null);
    }

    protected CougarException(ServerFaultCode serverFaultCode, String message, Throwable cause) {
        this(serverFaultCode, serverFaultCode.getResponseCode(), message, Collections.emptyList(), cause);
    }

    private CougarException(ServerFaultCode serverFaultCode, ResponseCode responseCode, String detailMessage, List<String[]> faultMessages, Throwable cause) {
        super(detailMessage, cause);
        this.serverFaultCode = serverFaultCode;
        this.responseCode = responseCode;
        this.fault = new CougarFault(new FaultDetail(detailMessage, faultMessages));
    }

    public ServerFaultCode getServerFaultCode() {
        return serverFaultCode;
    }

    public ResponseCode getResponseCode() {
        return responseCode;
    }

    public CougarFault getFault() {
        return fault;
    }
}

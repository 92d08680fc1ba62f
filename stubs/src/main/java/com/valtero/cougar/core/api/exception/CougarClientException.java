/* Stand-in for the service container: a fault as a client sees it. */
package com.valtero.cougar.core.api.exception;

public class CougarClientException extends CougarException {

    public CougarClientException(ServerFaultCode serverFaultCode, String message) {
        super(serverFaultCode, message, null);
    }

    public CougarClientException(ServerFaultCode serverFaultCode, String message, Throwable cause) {
        super(serverFaultCode, message, cause);
    }
}

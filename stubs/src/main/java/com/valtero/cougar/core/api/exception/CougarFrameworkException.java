/* Stand-in for the service container: a fault raised by the container rather than by a service. */
package com.valtero.cougar.core.api.exception;

public class CougarFrameworkException extends CougarException {

    public CougarFrameworkException(ServerFaultCode serverFaultCode, String message) {
        super(serverFaultCode, message, null);
    }

    public CougarFrameworkException(ServerFaultCode serverFaultCode, String message, Throwable cause) {
        super(serverFaultCode, message, cause);
    }
}

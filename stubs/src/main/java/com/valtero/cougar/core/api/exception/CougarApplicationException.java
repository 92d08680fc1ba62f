/* Stand-in for the service container: the base of a service's declared exceptions, which the container turns into
 * ServiceCheckedException faults. */
package com.valtero.cougar.core.api.exception;

import java.util.List;

public abstract class CougarApplicationException extends Exception {

    private final ResponseCode responseCode;

    protected CougarApplicationException(ResponseCode responseCode, String message) {
        super(message);
        this.responseCode = responseCode;
    }

    public ResponseCode getResponseCode() {
        return responseCode;
    }

    /** Pairs of field name and value, such as {"errorCode", "SOME_CODE"}. */
    public abstract List<String[]> getApplicationFaultMessages();
}

/* Stand-in for the service container: the response codes a fault carries, with their HTTP status. */
package com.valtero.cougar.core.api.exception;

public enum ResponseCode {
    BadRequest(400), NotFound(404), InternalError(500), Timeout(504);

    private final int httpStatus;

    ResponseCode(int httpStatus) {
        this.httpStatus = httpStatus;
    }

    public int getHttpStatus() {
        return httpStatus;
    }
}

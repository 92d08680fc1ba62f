/* Stand-in for the service container: why a call failed, each with its default response code. */
package com.valtero.cougar.core.api.exception;

public enum ServerFaultCode {
    Timeout(ResponseCode.Timeout),
    ServiceCheckedException(ResponseCode.InternalError),
    ServiceRuntimeException(ResponseCode.InternalError),
    NoSuchOperation(ResponseCode.NotFound),
    MandatoryNotDefined(ResponseCode.InternalError),
    ClassConversionFailure(ResponseCode.BadRequest),
    XMLDeserialisationFailure(ResponseCode.BadRequest);

    private final ResponseCode responseCode;

    ServerFaultCode(ResponseCode responseCode) {
        this.responseCode = responseCode;
    }

    public ResponseCode getResponseCode() {
        return responseCode;
    }
}

/*
 * Carries a response code for the transports and one error code from
 * TestingExceptionErrorCodeEnum; the constant's name is both the exception's message and its only
 * fault message.
 */
package com.valtero.testingservice.v1.exception;

import com.valtero.cougar.core.api.exception.CougarApplicationException;
import com.valtero.cougar.core.api.exception.ResponseCode;
import com.valtero.testingservice.v1.enumerations.TestingExceptionErrorCodeEnum;

import java.util.Collections;
import java.util.List;

/**
 * The Testing service's declared exception: a response code and an error code.
 */
public class TestingException extends CougarApplicationException {

    private final TestingExceptionErrorCodeEnum errorCode;

    public TestingException(ResponseCode responseCode, TestingExceptionErrorCodeEnum errorCode) {
        super(responseCode, errorCode.name());
        this.errorCode = errorCode;
    }

    public TestingExceptionErrorCodeEnum getErrorCode() {
        return errorCode;
    }

    @Override
    public List<String[]> getApplicationFaultMessages() {
        // Gives one name/value pair, which the tests show as "errorCode" in a JSON fault and as an
        // errorCode element in a SOAP fault detail.
        return Collections.singletonList(new String[] {"errorCode", errorCode.name()});
    }
}

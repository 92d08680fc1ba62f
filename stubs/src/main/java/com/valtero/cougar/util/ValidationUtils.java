/* Stand-in for the service container: checks of mandatory values. */
package com.valtero.cougar.util;

import com.valtero.cougar.core.api.exception.CougarFrameworkException;
import com.valtero.cougar.core.api.exception.ServerFaultCode;

public final class ValidationUtils {

    private ValidationUtils() {
    }

    public static void validateMandatory(Object value) {
        if (value == null) {
            throw new CougarFrameworkException(ServerFaultCode.MandatoryNotDefined, "A mandatory value is missing");
        }
    }
}

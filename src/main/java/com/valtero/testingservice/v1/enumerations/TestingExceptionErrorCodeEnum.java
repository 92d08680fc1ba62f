package com.valtero.testingservice.v1.enumerations;

/**
 * One constant for each failure the Testing service raises.
 */
public enum TestingExceptionErrorCodeEnum {
    NO_SUCH_CACHE,
    NO_SUCH_IDD,
    NO_SUCH_LOG_FILE,
    INVALID_DATE_TIME
}

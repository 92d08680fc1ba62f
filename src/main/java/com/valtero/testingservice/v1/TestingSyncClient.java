/*
 * Declares the caller's side of the Testing service, with two methods for every operation: one
 * that takes a millisecond limit and one that does not. A call takes an ExecutionContext in place
 * of the request context and time constraints of TestingService. The other arguments come in the
 * same order, and the response types are the same.
 */
package com.valtero.testingservice.v1;

import com.valtero.cougar.api.ExecutionContext;
import com.valtero.testingservice.v1.exception.TestingException;
import com.valtero.testingservice.v1.to.CallResponse;
import com.valtero.testingservice.v1.to.IDD;
import com.valtero.testingservice.v1.to.LogFileResponse;

import java.util.concurrent.TimeoutException;

/**
 * Synchronous client of the Testing service: each operation with a millisecond limit, and without.
 */
public interface TestingSyncClient {

    /**
     * TestingSyncClientImplTest shows a service that answers after the limit being reported as a
     * CougarClientException with the Timeout fault code.
     */
    CallResponse refreshAllCaches(ExecutionContext ctx, long timeoutMillis)
            throws TimeoutException, InterruptedException, TestingException;

    CallResponse refreshAllCaches(ExecutionContext ctx) throws TestingException;

    CallResponse refreshCache(ExecutionContext ctx, String name, long timeoutMillis)
            throws TimeoutException, InterruptedException, TestingException;

    CallResponse refreshCache(ExecutionContext ctx, String name) throws TestingException;

    IDD getIDD(ExecutionContext ctx, String name, long timeoutMillis)
            throws TimeoutException, InterruptedException, TestingException;

    IDD getIDD(ExecutionContext ctx, String name) throws TestingException;

    LogFileResponse getLogEntries(ExecutionContext ctx, String logFileName, Integer numberOfLines, long timeoutMillis)
            throws TimeoutException, InterruptedException, TestingException;

    /**
     * numberOfLines may be null to ask for every line.
     */
    LogFileResponse getLogEntries(ExecutionContext ctx, String logFileName, Integer numberOfLines) throws TestingException;

    LogFileResponse getLogEntriesByDateRange(ExecutionContext ctx, String logFileName, String startDateTime, String endDateTime, long timeoutMillis)
            throws TimeoutException, InterruptedException, TestingException;

    LogFileResponse getLogEntriesByDateRange(ExecutionContext ctx, String logFileName, String startDateTime, String endDateTime) throws TestingException;
}

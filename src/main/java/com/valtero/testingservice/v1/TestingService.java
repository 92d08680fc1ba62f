/*
 * Declares the five server-side operations of the Testing service: two clear caches, one returns
 * an interface definition document by name, and two return lines of a log file. Each takes the
 * request context first and the time constraints last, and reports its expected failures as
 * TestingException.
 */
package com.valtero.testingservice.v1;

import com.valtero.cougar.api.RequestContext;
import com.valtero.cougar.core.api.ev.TimeConstraints;
import com.valtero.testingservice.v1.exception.TestingException;
import com.valtero.testingservice.v1.to.CallResponse;
import com.valtero.testingservice.v1.to.IDD;
import com.valtero.testingservice.v1.to.LogFileResponse;

/**
 * The Testing service, as the resolver calls it.
 */
public interface TestingService {

    CallResponse refreshAllCaches(RequestContext ctx, TimeConstraints timeConstraints) throws TestingException;

    CallResponse refreshCache(RequestContext ctx, String name, TimeConstraints timeConstraints) throws TestingException;

    IDD getIDD(RequestContext ctx, String name, TimeConstraints timeConstraints) throws TestingException;

    /**
     * numberOfLines may be null, which TestingServiceImpl reads as every line.
     */
    LogFileResponse getLogEntries(RequestContext ctx, String logFileName, Integer numberOfLines, TimeConstraints timeConstraints) throws TestingException;

    LogFileResponse getLogEntriesByDateRange(RequestContext ctx, String logFileName, String startDateTime, String endDateTime, TimeConstraints timeConstraints) throws TestingException;
}

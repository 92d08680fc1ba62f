/*
 * Server-side counterpart to the sync client: it maps each testing-service operation key to an
 * Executable that unpacks the argument array, calls the matching TestingService method with the
 * context cast to RequestContext, and reports the outcome to the observer. The map is filled once
 * in the constructor, while the service is injected later through setService. Each executable
 * reads the service field when it runs, not when it is registered, so setService must be called
 * before any operation executes or the call fails with a NullPointerException.
 */
package com.valtero.testingservice.v1;

import com.valtero.cougar.api.ExecutionContext;
import com.valtero.cougar.api.RequestContext;
import com.valtero.cougar.core.api.ev.Executable;
import com.valtero.cougar.core.api.ev.ExecutableResolver;
import com.valtero.cougar.core.api.ev.ExecutionObserver;
import com.valtero.cougar.core.api.ev.ExecutionResult;
import com.valtero.cougar.core.api.ev.ExecutionVenue;
import com.valtero.cougar.core.api.ev.OperationKey;
import com.valtero.cougar.core.api.ev.TimeConstraints;
import com.valtero.cougar.core.api.exception.CougarException;
import com.valtero.cougar.core.impl.ev.ServiceExceptionHandlingObserver;
import com.valtero.testingservice.v1.exception.TestingException;
import com.valtero.testingservice.v1.to.CallResponse;
import com.valtero.testingservice.v1.to.IDD;
import com.valtero.testingservice.v1.to.LogFileResponse;

import java.util.HashMap;
import java.util.Map;

public class TestingSyncServiceExecutableResolver implements ExecutableResolver {

    /**
     * Holds exactly five entries, all added in the constructor, keyed by the definition's
     * operation keys without any namespace.
     */
    private Map<OperationKey, Executable> executableMap = new HashMap<OperationKey, Executable>();
    /**
     * Read by every executable at call time, never at construction.
     */
    private TestingService service;

    public TestingSyncServiceExecutableResolver() {
        // Successful results go straight to the caller's observer. CougarException and
        // TestingException are passed through a ServiceExceptionHandlingObserver that wraps that
        // same observer, and any other exception propagates out of execute.
        executableMap.put(TestingServiceDefinition.refreshAllCachesKey, new Executable() {
            public void execute(ExecutionContext ctx, OperationKey key, Object[] args, ExecutionObserver observer, ExecutionVenue executionVenue, TimeConstraints timeConstraints) {
                ServiceExceptionHandlingObserver exceptionHandlingObserver = new ServiceExceptionHandlingObserver(observer);
                try {
                    CallResponse result = service.refreshAllCaches((RequestContext) ctx,timeConstraints);
                    observer.onResult(new ExecutionResult(result));
                } catch (CougarException ce) {
                    exceptionHandlingObserver.onResult(new ExecutionResult(ce));
                } catch (TestingException ex) {
                    exceptionHandlingObserver.onResult(new ExecutionResult(ex));
                } 
            }
        });
        executableMap.put(TestingServiceDefinition.refreshCacheKey, new Executable() {
            public void execute(ExecutionContext ctx, OperationKey key, Object[] args, ExecutionObserver observer, ExecutionVenue executionVenue, TimeConstraints timeConstraints) {
                ServiceExceptionHandlingObserver exceptionHandlingObserver = new ServiceExceptionHandlingObserver(observer);
                try {
                    // args[0] must be a String; any other type raises a ClassCastException, which
                    // neither catch clause handles.
                    CallResponse result = service.refreshCache((RequestContext) ctx, (String) args[0],timeConstraints);
                    observer.onResult(new ExecutionResult(result));
                } catch (CougarException ce) {
                    exceptionHandlingObserver.onResult(new ExecutionResult(ce));
                } catch (TestingException ex) {
                    exceptionHandlingObserver.onResult(new ExecutionResult(ex));
                } 
            }
        });
        executableMap.put(TestingServiceDefinition.getIDDKey, new Executable() {
            public void execute(ExecutionContext ctx, OperationKey key, Object[] args, ExecutionObserver observer, ExecutionVenue executionVenue, TimeConstraints timeConstraints) {
                ServiceExceptionHandlingObserver exceptionHandlingObserver = new ServiceExceptionHandlingObserver(observer);
                try {
                    // Same pattern as refreshCache, with the IDD name taken from args[0].
                    IDD result = service.getIDD((RequestContext) ctx, (String) args[0],timeConstraints);
                    observer.onResult(new ExecutionResult(result));
                } catch (CougarException ce) {
                    exceptionHandlingObserver.onResult(new ExecutionResult(ce));
                } catch (TestingException ex) {
                    exceptionHandlingObserver.onResult(new ExecutionResult(ex));
                } 
            }
        });
        executableMap.put(TestingServiceDefinition.getLogEntriesKey, new Executable() {
            public void execute(ExecutionContext ctx, OperationKey key, Object[] args, ExecutionObserver observer, ExecutionVenue executionVenue, TimeConstraints timeConstraints) {
                ServiceExceptionHandlingObserver exceptionHandlingObserver = new ServiceExceptionHandlingObserver(observer);
                try {
                    // Casts follow the client's array order: the file name in args[0] and the
                    // Integer line count in args[1].
                    LogFileResponse result = service.getLogEntries((RequestContext) ctx, (String) args[0], (Integer) args[1],timeConstraints);
                    observer.onResult(new ExecutionResult(result));
                } catch (CougarException ce) {
                    exceptionHandlingObserver.onResult(new ExecutionResult(ce));
                } catch (TestingException ex) {
                    exceptionHandlingObserver.onResult(new ExecutionResult(ex));
                } 
            }
        });
        executableMap.put(TestingServiceDefinition.getLogEntriesByDateRangeKey, new Executable() {
            public void execute(ExecutionContext ctx, OperationKey key, Object[] args, ExecutionObserver observer, ExecutionVenue executionVenue, TimeConstraints timeConstraints) {
                ServiceExceptionHandlingObserver exceptionHandlingObserver = new ServiceExceptionHandlingObserver(observer);
                try {
                    // Start and end times arrive as Strings in args[1] and args[2] and are passed
                    // to the service unparsed.
                    LogFileResponse result = service.getLogEntriesByDateRange((RequestContext) ctx, (String) args[0], (String) args[1], (String) args[2],timeConstraints);
                    observer.onResult(new ExecutionResult(result));
                } catch (CougarException ce) {
                    exceptionHandlingObserver.onResult(new ExecutionResult(ce));
                } catch (TestingException ex) {
                    exceptionHandlingObserver.onResult(new ExecutionResult(ex));
                } 
            }
        });
    }

    public void setService(TestingService service) {
        this.service = service;
    }

    /**
     * Returns null for any key other than the five registered ones; the venue argument plays no
     * part in the lookup.
     */
    public Executable resolveExecutable(OperationKey operationKey, ExecutionVenue ev) {
        return executableMap.get(operationKey);
    }
}

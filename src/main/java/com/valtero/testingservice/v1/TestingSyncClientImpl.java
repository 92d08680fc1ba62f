/*
 * Synchronous client for the testing service operations, built on an ExecutionVenue. Each
 * operation has three overloads: a millisecond form that converts its timeout to TimeConstraints,
 * a TimeConstraints form that does the work, and a form with no timeout that passes
 * NO_CONSTRAINTS. The working form sends the namespaced operation key and an argument array to the
 * venue with a WaitingObserver, blocks until a result arrives or the limit passes, then unpacks
 * the ExecutionResult. On success it casts the value to the operation's response type; on failure
 * it maps the fault to a TestingException or a CougarClientException, or rethrows it. The venue
 * and namespace are set at construction and read by every call.
 */
package com.valtero.testingservice.v1;

import com.valtero.cougar.api.ContainerContext;
import com.valtero.cougar.api.ExecutionContext;
import com.valtero.cougar.core.api.ServiceVersion;
import com.valtero.cougar.core.api.ev.ExecutionResult;
import com.valtero.cougar.core.api.ev.ExecutionVenue;
import com.valtero.cougar.core.api.ev.OperationKey;
import com.valtero.cougar.core.api.ev.TimeConstraints;
import com.valtero.cougar.core.api.ev.WaitingObserver;
import com.valtero.cougar.core.api.exception.CougarClientException;
import com.valtero.cougar.core.api.exception.CougarException;
import com.valtero.cougar.core.api.exception.CougarFrameworkException;
import com.valtero.cougar.core.api.exception.ServerFaultCode;
import com.valtero.cougar.core.impl.CougarInternalOperations;
import com.valtero.cougar.core.impl.DefaultTimeConstraints;
import com.valtero.testingservice.v1.enumerations.TestingExceptionErrorCodeEnum;
import com.valtero.testingservice.v1.exception.TestingException;
import com.valtero.testingservice.v1.to.CallResponse;
import com.valtero.testingservice.v1.to.IDD;
import com.valtero.testingservice.v1.to.LogFileResponse;

import java.util.List;
import java.util.concurrent.TimeoutException;

public class TestingSyncClientImpl implements TestingSyncClient {


    private static final ServiceVersion serviceVersion = new ServiceVersion("v1.0");
    /**
     * Venue that every operation is dispatched through; it is read on each call but never checked
     * for null here.
     */
    private ExecutionVenue ev;
    /**
     * Added to each operation key by getOperationKey; it is null only when the protected no-arg
     * constructor is used and setNamespace is never called.
     */
    private String namespace;

    /**
     * Lets a subclass create the client first and supply the venue and namespace through the
     * protected setters afterwards.
     */
    protected TestingSyncClientImpl() {
    }

    protected void setEv(ExecutionVenue ev) {
        this.ev = ev;
    }

    /**
     * Rejects null and the empty string, so once a namespace is set through here it can never go
     * back to null.
     */
    protected void setNamespace(String namespace) {
        if (namespace == null || "".equals(namespace)) {
            throw new IllegalArgumentException("Namespace must be a non-empty string: " + namespace);
        }
        this.namespace = namespace;
    }

	/**
	 * Targets the in-process namespace constant, so calls resolve against services running in the
	 * same process.
	 */
	public TestingSyncClientImpl(
		ExecutionVenue ev) {
		this(ev, CougarInternalOperations.COUGAR_IN_PROCESS_NAMESPACE);

	}

    /**
     * The venue is stored before the namespace is checked, so an invalid namespace still throws
     * IllegalArgumentException from the constructor.
     */
    public TestingSyncClientImpl(ExecutionVenue ev, String namespace) {
        setEv(ev);
        setNamespace(namespace);
    }

    /**
     * Wraps the definition's key with the namespace so the venue resolves the namespaced
     * operation; the bare key is used only while namespace is null.
     */
    private OperationKey getOperationKey(OperationKey key) {
        return namespace == null ? key : new OperationKey(key, namespace);
    }

    /**
     * Converts the millisecond timeout with DefaultTimeConstraints.fromTimeout and delegates to
     * the TimeConstraints overload.
     */
    @Override
    public CallResponse refreshAllCaches(ExecutionContext ctx, long timeoutMillis)
    		throws TimeoutException, InterruptedException, TestingException {
        return refreshAllCaches(ctx, DefaultTimeConstraints.fromTimeout(timeoutMillis));
    }

    /**
     * Blocking core of this operation; the refreshCache, getIDD, getLogEntries and
     * getLogEntriesByDateRange core methods repeat this exact flow and differ only in key,
     * arguments and result cast.
     */
    public CallResponse refreshAllCaches(ExecutionContext ctx, TimeConstraints timeConstraints)
    		throws TimeoutException, InterruptedException, TestingException {
        WaitingObserver observer = new WaitingObserver();
        // The argument array is empty because this operation takes no parameters; the venue
        // reports the outcome to the observer, which the await below blocks on.
        ev.execute(ctx, getOperationKey(TestingServiceDefinition.refreshAllCachesKey), new Object[] { }, observer, timeConstraints);
        // await returns false if the time constraints run out before a result arrives; that case
        // is reported as a CougarClientException carrying ServerFaultCode.Timeout.
        if (!observer.await(timeConstraints)) {
            throw new CougarClientException(ServerFaultCode.Timeout, "Operation refreshAllCaches timed out!");
        }
        ExecutionResult er = observer.getExecutionResult();
        switch (er.getResultType()) {
            case Success:
                // Unchecked cast: the resolver's executable for this key puts a CallResponse into
                // the successful ExecutionResult.
                return (CallResponse) er.getResult();
            case Fault:
                CougarException cex = er.getFault();
                // For a checked service exception, the fault detail message holds the exception's
                // class name and the fault messages hold its parameters; only the name
                // "TestingException" is rebuilt, using index 1 of the first fault-message entry as
                // the error code name.
                if (cex.getServerFaultCode() == ServerFaultCode.ServiceCheckedException) {
                    List<String[]> exceptionParams = cex.getFault().getDetail().getFaultMessages();
                    String className = cex.getFault().getDetail().getDetailMessage();
                    if (className.equals("TestingException")){
                        // Enum.valueOf throws IllegalArgumentException if that entry does not name
                        // a TestingExceptionErrorCodeEnum constant, and an empty fault-message
                        // list makes get(0) throw instead.
                        throw new TestingException(cex.getResponseCode(), TestingExceptionErrorCodeEnum.valueOf(exceptionParams.get(0)[1]));
                    } else {
                        throw new IllegalArgumentException("An unanticipated exception was received of class ["+className+"]");
                    }
                } else if (cex instanceof CougarFrameworkException) {
                    // Framework faults are rethrown as CougarClientException with the same fault
                    // code, message and cause, so callers receive a client-side exception type.
                    CougarFrameworkException cfe = (CougarFrameworkException)cex;
                    throw new CougarClientException(cfe.getServerFaultCode(), cfe.getMessage(), cfe.getCause());
                } else {
                    // Any other CougarException reaches the caller unchanged.
                    throw cex;
                }
            default:
                // Reached only for a result type that is neither Success nor Fault.
                throw new IllegalArgumentException("The Server returned an illegal result type ["+er.getResultType()+"]");
        }
    }

    /**
     * Delegates with NO_CONSTRAINTS. This signature declares only TestingException, so an
     * interrupt is rethrown as a RuntimeException.
     */
    @Override
    public CallResponse refreshAllCaches(ExecutionContext ctx)
    		throws TestingException {
        try {
            return refreshAllCaches(ctx, DefaultTimeConstraints.NO_CONSTRAINTS);
        } catch (TimeoutException ex) {
            return null;
        } catch (InterruptedException interrupted) {
            throw new RuntimeException("Operation refreshAllCaches was interrupted!");
        }
    }

    @Override
    public CallResponse refreshCache(ExecutionContext ctx, String name, long timeoutMillis)
    		throws TimeoutException, InterruptedException, TestingException {
        // Converts the millisecond timeout and delegates to the TimeConstraints overload.
        return refreshCache(ctx, name, DefaultTimeConstraints.fromTimeout(timeoutMillis));
    }

    public CallResponse refreshCache(ExecutionContext ctx, String name, TimeConstraints timeConstraints)
    		throws TimeoutException, InterruptedException, TestingException {
        WaitingObserver observer = new WaitingObserver();
        // name is the single array element, and the resolver reads it back as args[0] cast to
        // String.
        ev.execute(ctx, getOperationKey(TestingServiceDefinition.refreshCacheKey), new Object[] {name, }, observer, timeConstraints);
        if (!observer.await(timeConstraints)) {
            throw new CougarClientException(ServerFaultCode.Timeout, "Operation refreshCache timed out!");
        }
        ExecutionResult er = observer.getExecutionResult();
        switch (er.getResultType()) {
            case Success:
                return (CallResponse) er.getResult();
            case Fault:
                CougarException cex = er.getFault();
                if (cex.getServerFaultCode() == ServerFaultCode.ServiceCheckedException) {
                    List<String[]> exceptionParams = cex.getFault().getDetail().getFaultMessages();
                    String className = cex.getFault().getDetail().getDetailMessage();
                    if (className.equals("TestingException")){
                        throw new TestingException(cex.getResponseCode(), TestingExceptionErrorCodeEnum.valueOf(exceptionParams.get(0)[1]));
                    } else {
                        throw new IllegalArgumentException("An unanticipated exception was received of class ["+className+"]");
                    }
                } else if (cex instanceof CougarFrameworkException) {
                    CougarFrameworkException cfe = (CougarFrameworkException)cex;
                    throw new CougarClientException(cfe.getServerFaultCode(), cfe.getMessage(), cfe.getCause());
                } else {
                    throw cex;
                }
            default:
                throw new IllegalArgumentException("The Server returned an illegal result type ["+er.getResultType()+"]");
        }
    }

    @Override
    public CallResponse refreshCache(ExecutionContext ctx, String name)
    		throws TestingException {
        try {
            // Delegates with NO_CONSTRAINTS, and an interrupt is rethrown as a RuntimeException.
            return refreshCache(ctx, name, DefaultTimeConstraints.NO_CONSTRAINTS);
        } catch (TimeoutException ex) {
            return null;
        } catch (InterruptedException interrupted) {
            throw new RuntimeException("Operation refreshCache was interrupted!");
        }
    }

    @Override
    public IDD getIDD(ExecutionContext ctx, String name, long timeoutMillis)
    		throws TimeoutException, InterruptedException, TestingException {
        return getIDD(ctx, name, DefaultTimeConstraints.fromTimeout(timeoutMillis));
    }

    public IDD getIDD(ExecutionContext ctx, String name, TimeConstraints timeConstraints)
    		throws TimeoutException, InterruptedException, TestingException {
        WaitingObserver observer = new WaitingObserver();
        // Same flow as refreshAllCaches; name travels as args[0], and the result is cast to IDD.
        ev.execute(ctx, getOperationKey(TestingServiceDefinition.getIDDKey), new Object[] {name, }, observer, timeConstraints);
        if (!observer.await(timeConstraints)) {
            throw new CougarClientException(ServerFaultCode.Timeout, "Operation getIDD timed out!");
        }
        ExecutionResult er = observer.getExecutionResult();
        switch (er.getResultType()) {
            case Success:
                return (IDD) er.getResult();
            case Fault:
                CougarException cex = er.getFault();
                if (cex.getServerFaultCode() == ServerFaultCode.ServiceCheckedException) {
                    List<String[]> exceptionParams = cex.getFault().getDetail().getFaultMessages();
                    String className = cex.getFault().getDetail().getDetailMessage();
                    if (className.equals("TestingException")){
                        throw new TestingException(cex.getResponseCode(), TestingExceptionErrorCodeEnum.valueOf(exceptionParams.get(0)[1]));
                    } else {
                        throw new IllegalArgumentException("An unanticipated exception was received of class ["+className+"]");
                    }
                } else if (cex instanceof CougarFrameworkException) {
                    CougarFrameworkException cfe = (CougarFrameworkException)cex;
                    throw new CougarClientException(cfe.getServerFaultCode(), cfe.getMessage(), cfe.getCause());
                } else {
                    throw cex;
                }
            default:
                throw new IllegalArgumentException("The Server returned an illegal result type ["+er.getResultType()+"]");
        }
    }

    @Override
    public IDD getIDD(ExecutionContext ctx, String name)
    		throws TestingException {
        try {
            // Delegates with NO_CONSTRAINTS, and an interrupt is rethrown as a RuntimeException.
            return getIDD(ctx, name, DefaultTimeConstraints.NO_CONSTRAINTS);
        } catch (TimeoutException ex) {
            return null;
        } catch (InterruptedException interrupted) {
            throw new RuntimeException("Operation getIDD was interrupted!");
        }
    }

    @Override
    public LogFileResponse getLogEntries(ExecutionContext ctx, String logFileName, Integer numberOfLines, long timeoutMillis)
    		throws TimeoutException, InterruptedException, TestingException {
        return getLogEntries(ctx, logFileName, numberOfLines, DefaultTimeConstraints.fromTimeout(timeoutMillis));
    }

    public LogFileResponse getLogEntries(ExecutionContext ctx, String logFileName, Integer numberOfLines, TimeConstraints timeConstraints)
    		throws TimeoutException, InterruptedException, TestingException {
        WaitingObserver observer = new WaitingObserver();
        // Element order must match the resolver's casts: args[0] is the String file name and
        // args[1] is the Integer line count, which is boxed so it may be passed on as null.
        ev.execute(ctx, getOperationKey(TestingServiceDefinition.getLogEntriesKey), new Object[] {logFileName, numberOfLines}, observer, timeConstraints);
        if (!observer.await(timeConstraints)) {
            throw new CougarClientException(ServerFaultCode.Timeout, "Operation getLogEntries timed out!");
        }
        ExecutionResult er = observer.getExecutionResult();
        switch (er.getResultType()) {
            case Success:
                return (LogFileResponse) er.getResult();
            case Fault:
                CougarException cex = er.getFault();
                if (cex.getServerFaultCode() == ServerFaultCode.ServiceCheckedException) {
                    List<String[]> exceptionParams = cex.getFault().getDetail().getFaultMessages();
                    String className = cex.getFault().getDetail().getDetailMessage();
                    if (className.equals("TestingException")){
                        throw new TestingException(cex.getResponseCode(), TestingExceptionErrorCodeEnum.valueOf(exceptionParams.get(0)[1]));
                    } else {
                        throw new IllegalArgumentException("An unanticipated exception was received of class ["+className+"]");
                    }
                } else if (cex instanceof CougarFrameworkException) {
                    CougarFrameworkException cfe = (CougarFrameworkException)cex;
                    throw new CougarClientException(cfe.getServerFaultCode(), cfe.getMessage(), cfe.getCause());
                } else {
                    throw cex;
                }
            default:
                throw new IllegalArgumentException("The Server returned an illegal result type ["+er.getResultType()+"]");
        }
    }

    @Override
    public LogFileResponse getLogEntries(ExecutionContext ctx, String logFileName, Integer numberOfLines)
    		throws TestingException {
        try {
            // Delegates with NO_CONSTRAINTS, and an interrupt is rethrown as a RuntimeException.
            return getLogEntries(ctx, logFileName, numberOfLines, DefaultTimeConstraints.NO_CONSTRAINTS);
        } catch (TimeoutException ex) {
            return null;
        } catch (InterruptedException interrupted) {
            throw new RuntimeException("Operation getLogEntries was interrupted!");
        }
    }

    @Override
    public LogFileResponse getLogEntriesByDateRange(ExecutionContext ctx, String logFileName, String startDateTime, String endDateTime, long timeoutMillis)
    		throws TimeoutException, InterruptedException, TestingException {
        return getLogEntriesByDateRange(ctx, logFileName, startDateTime, endDateTime, DefaultTimeConstraints.fromTimeout(timeoutMillis));
    }

    public LogFileResponse getLogEntriesByDateRange(ExecutionContext ctx, String logFileName, String startDateTime, String endDateTime, TimeConstraints timeConstraints)
    		throws TimeoutException, InterruptedException, TestingException {
        WaitingObserver observer = new WaitingObserver();
        // The three Strings are sent in the order file name, start, end, and the resolver casts
        // args[0] through args[2] back in that same order.
        ev.execute(ctx, getOperationKey(TestingServiceDefinition.getLogEntriesByDateRangeKey), new Object[] {logFileName, startDateTime, endDateTime}, observer, timeConstraints);
        if (!observer.await(timeConstraints)) {
            throw new CougarClientException(ServerFaultCode.Timeout, "Operation getLogEntriesByDateRange timed out!");
        }
        ExecutionResult er = observer.getExecutionResult();
        switch (er.getResultType()) {
            case Success:
                return (LogFileResponse) er.getResult();
            case Fault:
                CougarException cex = er.getFault();
                if (cex.getServerFaultCode() == ServerFaultCode.ServiceCheckedException) {
                    List<String[]> exceptionParams = cex.getFault().getDetail().getFaultMessages();
                    String className = cex.getFault().getDetail().getDetailMessage();
                    if (className.equals("TestingException")){
                        throw new TestingException(cex.getResponseCode(), TestingExceptionErrorCodeEnum.valueOf(exceptionParams.get(0)[1]));
                    } else {
                        throw new IllegalArgumentException("An unanticipated exception was received of class ["+className+"]");
                    }
                } else if (cex instanceof CougarFrameworkException) {
                    CougarFrameworkException cfe = (CougarFrameworkException)cex;
                    throw new CougarClientException(cfe.getServerFaultCode(), cfe.getMessage(), cfe.getCause());
                } else {
                    throw cex;
                }
            default:
                throw new IllegalArgumentException("The Server returned an illegal result type ["+er.getResultType()+"]");
        }
    }

    @Override
    public LogFileResponse getLogEntriesByDateRange(ExecutionContext ctx, String logFileName, String startDateTime, String endDateTime)
    		throws TestingException {
        try {
            // Delegates with NO_CONSTRAINTS, and an interrupt is rethrown as a RuntimeException.
            return getLogEntriesByDateRange(ctx, logFileName, startDateTime, endDateTime, DefaultTimeConstraints.NO_CONSTRAINTS);
        } catch (TimeoutException ex) {
            return null;
        } catch (InterruptedException interrupted) {
            throw new RuntimeException("Operation getLogEntriesByDateRange was interrupted!");
        }
    }

    /**
     * The client cannot be initialised as a service inside a container, so this always throws.
     */
    public void init(ContainerContext cc) {
        throw new UnsupportedOperationException("Not valid for CLIENT");
    }

}

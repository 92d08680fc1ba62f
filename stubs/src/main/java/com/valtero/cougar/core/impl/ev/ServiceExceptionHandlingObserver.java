/* Stand-in for the service container: passes results on, turning a service's declared exception into a
 * ServiceCheckedException fault. */
package com.valtero.cougar.core.impl.ev;

import com.valtero.cougar.core.api.ev.ExecutionObserver;
import com.valtero.cougar.core.api.ev.ExecutionResult;
import com.valtero.cougar.core.api.exception.CougarApplicationException;
import com.valtero.cougar.core.api.exception.CougarException;
import com.valtero.cougar.core.api.exception.ServerFaultCode;

public class ServiceExceptionHandlingObserver implements ExecutionObserver {

    private final ExecutionObserver observer;

    public ServiceExceptionHandlingObserver(ExecutionObserver observer) {
        this.observer = observer;
    }

    public void onResult(ExecutionResult executionResult) {
        if (executionResult.getResult() instanceof CougarApplicationException) {
            CougarApplicationException ex = (CougarApplicationException) executionResult.getResult();
            executionResult = new ExecutionResult(new CougarException(ServerFaultCode.ServiceCheckedException,
                    ex.getResponseCode(), ex.getClass().getSimpleName(), ex.getApplicationFaultMessages()));
        }
        observer.onResult(executionResult);
    }
}

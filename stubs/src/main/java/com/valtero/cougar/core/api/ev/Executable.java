/* Stand-in for the service container: one operation, ready to run. */
package com.valtero.cougar.core.api.ev;

import com.valtero.cougar.api.ExecutionContext;

public interface Executable {

    void execute(ExecutionContext ctx, OperationKey key, Object[] args, ExecutionObserver observer, ExecutionVenue executionVenue, TimeConstraints timeConstraints);
}

/* Stand-in for the service container: runs operations by key. */
package com.valtero.cougar.core.api.ev;

import com.valtero.cougar.api.ExecutionContext;

public interface ExecutionVenue {

    void execute(ExecutionContext ctx, OperationKey key, Object[] args, ExecutionObserver observer, TimeConstraints timeConstraints);
}

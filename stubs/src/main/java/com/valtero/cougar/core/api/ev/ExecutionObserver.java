/* Stand-in for the service container: receives the one result of an execution. */
package com.valtero.cougar.core.api.ev;

public interface ExecutionObserver {

    void onResult(ExecutionResult executionResult);
}

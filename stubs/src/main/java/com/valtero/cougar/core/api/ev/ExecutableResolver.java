/* Stand-in for the service container: finds the executable for a key, or null. */
package com.valtero.cougar.core.api.ev;

public interface ExecutableResolver {

    Executable resolveExecutable(OperationKey operationKey, ExecutionVenue ev);
}

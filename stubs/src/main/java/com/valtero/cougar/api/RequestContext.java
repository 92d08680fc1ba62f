/* Stand-in for the service container: the context of a request that reached a service. */
package com.valtero.cougar.api;

public interface RequestContext extends ExecutionContext {
}

/* Stand-in for the service container: the context a call runs in. */
package com.valtero.cougar.api;

public interface ExecutionContext {
}

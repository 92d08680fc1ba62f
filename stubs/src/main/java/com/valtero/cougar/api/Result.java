/* Stand-in for the service container: marks an operation's result type. */
package com.valtero.cougar.api;

public interface Result {
}

/* Stand-in for the service container: what the container hands a service at start. */
package com.valtero.cougar.api;

public interface ContainerContext {
}

/* Stand-in for the service container: builds a value. */
package com.valtero.cougar.core.api.builder;

public interface Builder<T> {

    T build();
}

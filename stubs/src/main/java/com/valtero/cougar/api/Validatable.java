/* Stand-in for the service container: a value whose mandatory parts can be checked. */
package com.valtero.cougar.api;

public interface Validatable {

    void validateMandatory();
}

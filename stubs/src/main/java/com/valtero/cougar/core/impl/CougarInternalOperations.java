/* Stand-in for the service container: names the container uses internally. */
package com.valtero.cougar.core.impl;

public final class CougarInternalOperations {

    /** The namespace of calls made inside this process. */
    public static final String COUGAR_IN_PROCESS_NAMESPACE = "_IN_PROCESS";

    private CougarInternalOperations() {
    }
}

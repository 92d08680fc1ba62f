/* Stand-in for the service container: when a call must be answered by. */
package com.valtero.cougar.core.api.ev;

public interface TimeConstraints {

    /** Milliseconds since the epoch, or null for no limit. */
    Long getExpiryTime();
}

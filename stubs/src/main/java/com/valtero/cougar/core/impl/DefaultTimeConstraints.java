/* Stand-in for the service container: time constraints with an optional expiry. */
package com.valtero.cougar.core.impl;

import com.valtero.cougar.core.api.ev.TimeConstraints;

public final class DefaultTimeConstraints implements TimeConstraints {

    public static final TimeConstraints NO_CONSTRAINTS = new DefaultTimeConstraints(null);

    private final Long expiryTime;

    private DefaultTimeConstraints(Long expiryTime) {
        this.expiryTime = expiryTime;
    }

    /** A limit that many milliseconds from now. */
    public static TimeConstraints fromTimeout(long timeoutMillis) {
        return new DefaultTimeConstraints(System.currentTimeMillis() + timeoutMillis);
    }

    public Long getExpiryTime() {
        return expiryTime;
    }
}

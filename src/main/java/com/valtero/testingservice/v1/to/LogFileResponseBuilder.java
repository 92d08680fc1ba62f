/*
 * Fills one LogFileResponse through chained setResult calls; build seals and returns that same
 * instance unless leaveModifiable was called first.
 */
package com.valtero.testingservice.v1.to;

import com.valtero.cougar.core.api.builder.Builder;

import java.util.List;

public class LogFileResponseBuilder implements Builder<LogFileResponse> {
    private final LogFileResponse value;
    /**
     * Starts true, so build seals unless leaveModifiable cleared it.
     */
    private boolean seal;

    public LogFileResponseBuilder() {
        value = new LogFileResponse();
        seal = true;
    }

    /**
     * Calls build on the given builder right away and stores its result.
     */
    public final LogFileResponseBuilder setResult(Builder<List<String>> result) {
        value.setResult(result.build());
        return this;
    }

    public final LogFileResponseBuilder setResult(List<String> result) {
        value.setResult(result);
        return this;
    }

    public LogFileResponse build() {
        if (seal) {
            value.seal();
        }
        return value;
    }

    public LogFileResponseBuilder leaveModifiable() {
        seal = false;
        return this;
    }
}

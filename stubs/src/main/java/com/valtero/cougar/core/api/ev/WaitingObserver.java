/* Stand-in for the service container: an observer that a caller blocks on. */
package com.valtero.cougar.core.api.ev;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class WaitingObserver implements ExecutionObserver {

    private final CountDownLatch arrived = new CountDownLatch(1);
    private volatile ExecutionResult executionResult;

    public void onResult(ExecutionResult executionResult) {
        this.executionResult = executionResult;
        arrived.countDown();
    }

    /** True once a result has arrived, false when the limit passes first. */
    public boolean await(TimeConstraints timeConstraints) throws InterruptedException {
        Long expiry = timeConstraints.getExpiryTime();
        if (expiry == null) {
            arrived.await();
            return true;
        }
        return arrived.await(expiry - System.currentTimeMillis(), TimeUnit.MILLISECONDS);
    }

    public ExecutionResult getExecutionResult() {
        return executionResult;
    }
}

/* Stand-in for the service container: a result or a fault. */
package com.valtero.cougar.core.api.ev;

import com.valtero.cougar.core.api.exception.CougarException;

public class ExecutionResult {

    public enum ResultType { Success, Fault }

    private final ResultType resultType;
    private final Object result;
    private final CougarException fault;

    public ExecutionResult(Object result) {
        this.resultType = ResultType.Success;
        this.result = result;
        this.fault = null;
    }

    public ExecutionResult(CougarException fault) {
        this.resultType = ResultType.Fault;
        this.result = null;
        this.fault = fault;
    }

    public ResultType getResultType() {
        return resultType;
    }

    public Object getResult() {
        return result;
    }

    public CougarException getFault() {
        return fault;
    }
}

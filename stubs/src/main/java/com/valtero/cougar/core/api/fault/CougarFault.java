/* Stand-in for the service container: the fault a CougarException carries. */
package com.valtero.cougar.core.api.fault;

public class CougarFault {

    private final FaultDetail detail;

    public CougarFault(FaultDetail detail) {
        this.detail = detail;
    }

    public FaultDetail getDetail() {
        return detail;
    }
}

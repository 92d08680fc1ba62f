/* Stand-in for the service container: a fault's message and its field messages. */
package com.valtero.cougar.core.api.fault;

import java.util.List;

public class FaultDetail {

    private final String detailMessage;
    private final List<String[]> faultMessages;

    public FaultDetail(String detailMessage, List<String[]> faultMessages) {
        this.detailMessage = detailMessage;
        this.faultMessages = faultMessages;
    }

    public String getDetailMessage() {
        return detailMessage;
    }

    public List<String[]> getFaultMessages() {
        return faultMessages;
    }
}

/* Stand-in for the service container: binds an operation to the socket transport by its key. */
package com.valtero.cougar.transport.api.protocol.socket;

import com.valtero.cougar.core.api.ev.OperationKey;
import com.valtero.cougar.transport.api.protocol.OperationBindingDescriptor;

public class SocketOperationBindingDescriptor implements OperationBindingDescriptor {

    private final OperationKey operationKey;

    public SocketOperationBindingDescriptor(OperationKey operationKey) {
        this.operationKey = operationKey;
    }

    public OperationKey getOperationKey() {
        return operationKey;
    }
}

/* Stand-in for the service container: a binding served over the socket transport. */
package com.valtero.cougar.transport.api.protocol.socket;

import com.valtero.cougar.transport.api.protocol.ServiceBindingDescriptor;

public interface SocketBindingDescriptor extends ServiceBindingDescriptor {

    SocketOperationBindingDescriptor[] getOperationBindings();
}

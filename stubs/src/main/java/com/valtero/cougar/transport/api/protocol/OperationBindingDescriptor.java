/* Stand-in for the service container: binds one operation to a transport. */
package com.valtero.cougar.transport.api.protocol;

import com.valtero.cougar.core.api.ev.OperationKey;

public interface OperationBindingDescriptor {

    OperationKey getOperationKey();
}

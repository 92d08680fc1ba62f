/* Stand-in for the service container: binds a service version's operations to a transport. */
package com.valtero.cougar.transport.api.protocol;

import com.valtero.cougar.api.export.Protocol;
import com.valtero.cougar.core.api.ServiceVersion;

public interface ServiceBindingDescriptor {

    Protocol getServiceProtocol();

    OperationBindingDescriptor[] getOperationBindings();

    ServiceVersion getServiceVersion();

    String getServiceName();
}

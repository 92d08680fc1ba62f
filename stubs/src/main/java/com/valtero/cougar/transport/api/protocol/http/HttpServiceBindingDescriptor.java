/* Stand-in for the service container: a binding served over HTTP under a context path. */
package com.valtero.cougar.transport.api.protocol.http;

import com.valtero.cougar.transport.api.protocol.ServiceBindingDescriptor;

public interface HttpServiceBindingDescriptor extends ServiceBindingDescriptor {

    String getServiceContextPath();
}

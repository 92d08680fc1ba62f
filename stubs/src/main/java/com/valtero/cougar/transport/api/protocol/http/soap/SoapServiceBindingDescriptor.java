/* Stand-in for the service container: a binding served over SOAP, with its namespace and schema. */
package com.valtero.cougar.transport.api.protocol.http.soap;

import com.valtero.cougar.transport.api.protocol.http.HttpServiceBindingDescriptor;

public interface SoapServiceBindingDescriptor extends HttpServiceBindingDescriptor {

    String getNamespacePrefix();

    String getNamespaceURI();

    SoapOperationBindingDescriptor[] getOperationBindings();

    String getSchemaPath();
}

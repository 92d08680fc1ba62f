/* Stand-in for the service container: names an operation of a service version, optionally in a namespace. */
package com.valtero.cougar.core.api.ev;

import com.valtero.cougar.core.api.ServiceVersion;

import java.util.Objects;

public final class OperationKey {

    private final ServiceVersion version;
    private final String serviceName;
    private final String operationName;
    private final String namespace;

    public OperationKey(ServiceVersion version, String serviceName, String operationName) {
        this(version, serviceName, operationName, null);
    }

    public OperationKey(OperationKey key, String namespace) {
        this(key.version, key.serviceName, key.operationName, namespace);
    }

    private OperationKey(ServiceVersion version, String serviceName, String operationName, String namespace) {
        this.version = version;
        this.serviceName = serviceName;
        this.operationName = operationName;
        this.namespace = namespace;
    }

    public String getNamespace() {
        return namespace;
    }

    /** This key without its namespace. */
    public OperationKey getLocalKey() {
        return namespace == null ? this : new OperationKey(this, null);
    }

    public boolean equals(Object o) {
        return o instanceof OperationKey && toString().equals(o.toString());
    }

    public int hashCode() {
        return toString().hashCode();
    }

    public String toString() {
        return (namespace == null ? "" : namespace + ":") + serviceName + "/" + version + "/" + operationName;
    }
}

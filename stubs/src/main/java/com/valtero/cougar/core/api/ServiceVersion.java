/* Stand-in for the service container: a service's version, such as "v1.0". */
package com.valtero.cougar.core.api;

public final class ServiceVersion {

    private final String version;

    public ServiceVersion(String version) {
        this.version = version;
    }

    public boolean equals(Object o) {
        return o instanceof ServiceVersion && version.equals(((ServiceVersion) o).version);
    }

    public int hashCode() {
        return version.hashCode();
    }

    public String toString() {
        return version;
    }
}

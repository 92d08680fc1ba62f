/* Stand-in for the service container: where a Rescript parameter is read from. */
package com.valtero.cougar.transport.api.protocol.http.rescript;

public class RescriptParamBindingDescriptor {

    public enum ParamSource { QUERY }

    private final String name;
    private final ParamSource source;

    public RescriptParamBindingDescriptor(String name, ParamSource source) {
        this.name = name;
        this.source = source;
    }

    public String getName() {
        return name;
    }
}

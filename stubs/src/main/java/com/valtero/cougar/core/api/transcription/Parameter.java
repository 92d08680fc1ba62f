/* Stand-in for the service container: a named, typed value that is transcribed. */
package com.valtero.cougar.core.api.transcription;

public class Parameter {

    private final String name;
    private final ParameterType parameterType;
    private final boolean mandatory;

    public Parameter(String name, ParameterType parameterType, boolean mandatory) {
        this.name = name;
        this.parameterType = parameterType;
        this.mandatory = mandatory;
    }

    public String getName() {
        return name;
    }

    public ParameterType getParameterType() {
        return parameterType;
    }
}

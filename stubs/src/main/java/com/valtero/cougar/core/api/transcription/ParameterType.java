/* Stand-in for the service container: a class and, for a collection, its element types. */
package com.valtero.cougar.core.api.transcription;

public class ParameterType {

    private final Class<?> implementationClass;
    private final ParameterType[] componentTypes;

    public ParameterType(Class<?> implementationClass, ParameterType[] componentTypes) {
        this.implementationClass = implementationClass;
        this.componentTypes = componentTypes;
    }

    public Class<?> getImplementationClass() {
        return implementationClass;
    }

    public ParameterType[] getComponentTypes() {
        return componentTypes;
    }
}

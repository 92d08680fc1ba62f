/* Stand-in for the service container: an operation's parameters and return type, as the transports read them. */
package com.valtero.cougar.core.api.ev;

import com.valtero.cougar.core.api.transcription.Parameter;
import com.valtero.cougar.core.api.transcription.ParameterType;

public class OperationDefinition {

    private final OperationKey operationKey;
    private final Parameter[] parameters;
    private final ParameterType returnType;

    public OperationDefinition(OperationKey operationKey, Parameter[] parameters, ParameterType returnType) {
        this.operationKey = operationKey;
        this.parameters = parameters;
        this.returnType = returnType;
    }

    public OperationKey getOperationKey() {
        return operationKey;
    }

    public Parameter[] getParameters() {
        return parameters;
    }

    public ParameterType getReturnType() {
        return returnType;
    }
}

/* Stand-in for the service container: the operations of one service version. */
package com.valtero.cougar.core.api.ev;

public interface ServiceDefinition {

    /** The definition of the operation with this key (no namespace), or null. */
    OperationDefinition getOperationDefinition(OperationKey key);
}

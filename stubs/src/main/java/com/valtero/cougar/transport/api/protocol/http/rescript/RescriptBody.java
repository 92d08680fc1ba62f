/* Stand-in for the service container: the body of a Rescript request. */
package com.valtero.cougar.transport.api.protocol.http.rescript;

public interface RescriptBody {

    Object getValue(String name);
}

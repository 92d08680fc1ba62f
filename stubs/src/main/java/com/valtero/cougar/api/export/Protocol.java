/* Stand-in for the service container: the transports a binding can be served on. */
package com.valtero.cougar.api.export;

public enum Protocol {
    RESCRIPT, SOAP, SOCKET
}

/* Stand-in for the service container: the request context that callers and transports hand in. */
package com.valtero.cougar.standin;

import com.valtero.cougar.api.RequestContext;

public class SimpleRequestContext implements RequestContext {
}

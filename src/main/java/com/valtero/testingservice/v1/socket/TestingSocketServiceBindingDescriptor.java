/*
 * Describes the same five Testing operations for the socket protocol, keyed by the operation keys
 * in TestingServiceDefinition. Unlike the SOAP binding, each operation descriptor carries only its
 * key, with no element names, and there is no context path, namespace or schema. The constructor
 * collects the descriptors into the array that getOperationBindings returns.
 */
package com.valtero.testingservice.v1.socket;

import com.valtero.cougar.api.export.Protocol;
import com.valtero.cougar.core.api.ServiceVersion;
import com.valtero.cougar.transport.api.protocol.socket.SocketBindingDescriptor;
import com.valtero.cougar.transport.api.protocol.socket.SocketOperationBindingDescriptor;
import com.valtero.testingservice.v1.TestingServiceDefinition;

public class TestingSocketServiceBindingDescriptor implements SocketBindingDescriptor {

	private final ServiceVersion serviceVersion = new ServiceVersion("v1.0");
	private final String serviceName = "Testing";

	private final SocketOperationBindingDescriptor[] operations;

	public TestingSocketServiceBindingDescriptor() {
		// Field initializers, including those declared at the end of the class, run before this
		// body, so every element is already built; this order is the order callers get back.
		this.operations = new SocketOperationBindingDescriptor[]{refreshAllCachesDescriptor, refreshCacheDescriptor, getIDDDescriptor, getLogEntriesDescriptor, getLogEntriesByDateRangeDescriptor};
	}

	@Override
	public Protocol getServiceProtocol() {
		return Protocol.SOCKET;
	}

	@Override
	public SocketOperationBindingDescriptor[] getOperationBindings() {
		// Hands out the instance's own array, not a copy.
		return operations;
	}

	@Override
	public ServiceVersion getServiceVersion() {
		return serviceVersion;
	}

	@Override
	public String getServiceName() {
		return serviceName;
	}

	private final SocketOperationBindingDescriptor refreshAllCachesDescriptor = new SocketOperationBindingDescriptor(
			TestingServiceDefinition.refreshAllCachesKey
	);

	private final SocketOperationBindingDescriptor refreshCacheDescriptor = new SocketOperationBindingDescriptor(
			TestingServiceDefinition.refreshCacheKey
	);

	private final SocketOperationBindingDescriptor getIDDDescriptor = new SocketOperationBindingDescriptor(
			TestingServiceDefinition.getIDDKey
	);

	private final SocketOperationBindingDescriptor getLogEntriesDescriptor = new SocketOperationBindingDescriptor(
			TestingServiceDefinition.getLogEntriesKey
	);

	private final SocketOperationBindingDescriptor getLogEntriesByDateRangeDescriptor = new SocketOperationBindingDescriptor(
			TestingServiceDefinition.getLogEntriesByDateRangeKey
	);

}

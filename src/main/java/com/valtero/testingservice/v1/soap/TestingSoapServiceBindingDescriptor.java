/*
 * Describes how the five Testing service operations are exposed over SOAP: the service path, XML
 * namespace and prefix, schema file and version, plus each operation's request and response
 * element names. The framework reads these through the getters. Each operation descriptor pairs an
 * operation key from TestingServiceDefinition with its two element names, and the constructor
 * gathers the descriptors into one array.
 */
package com.valtero.testingservice.v1.soap;

import com.valtero.cougar.api.export.Protocol;
import com.valtero.cougar.core.api.ServiceVersion;
import com.valtero.cougar.transport.api.protocol.http.soap.SoapOperationBindingDescriptor;
import com.valtero.cougar.transport.api.protocol.http.soap.SoapServiceBindingDescriptor;
import com.valtero.testingservice.v1.TestingServiceDefinition;

public class TestingSoapServiceBindingDescriptor implements SoapServiceBindingDescriptor {

	private final ServiceVersion serviceVersion = new ServiceVersion("v1.0");
	private final String serviceName="Testing";

	private final SoapOperationBindingDescriptor[] operations;

	public TestingSoapServiceBindingDescriptor() {
		// Java runs every field initializer, including the descriptor fields declared at the end
		// of the class, before this body, so no entry here is null; this array order is the order
		// getOperationBindings reports.
		this.operations = new SoapOperationBindingDescriptor[]{refreshAllCachesDescriptor, refreshCacheDescriptor, getIDDDescriptor, getLogEntriesDescriptor, getLogEntriesByDateRangeDescriptor};
	}

	@Override
	public String getServiceContextPath() {
		return "/TestingService/";
	}

	@Override
	public Protocol getServiceProtocol() {
		return Protocol.SOAP;
	}

	@Override
	public String getNamespacePrefix() {
		return "tes";
	}

	@Override
	public String getNamespaceURI() {
		return "http://www.valtero.com/servicetypes/v1/Testing/";
	}

	@Override
	public SoapOperationBindingDescriptor[] getOperationBindings() {
		// Returns the array held by this instance itself, so a change to one of its entries is
		// seen by every later caller.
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
	
	@Override
	public String getSchemaPath() {
		// Schema file path reported to the framework together with the request and response
		// element names listed below.
		return "xsd/Testing_v1.0.xsd";
	}

	private final SoapOperationBindingDescriptor refreshAllCachesDescriptor = new SoapOperationBindingDescriptor(
			TestingServiceDefinition.refreshAllCachesKey, "RefreshAllCachesRequest", "RefreshAllCachesResponse"
	);

	private final SoapOperationBindingDescriptor refreshCacheDescriptor = new SoapOperationBindingDescriptor(
			TestingServiceDefinition.refreshCacheKey, "RefreshCacheRequest", "RefreshCacheResponse"
	);

	private final SoapOperationBindingDescriptor getIDDDescriptor = new SoapOperationBindingDescriptor(
			TestingServiceDefinition.getIDDKey, "GetIDDRequest", "GetIDDResponse"
	);

	private final SoapOperationBindingDescriptor getLogEntriesDescriptor = new SoapOperationBindingDescriptor(
			TestingServiceDefinition.getLogEntriesKey, "GetLogEntriesRequest", "GetLogEntriesResponse"
	);

	private final SoapOperationBindingDescriptor getLogEntriesByDateRangeDescriptor = new SoapOperationBindingDescriptor(
			TestingServiceDefinition.getLogEntriesByDateRangeKey, "GetLogEntriesByDateRangeRequest", "GetLogEntriesByDateRangeResponse"
	);

}

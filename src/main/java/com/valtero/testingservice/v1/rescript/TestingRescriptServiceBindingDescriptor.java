/*
 * Describes how the Testing service's five operations are bound to rescript HTTP requests. The
 * constructor builds one descriptor per operation, each pairing a definition key with a path, the
 * GET method, its query parameters and its response wrapper class, then gathers them into one
 * array. The framework reads the protocol, context path, version, name and that array through the
 * getters. All fields are final and set only during construction.
 */
package com.valtero.testingservice.v1.rescript;

import com.valtero.cougar.api.export.Protocol;
import com.valtero.cougar.core.api.ServiceVersion;
import com.valtero.cougar.transport.api.protocol.http.HttpServiceBindingDescriptor;
import com.valtero.cougar.transport.api.protocol.http.rescript.RescriptOperationBindingDescriptor;
import com.valtero.cougar.transport.api.protocol.http.rescript.RescriptParamBindingDescriptor;
import com.valtero.cougar.transport.api.protocol.http.rescript.RescriptParamBindingDescriptor.ParamSource;
import com.valtero.testingservice.v1.TestingServiceDefinition;

import java.util.ArrayList;
import java.util.List;

public class TestingRescriptServiceBindingDescriptor implements HttpServiceBindingDescriptor {

	/**
	 * The version is parsed once here, and getServiceVersion returns this same instance on every
	 * call.
	 */
	private final ServiceVersion serviceVersion = new ServiceVersion("v1.0");
	private final String serviceName = "Testing";
	
	private final RescriptOperationBindingDescriptor refreshAllCachesDescriptor;
	private final RescriptOperationBindingDescriptor refreshCacheDescriptor;
	private final RescriptOperationBindingDescriptor getIDDDescriptor;
	private final RescriptOperationBindingDescriptor getLogEntriesDescriptor;
	private final RescriptOperationBindingDescriptor getLogEntriesByDateRangeDescriptor;
	private final RescriptOperationBindingDescriptor[] operations;
	
	public TestingRescriptServiceBindingDescriptor() {
		List<RescriptParamBindingDescriptor> refreshAllCachesParamBindings = new ArrayList<RescriptParamBindingDescriptor>();
		// An empty binding list means this operation takes no parameters.
		refreshAllCachesDescriptor = new RescriptOperationBindingDescriptor(TestingServiceDefinition.refreshAllCachesKey, "/refreshAllCaches", "GET", refreshAllCachesParamBindings, RefreshAllCachesResponse.class);

		List<RescriptParamBindingDescriptor> refreshCacheParamBindings = new ArrayList<RescriptParamBindingDescriptor>();
		// The single name parameter is read from the query string, so a call takes the form
		// /refresh?name=value.
		refreshCacheParamBindings.add(new RescriptParamBindingDescriptor("name", ParamSource.QUERY));
		refreshCacheDescriptor = new RescriptOperationBindingDescriptor(TestingServiceDefinition.refreshCacheKey, "/refresh", "GET", refreshCacheParamBindings, RefreshCacheResponse.class);

		List<RescriptParamBindingDescriptor> getIDDParamBindings = new ArrayList<RescriptParamBindingDescriptor>();
		// Same parameter shape as refresh, bound to a different path, key and response class.
		getIDDParamBindings.add(new RescriptParamBindingDescriptor("name", ParamSource.QUERY));
		getIDDDescriptor = new RescriptOperationBindingDescriptor(TestingServiceDefinition.getIDDKey, "/idd", "GET", getIDDParamBindings, GetIDDResponse.class);

		List<RescriptParamBindingDescriptor> getLogEntriesParamBindings = new ArrayList<RescriptParamBindingDescriptor>();
		getLogEntriesParamBindings.add(new RescriptParamBindingDescriptor("logFileName", ParamSource.QUERY));
		// Both parameters come from the query string, listed in the order logFileName, then
		// numberOfLines.
		getLogEntriesParamBindings.add(new RescriptParamBindingDescriptor("numberOfLines", ParamSource.QUERY));
		getLogEntriesDescriptor = new RescriptOperationBindingDescriptor(TestingServiceDefinition.getLogEntriesKey, "/logEntries", "GET", getLogEntriesParamBindings, GetLogEntriesResponse.class);

		List<RescriptParamBindingDescriptor> getLogEntriesByDateRangeParamBindings = new ArrayList<RescriptParamBindingDescriptor>();
		getLogEntriesByDateRangeParamBindings.add(new RescriptParamBindingDescriptor("logFileName", ParamSource.QUERY));
		getLogEntriesByDateRangeParamBindings.add(new RescriptParamBindingDescriptor("startDateTime", ParamSource.QUERY));
		// Three query parameters are listed in the order logFileName, startDateTime, endDateTime;
		// the path differs from /logEntries, so the two log operations never share a route.
		getLogEntriesByDateRangeParamBindings.add(new RescriptParamBindingDescriptor("endDateTime", ParamSource.QUERY));
		getLogEntriesByDateRangeDescriptor = new RescriptOperationBindingDescriptor(TestingServiceDefinition.getLogEntriesByDateRangeKey, "/logEntriesDateTime", "GET", getLogEntriesByDateRangeParamBindings, GetLogEntriesByDateRangeResponse.class);

		// Each of the five descriptors appears here exactly once, and adding an operation requires
		// adding its descriptor to this array as well.
		operations = new RescriptOperationBindingDescriptor[] {
				refreshAllCachesDescriptor, 
				refreshCacheDescriptor, 
				getIDDDescriptor, 
				getLogEntriesDescriptor, 
				getLogEntriesByDateRangeDescriptor	
		};
	}

	@Override
	public Protocol getServiceProtocol() {
		return Protocol.RESCRIPT;
	}

	@Override
	public String getServiceContextPath() {
		// The context path is a fixed string with both a leading and a trailing slash.
		return "/testing-services/";
	}

	@Override
	public RescriptOperationBindingDescriptor[] getOperationBindings() {
		// Returns the field itself rather than a copy, so any write into the array changes what
		// later callers see.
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

}

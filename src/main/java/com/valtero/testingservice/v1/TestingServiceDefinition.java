/*
 * Describes version v1.0 of the Testing service to the transports: a public key for each of the
 * five operations, and an operation definition per key holding its named parameters and return
 * type. The constructor fills the map once, and getOperationDefinition then only reads it, giving
 * null for a key it was not given. The parameter names and their order follow the TestingService
 * methods, between the request context and the time constraints.
 */
package com.valtero.testingservice.v1;

import com.valtero.cougar.core.api.ServiceVersion;
import com.valtero.cougar.core.api.ev.OperationDefinition;
import com.valtero.cougar.core.api.ev.OperationKey;
import com.valtero.cougar.core.api.ev.ServiceDefinition;
import com.valtero.cougar.core.api.transcription.Parameter;
import com.valtero.cougar.core.api.transcription.ParameterType;
import com.valtero.testingservice.v1.to.CallResponse;
import com.valtero.testingservice.v1.to.IDD;
import com.valtero.testingservice.v1.to.LogFileResponse;

import java.util.HashMap;
import java.util.Map;

/**
 * The Testing service v1.0: the key of each operation, and its parameters and return type for the
 * transports.
 */
public class TestingServiceDefinition implements ServiceDefinition {

    private static final ServiceVersion serviceVersion = new ServiceVersion("v1.0");
    private static final String serviceName = "Testing";

    public static final OperationKey refreshAllCachesKey = new OperationKey(serviceVersion, serviceName, "refreshAllCaches");
    public static final OperationKey refreshCacheKey = new OperationKey(serviceVersion, serviceName, "refreshCache");
    public static final OperationKey getIDDKey = new OperationKey(serviceVersion, serviceName, "getIDD");
    public static final OperationKey getLogEntriesKey = new OperationKey(serviceVersion, serviceName, "getLogEntries");
    public static final OperationKey getLogEntriesByDateRangeKey = new OperationKey(serviceVersion, serviceName, "getLogEntriesByDateRange");

    private static final ParameterType STRING = new ParameterType(String.class, null);

    private final Map<OperationKey, OperationDefinition> operations = new HashMap<OperationKey, OperationDefinition>();

    public TestingServiceDefinition() {
        add(refreshAllCachesKey, CallResponse.class);
        // The last Parameter argument is true for every parameter except numberOfLines, which
        // getLogEntries accepts as null; TestingServiceMainTest shows a SOAP request that gives
        // numberOfLines but no logFileName being refused.
        add(refreshCacheKey, CallResponse.class, new Parameter("name", STRING, true));
        add(getIDDKey, IDD.class, new Parameter("name", STRING, true));
        add(getLogEntriesKey, LogFileResponse.class, new Parameter("logFileName", STRING, true),
                new Parameter("numberOfLines", new ParameterType(Integer.class, null), false));
        add(getLogEntriesByDateRangeKey, LogFileResponse.class, new Parameter("logFileName", STRING, true),
                new Parameter("startDateTime", STRING, true), new Parameter("endDateTime", STRING, true));
    }

    /**
     * Wraps the return class in a ParameterType and keys the definition by its operation key;
     * adding the same key twice would replace the earlier definition.
     */
    private void add(OperationKey key, Class<?> returnClass, Parameter... parameters) {
        operations.put(key, new OperationDefinition(key, parameters, new ParameterType(returnClass, null)));
    }

    public OperationDefinition getOperationDefinition(OperationKey key) {
        return operations.get(key);
    }
}

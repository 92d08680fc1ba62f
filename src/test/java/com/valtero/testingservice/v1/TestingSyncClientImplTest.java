/*
 * Drives TestingSyncClientImpl against the real service in process, with two operations overridden
 * so that framework faults can be provoked: refreshAllCaches answers after half a second and
 * getIDD returns an IDD without content. The client method builds a new venue and resolver for
 * each call and registers the resolver with no namespace. Passing a namespace makes the client
 * look under that name instead.
 */
package com.valtero.testingservice.v1;

import com.valtero.cougar.api.ExecutionContext;
import com.valtero.cougar.api.RequestContext;
import com.valtero.cougar.core.api.ev.TimeConstraints;
import com.valtero.cougar.core.api.exception.CougarClientException;
import com.valtero.cougar.core.api.exception.ServerFaultCode;
import com.valtero.cougar.standin.SimpleExecutionVenue;
import com.valtero.cougar.standin.SimpleRequestContext;
import com.valtero.testingservice.v1.to.CallResponse;
import com.valtero.testingservice.v1.to.IDD;
import com.valtero.testingservice.v1.to.IDDBuilder;

import org.junit.Test;

import java.nio.file.Paths;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

/**
 * The client's round trip through the venue and the resolver, and its fault translation. A
 * TestingException's translation is checked with each failure in TestingServiceImplTest.
 */
public class TestingSyncClientImplTest {

    /** The real service, but for a slow refreshAllCaches and an IDD without content. */
    private final TestingService service = new TestingServiceImpl(Paths.get("."), getClass().getClassLoader()) {
        @Override
        public CallResponse refreshAllCaches(RequestContext ctx, TimeConstraints timeConstraints) {
            try {
                // 500 ms is well over the 50 ms limit that answerAfterTheLimitIsATimeout gives.
                Thread.sleep(500);
            } catch (InterruptedException e) {
                // Restores the interrupt flag that the caught exception cleared, then still
                // answers.
                Thread.currentThread().interrupt();
            }
            return super.refreshAllCaches(ctx, timeConstraints);
        }

        @Override
        public IDD getIDD(RequestContext ctx, String name, TimeConstraints timeConstraints) {
            // No content is set, which the client rejects as a MandatoryNotDefined fault.
            return new IDDBuilder().setName(name).build();
        }
    };

    private TestingSyncClient client(String namespace) {
        TestingSyncServiceExecutableResolver resolver = new TestingSyncServiceExecutableResolver();
        resolver.setService(service);
        SimpleExecutionVenue venue = new SimpleExecutionVenue();
        venue.registerResolver(resolver);
        return namespace == null ? new TestingSyncClientImpl(venue) : new TestingSyncClientImpl(venue, namespace);
    }

    @Test
    public void callComesBackWithTheServiceResultSealed() throws Exception {
        CallResponse response = client(null).refreshCache(new SimpleRequestContext(), "IDD", 5000);

        assertEquals("Refreshed cache: IDD", response.getResult());
        // The returned response refuses changes, so a caller cannot alter a result after it
        // arrives.
        assertThrows(IllegalStateException.class, () -> response.setResult("changed"));
    }

    @Test
    public void frameworkFaultsComeBackAsClientExceptionsWithTheirFaultCode() {
        // An ExecutionContext that is not a RequestContext cannot be handed to the service, and
        // the failure comes back as ServiceRuntimeException.
        ExecutionContext notARequest = new ExecutionContext() { };
        CougarClientException castFailed = assertThrows(CougarClientException.class,
                () -> client(null).refreshCache(notARequest, "IDD"));
        // No resolver is registered under nowhere, so the operation is not found.
        CougarClientException unresolved = assertThrows(CougarClientException.class,
                () -> client("nowhere").refreshCache(new SimpleRequestContext(), "IDD"));
        CougarClientException invalidResult = assertThrows(CougarClientException.class,
                () -> client(null).getIDD(new SimpleRequestContext(), "Testing"));

        assertEquals(ServerFaultCode.ServiceRuntimeException, castFailed.getServerFaultCode());
        assertEquals(ServerFaultCode.NoSuchOperation, unresolved.getServerFaultCode());
        assertEquals(ServerFaultCode.MandatoryNotDefined, invalidResult.getServerFaultCode());
    }

    @Test
    public void answerAfterTheLimitIsATimeout() {
        CougarClientException ex = assertThrows(CougarClientException.class,
                () -> client(null).refreshAllCaches(new SimpleRequestContext(), 50));

        assertEquals(ServerFaultCode.Timeout, ex.getServerFaultCode());
    }
}

/*
 * Exercises every operation in process, through TestingSyncClientImpl, a venue and the resolver,
 * against files written fresh for each test into a temporary folder. The log holds four stamped
 * lines and one unstamped continuation line. The only IDD is Sample, reached through a class
 * loader with no parent, so the program's own classpath resources are not visible. The IDD test
 * depends on the order of its calls, because a rewrite of the file shows only after a refresh.
 */
package com.valtero.testingservice.v1;

import com.valtero.cougar.core.api.exception.ResponseCode;
import com.valtero.cougar.standin.SimpleExecutionVenue;
import com.valtero.cougar.standin.SimpleRequestContext;
import com.valtero.testingservice.v1.enumerations.TestingExceptionErrorCodeEnum;
import com.valtero.testingservice.v1.exception.TestingException;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.function.ThrowingRunnable;
import org.junit.rules.TemporaryFolder;

import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

/** Each operation of the service, called in process: client, venue, resolver, service. */
public class TestingServiceImplTest {

    /**
     * Five lines; the third has no time stamp, so it counts for getLogEntries but never for the
     * date range. TestingServiceMainTest uses the same text.
     */
    static final String LOG = "2026-01-01 10:00:00 start\n"
            + "2026-01-01 10:05:00 middle one\n"
            + "    continued\n"
            + "2026-01-01 10:10:00 middle two\n"
            + "2026-01-01 10:15:00 end\n";

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private Path idd;
    private Path logs;
    private TestingSyncClient client;
    private final SimpleRequestContext ctx = new SimpleRequestContext();

    @Before
    public void startService() throws Exception {
        logs = folder.newFolder("logs").toPath();
        Files.writeString(logs.resolve("app.log"), LOG);
        Path resources = folder.newFolder("resources").toPath();
        idd = Files.createDirectories(resources.resolve("idd")).resolve("Sample.idd");
        Files.writeString(idd, "<interface name=\"Sample\"/>");

        TestingSyncServiceExecutableResolver resolver = new TestingSyncServiceExecutableResolver();
        // The null parent keeps resource lookups to the resources folder, so idd/Sample.idd is
        // found and any other name gives NO_SUCH_IDD.
        resolver.setService(new TestingServiceImpl(logs, new URLClassLoader(new URL[] {resources.toUri().toURL()}, null)));
        SimpleExecutionVenue venue = new SimpleExecutionVenue();
        venue.registerResolver(resolver);
        client = new TestingSyncClientImpl(venue);
    }

    @Test
    public void getLogEntriesGivesTheLastLinesInFileOrder() throws Exception {
        assertEquals(Arrays.asList("2026-01-01 10:10:00 middle two", "2026-01-01 10:15:00 end"),
                client.getLogEntries(ctx, "app.log", 2).getResult());
        assertEquals(5, client.getLogEntries(ctx, "app.log", null).getResult().size());
        assertEquals(5, client.getLogEntries(ctx, "app.log", 50).getResult().size());
        // A negative count is clamped to zero lines, not read as every line.
        assertEquals(0, client.getLogEntries(ctx, "app.log", -1).getResult().size());
        // The ISO-8859-1 byte for é is not valid UTF-8, so the service's decoding turns it into
        // the replacement character.
        Files.write(logs.resolve("latin.log"), "caf\u00e9 ok\n".getBytes(StandardCharsets.ISO_8859_1));
        assertEquals(Arrays.asList("caf\ufffd ok"), client.getLogEntries(ctx, "latin.log", null).getResult());
    }

    @Test
    public void getLogEntriesByDateRangeGivesTheStampedLinesInTheRangeBothEndsIncluded() throws Exception {
        // Each bound matches a line exactly and both of those lines are returned; the unstamped
        // line between them is dropped.
        assertEquals(Arrays.asList("2026-01-01 10:05:00 middle one", "2026-01-01 10:10:00 middle two"),
                client.getLogEntriesByDateRange(ctx, "app.log", "2026-01-01 10:05:00", "2026-01-01 10:10:00").getResult());
    }

    @Test
    public void getIDDIsServedFromTheCacheUntilItIsRefreshed() throws Exception {
        assertEquals("Sample", client.getIDD(ctx, "Sample").getName());
        assertEquals("<interface name=\"Sample\"/>", client.getIDD(ctx, "Sample").getContent());

        Files.writeString(idd, "second");
        // Still the first text: the cached copy is served although the file changed.
        assertEquals("<interface name=\"Sample\"/>", client.getIDD(ctx, "Sample").getContent());
        assertEquals("Refreshed cache: IDD", client.refreshCache(ctx, "IDD").getResult());
        assertEquals("second", client.getIDD(ctx, "Sample").getContent());

        Files.writeString(idd, "third");
        assertEquals("Refreshed caches: IDD", client.refreshAllCaches(ctx).getResult());
        assertEquals("third", client.getIDD(ctx, "Sample").getContent());
    }

    @Test
    public void eachFailureIsATestingExceptionWithItsErrorCode() {
        assertFails(TestingExceptionErrorCodeEnum.NO_SUCH_CACHE, ResponseCode.NotFound, () -> client.refreshCache(ctx, "nonesuch"));
        assertFails(TestingExceptionErrorCodeEnum.NO_SUCH_IDD, ResponseCode.NotFound, () -> client.getIDD(ctx, "nonesuch"));
        assertFails(TestingExceptionErrorCodeEnum.NO_SUCH_LOG_FILE, ResponseCode.NotFound, () -> client.getLogEntries(ctx, "missing.log", 1));
        // A bound with no time part fails to parse and is a BadRequest.
        assertFails(TestingExceptionErrorCodeEnum.INVALID_DATE_TIME, ResponseCode.BadRequest,
                () -> client.getLogEntriesByDateRange(ctx, "app.log", "2026-01-01", "2026-01-01 10:10:00"));
    }

    /**
     * Checks both the enum error code and the transport response code of the thrown
     * TestingException.
     */
    private static void assertFails(TestingExceptionErrorCodeEnum errorCode, ResponseCode responseCode, ThrowingRunnable call) {
        TestingException ex = assertThrows(TestingException.class, call);
        assertEquals(errorCode, ex.getErrorCode());
        assertEquals(responseCode, ex.getResponseCode());
    }
}

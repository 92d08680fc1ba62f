/*
 * Starts the whole program once for the class, with both ports set to 0 and the log directory in a
 * temporary folder, and calls it from outside. Rescript is reached by plain HTTP GETs, SOAP by
 * posting envelopes, and the socket transport through a client venue. The program's class loader
 * supplies the IDD named Testing, and the test classpath supplies the schema used to check a SOAP
 * answer. All tests share the one running program, which @AfterClass stops.
 */
package com.valtero.testingservice.v1;

import com.valtero.cougar.core.api.exception.CougarClientException;
import com.valtero.cougar.core.api.exception.ServerFaultCode;
import com.valtero.cougar.standin.SimpleExecutionVenue;
import com.valtero.cougar.standin.SimpleRequestContext;
import com.valtero.cougar.standin.SocketClientResolver;
import com.valtero.testingservice.v1.enumerations.TestingExceptionErrorCodeEnum;
import com.valtero.testingservice.v1.exception.TestingException;
import com.valtero.testingservice.v1.to.IDD;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

import java.io.ByteArrayInputStream;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.Properties;

import javax.xml.XMLConstants;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.validation.SchemaFactory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

/** The program as started, on any free ports: Rescript, SOAP and socket. */
public class TestingServiceMainTest {

    /**
     * The namespace of the service's XML elements, used both to build SOAP requests and to find
     * elements in the responses.
     */
    private static final String NS = "http://www.valtero.com/servicetypes/v1/Testing/";

    @ClassRule
    public static TemporaryFolder folder = new TemporaryFolder();

    private static TestingServiceMain main;
    private static final HttpClient http = HttpClient.newHttpClient();

    @BeforeClass
    public static void start() throws Exception {
        Path logs = folder.newFolder("logs").toPath();
        Files.writeString(logs.resolve("app.log"), TestingServiceImplTest.LOG);
        Properties settings = new Properties();
        // Port 0 lets each transport take any free port; the tests then ask main for the ports
        // actually bound.
        settings.setProperty("testing.http.port", "0");
        settings.setProperty("testing.socket.port", "0");
        settings.setProperty("testing.log.dir", logs.toString());
        // The constructor starts both transports, so the program is serving once it returns.
        main = new TestingServiceMain(settings);
    }

    @AfterClass
    public static void stop() throws Exception {
        main.stop();
    }

    private static HttpResponse<String> get(String path, String accept) throws Exception {
        // Rescript operations are addressed under /testing-services/v1.0 with their arguments as
        // query parameters; the Accept header picks JSON or XML.
        URI uri = URI.create("http://localhost:" + main.getHttpPort() + "/testing-services/v1.0" + path);
        return http.send(HttpRequest.newBuilder(uri).header("Accept", accept).build(), HttpResponse.BodyHandlers.ofString());
    }

    private static HttpResponse<String> soap(String request) throws Exception {
        // Wraps the request element in a SOAP 1.1 envelope, binding the tes prefix to the service
        // namespace.
        String envelope = "<soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\" xmlns:tes=\"" + NS + "\">"
                + "<soapenv:Body>" + request + "</soapenv:Body></soapenv:Envelope>";
        // SOAP requests go to a different path from Rescript, as a POST of text/xml.
        URI uri = URI.create("http://localhost:" + main.getHttpPort() + "/TestingService/v1.0");
        return http.send(HttpRequest.newBuilder(uri).header("Content-Type", "text/xml")
                .POST(HttpRequest.BodyPublishers.ofString(envelope)).build(), HttpResponse.BodyHandlers.ofString());
    }

    @Test
    public void rescriptGivesJsonAndTheResponseXml() throws Exception {
        HttpResponse<String> json = get("/logEntries?logFileName=app.log&numberOfLines=2", "application/json");
        HttpResponse<String> xml = get("/idd?name=Testing", "application/xml");

        assertEquals(200, json.statusCode());
        // numberOfLines=2 gives the last two of the five lines, serialised as a result array.
        assertEquals("{\"result\":[\"2026-01-01 10:10:00 middle two\",\"2026-01-01 10:15:00 end\"]}", json.body());
        assertEquals(200, xml.statusCode());
        assertTrue(xml.body(), xml.body().contains("<GetIDDResponse xmlns=\"" + NS + "\"><IDD>"));
        assertTrue(xml.body(), xml.body().contains("<name>Testing</name>"));
        // The IDD's XML text travels as escaped character data inside the content element, not as
        // nested elements.
        assertTrue(xml.body(), xml.body().contains("&lt;interface name=\"Testing\" version=\"1.0\"&gt;"));
    }

    @Test
    public void rescriptFaultsCarryTheirStatusAndErrorCode() throws Exception {
        HttpResponse<String> unknownCache = get("/refresh?name=nonesuch", "application/json");
        // A non-numeric numberOfLines is answered with 400. An unknown cache's NotFound comes back
        // as 404, with the exception name and error code in the body.
        HttpResponse<String> notANumber = get("/logEntries?logFileName=app.log&numberOfLines=abc", "application/json");

        assertEquals(404, unknownCache.statusCode());
        assertTrue(unknownCache.body(), unknownCache.body().contains("\"detail\":\"TestingException\",\"errorCode\":\"NO_SUCH_CACHE\""));
        assertEquals(400, notANumber.statusCode());
    }

    @Test
    public void soapAnswersWithAResponseTheSchemaAccepts() throws Exception {
        HttpResponse<String> response = soap("<tes:GetLogEntriesByDateRangeRequest><tes:logFileName>app.log</tes:logFileName>"
                + "<tes:startDateTime>2026-01-01 10:05:00</tes:startDateTime><tes:endDateTime>2026-01-01 10:10:00</tes:endDateTime>"
                + "</tes:GetLogEntriesByDateRangeRequest>");

        assertEquals(200, response.statusCode());
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        factory.setNamespaceAware(true);
        Document document = factory.newDocumentBuilder().parse(new ByteArrayInputStream(response.body().getBytes(StandardCharsets.UTF_8)));
        // Only the response element, not the envelope around it, is validated against the schema.
        Node element = document.getElementsByTagNameNS(NS, "GetLogEntriesByDateRangeResponse").item(0);
        SchemaFactory.newInstance(XMLConstants.W3C_XML_SCHEMA_NS_URI)
                .newSchema(getClass().getClassLoader().getResource("xsd/Testing_v1.0.xsd"))
                .newValidator().validate(new DOMSource(element));
        // The text content joins the two result lines with no separator, so this one check covers
        // both lines and their order.
        assertEquals("2026-01-01 10:05:00 middle one2026-01-01 10:10:00 middle two", ((Element) element).getTextContent());
    }

    @Test
    public void soapFaultsAreClientFaultsNamingTheException() throws Exception {
        // This request gives numberOfLines but omits logFileName; it comes back as a Client fault
        // with status 500.
        HttpResponse<String> refused = soap("<tes:GetLogEntriesRequest><tes:numberOfLines>2</tes:numberOfLines></tes:GetLogEntriesRequest>");
        HttpResponse<String> unknownIDD = soap("<tes:GetIDDRequest><tes:name>nonesuch</tes:name></tes:GetIDDRequest>");

        assertEquals(500, refused.statusCode());
        assertTrue(refused.body(), refused.body().contains("<faultcode>soapenv:Client</faultcode><faultstring>XMLDeserialisationFailure</faultstring>"));
        // An application failure carries the exception name and its error code in the fault
        // detail.
        assertTrue(unknownIDD.body(), unknownIDD.body().contains("<detail><exception>TestingException</exception><errorCode>NO_SUCH_IDD</errorCode></detail>"));
    }

    @Test
    public void clientThroughTheSocketNamespaceCallsTheRunningProgram() throws Exception {
        SimpleExecutionVenue venue = new SimpleExecutionVenue();
        // The client venue's resolver under the namespace remote forwards each call to the
        // program's socket port, using the same service definition.
        venue.registerResolver("remote", new SocketClientResolver("localhost", main.getSocketPort(), new TestingServiceDefinition()));
        TestingSyncClient client = new TestingSyncClientImpl(venue, "remote");
        SimpleRequestContext ctx = new SimpleRequestContext();

        IDD idd = client.getIDD(ctx, "Testing");
        assertEquals("Testing", idd.getName());
        // The IDD named Testing comes from the program's own classpath, unlike the Sample IDD of
        // TestingServiceImplTest.
        assertTrue(idd.getContent().startsWith("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<interface name=\"Testing\""));
        assertEquals(Arrays.asList("2026-01-01 10:10:00 middle two", "2026-01-01 10:15:00 end"),
                client.getLogEntries(ctx, "app.log", 2).getResult());
        assertEquals(5, client.getLogEntries(ctx, "app.log", null).getResult().size());
        // An application failure crosses the socket as a TestingException with its error code
        // intact.
        TestingException ex = assertThrows(TestingException.class, () -> client.refreshCache(ctx, "nonesuch"));
        assertEquals(TestingExceptionErrorCodeEnum.NO_SUCH_CACHE, ex.getErrorCode());
        // Naming the directory itself makes readLog fail with an IOException other than
        // NoSuchFileException. That failure reaches the client as a ServiceRuntimeException fault,
        // not as a TestingException.
        CougarClientException fault = assertThrows(CougarClientException.class, () -> client.getLogEntries(ctx, ".", 1));
        assertEquals(ServerFaultCode.ServiceRuntimeException, fault.getServerFaultCode());
    }
}

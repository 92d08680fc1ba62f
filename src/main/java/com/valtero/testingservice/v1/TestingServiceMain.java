package com.valtero.testingservice.v1;

import com.valtero.cougar.standin.HttpTransport;
import com.valtero.cougar.standin.SimpleExecutionVenue;
import com.valtero.cougar.standin.SocketTransport;
import com.valtero.testingservice.v1.rescript.TestingRescriptServiceBindingDescriptor;
import com.valtero.testingservice.v1.soap.TestingSoapServiceBindingDescriptor;
import com.valtero.testingservice.v1.socket.TestingSocketServiceBindingDescriptor;

import java.nio.file.Paths;
import java.util.Properties;

/**
 * Starts the Testing service: the service behind its resolver on an execution venue, served over
 * Rescript and SOAP on the HTTP port and over the socket transport, until the process is stopped.
 * Settings are system properties: testing.http.port (8080), testing.socket.port (9003) and
 * testing.log.dir (logs), the directory that log file names are read in.
 */
public class TestingServiceMain {

    private final SimpleExecutionVenue venue = new SimpleExecutionVenue();
    private final HttpTransport httpTransport;
    private final SocketTransport socketTransport;

    public TestingServiceMain(Properties settings) throws Exception {
        TestingSyncServiceExecutableResolver resolver = new TestingSyncServiceExecutableResolver();
        resolver.setService(new TestingServiceImpl(Paths.get(settings.getProperty("testing.log.dir", "logs")),
                TestingServiceMain.class.getClassLoader()));
        venue.registerResolver(resolver);

        TestingServiceDefinition definition = new TestingServiceDefinition();
        httpTransport = new HttpTransport(venue, Integer.parseInt(settings.getProperty("testing.http.port", "8080")));
        httpTransport.bind(new TestingRescriptServiceBindingDescriptor(), definition);
        httpTransport.bind(new TestingSoapServiceBindingDescriptor(), definition);
        socketTransport = new SocketTransport(venue, Integer.parseInt(settings.getProperty("testing.socket.port", "9003")));
        socketTransport.bind(new TestingSocketServiceBindingDescriptor(), definition);
        httpTransport.start();
        socketTransport.start();
    }

    public static void main(String[] args) throws Exception {
        TestingServiceMain main = new TestingServiceMain(System.getProperties());
        System.out.println("Testing service v1.0: HTTP on port " + main.getHttpPort() + ", socket on port " + main.getSocketPort());
    }

    public SimpleExecutionVenue getVenue() {
        return venue;
    }

    public int getHttpPort() {
        return httpTransport.getPort();
    }

    public int getSocketPort() {
        return socketTransport.getPort();
    }

    public void stop() throws Exception {
        httpTransport.stop();
        socketTransport.stop();
    }
}

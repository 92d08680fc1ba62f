/* Stand-in for the service container: the HTTP transport, serving Rescript and SOAP bindings on the
 * JDK's HTTP server. */
package com.valtero.cougar.standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.valtero.cougar.core.api.ev.ServiceDefinition;
import com.valtero.cougar.core.api.exception.CougarException;
import com.valtero.cougar.core.api.exception.CougarFrameworkException;
import com.valtero.cougar.core.api.exception.ServerFaultCode;
import com.valtero.cougar.core.api.transcription.Parameter;
import com.valtero.cougar.transport.api.protocol.OperationBindingDescriptor;
import com.valtero.cougar.transport.api.protocol.http.HttpServiceBindingDescriptor;
import com.valtero.cougar.transport.api.protocol.http.rescript.RescriptOperationBindingDescriptor;
import com.valtero.cougar.transport.api.protocol.http.soap.SoapServiceBindingDescriptor;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.List;

import org.xml.sax.SAXException;

public class HttpTransport {

    private final SimpleExecutionVenue venue;
    private final HttpServer server;

    /** Listens on this machine's loopback address; port 0 takes any free port. */
    public HttpTransport(SimpleExecutionVenue venue, int port) throws IOException {
        this.venue = venue;
        this.server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
    }

    /** Serves a SOAP binding at its context path and version, a Rescript one at each operation's path below them. */
    public void bind(HttpServiceBindingDescriptor descriptor, ServiceDefinition definition) throws SAXException {
        String path = descriptor.getServiceContextPath() + descriptor.getServiceVersion();
        if (descriptor instanceof SoapServiceBindingDescriptor) {
            server.createContext(path, new SoapHandler(venue, (SoapServiceBindingDescriptor) descriptor, definition));
            return;
        }
        for (OperationBindingDescriptor operation : descriptor.getOperationBindings()) {
            RescriptOperationBindingDescriptor binding = (RescriptOperationBindingDescriptor) operation;
            server.createContext(path + binding.getURI(),
                    new RescriptHandler(venue, binding, definition.getOperationDefinition(binding.getOperationKey())));
        }
    }

    public void start() {
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    /** A parameter's text as the parameter's type. */
    static Object convert(String text, Parameter parameter) {
        if (text == null || parameter.getParameterType().getImplementationClass() != Integer.class) {
            return text;
        }
        try {
            return Integer.valueOf(text.trim());
        } catch (NumberFormatException e) {
            throw new CougarFrameworkException(ServerFaultCode.ClassConversionFailure, parameter.getName() + " is not an integer: " + text);
        }
    }

    /** The error code that a service exception's fault carries, or null. */
    static String errorCode(CougarException fault) {
        List<String[]> messages = fault.getFault().getDetail().getFaultMessages();
        return messages.isEmpty() ? null : messages.get(0)[1];
    }

    static void send(HttpExchange exchange, int status, String contentType, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}

/* Stand-in for the service container: serves one Rescript operation binding, its parameters from the
 * query string, its answer as JSON or, for Accept: application/xml, as the binding's response XML. */
package com.valtero.cougar.standin;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.valtero.cougar.core.api.ev.ExecutionResult;
import com.valtero.cougar.core.api.ev.OperationDefinition;
import com.valtero.cougar.core.api.exception.CougarException;
import com.valtero.cougar.core.api.transcription.Parameter;
import com.valtero.cougar.transport.api.protocol.http.rescript.RescriptOperationBindingDescriptor;
import com.valtero.cougar.transport.api.protocol.http.rescript.RescriptParamBindingDescriptor;
import com.valtero.cougar.transport.api.protocol.http.rescript.RescriptResponse;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.xml.bind.JAXBContext;

class RescriptHandler implements HttpHandler {

    private static final ObjectMapper JSON = new ObjectMapper();

    private final SimpleExecutionVenue venue;
    private final RescriptOperationBindingDescriptor binding;
    private final OperationDefinition operation;

    RescriptHandler(SimpleExecutionVenue venue, RescriptOperationBindingDescriptor binding, OperationDefinition operation) {
        this.venue = venue;
        this.binding = binding;
        this.operation = operation;
    }

    public void handle(HttpExchange exchange) throws IOException {
        if (!exchange.getRequestURI().getPath().equals(exchange.getHttpContext().getPath())) {
            HttpTransport.send(exchange, 404, "text/plain", "Not found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        if (!binding.getHttpMethod().equals(exchange.getRequestMethod())) {
            HttpTransport.send(exchange, 405, "text/plain", "Method not allowed".getBytes(StandardCharsets.UTF_8));
            return;
        }
        try {
            ExecutionResult result = venue.call(binding.getOperationKey(), arguments(exchange.getRequestURI().getRawQuery()));
            if (result.getResultType() == ExecutionResult.ResultType.Fault) {
                throw result.getFault();
            }
            RescriptResponse response = binding.getResponseClass().getDeclaredConstructor().newInstance();
            response.setResult(result.getResult());
            String accept = exchange.getRequestHeaders().getFirst("Accept");
            if (accept != null && accept.contains("application/xml")) {
                ByteArrayOutputStream xml = new ByteArrayOutputStream();
                JAXBContext.newInstance(response.getClass()).createMarshaller().marshal(response, xml);
                HttpTransport.send(exchange, 200, "application/xml", xml.toByteArray());
            } else {
                HttpTransport.send(exchange, 200, "application/json", JSON.writeValueAsBytes(response.getResult()));
            }
        } catch (CougarException fault) {
            Map<String, String> body = new LinkedHashMap<String, String>();
            body.put("faultcode", fault.getServerFaultCode().name());
            body.put("detail", fault.getFault().getDetail().getDetailMessage());
            body.put("errorCode", HttpTransport.errorCode(fault));
            HttpTransport.send(exchange, fault.getResponseCode().getHttpStatus(), "application/json", JSON.writeValueAsBytes(body));
        } catch (Exception e) {
            throw new IOException(e);
        }
    }

    /** Each bound query parameter, converted, in the position of the operation's parameter of that name. */
    private Object[] arguments(String rawQuery) {
        Map<String, String> query = new HashMap<String, String>();
        for (String pair : rawQuery == null ? new String[0] : rawQuery.split("&")) {
            int eq = pair.indexOf('=');
            query.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8),
                    eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        Parameter[] parameters = operation.getParameters();
        Object[] args = new Object[parameters.length];
        for (RescriptParamBindingDescriptor param : binding.getParamBindings()) {
            for (int i = 0; i < parameters.length; i++) {
                if (parameters[i].getName().equals(param.getName())) {
                    args[i] = HttpTransport.convert(query.get(param.getName()), parameters[i]);
                }
            }
        }
        return args;
    }
}

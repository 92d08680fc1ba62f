/* Stand-in for the service container: serves a SOAP 1.1 binding. The body's element is checked against
 * the binding's schema, answered by its operation, and the result marshalled into the response element. */
package com.valtero.cougar.standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.valtero.cougar.core.api.ev.ExecutionResult;
import com.valtero.cougar.core.api.ev.OperationDefinition;
import com.valtero.cougar.core.api.ev.ServiceDefinition;
import com.valtero.cougar.core.api.exception.CougarException;
import com.valtero.cougar.core.api.exception.CougarFrameworkException;
import com.valtero.cougar.core.api.exception.ServerFaultCode;
import com.valtero.cougar.core.api.transcription.Parameter;
import com.valtero.cougar.transport.api.protocol.http.soap.SoapOperationBindingDescriptor;
import com.valtero.cougar.transport.api.protocol.http.soap.SoapServiceBindingDescriptor;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.xml.XMLConstants;
import javax.xml.bind.JAXBContext;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import javax.xml.validation.Schema;
import javax.xml.validation.SchemaFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.SAXException;

class SoapHandler implements HttpHandler {

    private static final String ENVELOPE = "http://schemas.xmlsoap.org/soap/envelope/";

    private final SimpleExecutionVenue venue;
    private final SoapServiceBindingDescriptor descriptor;
    private final ServiceDefinition definition;
    private final Schema schema;

    SoapHandler(SimpleExecutionVenue venue, SoapServiceBindingDescriptor descriptor, ServiceDefinition definition) throws SAXException {
        this.venue = venue;
        this.descriptor = descriptor;
        this.definition = definition;
        this.schema = SchemaFactory.newInstance(XMLConstants.W3C_XML_SCHEMA_NS_URI)
                .newSchema(SoapHandler.class.getClassLoader().getResource(descriptor.getSchemaPath()));
    }

    public void handle(HttpExchange exchange) throws IOException {
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            factory.setNamespaceAware(true);
            DocumentBuilder builder = factory.newDocumentBuilder();
            Document answer = builder.newDocument();
            Element body = append(append(answer, ENVELOPE, "soapenv:Envelope"), ENVELOPE, "soapenv:Body");
            int status = 200;
            try {
                Element request = requestElement(builder, exchange.getRequestBody());
                SoapOperationBindingDescriptor binding = binding(request.getLocalName());
                OperationDefinition operation = definition.getOperationDefinition(binding.getOperationKey());
                Parameter[] parameters = operation.getParameters();
                Object[] args = new Object[parameters.length];
                for (int i = 0; i < parameters.length; i++) {
                    Node value = request.getElementsByTagNameNS(descriptor.getNamespaceURI(), parameters[i].getName()).item(0);
                    args[i] = HttpTransport.convert(value == null ? null : value.getTextContent(), parameters[i]);
                }
                ExecutionResult result = venue.call(binding.getOperationKey(), args);
                if (result.getResultType() == ExecutionResult.ResultType.Fault) {
                    throw result.getFault();
                }
                Element response = append(body, descriptor.getNamespaceURI(), descriptor.getNamespacePrefix() + ":" + binding.getResponseName());
                JAXBContext.newInstance(result.getResult().getClass()).createMarshaller().marshal(result.getResult(), response);
            } catch (CougarException fault) {
                status = 500;
                Element soapFault = append(body, ENVELOPE, "soapenv:Fault");
                append(soapFault, null, "faultcode").setTextContent("soapenv:" + (fault.getResponseCode().getHttpStatus() < 500 ? "Client" : "Server"));
                append(soapFault, null, "faultstring").setTextContent(fault.getServerFaultCode().name());
                Element detail = append(soapFault, null, "detail");
                append(detail, null, "exception").setTextContent(fault.getFault().getDetail().getDetailMessage());
                String errorCode = HttpTransport.errorCode(fault);
                if (errorCode != null) {
                    append(detail, null, "errorCode").setTextContent(errorCode);
                }
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            TransformerFactory.newInstance().newTransformer().transform(new DOMSource(answer), new StreamResult(out));
            HttpTransport.send(exchange, status, "text/xml; charset=utf-8", out.toByteArray());
        } catch (Exception e) {
            throw new IOException(e);
        }
    }

    /** The element in the envelope's body, once the schema has accepted it. */
    private Element requestElement(DocumentBuilder builder, InputStream in) throws IOException {
        try {
            Node body = builder.parse(in).getElementsByTagNameNS(ENVELOPE, "Body").item(0);
            Node element = body == null ? null : body.getFirstChild();
            while (element != null && element.getNodeType() != Node.ELEMENT_NODE) {
                element = element.getNextSibling();
            }
            if (element == null) {
                throw new SAXException("The envelope has no body element");
            }
            schema.newValidator().validate(new DOMSource(element));
            return (Element) element;
        } catch (SAXException e) {
            throw new CougarFrameworkException(ServerFaultCode.XMLDeserialisationFailure, e.getMessage());
        }
    }

    private SoapOperationBindingDescriptor binding(String requestName) {
        for (SoapOperationBindingDescriptor binding : descriptor.getOperationBindings()) {
            if (binding.getRequestName().equals(requestName)) {
                return binding;
            }
        }
        throw new CougarFrameworkException(ServerFaultCode.NoSuchOperation, "No operation takes " + requestName);
    }

    private static Element append(Node parent, String namespace, String name) {
        Document document = parent instanceof Document ? (Document) parent : parent.getOwnerDocument();
        return (Element) parent.appendChild(document.createElementNS(namespace, name));
    }
}

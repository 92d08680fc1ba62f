/* Stand-in for the service container: the socket transport. A connection carries one call: the
 * operation key, then its arguments; the answer is a success flag, then the result or the fault. */
package com.valtero.cougar.standin;

import com.valtero.cougar.core.api.ev.ExecutionResult;
import com.valtero.cougar.core.api.ev.OperationDefinition;
import com.valtero.cougar.core.api.ev.ServiceDefinition;
import com.valtero.cougar.core.api.exception.CougarException;
import com.valtero.cougar.core.api.exception.CougarFrameworkException;
import com.valtero.cougar.core.api.exception.ResponseCode;
import com.valtero.cougar.core.api.exception.ServerFaultCode;
import com.valtero.cougar.core.api.transcription.Parameter;
import com.valtero.cougar.transport.api.protocol.socket.SocketBindingDescriptor;
import com.valtero.cougar.transport.api.protocol.socket.SocketOperationBindingDescriptor;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class SocketTransport {

    private final SimpleExecutionVenue venue;
    private final ServerSocket serverSocket;
    private final Map<String, OperationDefinition> operations = new ConcurrentHashMap<String, OperationDefinition>();

    /** Listens on this machine's loopback address; port 0 takes any free port. */
    public SocketTransport(SimpleExecutionVenue venue, int port) throws IOException {
        this.venue = venue;
        this.serverSocket = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
    }

    public void bind(SocketBindingDescriptor descriptor, ServiceDefinition definition) {
        for (SocketOperationBindingDescriptor binding : descriptor.getOperationBindings()) {
            operations.put(binding.getOperationKey().toString(), definition.getOperationDefinition(binding.getOperationKey()));
        }
    }

    public void start() {
        new Thread(() -> {
            while (!serverSocket.isClosed()) {
                try {
                    Socket socket = serverSocket.accept();
                    new Thread(() -> serve(socket), "socket-call").start();
                } catch (IOException e) {
                    // closed by stop()
                }
            }
        }, "socket-transport").start();
    }

    public void stop() throws IOException {
        serverSocket.close();
    }

    public int getPort() {
        return serverSocket.getLocalPort();
    }

    private void serve(Socket socket) {
        try (Socket s = socket;
             DataInputStream in = new DataInputStream(s.getInputStream());
             DataOutputStream out = new DataOutputStream(s.getOutputStream())) {
            OperationDefinition operation = operations.get(in.readUTF());
            ExecutionResult result;
            if (operation == null) {
                result = new ExecutionResult(new CougarFrameworkException(ServerFaultCode.NoSuchOperation, "No such operation"));
            } else {
                Parameter[] parameters = operation.getParameters();
                Object[] args = new Object[parameters.length];
                DataTranscriptionInput arguments = new DataTranscriptionInput(in);
                for (int i = 0; i < parameters.length; i++) {
                    args[i] = arguments.readObject(parameters[i], false);
                }
                result = venue.call(operation.getOperationKey(), args);
            }
            out.writeBoolean(result.getResultType() == ExecutionResult.ResultType.Success);
            if (result.getResultType() == ExecutionResult.ResultType.Success) {
                new DataTranscriptionOutput(out).writeObject(result.getResult(), returnParameter(operation), false);
            } else {
                writeFault(out, result.getFault());
            }
        } catch (Exception e) {
            // the caller sees its connection closed without an answer
        }
    }

    static Parameter returnParameter(OperationDefinition operation) {
        return new Parameter("result", operation.getReturnType(), false);
    }

    private static void writeFault(DataOutputStream out, CougarException fault) throws IOException {
        out.writeUTF(fault.getServerFaultCode().name());
        out.writeUTF(fault.getResponseCode().name());
        out.writeUTF(String.valueOf(fault.getFault().getDetail().getDetailMessage()));
        List<String[]> messages = fault.getFault().getDetail().getFaultMessages();
        out.writeInt(messages.size());
        for (String[] message : messages) {
            out.writeInt(message.length);
            for (String part : message) {
                out.writeUTF(part);
            }
        }
    }

    static CougarException readFault(DataInputStream in) throws IOException {
        ServerFaultCode serverFaultCode = ServerFaultCode.valueOf(in.readUTF());
        ResponseCode responseCode = ResponseCode.valueOf(in.readUTF());
        String detailMessage = in.readUTF();
        List<String[]> messages = new ArrayList<String[]>();
        for (int count = in.readInt(); count > 0; count--) {
            String[] message = new String[in.readInt()];
            for (int i = 0; i < message.length; i++) {
                message[i] = in.readUTF();
            }
            messages.add(message);
        }
        if (serverFaultCode != ServerFaultCode.ServiceCheckedException) {
            return new CougarFrameworkException(serverFaultCode, detailMessage);
        }
        return new CougarException(serverFaultCode, responseCode, detailMessage, messages);
    }
}

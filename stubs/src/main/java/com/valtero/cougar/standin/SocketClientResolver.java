/* Stand-in for the service container: the socket transport's client side. Registered on a venue
 * under a namespace, it sends that namespace's calls to a program serving the socket binding. */
package com.valtero.cougar.standin;

import com.valtero.cougar.core.api.ev.Executable;
import com.valtero.cougar.core.api.ev.ExecutableResolver;
import com.valtero.cougar.core.api.ev.ExecutionResult;
import com.valtero.cougar.core.api.ev.ExecutionVenue;
import com.valtero.cougar.core.api.ev.OperationDefinition;
import com.valtero.cougar.core.api.ev.OperationKey;
import com.valtero.cougar.core.api.ev.ServiceDefinition;
import com.valtero.cougar.core.api.exception.CougarFrameworkException;
import com.valtero.cougar.core.api.exception.ServerFaultCode;
import com.valtero.cougar.core.api.transcription.Parameter;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.net.Socket;

public class SocketClientResolver implements ExecutableResolver {

    private final String host;
    private final int port;
    private final ServiceDefinition definition;

    public SocketClientResolver(String host, int port, ServiceDefinition definition) {
        this.host = host;
        this.port = port;
        this.definition = definition;
    }

    public Executable resolveExecutable(OperationKey operationKey, ExecutionVenue ev) {
        OperationDefinition operation = definition.getOperationDefinition(operationKey.getLocalKey());
        if (operation == null) {
            return null;
        }
        return (ctx, key, args, observer, venue, timeConstraints) -> observer.onResult(call(operation, args));
    }

    private ExecutionResult call(OperationDefinition operation, Object[] args) {
        try (Socket socket = new Socket(host, port);
             DataOutputStream out = new DataOutputStream(socket.getOutputStream());
             DataInputStream in = new DataInputStream(socket.getInputStream())) {
            out.writeUTF(operation.getOperationKey().toString());
            DataTranscriptionOutput arguments = new DataTranscriptionOutput(out);
            Parameter[] parameters = operation.getParameters();
            for (int i = 0; i < parameters.length; i++) {
                arguments.writeObject(args[i], parameters[i], true);
            }
            out.flush();
            if (in.readBoolean()) {
                return new ExecutionResult(new DataTranscriptionInput(in).readObject(SocketTransport.returnParameter(operation), true));
            }
            return new ExecutionResult(SocketTransport.readFault(in));
        } catch (Exception e) {
            return new ExecutionResult(new CougarFrameworkException(ServerFaultCode.ServiceRuntimeException, "Socket call failed: " + e, e));
        }
    }
}

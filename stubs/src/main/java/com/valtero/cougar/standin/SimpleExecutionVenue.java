/* Stand-in for the service container: the execution venue. Local resolvers serve keys with no
 * namespace or the in-process one; a resolver registered under a namespace serves that namespace. */
package com.valtero.cougar.standin;

import com.valtero.cougar.api.ExecutionContext;
import com.valtero.cougar.api.Validatable;
import com.valtero.cougar.core.api.ev.Executable;
import com.valtero.cougar.core.api.ev.ExecutableResolver;
import com.valtero.cougar.core.api.ev.ExecutionObserver;
import com.valtero.cougar.core.api.ev.ExecutionResult;
import com.valtero.cougar.core.api.ev.ExecutionVenue;
import com.valtero.cougar.core.api.ev.OperationKey;
import com.valtero.cougar.core.api.ev.TimeConstraints;
import com.valtero.cougar.core.api.ev.WaitingObserver;
import com.valtero.cougar.core.api.exception.CougarException;
import com.valtero.cougar.core.api.exception.CougarFrameworkException;
import com.valtero.cougar.core.api.exception.ServerFaultCode;
import com.valtero.cougar.core.impl.CougarInternalOperations;
import com.valtero.cougar.core.impl.DefaultTimeConstraints;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class SimpleExecutionVenue implements ExecutionVenue {

    private final List<ExecutableResolver> localResolvers = new CopyOnWriteArrayList<ExecutableResolver>();
    private final Map<String, ExecutableResolver> namespaceResolvers = new ConcurrentHashMap<String, ExecutableResolver>();
    private final ExecutorService workers = Executors.newCachedThreadPool(runnable -> {
        Thread thread = new Thread(runnable, "ev-worker");
        thread.setDaemon(true);
        return thread;
    });

    public void registerResolver(ExecutableResolver resolver) {
        localResolvers.add(resolver);
    }

    public void registerResolver(String namespace, ExecutableResolver resolver) {
        namespaceResolvers.put(namespace, resolver);
    }

    public void execute(ExecutionContext ctx, OperationKey key, Object[] args, ExecutionObserver observer, TimeConstraints timeConstraints) {
        Long expiry = timeConstraints.getExpiryTime();
        if (expiry != null && expiry <= System.currentTimeMillis()) {
            observer.onResult(new ExecutionResult(new CougarFrameworkException(ServerFaultCode.Timeout, "Operation " + key + " expired before dispatch")));
            return;
        }
        String namespace = key.getNamespace();
        boolean local = namespace == null || namespace.equals(CougarInternalOperations.COUGAR_IN_PROCESS_NAMESPACE);
        OperationKey target = local ? key.getLocalKey() : key;
        Executable executable = resolve(target, local);
        if (executable == null) {
            observer.onResult(new ExecutionResult(new CougarFrameworkException(ServerFaultCode.NoSuchOperation, "No operation " + key)));
            return;
        }
        workers.execute(() -> {
            try {
                executable.execute(ctx, target, args, result -> observer.onResult(validated(result)), this, timeConstraints);
            } catch (RuntimeException e) {
                observer.onResult(new ExecutionResult(new CougarFrameworkException(ServerFaultCode.ServiceRuntimeException, e.toString(), e)));
            }
        });
    }

    private Executable resolve(OperationKey key, boolean local) {
        if (!local) {
            ExecutableResolver resolver = namespaceResolvers.get(key.getNamespace());
            return resolver == null ? null : resolver.resolveExecutable(key, this);
        }
        for (ExecutableResolver resolver : localResolvers) {
            Executable executable = resolver.resolveExecutable(key, this);
            if (executable != null) {
                return executable;
            }
        }
        return null;
    }

    private static ExecutionResult validated(ExecutionResult result) {
        if (result.getResult() instanceof Validatable) {
            try {
                ((Validatable) result.getResult()).validateMandatory();
            } catch (CougarException e) {
                return new ExecutionResult(e);
            }
        }
        return result;
    }

    /** Executes a transport's call with a new request context and waits for its result. */
    public ExecutionResult call(OperationKey key, Object[] args) throws InterruptedException {
        WaitingObserver observer = new WaitingObserver();
        execute(new SimpleRequestContext(), key, args, observer, DefaultTimeConstraints.NO_CONSTRAINTS);
        observer.await(DefaultTimeConstraints.NO_CONSTRAINTS);
        return observer.getExecutionResult();
    }
}

/*
 * Runs service calls by encoding a request, sending it, and decoding the reply, and leaves those
 * three steps to protocol subclasses. An asynchronous call wraps the request in a CallBackTask and
 * hands it to a TaskManager; the task later calls RequestInvoker.invoke, which runs
 * prepareRequest, encodeRequest, transport, decodeResponse and identity in that order. A
 * synchronous call reuses the asynchronous path: a SyncCallback issues the async request, calls
 * sync() on the returned controller, and then hands back whatever its callbacks stored. The
 * config's marshaller is read once in the constructor and shared by every call.
 */
package unnamed;

import com.alibaba.wsf.client.android.IAliServiceClient;
import com.alibaba.wsf.client.android.IAliServiceClientConfig;
import com.alibaba.wsf.client.android.IRequest;
import com.alibaba.wsf.client.android.RequestHandleExecption;
import com.alibaba.wsf.client.android.logging.Logger;
import com.alibaba.wsf.client.android.marshaller.IMarshaller;
import com.alibaba.wsf.client.android.task.ICallBack;
import com.alibaba.wsf.client.android.task.IControler;
import com.alibaba.wsf.client.android.task.ITaskInvoker;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;

public abstract class AbstractServiceClient<RQ, RS> implements IAliServiceClient {
    private static Logger logger = LoggerFactory.getInstance(AbstractServiceClient.class);

    protected IAliServiceClientConfig config;
    /**
     * Built from the config's relationship judge; every asyncRequest is executed through it.
     */
    private TaskManager requestExecutor;
    protected IMarshaller marshaller;
    /**
     * One invoker instance is passed to every CallBackTask, so it keeps no per-call state in
     * fields.
     */
    private RequestInvoker invoker = new RequestInvoker();

    public AbstractServiceClient(IAliServiceClientConfig config) {
        this.config = config;
        this.marshaller = config.getMarshaller();
        requestExecutor = new TaskManager(config.getRelationshipJudge());
    }

    // Runs the asynchronous request on the calling thread and waits for its outcome.
    public final <R> R syncRequest(IRequest request, Class<R> resultClass) {
        FutureTask<Object> task = new FutureTask<Object>(
                new SyncCallback<R>(request, resultClass));
        // run() executes call() on the caller's thread, so get() returns at once; an exception
        // from call() comes out of get() wrapped in ExecutionException and is rethrown as
        // RequestHandleExecption.
        task.run();
        Object obj = null;
        try {
            obj = task.get();
        } catch (Exception e) {
            logger.error("send request failed!requst is " + request, e);
            throw new RequestHandleExecption(e);
        }
        // A failure reported through handleFailed is stored as a Throwable, not thrown, so it has
        // to be rethrown here.
        if (obj instanceof Throwable) {
            throw new RequestHandleExecption((Throwable) obj);
        }
        // The cast is unchecked; a value of another type fails only where the caller uses it.
        @SuppressWarnings("unchecked")
        R result = (R) obj;
        return result;
    }

    /**
     * Hook applied to each decoded response before it is returned; the default returns it
     * unchanged.
     */
    protected <R> R identity(R response) {
        return response;
    }

    /**
     * Hook applied before encoding, so a subclass may replace or adjust the request; the default
     * returns it as is.
     */
    protected IRequest prepareRequest(IRequest request) {
        return request;
    }

    public final <R> IControler asyncRequest(IRequest request,
            ICallBack<R> callBack) {
        // A null callback becomes ICallBack.LAZY_CALL_BACK, so the task always has a callback to
        // report to.
        ICallBack<R> cb = callBack == null ? (ICallBack<R>) ICallBack.LAZY_CALL_BACK
                : callBack;
        // The request's control tag and controllable flag go to the task together with the shared
        // invoker.
        CallBackTask task = new CallBackTask(request, this.invoker,
                cb, request.getControleTag(), request.isControleable());
        return this.requestExecutor.execute(task);
    }

    class RequestInvoker implements ITaskInvoker {

        private RequestInvoker() {
        }

        public <R> R invoke(Object params, Class<R> resultClass) {
            // params is the request object given to the CallBackTask; anything other than an
            // IRequest raises ClassCastException here.
            IRequest _request = (IRequest) params;
            logger.debug("send request , request is {}.", _request);
            IMarshaller _marshaller = marshaller;
            IRequest request = prepareRequest(_request);
            RQ req = encodeRequest(request, _marshaller);
            RS rep = transport(req);
            R r = decodeResponse(rep, resultClass, _marshaller);
            r = identity(r);
            logger.debug("get request response, request is {} , result is {}.",
                    request, r);
            return r;
        }
    }

    /**
     * Serves both as the callback and as the Callable that syncRequest runs; result holds the
     * response on success or the Throwable on failure.
     */
    class SyncCallback<R> implements ICallBack<R>, Callable<Object> {
        private Object result = null;
        private IRequest request;
        private Class<R> resultClass;

        public SyncCallback(IRequest request, Class<R> resultClass) {
            this.request = request;
            this.resultClass = resultClass;
        }

        public Object call() throws InterruptedException, ExecutionException {
            AbstractServiceClient.this.asyncRequest(this.request, this).sync();
            return this.result;
        }

        public void handleSuccess(Object t, R response) {
            this.result = response;
        }

        public void handleFailed(Object t, Throwable e) {
            this.result = e;
        }

        public Class<R> getResultClass() {
            return this.resultClass;
        }

    }

    protected abstract RQ encodeRequest(IRequest request, IMarshaller marshaller);

    protected abstract RS transport(RQ request);

    protected abstract <R> R decodeResponse(RS response, Class<R> resultClass,
            IMarshaller marshaller);
}

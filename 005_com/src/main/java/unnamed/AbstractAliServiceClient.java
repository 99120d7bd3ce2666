/*
 * Runs every service request through one fixed pipeline: a preprocess hook, marshalling into the
 * transport's request model, sending, unmarshalling into the caller's result class, and a
 * transform hook. Subclasses supply the three transport steps. An asynchronous request becomes a
 * CallbackTask holding the shared TaskInvoker, whose invoke method runs that pipeline. The task is
 * handed to a TaskManager built from the config's relationship judge. A synchronous request reuses
 * the asynchronous path: it waits on the returned controller and then either returns the stored
 * result or throws the stored failure.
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

/**提供服务客户端处理请求通用流程
 * 
 *
 * @param <RQ> 底层通讯框架的请求模型
 * @param <RS> 底层通讯框架的响应模型
 */
public abstract class AbstractAliServiceClient<RQ,RS> implements
		IAliServiceClient {
	
	protected IAliServiceClientConfig config;
	
	protected IMarshaller marshaller;
	
	private TaskManager executor;
	
	private static Logger logger = LogManager.getInstance(AbstractAliServiceClient.class);
	
	private TaskInvoker taskInvoker = new TaskInvoker();
	
	public AbstractAliServiceClient(IAliServiceClientConfig config) {
		this.config = config;
		
		this.marshaller = config.getMarshaller();
		
		this.executor = new TaskManager(config.getRelationshipJudge());
		
	}

	@Override
	public final <R> R syncRequest(IRequest request, Class<R> resultClass) {
		// run() executes SyncCallback.call on the calling thread, so no extra thread is started;
		// get() then only collects the value call() returned.
		FutureTask<Object> future = new FutureTask<Object>(new SyncCallback<R>(request,resultClass));
		future.run();
		Object result;
		try {
			result = future.get();
		} catch (Exception e) {
			// Exceptions thrown out of call(), such as an interrupted sync(), arrive here and are
			// rethrown wrapped in RequestHandleExecption.
			logger.error("send request failed!requst is "+request, e);
			throw new RequestHandleExecption(e);
		}
		// Failures are not thrown by the callback but stored as a Throwable value, so the type of
		// the result decides between throwing and returning.
		if(result instanceof Throwable){
			throw new RequestHandleExecption((Throwable)result);
		}else {
			return (R) result;
		}
		
	}


	/**对服务端返回的结果对象做处理的钩子方法，方便框架使用者对神么样的请求返回什么样的结果对象做统一处理
	 * 缺省实现不对返回结果做任何处理
	 */
	protected <R> R transformResult(R result) {
		return result;
	}
	
	/**对服务端请求对象做处理的钩子方法，方便框架使用者对神么样的请求对象做统一处理.
	 * 缺省实现不对服务端请求对象做任何处理直接返回参数传入的请求对象.
	 */
	protected IRequest preprocessRequest(IRequest request){
		return request;
	}

	@Override
	public final <R> IControler asyncRequest(IRequest request, ICallBack<R> callback) {
		// A null callback is replaced by ICallBack.LAZY_CALL_BACK, and the request's control tag
		// and controllable flag travel with the task to the TaskManager.
		CallbackTask task = new CallbackTask(request,taskInvoker,callback == null?ICallBack.LAZY_CALL_BACK:callback,request.getControleTag(),request.isControleable());
		return this.executor.execute(task);
	}
	
	/**将请求对象模型根据通讯框架的约定进行组装
	 * 
	 * @return 底层通讯框架的请求模型
	 */
	protected abstract RQ marshalRequest(IRequest request, IMarshaller marshaller);

	/**将响应对象模型从通讯框架模型转换为<code>resultClass</code>所描述的对象模型
	 * resultClass为{@code Object.class}时返回的是反序列化的原始数据
	 * 
	 * @param rawDataResponse 底层通讯框架的响应模型
	 * @return 请求返回并反序列化后的对象
	 */
	protected abstract <R> R unmarshalResponse(RS rawDataResponse,Class<R> resultClass,IMarshaller marshaller);

	/**向服务器发送请求
	 * 
	 * @return 服务端响应的数据
	 */
	protected abstract RS sendRequest(RQ request);
	
	/**
	 * Adapts the asynchronous callback to a Callable: call() registers this object as the
	 * callback, and the handle methods leave either the response or the Throwable in result.
	 */
	class SyncCallback<R> implements ICallBack<R>,Callable<Object> {
		private IRequest request;
		private Class<R> resultClass;
		private Object result = null;
		public SyncCallback(IRequest request, Class<R> resultClass) {
			this.request = request;
			this.resultClass = resultClass;
		}

		@Override
		public void handleSuccess(Object requestId,R response) {
			this.result = response;
		}

		@Override
		public void handleFailed(Object requestId, Throwable e) {
			this.result = e;
		}

		@Override
		public Class<R> getResultClass() {
			return resultClass;
		}

		@Override
		public Object call() throws InterruptedException, ExecutionException {
			// result is read as soon as sync() returns, so the callback must already have run by
			// then.
			AbstractAliServiceClient.this.asyncRequest(request, this).sync();
			return result;
		}
		
	}
	
	class TaskInvoker implements ITaskInvoker{

		private TaskInvoker() {}

		@Override
		public <R> R invoke(Object request, Class<R> resultClass) {
			IRequest iRequest = (IRequest) request;
			logger.debug("send request , request is {}.",iRequest);
			IMarshaller marshaller = AbstractAliServiceClient.this.marshaller;
			// The hook runs before marshalling, so whatever request it returns is the one that
			// gets marshalled and sent.
			iRequest = preprocessRequest(iRequest);
			RQ requestModel = marshalRequest(iRequest,marshaller);
			RS responseModel = sendRequest(requestModel);
			R result = unmarshalResponse(responseModel,resultClass,marshaller);
			result = transformResult(result);
			logger.debug("get request response, request is {} , result is {}.",iRequest,result);
			return result;
		}
		
	}

}

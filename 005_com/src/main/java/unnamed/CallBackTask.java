/*
 * Runs an invoker call as a FutureTask and reports the outcome to a callback when the task
 * finishes, unless it was cancelled. setRegistry places the task in a TaskRegistry. done() and
 * cancelRelative depend on that registry to remove the task or to cancel other tasks that share
 * its tag. InvokeCallable makes the actual call.
 */
package unnamed;

import com.alibaba.wsf.client.android.task.ICallBack;
import com.alibaba.wsf.client.android.task.ITaskInvoker;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;

public final class CallBackTask extends FutureTask<Object> {

	private TaskRegistry registry;//注册器
    private boolean cancelled = false;//判定是否撤销
    private final ICallBack callBack;//回调函数
    private final Object target;//request对象
	private final String tag;
	private final boolean controllable;

	/**
	 * 生成FutureTask
	 * invoker执行时get到返回值
	 * @param target 请求上下文
	 * @param invoker 执行方法
	 * @param callBack 回调函数
	 * @param tag 标签
	 * @param controllable 是否可按标签撤销
	 */
	public CallBackTask(Object target, ITaskInvoker invoker, ICallBack callBack, String tag, boolean controllable) {
		// The callable carries the target and the callback's result class, so the invoker decodes
		// into the type the callback expects.
		super(new InvokeCallable(invoker, target, callBack.getResultClass()));
        this.callBack = callBack;
        this.target = target;
		this.tag = tag;
		this.controllable = controllable;
    }

    /**
     * Must be called before the task finishes or cancelRelative is used, because both dereference
     * the registry.
     */
    void setRegistry(TaskRegistry registry) {
        this.registry = registry;
    }

    public boolean isControleable() {
		return controllable;
	}

    public String getTag() {
		return tag;
	}

    /**
     * The flag is set before super.cancel because FutureTask calls done() during cancellation, and
     * done() must already see it in order to skip the callback. super.cancel always receives true
     * here.
     */
    public boolean cancel(boolean mayInterruptIfRunning) {
        this.cancelled = true;
        return super.cancel(true);
    }

    public void cancelRelative(boolean mayInterruptIfRunning) {
        this.cancel(mayInterruptIfRunning);//撤销此次任务
        this.registry.cancelRelative(this);//撤销其他相同tag的任务
    }

    /**
     * FutureTask calls this once when the task ends normally, with an exception or by
     * cancellation. get() does not block because the task is already done. An ExecutionException
     * is unwrapped so the callback sees the invoker's own exception.
     */
    protected void done() {
        this.registry.remove(this);//移除FutureTaskRegistry
        if (!this.cancelled) {
            try {
                Object result = this.get();
                this.callBack.handleSuccess(this.target, result);
            } catch (InterruptedException e) {
                this.callBack.handleFailed(this.target, e);
            } catch (ExecutionException e) {
                this.callBack.handleFailed(this.target, e.getCause());
            }
        }
    }

    @Override
    public void run() {
        super.run();
    }

    static class InvokeCallable implements Callable {
        private final ITaskInvoker invoker;//执行方法
        private final Object argument;//request对象
		private final Class resultClass;

		/**
		 * 
		 * @param invoker 执行方法
		 * @param argument request对象
		 * @param resultClass 返回类型
		 */
		public InvokeCallable(ITaskInvoker invoker, Object argument, Class resultClass) {
            this.invoker = invoker;
            this.argument = argument;
			this.resultClass = resultClass;
		}

        public Object call() {
			return this.invoker.invoke(this.argument, this.resultClass);
        }
    }
}

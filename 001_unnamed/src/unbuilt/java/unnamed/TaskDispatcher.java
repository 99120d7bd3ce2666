/*
 * Process-wide singleton that forwards task starts and custom data queries to one settable
 * ITaskReceiver.
 */
package unnamed;

import com.alibaba.mobileim.utility.ITaskReceiver;

public class TaskDispatcher {
	private ITaskReceiver receiver;
	private static TaskDispatcher INSTANCE = new TaskDispatcher();
	public static TaskDispatcher getInstance(){
		return INSTANCE;
		
	}
	/**
	 * With no receiver set, the call does nothing and the runnable is not run here.
	 */
	public void beginTask(int taskType, Object taskArgument, Runnable runnable){
		if(receiver != null){
			receiver.onTaskBegin(taskType, taskArgument, runnable);
		}
	}
	public void setTaskReceiver(ITaskReceiver receiver){
		this.receiver = receiver;
	}
	public Object getCustomData(int protocol, Object ... args){
		if(receiver != null){
			return receiver.getCustomData(protocol, args);
		}else{
			return null;
		}
	}

}

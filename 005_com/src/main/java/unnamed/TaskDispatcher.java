/*
 * Process-wide relay that forwards task starts and custom-data requests to one ITaskReceiver set
 * through setTaskReceiver. Until a receiver is set, beginTask does nothing and does not run the
 * runnable, and getCustomData returns null.
 */
package unnamed;

import com.alibaba.mobileim.utility.ITaskReceiver;

public class TaskDispatcher {

    private static TaskDispatcher INSTANCE = new TaskDispatcher();
    
    private ITaskReceiver taskReceiver;
    
    public static TaskDispatcher getInstance(){
        return INSTANCE;
    }
    
    public void beginTask(int taskName, Object param, Runnable runnable){
        if(taskReceiver != null){
            taskReceiver.onTaskBegin(taskName, param, runnable);
        }
    }
    
    /**
     * Replaces any earlier receiver; passing null stops forwarding.
     */
    public void setTaskReceiver(ITaskReceiver receiver){
        taskReceiver = receiver;
    }
    
    public Object getCustomData(int taskName, Object...params){
        if(taskReceiver != null){
            return taskReceiver.getCustomData(taskName,params);
        }
        return null;
    }
    
}

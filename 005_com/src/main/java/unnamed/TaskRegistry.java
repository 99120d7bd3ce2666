/*
 * Tracks submitted tasks. On cancelRelative, it cancels each tracked task whose tag the judge
 * scores above zero against the given task's tag. Without a judge, every method does nothing.
 */
package unnamed;

import com.alibaba.wsf.client.android.task.IRelationshipJudge;

import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

class TaskRegistry {
	private ConcurrentHashMap<CallBackTask, Boolean> tasks = new  ConcurrentHashMap<CallBackTask, Boolean>();
	private IRelationshipJudge judge;
	
	public TaskRegistry(IRelationshipJudge judge) {
		this.judge = judge;
	}

	/**
	 * putIfAbsent keeps the existing cancel flag when the same task is added twice.
	 */
	public void add(CallBackTask task){
		if(this.judge!=null){
			this.tasks.putIfAbsent(task, false);
		}
	}
	
	public void remove(CallBackTask task){
		if(this.judge!=null){
			this.tasks.remove(task);
		}
	}
	
	public void cancelRelative(CallBackTask task){
		if(this.judge!=null){
			String tag = task.getTag();
			Iterator<Map.Entry<CallBackTask, Boolean>> iterator = this.tasks.entrySet().iterator();
			while(iterator.hasNext()){
				Map.Entry<CallBackTask, Boolean> entry = iterator.next();
				CallBackTask relativeTask = entry.getKey();
				Boolean cancelFlag = entry.getValue();
				// entries flagged true were already cancelled and are dropped now
				if(cancelFlag){
					this.tasks.remove(relativeTask);
					continue;
				}
				String relativeTag = relativeTask.getTag();
				// The concurrent map's iterator tolerates the removals and value updates made
				// inside this loop.
				if(judge.judge(tag, relativeTag)>0){
					entry.setValue(true);
					relativeTask.cancel(true);
				}
			}
		}
	}
	
	
}

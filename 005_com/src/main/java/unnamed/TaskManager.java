/*
 * Runs CallBackTask instances on a cached pool of non-daemon TaskExecutor threads, registering
 * each in a shared TaskRegistry so related tasks can be cancelled together.
 */
package unnamed;

import com.alibaba.wsf.client.android.task.IControler;
import com.alibaba.wsf.client.android.task.IRelationshipJudge;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public class  TaskManager {
	
	private ExecutorService executor = Executors.newCachedThreadPool(new NamedThreadFactory("TaskExecutor"));
	private TaskRegistry registry;
	
	public TaskManager(IRelationshipJudge judge) {
		this.registry = new TaskRegistry(judge);
	}

	public IControler execute(final CallBackTask task){
		// The task is registered and given the registry before submission, so it can reach the
		// registry as soon as it starts running.
		this.registry.add(task);
		task.setRegistry(this.registry);
		final Future future = executor.submit(task);
		if(task.isControleable()){
			return new IControler(){
				@Override
				public void cancel() {
					task.cancel(true);
				}

				@Override
				public void cancelRelative(){
					task.cancelRelative(true);
				}
				
				@Override
				public void sync() throws InterruptedException, ExecutionException {
					future.get();
				}
			};
		}
		// Tasks that aren't controllable get no handle, so callers must expect null.
		return null;
	}
	
	
}

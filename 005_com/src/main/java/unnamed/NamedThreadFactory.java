/*
 * Creates threads named prefix-pool-thread-N, with N counting up from 1 in each factory. Threads
 * go into the security manager's thread group when one is installed, and otherwise into the
 * creating thread's group.
 */
package unnamed;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public class NamedThreadFactory implements ThreadFactory {
	private final AtomicInteger counter = new AtomicInteger(1);
	private final ThreadGroup group;
	private final String namePrefix;
	private final boolean daemon;
	
	public NamedThreadFactory(String namePrefix, boolean daemon) {
		SecurityManager sManager= System.getSecurityManager();
		this.group = null == sManager?Thread.currentThread().getThreadGroup():sManager.getThreadGroup();
		this.namePrefix = namePrefix+"-pool-thread-";
		this.daemon = daemon;
	}
	
	public NamedThreadFactory(String namePrefix){
		this(namePrefix,false);
	}
	
	
	@Override
	public Thread newThread(Runnable r) {
		Thread t = new Thread(group,r,namePrefix+counter.getAndIncrement(),0);
		t.setDaemon(daemon);
		// Priority is reset to normal because a new thread inherits the priority of the thread
		// that creates it.
		if(t.getPriority()!= Thread.NORM_PRIORITY){
			t.setPriority(Thread.NORM_PRIORITY);
		}
		return t;
	}
	
	
}

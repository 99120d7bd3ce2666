/*
 * Coordinates token refreshes so that, for each token type, one request fetches a new token while
 * the others wait. One instance per type is kept in a static map; awaitSignal picks the refresher
 * by flipping the signaled flag, waitForNotify holds the refresher until the reply comes, and
 * notifyAllWaiters sets the flag again and wakes everyone.
 */
package unnamed;

import android.util.SparseArray;

import com.alibaba.mobileim.channel.IMChannel;
import com.alibaba.mobileim.channel.constant.WXType;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

class TokenLock {
	private static final String LOG_TAG = TokenLock.class.getSimpleName();
	private volatile boolean signaled = true;
	private final Lock lock = new ReentrantLock();
	private final Condition condition = lock.newCondition();
	private static SparseArray<TokenLock> instances = new SparseArray<TokenLock>();
	private byte type;
	
	private TokenLock(){		
	}
	
    public static TokenLock getWXGetWebTokenLock(final WXType.WXAppTokenType type){
        // Synchronizing on the map makes lookup and creation atomic, so concurrent callers of one
        // type share a single lock.
        synchronized (instances) {
        	
            TokenLock ins = instances.get(type.getValue());
            if (null == ins) {
                ins = new TokenLock();
                ins.setType(type.getValue());
                instances.put(type.getValue(), ins);
            }
            return ins;
        }
    }   
    
    protected void setType(byte type)
    {
    	this.type = type;
    }

    protected void notifyAllWaiters() {
    	lock.lock();
    	try {
		LogUploader2.d(LOG_TAG, "doNotifyAll");
		signaled = true;
		condition.signalAll();
    	} finally{
    		lock.unlock();
    	}
	}

	// true: need update token
	// false: token updated
	protected boolean awaitSignal() throws InterruptedException
	{
    	lock.lock();
    	// From true, the first caller flips signaled to false and returns true as refresher; later
    	// callers wait up to ten seconds, then set it true even on timeout and return false.
    	try {
	        if (!signaled)
	        {
	        	if(IMChannel.a_4)
	        	LogUploader2.d(LOG_TAG, "await false "+type);
	            condition.await(10, TimeUnit.SECONDS);
	            signaled = true;
	            return false;
	        }
	        else {
	        	LogUploader2.d(LOG_TAG, "await true "+type);
	            signaled = false;
	            return true;
	        }

    	} finally{
    		lock.unlock();
    	}
	}

	protected void waitForNotify() throws InterruptedException {
    	lock.lock();
    	try {
    		// If the refresh reply already set signaled, this returns without waiting.
    		if (!signaled) {
    			LogUploader2.d(LOG_TAG, "waitForNotify");
        	    condition.await(10, TimeUnit.SECONDS);        	    
        	}
    	}finally {
    		lock.unlock();
    	}
	}
}

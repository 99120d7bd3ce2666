/*
 * Keeps one lock object per web-token type in a shared pool and uses a ReentrantLock with a
 * condition to gate callers, so notification callbacks for a token type are entered one after
 * another. awaitSignal lets the first caller through by clearing the signaled flag; later callers
 * wait up to 10 seconds for doNotifyAll, which sets the flag again and wakes every waiter.
 * waitForNotify waits the same way without claiming the flag.
 */
package unnamed;

import android.util.SparseArray;

import com.alibaba.mobileim.channel.IMChannel;
import com.alibaba.mobileim.channel.constant.WXType;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

/**
 * 通过lock来保证几个通知回调按顺序进入
 */
class WebTokenLock {
    private final static String TAG = WebTokenLock.class.getSimpleName();
    private byte tokenType;
    private volatile boolean signaled = true;
    private final Lock lock = new ReentrantLock();
    private final Condition condition = lock.newCondition();

    /**
     * Keyed by the token type's byte value and guarded by synchronizing on the pool itself.
     */
    private static SparseArray<WebTokenLock> lockPool = new SparseArray<WebTokenLock>();

    private WebTokenLock() {
    }

    /**
     * Creates the lock for a type on first request and returns the same instance afterwards, so
     * all callers for one type share it.
     */
    public static WebTokenLock getWXGetWebTokenLock(WXType.WXAppTokenType type) {
        synchronized (lockPool) {
            WebTokenLock webTokenLock = lockPool.get(type.getValue());
            if (webTokenLock == null) {
                webTokenLock = new WebTokenLock();
                webTokenLock.setTokenType(type.getValue());
                lockPool.put(type.getValue(), webTokenLock);
            }
            return webTokenLock;
        }
    }

    protected void setTokenType(byte type) {
        this.tokenType = type;
    }

    protected void doNotifyAll() throws InterruptedException {
        lock.lock();
        try {
            LogUploader2.d(TAG, "doNotifyAll");
            signaled = true;
            condition.signalAll();
        } finally {
            lock.unlock();
        }
    }

    protected boolean awaitSignal() throws InterruptedException {
        lock.lock();
        try {
            if (!signaled) {
                if (IMChannel.a_4) {
                    LogUploader2.d(TAG, "await"+" false" +" "+ tokenType);
                }
                // After a wake-up or the 10-second timeout this returns false and resets the flag
                // to true, so the next caller passes straight through.
                condition.await(10, TimeUnit.SECONDS);
                signaled = true;
                return false;
            } else {
                LogUploader2.d(TAG, "await"+" true" +" "+ tokenType);
                signaled = false;
            }
        } finally {
            lock.unlock();
        }
        return true;
    }


    protected void waitForNotify() throws InterruptedException {
        lock.lock();
        try {
            if (!signaled) {
                LogUploader2.d(TAG, "waitForNotify");
                condition.await(10, TimeUnit.SECONDS);
            }
        } finally {
            lock.unlock();
        }
    }

}

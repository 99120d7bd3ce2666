package unnamed;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * A value handed from one thread to another: set or setException once, get waits for it up to a
 * timeout. Later sets are ignored.
 */
public class SettableFuture<T> {
    private final CountDownLatch done = new CountDownLatch(1);
    private T value;
    private Exception exception;

    public synchronized void set(T value) {
        if (done.getCount() == 0) {
            return;
        }
        this.value = value;
        done.countDown();
    }

    public synchronized void setException(Exception exception) {
        if (done.getCount() == 0) {
            return;
        }
        this.exception = exception;
        done.countDown();
    }

    public T get(long timeout, TimeUnit unit)
            throws InterruptedException, ExecutionException, TimeoutException {
        if (!done.await(timeout, unit)) {
            throw new TimeoutException();
        }
        synchronized (this) {
            if (exception != null) {
                throw new ExecutionException(exception);
            }
            return value;
        }
    }
}

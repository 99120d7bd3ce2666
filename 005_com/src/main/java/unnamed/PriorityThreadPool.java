/*
 * Thread pool whose submitted tasks can be ordered by priority. newTaskFor wraps each submitted
 * Runnable or Callable in a Comparable PriorityFutureTask. That task compares by the wrapped
 * object when both wrap the same Comparable class. Ordering only has an effect if the workQueue
 * passed in sorts its elements.
 */
package unnamed;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.concurrent.RunnableFuture;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 优先级 线程池
 */
class PriorityThreadPool extends ThreadPoolExecutor {
    public PriorityThreadPool(int corePoolSize, int maxPoolSize, long keepAliveTime, TimeUnit unit, BlockingQueue<Runnable> workQueue, ThreadFactory threadFactory) {
        super(corePoolSize, maxPoolSize, keepAliveTime, unit, workQueue, threadFactory);
    }

    /**
     * The ThreadPoolExecutor base calls newTaskFor from submit, not from execute, so only
     * submitted tasks get this wrapper.
     */
    @Override
    protected <T> RunnableFuture<T> newTaskFor(Runnable runnable, T value) {
        return new PriorityFutureTask<T>(runnable, value);
    }

    @Override
    protected <T> RunnableFuture<T> newTaskFor(Callable<T> callable) {
        return new PriorityFutureTask<T>(callable);
    }

    class PriorityFutureTask<V> extends FutureTask<V> implements Comparable<PriorityFutureTask<V>> {
        /**
         * The wrapped Runnable or Callable, kept so compareTo can use its ordering.
         */
        private Object originalTask;

        public PriorityFutureTask(Callable<V> callable) {
            super(callable);
            this.originalTask = callable;
        }

        public PriorityFutureTask(Runnable runnable, V result) {
            super(runnable, result);
            this.originalTask = runnable;
        }

        @Override
        public int compareTo(PriorityFutureTask<V> another) {
            int result = 0;

            if (this == another) {
                result = 0;
            } else if (another == null) {
                // A null argument makes this task sort before it.
                result = -1;
            } else if (originalTask != null && another.originalTask != null && originalTask.getClass().equals(another.originalTask.getClass()) && originalTask instanceof Comparable) {
                result = ((Comparable) originalTask).compareTo(another.originalTask);
            }

            return result;
        }
    }
}

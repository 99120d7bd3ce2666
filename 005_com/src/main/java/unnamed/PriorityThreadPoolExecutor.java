/*
 * Thread pool whose submit-style calls wrap each task in a future that can be compared through the
 * Runnable or Callable it holds, so a priority-ordered work queue can sort pending work. Tasks
 * passed straight to execute() are not wrapped by newTaskFor.
 */
package unnamed;

import com.pnf.dex2jar2;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.concurrent.RunnableFuture;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

class PriorityThreadPoolExecutor extends ThreadPoolExecutor {
    public PriorityThreadPoolExecutor(int corePoolSize,
                                      int maximumPoolSize,
                                      long keepAliveTime,
                                      TimeUnit unit,
                                      BlockingQueue<Runnable> workQueue,
                                      ThreadFactory threadFactory) {
        super(corePoolSize,
                maximumPoolSize,
                keepAliveTime,
                unit,
                workQueue,
                threadFactory);
    }

    @Override
    protected <T> RunnableFuture<T> newTaskFor(Runnable runnable, T value) {
        return new ComparableFutureTask<T>(runnable, value);
    }

    @Override
    protected <T> RunnableFuture<T> newTaskFor(Callable<T> callable) {
        return new ComparableFutureTask<T>(callable);
    }

    class ComparableFutureTask<V> extends FutureTask<V> implements Comparable<ComparableFutureTask<V>> {

        /**
         * Keeps the original Runnable or Callable so that compareTo can defer to its own ordering.
         */
        private Object task;

        public ComparableFutureTask(Callable<V> callable) {
            super(callable);
            this.task = callable;
        }

        public ComparableFutureTask(Runnable runnable, V result) {
            super(runnable, result);
            this.task = runnable;
        }

        @Override
        public int compareTo(ComparableFutureTask<V> o) {
            dex2jar2.b(dex2jar2.a() ? 1 : 0);

            if (this == o) {
                return 0;
            } else if (o == null) {
                // A null argument sorts after this task.
                return -1;
            }

            // Ordering is delegated only when both wrapped tasks are of the same class and that
            // class is Comparable. Any other pair, such as tasks of two different classes,
            // compares as 0 and so counts as equal priority.
            if (task != null
                    && o.task != null
                    && task.getClass().equals(o.task.getClass())
                    && (task instanceof Comparable)) {
                return ((Comparable) task).compareTo(o.task);
            }

            return 0;
        }
    }
}

package unnamed;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Where the RN container runs its work; TaskExecutor is the background side (bundle loads and
 * instance builds), one shared pool for the process.
 */
public class UiThreadPoster {

    public static class TaskExecutor {
        private static final TaskExecutor INSTANCE = new TaskExecutor();
        private final ExecutorService pool = Executors.newCachedThreadPool(new ThreadFactory() {
            private final AtomicInteger count = new AtomicInteger();

            @Override
            public Thread newThread(Runnable r) {
                Thread t = new Thread(r, "TaskExecutor-pool-thread-" + count.incrementAndGet());
                t.setDaemon(true);
                return t;
            }
        });

        public static TaskExecutor getInstance() {
            return INSTANCE;
        }

        public Future<?> submit(Runnable task) {
            return pool.submit(task);
        }
    }
}

package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Where the RN container runs its work; MainHandler is the UI side, TaskExecutor the background side (bundle loads and
 * instance builds), one shared pool for the process.
 */
public class UiThreadPoster {

    /** The main-thread side: runs work on the UI thread. */
    public static class MainHandler {
        private static final MainHandler INSTANCE = new MainHandler();
        private final Handler handler = new Handler(Looper.getMainLooper());

        public static MainHandler getInstance() {
            return INSTANCE;
        }

        public boolean post(Runnable task) {
            return handler.post(task);
        }
    }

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

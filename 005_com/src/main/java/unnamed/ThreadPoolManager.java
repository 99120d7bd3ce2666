/*
 * Provides one lazily created, process-wide thread pool that runs submitted tasks. Pool sizes come
 * from the processor count: with 4 processors, core is 5 and max is 9.
 */
package unnamed;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 线程池管理类
 */
public class ThreadPoolManager {

    private static ThreadPoolManager instance = null;

    private ExecutorService executor = null;

    private static final int CPU_COUNT = Runtime.getRuntime()
            .availableProcessors();
    private static final int CORE_POOL_SIZE = CPU_COUNT + 1;
    /**
     * The queue is unbounded and so never fills, which means the pool never grows past the core
     * size toward this maximum.
     */
    private static final int MAX_POOL_SIZE = (CPU_COUNT * 2) + 1;


    private ThreadPoolManager() {
        if (executor == null) {
            // The 500 ms keep-alive only applies to threads above the core size.
            executor = new ThreadPoolExecutor(CORE_POOL_SIZE, MAX_POOL_SIZE, 500,
                    TimeUnit.MILLISECONDS,
                    new LinkedBlockingQueue<Runnable>());
        }
    }

    // 单例化
    public static synchronized ThreadPoolManager getInstance() {
        if (instance == null) {
            instance = new ThreadPoolManager();
        }
        return instance;
    }

    public void execute(Runnable task) {
        // Null tasks are logged and dropped instead of passed to the executor, which would throw.
        if (task == null) {
            LogUtil2.w("WVThreadPool", "execute task is null.");
        } else {
            executor.execute(task);
        }
    }
}

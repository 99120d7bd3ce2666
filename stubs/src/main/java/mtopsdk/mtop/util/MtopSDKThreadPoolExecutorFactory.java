// Stand-in for the mtop SDK: only the members this project calls.
package mtopsdk.mtop.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/** The SDK's background worker. */
public class MtopSDKThreadPoolExecutorFactory {
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "MTOPSDK_BACKGROUND");
        t.setDaemon(true);
        return t;
    });

    public static Future<?> submit(Runnable task) {
        return EXECUTOR.submit(task);
    }
}

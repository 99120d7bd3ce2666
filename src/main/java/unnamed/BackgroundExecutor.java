package unnamed;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Runs the pages' background work (the methods their generated subclasses send off the UI thread). */
public class BackgroundExecutor {
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "BackgroundExecutor");
        t.setDaemon(true);
        return t;
    });

    public static void execute(Runnable task) {
        EXECUTOR.execute(task);
    }
}

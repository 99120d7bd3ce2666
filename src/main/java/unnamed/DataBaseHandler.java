package unnamed;

import android.os.Handler;
import android.os.HandlerThread;

/**
 * The one handler that DataBaseUtils posts its database writes to. It runs on its own background
 * thread, so writes leave the caller's thread and run one at a time in the order posted.
 */
public class DataBaseHandler extends Handler {
    private static DataBaseHandler instance;

    private DataBaseHandler(HandlerThread thread) {
        super(thread.getLooper());
    }

    public static synchronized DataBaseHandler getInstance() {
        if (instance == null) {
            HandlerThread thread = new HandlerThread("DataBaseHandler");
            thread.start();
            instance = new DataBaseHandler(thread);
        }
        return instance;
    }
}

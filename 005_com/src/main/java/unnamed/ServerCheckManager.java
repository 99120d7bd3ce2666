/*
 * Checks whether the server can be reached by starting a new background task for each call;
 * release only logs.
 */
package unnamed;

import com.branoro.ai.binddevice.sdk.managers.BindCallBack;
import com.branoro.ai.binddevice.sdk.managers.ICheckServerManager;

public class ServerCheckManager implements ICheckServerManager {

    public ServerCheckManager() {
        Logger2.i("CheckServerManager", "create ");
    }

    /**
     * 是否可连接服务器
     */
    @Override
    public void checkServerValid(BindCallBack<Void> callback) {
        // A null callback is rejected before any task starts.
        BindHelper.notNull(callback, "checkServerValid : BindCallBack");
        ServerCheckTask task = new ServerCheckTask(this, callback);
        task.execute();
    }

    @Override
    public void release() {
        Logger2.i("CheckServerManager", "release ");
    }
}

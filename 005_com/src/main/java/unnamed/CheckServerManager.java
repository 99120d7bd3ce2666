/*
 * Checks whether the check server is reachable: each checkServerValid call starts a new
 * CheckServerTask, which reports through the given callback, and the manager itself keeps no
 * state.
 */
package unnamed;

import com.branoro.ai.binddevice.sdk.managers.BindCallBack;
import com.branoro.ai.binddevice.sdk.managers.ICheckServerManager;

public class CheckServerManager implements ICheckServerManager {

    private static final String TAG = "CheckServerManager";

    public CheckServerManager() {
        LogUtil3.info(TAG, "create ");
    }

    @Override
    public void checkServerValid(BindCallBack<Void> callBack) {
        Utils.notNull(callBack, "checkServerValid : BindCallBack");
        new CheckServerTask(this, callBack).execute();
    }


    @Override
    public void release() {
        LogUtil3.info(TAG, "release ");
    }
}

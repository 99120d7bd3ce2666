package unnamed;

import com.alibaba.fastjson.JSONObject;
import com.taobao.update.UpdateManager;

/** The "clean" command: drops the old app packages and the downloaded update packages. */
public class CleanCmdListener implements UpdateManager.CmdUpdateListener {
    @Override
    public void onUpdate(boolean alone, JSONObject result, String data) {
        UpdateManager.cleanOldApk();
        PatchCache.getInstance().clearCache();
    }
}

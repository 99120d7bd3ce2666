package unnamed;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.taobao.update.UpdateManager;

/** Commands from the update data source ({"cmds":[{"cmd":NAME,...}]}): a reset, else each to the listener registered for its name. */
public class CommandListener implements UpdateDataSource.Listener {
    @Override
    public void onUpdate(JSONObject result) {
        UpdateManager.onCommand(result);
        JSONArray cmds = result.getJSONArray("cmds");
        for (int i = 0; cmds != null && i < cmds.size(); i++) {
            JSONObject cmd = cmds.getJSONObject(i);
            UpdateManager.CmdUpdateListener listener = (UpdateManager.CmdUpdateListener) UpdateManager.getCmdListeners().get(cmd.getString("cmd"));
            if (listener != null) {
                listener.onUpdate(cmds.size() == 1, result, cmd.toJSONString());
            }
        }
    }
}

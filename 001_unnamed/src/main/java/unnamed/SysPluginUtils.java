/*
 * Maps sub-message ids between server and local numbering with a fixed offset, and turns a JSON
 * message carrying a nested biz JSON string into a NotifyPlugin. toSystemNotifyPlugin parses the
 * outer object, hands its biz string to parseNotifyInfo, and copies the resulting SysNotifyInfo
 * fields across; a missing or unparsable biz yields null.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.mobileim.channel.itf.mimsc.NotifyPlugin;

import org.json.JSONException;
import org.json.JSONObject;

public class SysPluginUtils {

    /**
     * Local sub-message ids are server ids shifted up by this value, so any id at or above it
     * counts as a sub-message; e.g. server id 5 becomes local 0x00400005.
     */
    private static final int SUBMSG_FLAG = 0x00400000;

    public static boolean isSubmsgType(int cid) {

        return cid >= SUBMSG_FLAG;
    }

    public static int getLocalSubmsgId(int serverSubmsgId) {

        return SUBMSG_FLAG + serverSubmsgId;
    }

    public static int getServerSubMsgId(int localSubmsgId) {

        return localSubmsgId - SUBMSG_FLAG;
    }

    /**
     * Returns null when msg is not a JSON object, has no biz key, or biz is empty or not a JSON
     * object itself.
     */
    public static NotifyPlugin toSystemNotifyPlugin(String msg) {
        NotifyPlugin plugin = null;
        try {
            JSONObject obj = new JSONObject(msg);
            String biz = null;
            if (obj.has("biz")) {
                biz = obj.getString("biz");
            }
            SysNotifyInfo info = parseNotifyInfo(biz);
            if (info != null) {
                plugin = new NotifyPlugin();
            } else {
                return plugin;
            }


            plugin.setData(info.getData());
            plugin.setExtraFlag(info.getType());
            plugin.setMsgbody(info.getSummary());
            plugin.setAppId(info.getFromAppid());
            plugin.setBindPid(info.getToAppid());
            // The int flag becomes its decimal string, e.g. 3 becomes "3".
            plugin.setSyncFlag(info.getFlag()+"");

        } catch (JSONException e) {
            return plugin;
        }
        return plugin;
    }

    private static SysNotifyInfo parseNotifyInfo(String msg) {

        SysNotifyInfo info = null;

        if (TextUtils.isEmpty(msg)) {
            return info;
        }

        info = new SysNotifyInfo();

        // Absent keys leave the matching field at its default of null or zero.
        try {
            JSONObject obj = new JSONObject(msg);
            if (obj.has("summary")) {
                info.setSummary(obj.getString("summary"));
            }
            if (obj.has("type")) {
                info.setType(obj.getInt("type"));
            }
            if (obj.has("data")) {
                info.setData(obj.getString("data"));
            }
            if (obj.has("fromappid")) {
                info.setFromAppid(obj.getInt("fromappid"));
            }
            if (obj.has("toappid")) {
                info.setToAppid(obj.getInt("toappid"));
            }
            if (obj.has("flag")) {
                info.setFlag(obj.getInt("flag"));
            }

        } catch (JSONException e) {
            // A type mismatch or bad JSON discards the partly filled object, so callers get null
            // rather than partial data.
            info = null;
        }

        return info;

    }

    /**
     * Builds the id from the local form, e.g. server id 1 gives "sysplugin4194305".
     */
    public static String getConversationId(int serverSubmsgId) {
        serverSubmsgId = getLocalSubmsgId(serverSubmsgId);
        return "sysplugin"+serverSubmsgId;

    }


}

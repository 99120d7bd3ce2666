/*
 * Turns a JSON payload into a NotifyPlugin and converts between server and local sub-message ids.
 * toSystemNotifyPlugin takes the biz string from the outer object, parseSystemMessage reads that
 * string as a second JSON object into a SysMessage, and its fields are then copied onto the
 * plugin. A local id is the server id plus one fixed offset, and the id helpers all rely on that
 * same offset.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.mobileim.channel.itf.mimsc.NotifyPlugin;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *  副消息转换类
 */
public class SysPluginConverter {

	/**
	 * 副消息本地Id的偏移量，用于区分主消息与副消息
	 */
	private static final int OFFSET_SUBMSGTYPE = 0x400000;

	/**
	 * 转换为系统消息NotifyPlugin
	 */
	public static NotifyPlugin toSystemNotifyPlugin(String json) {
		// A missing biz key leaves this empty, which parseSystemMessage turns into null, so the
		// whole call returns null.
		String biz = "";
		try {
			JSONObject jobj = new JSONObject(json);
			if (jobj.has("biz")) {
				biz = jobj.getString("biz");
			}
		} catch (JSONException e) {
			return null;
		}

		SysMessage sysMessage = parseSystemMessage(biz);

		if (null == sysMessage) {
			return null;
		}
		NotifyPlugin notifyPlugin = new NotifyPlugin();
		notifyPlugin.setData(sysMessage.getData());
		notifyPlugin.setExtraFlag(sysMessage.getType());
		notifyPlugin.setMsgbody(sysMessage.getSummary());
		notifyPlugin.setAppId(sysMessage.getFromAppid());
		notifyPlugin.setBindPid(sysMessage.getToAppid());
		notifyPlugin.setSyncFlag(sysMessage.getFlag()+"");
		return notifyPlugin;
	}

	/**
	 * 解析系统消息
	 */
	private static SysMessage parseSystemMessage(String msg) {
		SysMessage sysMessage = null;
		// Any JSON error, including a key with a non-integer value, discards the partly filled
		// object and returns null.
		if (!TextUtils.isEmpty(msg)) {
			SysMessage sysMsg = new SysMessage();
			try {
				JSONObject jobj = new JSONObject(msg);
				if (jobj.has("summary")) {
					sysMsg.setSummary(jobj.getString("summary"));
				}
				if (jobj.has("type")) {
					sysMsg.setType(jobj.getInt("type"));
				}
				if (jobj.has("data")) {
					sysMsg.setData(jobj.getString("data"));
				}
				if (jobj.has("fromappid")) {
					sysMsg.setFromAppid(jobj.getInt("fromappid"));
				}
				if (jobj.has("toappid")) {
					sysMsg.setToAppid(jobj.getInt("toappid"));
				}
				if (jobj.has("flag")){
				    sysMsg.setFlag(jobj.getInt("flag"));
				}
				sysMessage = sysMsg;
			} catch (JSONException e) {
			}
		}
		return sysMessage;
	}

	/**
	 * 获取系统消息的保存id
	 */
	public static String getConversationId(int id) {
		return "sysplugin" + getLocalSubmsgId(id);
	}

	/**
	 * 获取客户端副消息Id，即 OFFSET_SUBMSGTYPE + serverType
	 */
	public static int getLocalSubmsgId(int serverType) {	    
		// Example: server type 5 becomes 0x400005, and getServerSubMsgId turns it back into 5.
		return OFFSET_SUBMSGTYPE + serverType;
	}

	/**
	 * 由本地副消息Id获取服务器端副消息Id，即 type - OFFSET_SUBMSGTYPE
	 */
	public static int getServerSubMsgId(int type) {
		return type - OFFSET_SUBMSGTYPE;
	}

	/**
	 * 判断是否为副消息存储Id
	 */
	public static boolean isSubmsgType(int type) {
		return type >= OFFSET_SUBMSGTYPE;
	}
}

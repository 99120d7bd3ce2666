/*
 * Parses one text message from JSON into a single MessageItem with sub-type 17. The item is held
 * in a reused list that getMsgItems returns after unpackData. Packing returns null.
 */
package unnamed;

import com.alibaba.mobileim.channel.itf.JsonPacker;
import com.alibaba.mobileim.channel.message.MessageItem;
import com.alibaba.wxlib.util.Base64Util;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class TextMessageParser implements JsonPacker {

	private List<MessageItem> messageItems = new ArrayList<MessageItem>();


	@Override
	public String packData() {
		return null;
	}

	@Override
	public int unpackData(String data) {
		// Cleared first, and the item is added last, so after a failed parse the list is empty.
		messageItems.clear();
		try {
			JSONObject jsonObj = new JSONObject(data);
			// fromId, msgSendTime, uuid and msgContent are required; only tribeType may be absent,
			// and it defaults to 0.
			String fromId = jsonObj.getString("fromId");
			String longAccountIdString = Base64Util.fetchDecodeLongUserId(fromId);
			int msgSendTime = jsonObj.getInt("msgSendTime");
			long uuid = jsonObj.getLong("uuid");
			// A zero uuid is replaced by a locally generated id.
			if(uuid == 0){
				uuid = ProcessUtils.getUUID();
			}
			int tribeType =jsonObj.optInt("tribeType");	
			MessageItem msgItem1 = new MessageItem();
			msgItem1.setAuthorId(longAccountIdString);
			msgItem1.setTime(msgSendTime);
			msgItem1.setMsgId(uuid);
			uuid += 1;
			msgItem1.setContent(jsonObj.getString("msgContent"));
			msgItem1.setSubType(17);
			msgItem1.setTribeType(tribeType);
			messageItems.add(msgItem1);
		} catch (JSONException e) {
			LogUploader2.e("WxException", e.getMessage(), e);
		}
		// Always returns 0; an empty list is the only sign of failure.
		return 0;
	}


	public List<MessageItem> getMsgItems() {
		return messageItems;
	}

}

/*
 * Parses one audio message from JSON into a single MessageItem with sub-type 2. The item is kept
 * in an internal list, which the caller reads through getMsgItems after each unpackData. Packing
 * is not supported and yields null.
 */
package unnamed;

import com.alibaba.mobileim.channel.itf.JsonPacker;
import com.alibaba.mobileim.channel.message.MessageItem;
import com.alibaba.wxlib.util.Base64Util;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class AudioMessageParser implements JsonPacker {

	/**
	 * Reused across calls: each unpackData clears it, and getMsgItems returns this same list
	 * object.
	 */
	private List<MessageItem> messageItems = new ArrayList<MessageItem>();

	@Override
	public String packData() {
		return null;
	}

	@Override
	public int unpackData(String data) {
		// Cleared first, and the item is added only after every field is read, so a failed parse
		// leaves the list empty.
		messageItems.clear();
		try {
			JSONObject jsonObj = new JSONObject(data);
			String fromId = jsonObj.getString("fromId");
			String longAccountIdString = Base64Util.fetchDecodeLongUserId(fromId);
			int msgSendTime = jsonObj.getInt("msgSendTime");
			long uuid = jsonObj.getLong("uuid");
			// A zero uuid is replaced by a locally generated id.
			if(uuid == 0){
				uuid = ProcessUtils.getUUID();
			}
			int tribeType =jsonObj.optInt("tribeType");
			
			JSONObject jsonObject =  jsonObj.getJSONObject("msgContent");
			
			MessageItem msgItem = new MessageItem();
			msgItem.setAuthorId(longAccountIdString);
			msgItem.setTime(msgSendTime);
			msgItem.setMsgId(uuid);
			uuid += 1;
			msgItem.setContent(jsonObject.getString("url"));
			msgItem.setPlayTime(jsonObject.getInt("duration"));
			msgItem.setFileSize(jsonObject.getInt("fileSize"));
			msgItem.setMimeType("amr");
			msgItem.setSubType(2);
			msgItem.setTribeType(tribeType);
			messageItems.add(msgItem);
		} catch (JSONException e) {
			LogUploader2.e("WxException", e.getMessage(), e);
		}
		// Returns 0 whether or not parsing succeeded; an empty list is the only sign of failure.
		return 0;
	}


	public List<MessageItem> getMsgItems() {
		return messageItems;
	}
}

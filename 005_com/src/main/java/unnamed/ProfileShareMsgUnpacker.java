/*
 * Unpacks one received message whose msgContent.content is itself a JSON string, producing a
 * single item in msgItems. The inner object's type selects the item class. 52 gives a
 * ProfileMessageItem filled by ProfileMsgUnpacker; any other value, including a missing type read
 * as 0, gives a ShareMsg with subtype 55 filled by ShareMsgUnpacker. Both receive the inner
 * content string and the envelope's sender, time, id and tribe type.
 */
package unnamed;

import com.alibaba.mobileim.channel.itf.JsonPacker;
import com.alibaba.mobileim.channel.message.MessageItem;
import com.alibaba.mobileim.channel.message.profilecard.ProfileMessageItem;
import com.alibaba.mobileim.channel.message.share.ShareMsg;
import com.alibaba.wxlib.util.Base64Util;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ProfileShareMsgUnpacker implements JsonPacker{

	private List<MessageItem> msgItems=new ArrayList<>();

	public ProfileShareMsgUnpacker() {
	}
	
	/**
	 * 发送消息协议
	 */
	@Override
	public String packData() {
		return null;
	}
	/**
	 * 解析消息协议
	 * 数据格式如下
	 *  {"fromId":"jIHGJIFGIUOFDGIUHIOGF00",msgSendTime":1357813097, "msgContent":{"content":"json"}}
	 * @return errorcode
	 */
	@Override
	public int unpackData(String data) {
		// The list is cleared first, so after a JSON error it is empty rather than holding items
		// from an earlier call; 0 is returned either way.
		msgItems.clear();
		try {
			JSONObject s = new JSONObject(data);
			String fromId = Base64Util.fetchDecodeLongUserId(s.getString("fromId"));
			int msgSendTime=s.getInt("msgSendTime");
			long uuid = s.getLong("uuid");
			if(uuid == 0){
				uuid =  ProcessUtils.getUUID();
			}
			int tribeType = s.optInt("tribeType");
			JSONObject msgInfo = s.getJSONObject("msgContent");
			String content = msgInfo.getString("content");
			// content arrives as a string, so it is parsed a second time to reach its own content
			// and type fields.
			JSONObject tempMsg = new JSONObject(content);
			String shareContent = tempMsg.getString("content");
			int type = tempMsg.optInt("type");
			if(type==52){
				ProfileMessageItem msgItem= new ProfileMessageItem(uuid++);
				msgItem.setTime(msgSendTime);
				msgItem.setAuthorId(fromId);
				msgItem.setSubType(52);
				ProfileMsgUnpacker unpacker = new ProfileMsgUnpacker(msgItem);
				int ret = unpacker.unpackData(shareContent);
				if (ret == 0) {
					msgItem.setBlob(null);
				} else {//解析失败时保留原始内容
					// The bytes come from getBytes() with the platform default charset.
					msgItem.setBlob(shareContent.getBytes());
				}
				msgItem.setTribeType(tribeType);
				msgItems.add(msgItem);
			}else{
				ShareMsg msgItem= new ShareMsg(uuid++);
				msgItem.setTime(msgSendTime);
				msgItem.setAuthorId(fromId);
				msgItem.setSubType(55);
				ShareMsgUnpacker unpacker = new ShareMsgUnpacker(msgItem);
				int ret = unpacker.unpackData(shareContent);
				if (ret == 0) {
					msgItem.setBlob(null);
				} else {//解析失败时保留原始内容
					msgItem.setBlob(shareContent.getBytes());
				}
				msgItem.setTribeType(tribeType);
				msgItems.add(msgItem);
			}
			

		} catch (JSONException e) {
			LogUploader2.e("WxException", e.getMessage(), e);
		}
		return 0;
	}

	public List<MessageItem> getMsgItems(){
		return msgItems;
	}

}

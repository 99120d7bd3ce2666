/*
 * Splits one received tribe message into MessageItems, one per element of msgContent, each
 * carrying the envelope's sender, send time, tribe type and at flag. An element can be an ack
 * object with sendId and uuid, or a two-entry array of a tag and text. "P" gives subtype 6, or 1
 * with a preview URL; "G" gives a geo item; "Z" gives nothing; any other tag gives a text item
 * with the parsed atmembers and security info. Results are read through getMsgItems after
 * unpackData.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.mobileim.channel.itf.JsonPacker;
import com.alibaba.mobileim.channel.message.MessageItem;
import com.alibaba.util.OriginalImageRelatedBasicProcesser;
import com.alibaba.wxlib.util.Base64Util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TribeMsgBatchUnpacker implements JsonPacker {

	private List<MessageItem> msgItems=new ArrayList<>();

	public TribeMsgBatchUnpacker() {
	}

	/**
	 * 发送单条消息协议
	 */
	@Override
	public String packData() {
		return null;
	}

	/**
	 * 解析消息协议 数据格式如下 		{"fromId":"jIHGJIFGIUOFDGIUHIOGF00","uuid":123,"tribeType":0,
	 *    "securityInfo":{"security":0,"tips":[{"ntf_msg":"风险消息"}]}	 *    
	 *	      "atflag":1, uuid":123,"msgSendTime":1357813097, "msgContent":
	 *	      [{"sendId":"jIHGJIFGIUOFDGIUHIOGF00","uuid":"1234"},["E"," 测试一下@tribe功能吧 "]],
	 *		 "atmembers":[{"uid":"2345"},{"uid":"2235"}]}
	 * 
	 * @return errorcode
	 */
	@Override
	public int unpackData(String data) {
		// Always returns 0. The list is cleared first, and a JSON error stops the loop but keeps
		// the items gathered before it.
		msgItems.clear();
		try {
			JSONObject s = new JSONObject(data);
			String fromId = Base64Util.fetchDecodeLongUserId(s
					.getString("fromId"));
			int msgSendTime = s.getInt("msgSendTime");
			long uuid = s.getLong("uuid");
			long msgId = uuid;
			if (msgId == 0) {
				msgId = ProcessUtils.getUUID();
			}
			int atFlag = 0;
			if(s.has("atflag")){
				atFlag = s.getInt("atflag");//1:@消息
			}
			List<HashMap<String,String>> atmembers=null;
			// Each atmembers entry becomes a map holding only the uid and displayName keys it has,
			// and the same list object is attached to every text item.
			if(s.has("atmembers")){
				JSONArray members =  s.getJSONArray("atmembers");
				atmembers = new ArrayList<HashMap<String,String>>(members.length());
				for(int i=0;i<members.length();i++){
					HashMap<String,String> userinfo = new HashMap<String,String>();
					JSONObject member = members.getJSONObject(i);
					if(member.has("uid")){
						userinfo.put("uid", member.getString("uid"));
					}
					if(member.has("displayName")){
						userinfo.put("displayName", member.getString("displayName"));
					}
					atmembers.add(userinfo);
				}
			}
			
			int tribeType = s.optInt("tribeType");
			JSONArray msgContentJsonArr = new JSONArray();
			try{//msgContent也可能是单个对象
				msgContentJsonArr = s.getJSONArray("msgContent");
			}catch(Exception e){
				msgContentJsonArr.put(s.getJSONObject("msgContent"));
			}

			JSONObject securityInfo = null;
			if(s.has("securityInfo")){
				securityInfo = s.getJSONObject("securityInfo");
			}
			
			int size = msgContentJsonArr.length();
			for (int i = 0; i < size; i++) {
				MessageItem msgItem=new MessageItem();
				msgItem.setAuthorId(Base64Util.fetchDecodeLongUserId(fromId));
				msgItem.setTime(msgSendTime);
				msgItem.setMsgId(msgId);
				msgItem.setTribeType(tribeType);
				msgItem.setAtFlag(atFlag);
				
				JSONObject msgObj = null;
				// getJSONObject throws for an array element, which is then read below as a tag and
				// text. An object lacking sendId or uuid falls through too, and parsing it as an
				// array throws, which ends the whole unpack.
				try{
					 msgObj = msgContentJsonArr.getJSONObject(i);
					if(msgObj.has("sendId") && msgObj.has("uuid")){
						msgItem.setAckMsgSendId(Base64Util.fetchDecodeLongUserId(msgObj.getString("sendId")));
						msgItem.setAckMsgUUid(msgObj.getString("uuid"));
						msgItem.setIsAtMsgAck(true);
						msgItems.add(msgItem);
						continue;
					}
				}catch(Exception exception){	
				}
				JSONArray contentJsonArray = new JSONArray(
						msgContentJsonArr.optString(i));
				
				// Arrays of any other length are still added, with no subtype or content set.
				if (contentJsonArray.length() == 2) {
					String txt="";
					// Text is trimmed only when atFlag is 0, so @ messages keep surrounding
					// spaces. Empty text drops the element without using up an id.
					if(msgItem.getAtFlag() == 0){
						txt = contentJsonArray.optString(1).trim();
					}else{
						txt=contentJsonArray.optString(1);
					}
					if(TextUtils.isEmpty(txt)) continue;
					if ("P".equals(contentJsonArray.optString(0))) {
						
						msgItem.setSubType(6);
						msgItem.setContent(txt);
						// Only a text starting with "http" becomes subtype 1 with a thumbnail
						// preview URL; other "P" texts stay subtype 6.
						if (!TextUtils.isEmpty(txt)
								&& txt.startsWith("http")) {
							msgItem.setPreviewUrl(OriginalImageRelatedBasicProcesser.reworkImageThumnailUrl(txt));// 可以支持阿里多媒体
							msgItem.setSubType(1);
						}
					}else if ("G".equals(contentJsonArray.optString(0))) {
						msgItem.setSubType(8);
						msgItem.setMsgId(uuid != 0 ? uuid : msgId);
						ProcessUtils.convertGeoMsg(txt, msgItem);
						// A "G" geo element discards every item gathered so far and returns at
						// once with the original uuid (or the generated id) as its id.
						msgItems.clear();
						msgItems.add(msgItem);
						return 0;
					}else if ("Z".equals(contentJsonArray.optString(0))) {
						continue;
					} else {
						if (securityInfo != null) {
							applySecurityInfo(msgItem, securityInfo.toString());
						}
						msgItem.setSubType(0);
						msgItem.setContent(txt);
						msgItem.setAtMemberList(atmembers);
					}
				}
				msgItems.add(msgItem);
				msgId++;
				
			}
		} catch (JSONException e) {
			LogUploader2.e("WxException", e.getMessage(), e);
		}
		return 0;
	}

	/**
	 * 解析安全信息JSON
	 */
	private void applySecurityInfo(MessageItem msgItem, String msgContent) {
		// Reparses the securityInfo text. security is set only when present, while the tips list
		// is always set, possibly empty.
		if (TextUtils.isEmpty(msgContent))
			return;

		// 1.解析info
		JSONObject securityJosnObj;
		try {
			securityJosnObj = new JSONObject(msgContent);
			if (securityJosnObj != null) {
				if (securityJosnObj.has("security")) {
					msgItem.setSecurity(securityJosnObj.optInt("security"));
				}
				msgItem.setSecurityTips(parseSecurityTips(securityJosnObj));
			}

		} catch (JSONException e) {
			LogUploader2.e("WxException", e.getMessage(), e);
		}
	}

	/**
	 * 解析tips中的提示消息
	 */
	private List<String> parseSecurityTips(JSONObject rootObj) {
		// Collects each non-empty ntf_msg string from the tips array in order; without a tips key,
		// the list comes back empty.
		List<String> tipsList = new ArrayList<>();
		
		if(!rootObj.has("tips")){
			return tipsList;
		}
		//1.读取tips
		JSONArray tipsArray = rootObj.optJSONArray("tips");
		
		//2.解析提示
		for(int i=0;i<tipsArray.length();i++){
			JSONObject tipObj = tipsArray.optJSONObject(i);
			if(tipObj != null && tipObj.has("ntf_msg")){
				String ntf_msg = tipObj.optString("ntf_msg");
				if(!ProcessUtils.isEmpty(ntf_msg)){
					tipsList.add(ntf_msg);
				}
			}
		}
		
		return tipsList;
	}

	public List<MessageItem> getMsgItems(){
		return msgItems;
	}
}

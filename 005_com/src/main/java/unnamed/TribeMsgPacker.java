/*
 * Builds the JSON for sending one tribe message from fields set beforehand: tid, uuid, time, a
 * mapped message type, content, extData, the at flag and, for @ messages, the member list.
 * packData does the work; unpackData reads nothing.
 */
package unnamed;

import com.alibaba.mobileim.channel.IMChannel;
import com.alibaba.mobileim.channel.constant.WXType;
import com.alibaba.mobileim.channel.itf.JsonPacker;
import com.alibaba.wxlib.util.Base64Util;

import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TribeMsgPacker implements JsonPacker {

	private long tid;
	private long msgid;
	private long msgTime;
	private int msgType;
	private String msgContent;
	private String extData;
	private int atFlag = 0;
	private List<String> atUserList;
	private List<HashMap<String,String>> atUserPairList;

	public long getTid() {
		return tid;
	}

	public void setTid(long tid) {
		this.tid = tid;
	}

	public long getMsgid() {
		return msgid;
	}

	public void setMsgid(long msgid) {
		this.msgid = msgid;
	}

	public int getMsgType() {
		return msgType;
	}

	public void setMsgType(int msgType) {
		this.msgType = msgType;
	}

	public String getMsgContent() {
		return msgContent;
	}

	public void setMsgContent(String msgContent) {
		this.msgContent = msgContent;
	}

	@Override
	public String packData() {

		JSONObject json = new JSONObject();
		try {
			json.put("tid", tid);
			json.put("uuid", msgid);
			json.put("msgTime", msgTime);
			// The mapping writes back into msgType, so after packData the getter returns the sent
			// value. 6 becomes 0, 1 or 4 becomes the WXType image value, and 55 or 52 becomes 9;
			// other types pass unchanged.
			if(this.msgType==6) this.msgType=0;
			if(this.msgType==1 || this.msgType==4) this.msgType=WXType.WXTribeMsgType.image.getValue();
			if(this.msgType==55 || this.msgType == 52) this.msgType=9;
			json.put("msgType", msgType);
			// A null msgContent or extData is passed to put, which in org.json removes the key, so
			// that field is left out of the output.
			json.put("msgContent", msgContent);
			json.put("extData", extData);
			// The default atFlag of 0 is still sent; only a negative flag omits atflag.
			if(this.atFlag>=0)
				json.put("atflag", atFlag);
			
			if(atFlag==1){
				JSONArray	jsonArray= new JSONArray();
				// For atFlag 1, the plain uid list takes precedence over the pair list. An empty
				// chosen list sends no atmembers and returns at once, and with both lists null no
				// atmembers key is written.
				if(atUserList!=null){
					if(atUserList.size() <= 0){
						json.put("atmembers", null);
						return json.toString();
					}
					for (String uid : atUserList) {
						JSONObject jsonobj	= new JSONObject();
						// Each uid goes through UserIdUtil.hupanIdToTbId, is lower-cased, and is
						// then encoded by Base64Util.fetchEcodeLongUserId.
						jsonobj.put("uid", Base64Util.fetchEcodeLongUserId(UserIdUtil.hupanIdToTbId(uid).toLowerCase()));
						jsonArray.put(jsonobj);
					}
					json.put("atmembers", jsonArray);
					if (IMChannel.DEBUG) {
						LogUploader2.d(
								"@tribe",
								"atMembers:"+jsonArray.toString());
					}
				}else if(atUserPairList!=null){
					if(atUserPairList.size() <= 0){
						json.put("atmembers", null);
						return json.toString();
					}
					for (HashMap<String,String> map : atUserPairList) {
						JSONObject jsonobj	= new JSONObject();
						jsonobj.put("uid", Base64Util.fetchEcodeLongUserId(UserIdUtil.hupanIdToTbId(map.get("uid")).toLowerCase()));
						// displayName is copied as given, and put drops it when the map has none.
						jsonobj.put("displayName", map.get("displayName"));
						jsonArray.put(jsonobj);
					}
					json.put("atmembers", jsonArray);
					if (IMChannel.DEBUG) {
						LogUploader2.d(
								"@tribe",
								"atMembers:"+jsonArray.toString());
					}
				}
			}
			return json.toString();
		} catch (JSONException e) {
			LogUploader2.e("WxException", e.getMessage(), e);
		}
		// null is returned only after a JSON error, which is logged.
		return null;
	}

	@Override
	public int unpackData(String data) {
		return 0;
	}

	public long getMsgTime() {
		return msgTime;
	}

	public void setMsgTime(long msgDate) {
		this.msgTime = msgDate;
	}

	public String getExtData() {
		return extData;
	}

	public void setExtData(String extData) {
		this.extData = extData;
	}

	public int getAtFlag() {
		return atFlag;
	}

	public void setAtFlag(int atFlag) {
		this.atFlag = atFlag;
	}

	public List<String> getAtUserList() {
		return atUserList;
	}

	public void setAtUserList(List<String> atUserList) {
		this.atUserList = atUserList;
	}

	public void setAtUserPairList(List<HashMap<String, String>> atUserPairList) {
		this.atUserPairList = atUserPairList;
	}
	
	
}

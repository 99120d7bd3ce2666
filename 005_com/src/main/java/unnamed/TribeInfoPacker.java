/*
 * Requests a tribe's info and merges the reply into a TribeInfo. setTribe or setTid chooses the
 * tribe before packData. unpackData then fills the held TribeInfo, creating one if none was set,
 * and getTribe returns it.
 */
package unnamed;

import com.alibaba.mobileim.channel.itf.JsonPacker;

import org.json.JSONException;
import org.json.JSONObject;

public class TribeInfoPacker implements JsonPacker {

	private long tid;

	private TribeInfo tribe;

	public void setTid(long tid) {
		this.tid = tid;
	}

	public TribeInfo getTribe() {
		return tribe;
	}

	/** Asks for this tribe's info, sending its id and the info stamp held so far. */
	public void setTribe(TribeInfo tribe) {
		// tribe must not be null here, because its id is read at once.
		this.tribe = tribe;
		this.tid = tribe.getTid();
	}

	@Override
	public String packData() {
		JSONObject obj = new JSONObject();
		try {
			obj.put("tid", tid);
			// Without a TribeInfo, the request carries only the id and no lastModified stamp.
			if (tribe != null) {
				obj.put("lastModified", tribe.getInfolastModified());
			}
			return obj.toString();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}

	@Override
	public int unpackData(String data) {
		try {
			JSONObject jsonObj = new JSONObject(data);
			if (tribe == null) {
				tribe = new TribeInfo();
			}
			// The id always comes from this packer, never from the reply.
			tribe.setTid(tid);
			// Only keys present in the reply overwrite fields; absent keys keep their earlier
			// values.
			if(jsonObj.has("name")){
				tribe.setName(jsonObj.getString("name"));
			}
			if(jsonObj.has("nick")){
				tribe.setMyTribeNick(jsonObj.getString("nick"));
			}
			if(jsonObj.has("role")){
				tribe.setRole(jsonObj.getString("role"));
			}
			if(jsonObj.has("tribeType")){
				tribe.setTribeType(jsonObj.getInt("tribeType"));
			}
			if(jsonObj.has("checkMode")){
				tribe.setCheckMode(jsonObj.getInt("checkMode"));
			}
			if(jsonObj.has("atFlag")){
				tribe.setAtFlag(jsonObj.getInt("atFlag"));
			}
			if(jsonObj.has("recvFlag")){
				tribe.setRecvFlag(jsonObj.getInt("recvFlag"));
			}
			return 0;
		} catch (JSONException e) {
			LogUploader2.e("WxException", e.getMessage(), e);
			// Bad JSON or a mistyped value gives -1; fields already copied stay changed.
			return -1;
		}
	}

}

/*
 * Builds a tribe unread-count request from a tribe id and a list of items, each item itself a list
 * of values. addItems turns the items into a JSON array of arrays. It writes that array as text to
 * the string map and as an array to the JSON body.
 */
package unnamed;

import com.alibaba.wxlib.util.Base64Util;
import com.pnf.dex2jar0;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class TribeUnreadParams extends BaseCloudRequest{
	
	private long tribeId;
	
	private List<List<Object>> items;
	
	/**
	 * 群会话ID
	 */
	public void addTribeId(long tribeId) {
		this.tribeId = tribeId;
		params.put("tribeid", String.valueOf(this.tribeId));
		try {
			this.jsonParams.put("tribeid", String.valueOf(this.tribeId));
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 用户uid和对应的时间戳。
	 */
	public void addItems(List<List<Object>> items) {
		dex2jar0.b(dex2jar0.a() ? 1 : 0);
		this.items = items;
		
		JSONArray msgs = new JSONArray();
		// Null inner lists are skipped. String entries are lowercased and encoded with
		// Base64Util.fetchEcodeLongUserId, and other values are added unchanged. A null items list
		// throws NullPointerException.
		for (List<Object> list : items) {
			if(list != null) {
				JSONArray item = new JSONArray();
				for (Object obj : list) {
					if(obj instanceof String) {
						item.put(Base64Util.fetchEcodeLongUserId(((String) obj).toLowerCase()));
					} else {
						item.put(obj);
					}
				}
				
				msgs.put(item);
			}
		}
		
		params.put("msgs", msgs.toString());
		LogUploader2.d("@tribe", "unread count request -> msgs:"+msgs);
		
		try {
			this.jsonParams.put("msgs", msgs);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
	}

	public long getTribeId() {
		dex2jar0.b(dex2jar0.a() ? 1 : 0);
		return tribeId;
	}

	public void setTribeId(long tribeId) {
		this.tribeId = tribeId;
	}

	public List<List<Object>> getItems() {
		return items;
	}

	public void setItems(List<List<Object>> items) {
		this.items = items;
	}
}

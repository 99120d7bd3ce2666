/*
 * Builds parameters that pair each session id with a time, plus a count, for both the string map
 * and the JSON body.
 */
package unnamed;

import com.alibaba.wxlib.util.Base64Util;
import com.pnf.dex2jar0;

import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;

public class UidCountParams extends BaseCloudRequest {

	/**
	 * @param map 会话id到时间的映射
	 */
	public void addUids(Map<String, Long> map){
		dex2jar0.b(dex2jar0.a() ? 1 : 0);
		// A null or empty map adds nothing. Each entry becomes a pair [encodedId, time], where the
		// id goes through UserIdUtil.hupanIdToTbId and then Base64Util.fetchEcodeLongUserId. An
		// exception in the loop, including unboxing a null time, is logged and leaves uids unset
		// in both targets.
		if(map !=null&&!map.isEmpty()){
			try {
				JSONArray array=new JSONArray();
				Iterator<Map.Entry<String, Long>> iterator=map.entrySet().iterator();
				while(iterator.hasNext()){
					JSONArray elementary=new JSONArray();
					Map.Entry<String, Long> entry=iterator.next();
					String key=Base64Util.fetchEcodeLongUserId(UserIdUtil.hupanIdToTbId(entry.getKey()));
					long value=entry.getValue();
					elementary.put(key);
					elementary.put(value);
					array.put(elementary);
				}
				params.put("uids",array.toString() );
				jsonParams.put("uids",array );
			} catch (Exception e) {
				LogUploader2.e("WxSdk", e.getMessage(),e);
			}
			
			
		}
	}
	
	public void addCount(int count) {
		dex2jar0.b(dex2jar0.a() ? 1 : 0);
		params.put("count", String.valueOf(count));
		try {
			jsonParams.put("count", count);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}

/*
 * Packs a single tid into JSON such as {"tid":123}. tid is 0 until setTid is called, packData
 * returns null on a JSON error, and unpackData reads nothing.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

public class TidJsonPacker extends BaseJsonPacker {
	
	
	private long tid;



	@Override
	public String packData() {
				
		JSONObject json = new JSONObject();
		String string = null ;
		try {
			json.put("tid", tid);
			string = json.toString();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		return string ;
	}

	@Override
	public int unpackData(String data) {
		return 0 ;
	}

	public long getTid() {
		return tid;
	}

	public void setTid(long tid) {
		this.tid = tid;
	}



	

	
}

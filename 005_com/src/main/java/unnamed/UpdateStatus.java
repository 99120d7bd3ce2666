/*
 * One firmware download status reply. convertFromJson copies each known short key into its field
 * when present and leaves absent keys at 0 or null. It returns null if the text is not a JSON
 * object or a present numeric key cannot be read as an int. toString prints the same short keys
 * for logging.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

public class UpdateStatus {
	public String deviceName;

	/**
	 * Read by the poller: 6 completes, 2 and 5 fail, anything else continues.
	 */
	public int status;
	/**
	 * The poller treats a reply whose count equals downloadCount, followed by one with count 0, as
	 * a finished download; a count of 0 alone means keep waiting.
	 */
	public int count;
	public int downloadCount;
	public int totalSize;
	public int downloadedSize;
	public int checkedSize;
	public int progress;
	public int writtenSize;

	public String version;
	public String newVersion;

	@Override
	public String toString(){
		StringBuilder sb = new StringBuilder();
		sb.append("status=").append(status);
		sb.append("   count=").append(count);
		sb.append("   dcount=").append(downloadCount);
		sb.append("   tsize=").append(totalSize);
		sb.append("   dsize=").append(downloadedSize);
		sb.append("   csize=").append(checkedSize);
		sb.append("   progress=").append(progress);
		sb.append("   wsize=").append(writtenSize);
		sb.append("   new_ver=").append(newVersion);
		sb.append("   name=").append(deviceName);
		sb.append("   ver=").append(version);
		return sb.toString();
	}

	public static UpdateStatus convertFromJson(String json){
		UpdateStatus result = new UpdateStatus();
		try {
			JSONObject object = new JSONObject(json);
			if (object.has("status")) {
				result.status = object.getInt("status");
			}
			if (object.has("count")) {
				result.count = object.getInt("count");
			}
			if (object.has("dcount")) {
				result.downloadCount = object.getInt("dcount");
			}
			if (object.has("tsize")) {
				result.totalSize = object.getInt("tsize");
			}
			if (object.has("dsize")) {
				result.downloadedSize = object.getInt("dsize");
			}
			if (object.has("csize")) {
				result.checkedSize = object.getInt("csize");
			}
			if (object.has("progress")) {
				result.progress = object.getInt("progress");
			}
			if (object.has("name")) {
				result.deviceName = object.getString("name");
			}
			if (object.has("ver")) {
				result.version = object.getString("ver");
			}
			if (object.has("new_ver")) {
				result.newVersion = object.getString("new_ver");
			}
			if (object.has("wsize")) {
				result.writtenSize = object.getInt("wsize");
			}
		} catch (JSONException e) {
			e.printStackTrace();
			return null;
		}

		return result;
	}

}

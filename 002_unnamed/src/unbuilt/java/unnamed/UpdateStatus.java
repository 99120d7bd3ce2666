/*
 * Holds one firmware download status reply from the device and parses it from JSON.
 * convertFromJson copies each known key into its field only when the key is present, so absent
 * numbers stay 0 and absent strings stay null. A JSON error, such as a body that is not an object
 * or a numeric key with a value that is not a number, makes it return null instead.
 * StatusCheckCallback reports that null as a device without the status command.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

public class UpdateStatus {
    public int status;
    public int count;
    public int dcount;
    public int tsize;
    public int dsize;
    public int csize;
    public int progress;
    public String name;
    public String version;
    public String newVersion;
    public int wsize;

    @Override
    public String toString() {
        // Labels follow the JSON keys, so newVersion prints as new_ver and version as ver.
        String info = "";
        info += "status=" + status;
        info += "   count=" + count;
        info += "   dcount=" + dcount;
        info += "   tsize=" + tsize;
        info += "   dsize=" + dsize;
        info += "   csize=" + csize;
        info += "   progress=" + progress;
        info += "   wsize=" + wsize;
        info += "   new_ver=" + newVersion;
        info += "   name=" + name;
        info += "   ver=" + version;
        return info;
    }

    public static UpdateStatus convertFromJson(String responseStr) {
        UpdateStatus status = new UpdateStatus();
        try {
            // A body that is not a JSON object throws JSONException here, and the method returns
            // null.
            JSONObject jsonObj = new JSONObject(responseStr);
            if (jsonObj.has("status")) {
                // getInt also accepts a numeric string such as "3". A value that is not numeric
                // throws and discards the whole result.
                status.status = jsonObj.getInt("status");
            }
            if (jsonObj.has("count")) {
                status.count = jsonObj.getInt("count");
            }
            if (jsonObj.has("dcount")) {
                status.dcount = jsonObj.getInt("dcount");
            }
            if (jsonObj.has("tsize")) {
                status.tsize = jsonObj.getInt("tsize");
            }
            if (jsonObj.has("dsize")) {
                status.dsize = jsonObj.getInt("dsize");
            }
            if (jsonObj.has("csize")) {
                status.csize = jsonObj.getInt("csize");
            }
            if (jsonObj.has("progress")) {
                status.progress = jsonObj.getInt("progress");
            }
            if (jsonObj.has("name")) {
                status.name = jsonObj.getString("name");
            }
            if (jsonObj.has("ver")) {
                status.version = jsonObj.getString("ver");
            }
            if (jsonObj.has("new_ver")) {
                status.newVersion = jsonObj.getString("new_ver");
            }
            if (jsonObj.has("wsize")) {
                status.wsize = jsonObj.getInt("wsize");
            }
        } catch (JSONException ex) {
            ex.printStackTrace();
            status = null;
        }
        return status;
    }
}

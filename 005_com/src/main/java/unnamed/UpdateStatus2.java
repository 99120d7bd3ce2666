/*
 * Holds one update status report read from a JSON object, plus a one-line text dump for logging.
 * convertFromJson copies each known key into its field only when that key is present. Absent keys
 * therefore leave ints at 0 and strings at null.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

public class UpdateStatus2 {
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
    // Each label matches its field name, except the two version fields, which print under their
    // JSON keys new_ver and ver.
    return "status=" + status 
        + "   count=" + count
        + "   dcount=" + dcount 
        + "   tsize=" + tsize 
        + "   dsize=" + dsize
        + "   csize=" + csize
        + "   progress=" + progress
        + "   wsize=" + wsize
        + "   new_ver=" + newVersion
        + "   name=" + name
        + "   ver=" + version;
  }
  /**
   * Returns null, after printing the error, when the text is not a JSON object or a present key
   * cannot be read as its field's type, for example "count":"abc". No partly filled object is
   * returned.
   */
  public static UpdateStatus2 convertFromJson(String json){
    UpdateStatus2 status = new UpdateStatus2();
    try {
      JSONObject object = new JSONObject(json);
      if(object.has("status")){
        status.status = object.getInt("status");
      }
      
      if(object.has("count")){
        status.count = object.getInt("count");
      }
      
      if(object.has("dcount")){
        status.dcount = object.getInt("dcount");
      }
      
      if(object.has("tsize")){
        status.tsize = object.getInt("tsize");
      }
      
      if(object.has("dsize")){
        status.dsize = object.getInt("dsize");
      }
      
      if(object.has("csize")){
        status.csize = object.getInt("csize");
      }
      
      if(object.has("progress")){
        status.progress = object.getInt("progress");
      }
      
      if(object.has("name")){
        status.name = object.getString("name");
      }
      
      // The short JSON keys "ver" and "new_ver" fill version and newVersion.
      if(object.has("ver")){
        status.version = object.getString("ver");
      }
      
      if(object.has("new_ver")){
        status.newVersion = object.getString("new_ver");
      }
      
      if(object.has("wsize")){
        status.wsize = object.getInt("wsize");
      }
      
      return status;
    } catch (JSONException e) {
      e.printStackTrace();
    }
    return null;
  }
}

package unnamed;

import com.alibaba.mobileim.channel.itf.JsonPacker;
import com.alibaba.wxlib.util.Base64Util;

import java.util.List;

import org.json.JSONArray;

/**
 * Base of the tribe request packers: user ids go to the server lower-cased and encoded, the way
 * the other tribe packers send them.
 */
public abstract class BaseJsonPacker implements JsonPacker {

    protected String getEncodeUserId(String userId) {
        if (userId == null) {
            return null;
        }
        return Base64Util.fetchEcodeLongUserId(userId.toLowerCase());
    }

    /** The ids, each encoded, as a JSON array; an empty array for none. */
    protected JSONArray getUidJsonArray(List<String> userIds) {
        JSONArray array = new JSONArray();
        if (userIds != null) {
            for (String id : userIds) {
                if (id != null) {
                    array.put(getEncodeUserId(id));
                }
            }
        }
        return array;
    }
}

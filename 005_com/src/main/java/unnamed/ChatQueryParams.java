/*
 * Builds the parameters of a chat query, writing each value into both the string map posted over
 * HTTP and the JSON object sent over TCP. Numbers become decimal strings in the map but stay
 * numeric in the JSON. The uid and actor are also kept in fields so callers can read them back,
 * and the setters change only those fields, not what is sent.
 */
package unnamed;

import org.json.JSONException;

public class ChatQueryParams extends RequestParams2 {
    /**
     * Last value given to addUid or setUid; setUid alone leaves both outgoing forms untouched.
     */
    private String uid;
    private String actor;

    @Override
    public void addPwd(String pwd) {
        params.put("pwd", pwd);
        try {
            jsonParams.put("pwd", pwd);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void addUid(String uid) {
        this.uid = uid;
        params.put("uid", uid);
        try {
            jsonParams.put("uid", uid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void addActor(String uid) {
        // Overrides the base method only to remember the actor, so getActor returns it afterwards.
        this.actor = uid;
        params.put("actor", uid);
        try {
            jsonParams.put("actor", uid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void addBtime(long btime) {
        params.put("btime", String.valueOf(btime));
        try {
            jsonParams.put("btime", btime);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void addEtime(long etime) {
        params.put("etime", String.valueOf(etime));
        try {
            jsonParams.put("etime", etime);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void addCount(int count) {
        params.put("count", String.valueOf(count));
        try {
            jsonParams.put("count", count);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void addNextkey(String nextkey) {
        params.put("nextkey", nextkey);
        try {
            // The JSON key is next_key while the map key is nextkey, so removeNextKey has to drop
            // both spellings.
            jsonParams.put("next_key", nextkey);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * JSONObject.remove on an absent key does nothing, so this is harmless when no next key was
     * added.
     */
    public void removeNextKey() {
        params.remove("nextkey");
        jsonParams.remove("next_key");
    }

    @Deprecated
    public void addOrder(String order) {
        // Written only to the HTTP map; the TCP JSON never carries an order.
        params.put("order", order);
    }

    public String getActor() {
        return actor;
    }

    public void setActor(String actor) {
        this.actor = actor;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}

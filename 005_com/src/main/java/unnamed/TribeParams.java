/*
 * Parameters naming a tribe, a user and a uuid, written to both request forms and also kept in
 * fields for the getters. The setters change only those fields, not what is sent.
 */
package unnamed;

import com.alibaba.wxlib.util.Base64Util;

import org.json.JSONException;

public class TribeParams extends RequestParams2 {

    private long tribeId;
    private String uid;
    private String uuid;

    public void addTribeId(long tribeId) {
        this.tribeId = tribeId;
        params.put("tribeid", String.valueOf(tribeId));
        try {
            // The tribe id goes into the JSON as a string, not a number.
            jsonParams.put("tribeid", String.valueOf(tribeId));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void addUid(String loginName) {
        this.uid = loginName;
        params.put("uid", loginName);
        try {
            // The map keeps the login name as given, while the JSON gets it lowercased and
            // encoded; a null name throws at toLowerCase after the map entry is already written.
            jsonParams.put("uid",
                    Base64Util.fetchEcodeLongUserId(loginName.toLowerCase()));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void addUUid(String uuid) {
        this.uuid = uuid;
        params.put("uuid", uuid);
        try {
            // The uuid string goes into both forms as given.
            jsonParams.put("uuid", uuid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public long getTribeId() {
        return tribeId;
    }

    public void setTribeId(long tribeId) {
        this.tribeId = tribeId;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

}

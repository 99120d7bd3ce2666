/*
 * Parameters for tribe queries: time, count, range flag, tribe id, user and uuid, each written to
 * both request forms, except pwd, which the override keeps to the HTTP map.
 */
package unnamed;

import com.alibaba.wxlib.util.Base64Util;

import org.json.JSONException;

public class TribeQueryParams extends RequestParams2 {

    public TribeQueryParams() {
        super();
		// Puts out again with the same value the base constructor already stored; any exception is
		// swallowed silently.
		try {
			jsonParams.put("out", "mobile");
		} catch (Exception e) {}
    }

    @Override
    public void addPwd(String pwd) {
        params.put("pwd", pwd);
    }

    public void addTime(long time) {
        params.put("time", String.valueOf(time));
        try {
            jsonParams.put("time", time);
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

    public void addRangeFlag(int rangeFlag) {
        params.put("rangeflag", String.valueOf(rangeFlag));
        try {
            jsonParams.put("rangeflag", rangeFlag);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void addTribeId(long tribeId) {
        params.put("tribeid", String.valueOf(tribeId));
        try {
            // Sent as a string in the JSON even though the argument is numeric.
            jsonParams.put("tribeid", String.valueOf(tribeId));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void addUid(String loginName) {
        params.put("uid", loginName);
        try {
            // The map keeps the login name as given, while the JSON gets it lowercased and
            // encoded; a null name throws after the map entry is written.
            jsonParams.put("uid",
                    Base64Util.fetchEcodeLongUserId(loginName.toLowerCase()));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void addUUid(long uuid) {
        params.put("uuid", String.valueOf(uuid));
        try {
            // Unlike tribeid, uuid stays numeric in the JSON.
            jsonParams.put("uuid", uuid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}

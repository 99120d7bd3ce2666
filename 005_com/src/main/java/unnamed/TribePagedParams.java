/*
 * Builds paged tribe parameters: tribe id, time range, count, order and a next key. The tribe id
 * and etime are written out and also kept in fields for later reads. cloudQStatBtime and
 * timeMonthAgo are plain fields that no setter here sends. setTribeid changes only the field, not
 * the values already written to the maps.
 */
package unnamed;

import com.pnf.dex2jar0;

import org.json.JSONException;

public class TribePagedParams extends BaseCloudRequest {

    private String tribeid;

    private String cloudQStatBtime;

    private long etime;

    private long timeMonthAgo;

    public void addTribeid(long tribeId) {
        this.tribeid = String.valueOf(tribeId);
        params.put("tribeid", this.tribeid);
        try {
            // JSON receives the tribe id as text built from the long.
            jsonParams.put("tribeid", "" + tribeId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 起始时间
     */
    public void addBtime(long btime) {
        params.put("btime", String.valueOf(btime));
        try {
            jsonParams.put("btime", btime);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void addNextkey(String nextkey) {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        params.put("nextkey", nextkey);
        try {
            // The key is next_key in JSON but nextkey in the string map.
            jsonParams.put("next_key", nextkey);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 终止时间
     */
    public void addEtime(long etime) {
        // Kept so that getEtime can return the end time that was sent; it stays 0 if addEtime is
        // never called.
        this.etime = etime;
        params.put("etime", "" + etime);
        try {
            jsonParams.put("etime", etime);
        } catch (JSONException e) {
            e.printStackTrace();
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

    public void addOrder(String order) {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        // order goes only to the string map, not to JSON.
        params.put("order", order);
    }

    public String getTribeid() {
        return tribeid;
    }

    public void setTribeid(String tribeid) {
        this.tribeid = tribeid;
    }

    public String getCloudGetQStatBtime() {
        return cloudQStatBtime;
    }

    public void setCloudGetQStatBtime(String cloudQStatBtime) {
        this.cloudQStatBtime = cloudQStatBtime;
    }

    public long getEtime() {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        return etime;
    }

    public long getTimeMonthAgo() {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        return timeMonthAgo;
    }

    public void setTimeMonthAgo(long timeMonthAgo) {
        this.timeMonthAgo = timeMonthAgo;
    }
}

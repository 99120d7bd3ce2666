/*
 * Negotiates distinct timeouts, as multiples of 3000 ms, between apps that listen for the same
 * broadcast. Each app keeps its own slot in currentTimeOut and the shared table in
 * negotiationResult, a JSON object whose "array" holds {appid, timeout} entries. During an ordered
 * broadcast with event code 1, each receiver appends its current slot to the result extras via
 * buildTimeOutJson. handleResult then takes the accumulated table, claims the lowest slot no other
 * app holds, and rebroadcasts it as event code 2, and every app adopts its own slot from that.
 * updateTimeOut either moves this app to slot 0 or removes it, renumbering the others and
 * rebroadcasting. myselfFlag lets a receiver skip its own event-2 broadcasts.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.mobileim.channel.IMChannel;
import com.alibaba.wxlib.exception.WXRuntimeException;

import java.util.HashSet;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TimeOutNegotiator {
    private static TimeOutNegotiator instance = new TimeOutNegotiator();
    private static final String TAG = TimeOutNegotiator.class.getSimpleName();
    /**
     * This app's slot in milliseconds, starting at 0. Integer.MAX_VALUE means the app has left, so
     * event 1 adds nothing for it.
     */
    private int currentTimeOut;
    /**
     * Last full table seen or sent. updateTimeOut parses it, so an unset or malformed value makes
     * those updates fail into the logged catch.
     */
    private String negotiationResult;
    /**
     * Sent with every event-2 broadcast. A receiver whose flag matches treats the broadcast as its
     * own and only logs it.
     */
    private String myselfFlag;
    private int appId;
    private boolean negotiated = false;

    /**
     * These static accessors take the instance explicitly and are what the anonymous receiver
     * below uses to reach the private state.
     */
    public static int setCurrentTimeOut(TimeOutNegotiator negotiator, int i1) {
        negotiator.currentTimeOut = i1;
        return i1;
    }

    public static String getTag() {
        return TAG;
    }

    public static String getMyselfFlag(TimeOutNegotiator negotiator) {
        return negotiator.myselfFlag;
    }

    public static String setNegotiationResult(TimeOutNegotiator negotiator, String s) {
        negotiator.negotiationResult = s;
        return s;
    }

    public static String addTimeOutItem(TimeOutNegotiator negotiator, String old, int appId, int timeOutMillis) {
        return negotiator.buildTimeOutJson(old, appId, timeOutMillis);
    }

    public static int getAppId(TimeOutNegotiator negotiator) {
        return negotiator.appId;
    }

    public static void dispatchResult(TimeOutNegotiator negotiator, String s) {
        negotiator.handleResult(s);
    }

    public static int getCurrentTimeOut(TimeOutNegotiator negotiator) {
        return negotiator.currentTimeOut;
    }

    public static String getNegotiationResult(TimeOutNegotiator negotiator) {
        return negotiator.negotiationResult;
    }

    public static TimeOutNegotiator getInstance() {
        return instance;
    }

    private TimeOutNegotiator() {


    }


    public static int getTimeOut() {
        return 0;
    }

    /**
     * 生成timeout 对应的json
     */

    private String buildTimeOutJson(String old, int appId, int timeOutMillis) {
        // Parses old, or starts from {} when old is empty, and ensures an "array" exists. It then
        // overwrites the entry for appId or appends one. For example, old
        // {"array":[{"appid":1,"timeout":0}]} with appId 2 and 3000 appends
        // {"appid":2,"timeout":3000}. A JSONException yields an empty string.
        JSONObject object = null;
        JSONArray array = null;
        try {
            if (TextUtils.isEmpty(old)) {
                object = new JSONObject();
            } else {
                object = new JSONObject(old);
            }
            if (object.has("array")) {
                array = object.getJSONArray("array");
            } else {
                array = new JSONArray();
                object.put("array", array);
            }
            JSONObject item = null;

            for (int i = 0; i < array.length(); i++) {
                // Assumes every array element is an object with an int appid. Only JSONException
                // is caught here.
                item = (JSONObject) array.get(i);
                // The entry is matched against the appId parameter it is then written with.
                if (item.getInt("appid") == appId) {
                    LogUploader2.w(TAG, "json err appid=" + this.appId + " json=" + old);
                    break;
                }
                // Reset so item is non-null after the loop only when a match caused the break.
                item = null;
            }
            if (item == null) {
                item = new JSONObject();
                array.put(item);
            }
            item.put("appid", appId);
            item.put("timeout", timeOutMillis);
            return object.toString();
        } catch (JSONException e) {
            LogUploader2.e("WxException", e.getMessage(), e);
        }
        return "";
    }

    protected void onTimeOutUpdated(int newTimeOut, Context context) {

    }

    protected void onContextReady(Context context) {


    }


    private BroadcastReceiver timeOutReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null) return;
            int eventCode = intent.getIntExtra("extra_event_code", 0);
            // TextUtils.equals treats two nulls as equal, so a missing flag on both sides also
            // counts as this app's own broadcast.
            if (TextUtils.equals(intent.getStringExtra("extra_myself_flag"), TimeOutNegotiator.getMyselfFlag(TimeOutNegotiator.this))) {
                LogUploader2.d(TimeOutNegotiator.getTag(), "receive myself eventCode=" + eventCode + " appid=" + TimeOutNegotiator.getAppId(TimeOutNegotiator.this));
            } else if (eventCode == 1) {
                // An app that has left (MAX_VALUE) leaves the extras untouched.
                if (TimeOutNegotiator.getCurrentTimeOut(TimeOutNegotiator.this) == Integer.MAX_VALUE) {
                } else {
                    // Writes back into the ordered broadcast's result extras, so the next receiver
                    // sees the table accumulated so far. getResultExtras(true) supplies an empty
                    // Bundle when none exists.
                    Bundle b = getResultExtras(true);
                    String oldTimeOutMillis = b.getString("extra_data_timeout");
                    String millisJson = TimeOutNegotiator.addTimeOutItem(TimeOutNegotiator.this, oldTimeOutMillis, TimeOutNegotiator.getAppId(TimeOutNegotiator.this), TimeOutNegotiator.getCurrentTimeOut(TimeOutNegotiator.this));
                    b.putString("extra_data_timeout", millisJson);
                    setResultExtras(b);
                    LogUploader2.d(TimeOutNegotiator.getTag(), "receive eventCode=" + eventCode + " appid=" + TimeOutNegotiator.getAppId(TimeOutNegotiator.this) + " info=" + millisJson);
                }
            } else if (eventCode == 2) {
                // Event 2 carries the finished table. It is stored, then this app's timeout is
                // taken from its own entry. Without an entry, currentTimeOut is unchanged, and a
                // parse failure is only logged at debug level.
                String s = intent.getStringExtra("extra_data_timeout");
                TimeOutNegotiator.setNegotiationResult(TimeOutNegotiator.this, s);

                try {
                    JSONObject object = new JSONObject(TimeOutNegotiator.getNegotiationResult(TimeOutNegotiator.this));
                    JSONArray jsonArray = object.getJSONArray("array");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject item = (JSONObject) jsonArray.get(i);
                        if (item.getInt("appid") == TimeOutNegotiator.getAppId(TimeOutNegotiator.this)) {
                            TimeOutNegotiator.setCurrentTimeOut(TimeOutNegotiator.this, item.getInt("timeout"));
                            break;
                        }
                    }
                } catch (Exception e) {
                    LogUploader2.d(TimeOutNegotiator.getTag(), e.getMessage());
                }


                LogUploader2.d(TimeOutNegotiator.getTag(), "receive eventCode=" + eventCode + " appid=" + TimeOutNegotiator.getAppId(TimeOutNegotiator.this) + " info=" + TimeOutNegotiator.getNegotiationResult(TimeOutNegotiator.this) + " mCurrentTimeOutMillis=" + TimeOutNegotiator.getCurrentTimeOut(TimeOutNegotiator.this));
            }
        }
    };

    private void syncNegotiationResult(final String info) {
        negotiationResult = info;
        LogUploader2.d(TAG, "syncNegotiationResult result=" + negotiationResult);
        // A plain, non-ordered broadcast, so every receiver gets the same table and no result
        // extras flow back.
        Intent intent = new Intent("com.alibaba.mobileim.action_TimeOutNegotiator2");
        intent.putExtra("extra_event_code", 2);
        intent.putExtra("extra_data_timeout", negotiationResult);
        intent.putExtra("extra_myself_flag", myselfFlag);
        IMChannel.getApplication().sendBroadcast(intent);
    }


    public void updateTimeOut(int newMillis) {
        // Moving to slot 0 happens only if this app is not already there. This app's entry becomes
        // 0 and the others are renumbered 3000, 6000 and so on, in array order. For example, [A:0,
        // me:3000, B:6000] becomes [A:3000, me:0, B:6000].
        if (newMillis == 0) {
            if (currentTimeOut != 0) {
                try {
                    JSONObject object = new JSONObject(negotiationResult);
                    JSONArray array = object.getJSONArray("array");
                    boolean find = false;
                    int newV = 3000;
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject item = (JSONObject) array.get(i);
                        if (item.getInt("appid") == appId) {
                            item.put("timeout", 0);
                            find = true;
                            currentTimeOut = newMillis;
                        } else {
                            item.put("timeout", newV);
                            newV += 3000;
                        }
                    }
                    // Without this app's entry, the code throws when IMChannel.a_4 is true and
                    // logs otherwise. Nothing is broadcast and currentTimeOut is unchanged.
                    if (!find) {
                        String err = "not find jsonitem" + " appid=" + appId + " json=" + negotiationResult;
                        if (IMChannel.a_4) throw new WXRuntimeException(err);
                        else {
                            LogUploader2.e(TAG, err);
                        }
                    } else {
                        syncNegotiationResult(object.toString());
                    }
                } catch (Exception e) {
                    // Rethrown so the WXRuntimeException above is not swallowed by this catch.
                    // Anything else is logged.
                    if (e instanceof WXRuntimeException) throw (WXRuntimeException) e;
                    LogUploader2.e(TAG, "updateTimeOut err " + e + " json=" + negotiationResult);
                }
            }
        } else {
            try {
                // 删除自己的条目，并前移其他应用的timeout
                if (newMillis == Integer.MAX_VALUE && currentTimeOut != Integer.MAX_VALUE) {
                    JSONObject object = new JSONObject(negotiationResult);
                    JSONArray array = object.getJSONArray("array");
                    boolean find = false;
                    JSONArray newArray = new JSONArray();
                    // When leaving slot 0, every other slot drops by 3000 unless that would go
                    // negative. For example, [me:0, A:3000, B:6000] becomes [A:0, B:3000].
                    if (currentTimeOut == 0) {
                        for (int i = 0; i < array.length(); i++) {
                            JSONObject item = (JSONObject) array.get(i);
                            if (item.getInt("appid") == appId) {
                                find = true;
                            } else {

                                int temp = item.getInt("timeout") - 3000;
                                if (temp >= 0) {
                                    item.put("timeout", temp);
                                }
                                newArray.put(item);
                            }
                        }
                        if (find) {
                            object.put("array", newArray);
                            syncNegotiationResult(object.toString());
                        }
                    } else {
                        // Otherwise only slots above this app's slot drop. For example, [A:0,
                        // me:3000, B:6000] becomes [A:0, B:3000].
                        for (int i = 0; i < array.length(); i++) {
                            JSONObject item = (JSONObject) array.get(i);
                            if (item.getInt("appid") == appId) {
                                find = true;
                            } else {
                                if (item.getInt("timeout") > currentTimeOut) {
                                    item.put("timeout", item.getInt("timeout") - 3000);
                                }
                                newArray.put(item);
                            }
                        }
                        if (find) {
                            object.put("array", newArray);
                            syncNegotiationResult(object.toString());
                        }
                    }
                    // Marked as gone whether or not its entry was found. The catch below does the
                    // same.
                    currentTimeOut = Integer.MAX_VALUE;
                }
            } catch (Throwable e) {
                LogUploader2.e(TAG, "updateTimeOut err " + e + " json=" + negotiationResult);
                currentTimeOut = Integer.MAX_VALUE;
            }
        }
    }

    private void handleResult(String result) {
        if (IMChannel.a_4) {
            String err = "handleResult result=" + result;
            LogUploader2.d(TAG, err);
        }
        // An empty result means no other app answered, so this app takes slot 0 without
        // broadcasting.
        if (TextUtils.isEmpty(result)) {
            currentTimeOut = 0;
        } else {
            try {
                JSONObject object = new JSONObject(result);
                JSONArray array = object.getJSONArray("array");
                JSONObject item = null;
                // Collects the other apps' slots and remembers this app's entry. With duplicate
                // appids, the last match is the one kept.
                HashSet<Integer> timeOuts = new HashSet<Integer>();
                for (int i = 0; i < array.length(); i++) {
                    JSONObject current = array.getJSONObject(i);
                    if (current.getInt("appid") == appId) {
                        item = current;
                        continue;
                    }
                    timeOuts.add(current.getInt("timeout"));
                }
                int newTimeOut = 0;
                // Picks the smallest multiple of 3000 not held by another app. For example, others
                // holding {0, 3000, 9000} gives 6000.
                while (timeOuts.contains(newTimeOut)) {
                    newTimeOut += 3000;
                }
                currentTimeOut = newTimeOut;
                // Appends this app's entry when it is missing, then stores the table and
                // broadcasts it as event 2.
                if (item == null) {
                    item = new JSONObject();
                    array.put(item);
                }
                item.put("appid", appId);
                item.put("timeout", newTimeOut);
                negotiationResult = object.toString();
                syncNegotiationResult(negotiationResult);
            } catch (Exception e) {
                // On a parse failure, currentTimeOut keeps its old value and nothing is broadcast.
                LogUploader2.w(TAG, e);
            }
        }
    }

}

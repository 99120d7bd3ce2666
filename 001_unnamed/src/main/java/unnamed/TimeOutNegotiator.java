/*
 * Negotiates a distinct timeout slot for this instance among several instances that share one JSON
 * record of the form {"array":[{"appid":..,"timeout":..}]} and exchange it by broadcast.
 * handleResult reads a record from another instance, picks the smallest multiple of 3000 that no
 * other appid holds, writes its own entry and rebroadcasts. updateTimeOut gives the slot back,
 * either down to 0 or out to Integer.MAX_VALUE, and shifts the other entries to keep the slots
 * packed. The negotiated value and the last record are shared between the receiver and the public
 * methods.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.alibaba.mobileim.channel.IMChannel;
import com.alibaba.wxlib.exception.WXRuntimeException;

import java.util.HashSet;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 在多个实例之间协商各自的超时值，并通过广播同步协商结果。
 */

public class TimeOutNegotiator {
    private static final String TAG = TimeOutNegotiator.class.getSimpleName();

    /**
     * Slot for this instance: 0 when nothing has been negotiated, a multiple of 3000 after
     * handleResult, or Integer.MAX_VALUE once released by updateTimeOut.
     */
    private int timeOut;
    private int appId;
    /**
     * Last record stored by syncNegotiationResult; updateTimeOut parses it as the base for its
     * changes.
     */
    private String resultJson;
    private String myselfFlag;


    private boolean started = false;

    private static TimeOutNegotiator instance = new TimeOutNegotiator();

    /**
     * Only event code 1 is acted on. A record carrying this instance's own flag is skipped, so the
     * instance does not react to its own broadcast.
     */
    private BroadcastReceiver timeOutReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            int eventCode = intent.getIntExtra("extra_event_code", 0);
            switch (eventCode) {
                case 1:
                    if (IMChannel.a_3) {
                        Logger2.d(TAG, "onReceive action_TimeOutNegotiator2 event_CalculateTimeOut");
                    }
                    String resultJson = intent.getStringExtra("extra_data_timeout");
                    String myself = intent.getStringExtra("extra_myself_flag");
                    if (myselfFlag.equals(myself)) {//广播是自己发送的
                        if (IMChannel.a_3) {
                            Logger2.d(TAG, "onReceive action_TimeOutNegotiator2 myself");
                        }
                    } else {

                        if (IMChannel.a_3) {
                            Logger2.d(TAG, "onReceive action_TimeOutNegotiator2");
                        }
                        // A record from a sender that set no flag is dropped without changing any
                        // state.
                        if (!TextUtils.isEmpty(myself)) {
                            handleResult(resultJson);
                        }
                    }
                    break;

            }
        }
    };

    private TimeOutNegotiator() {

    }

    public static TimeOutNegotiator getInstance() {
        return instance;
    }

    protected void onInit(Context applicationContext) {
    }

    protected void onTimeOutEvent(int eventCode, Context applicationContext) {
    }

    public static int getTimeOut() {
        return 0;
    }

    public static String getTag() {
        return TAG;
    }

    public static String getMyselfFlag(TimeOutNegotiator timeOutNegotiator) {
        return timeOutNegotiator.myselfFlag;
    }

    /**
     * Static bridge that lets other classes feed a received record into the private handleResult.
     */
    public static void handleResultOn(TimeOutNegotiator timeOutNegotiator, String json) {
        timeOutNegotiator.handleResult(json);
    }

    public static int getTimeOutValue(TimeOutNegotiator timeOutNegotiator) {
        return timeOutNegotiator.timeOut;

    }

    public static int setTimeOutValue(TimeOutNegotiator timeOutNegotiator, int timeOut) {
        timeOutNegotiator.timeOut = timeOut;
        return timeOutNegotiator.timeOut;
    }

    public static int getAppId(TimeOutNegotiator timeOutNegotiator) {
        return timeOutNegotiator.appId;

    }

    public static String getResultJson(TimeOutNegotiator timeOutNegotiator) {
        return timeOutNegotiator.resultJson;
    }

    public static String setResultJson(TimeOutNegotiator timeOutNegotiator, String result) {
        timeOutNegotiator.resultJson = result;
        return timeOutNegotiator.resultJson;

    }
    public static String putTimeoutItemOn(TimeOutNegotiator timeOutNegotiator, String result, int appid, int time) {
        return timeOutNegotiator.putTimeoutItem(result, appid, time);
    }
    /**
     * Inserts or overwrites the entry for appid in a record and returns the new JSON text. An
     * empty input starts from an empty array, and a record without an array gets one. For example,
     * {"array":[{"appid":5,"timeout":0}]} with appid 7 and 3000 appends
     * {"appid":7,"timeout":3000}. A JSON error returns an empty string.
     */
    private String putTimeoutItem(String json, int appid, int timeOut) {
        String data = "";
        try {
	        if(TextUtils.isEmpty(json)){
		        json = "{\"array\":[]}";
	        }
            JSONObject jsonObj = new JSONObject(json);
            JSONArray array = null;

            if (jsonObj.has("array")) {
                array = jsonObj.getJSONArray("array");
            } else {
                jsonObj.put("array", new JSONArray());
                array = jsonObj.getJSONArray("array");
            }
            JSONObject newObj = null;
            for (int i = 0; i < array.length(); i++) {
                JSONObject itemObj = (JSONObject) array.get(i);
                int id1 = itemObj.getInt("appid");
                // The entry is matched against the appid argument. The entry found is then
                // overwritten with the argument values.
                if (id1 == appid) {
                    newObj = itemObj;
                    Logger2.w(TAG, "json err appid="+appId + " json="+json);
                    break;
                }

            }
            // With no matching appid a new entry is appended, so the record gains exactly one
            // entry.
            if (newObj == null) {
                newObj = new JSONObject();
                array.put(newObj);
            }
            newObj.put("appid", appid);
            newObj.put("timeout", timeOut);
            data = jsonObj.toString();

        } catch (JSONException e) {
            LogUploader2.e("WxException", e.getMessage(), e);
        }
        return data;
    }

    /**
     * 处理协商结果
     */
    private void handleResult(String json) {
        if (IMChannel.a_3) {
            Logger2.d(TAG, "handleResult result=" + json);
        }

        // An empty record resets the slot to 0, and nothing is broadcast.
        if (TextUtils.isEmpty(json)) {
            timeOut = 0; //没有协商结果
            return;
        }
        // json={"array":[{"appid":<appid>,"timeout":<timeout>}]}
        try {
            JSONObject jsonObj = new JSONObject(json);
            JSONArray array = jsonObj.getJSONArray("array");

            JSONObject newObj = null;
            HashSet<Integer> hasUsedTimeOuts = new HashSet<>();
            // Collects the timeouts of every other appid. This instance's existing entry is reused
            // rather than counted, so its old value can be picked again.
            for (int i = 0; i < array.length(); i++) {
                JSONObject itemObj = array.getJSONObject(i);
                int id1 = itemObj.getInt("appid");
                if (id1 == appId) {
                    newObj = itemObj;
                } else {
                    hasUsedTimeOuts.add(itemObj.getInt("timeout"));
                }
            }
            //取未被其他实例占用的最小超时值
            int timeoutInterval = 3000;
            int timeout = 0; //超时值
            // Walks 0, 3000, 6000 and so on until a free value is found. For example, others
            // holding 0 and 3000 give 6000, and others holding only 3000 give 0.
            while (hasUsedTimeOuts.contains(timeout)) {
                timeout = timeout + timeoutInterval;
            }
            timeOut = timeout;

            if (newObj == null) {
                newObj = new JSONObject();
                array.put(newObj);
            }

            newObj.put("appid", appId);

            newObj.put("timeout", timeout);

            resultJson = jsonObj.toString();
            // Rebroadcasting lets the other instances see the updated record and recompute their
            // own slots in turn.
            syncNegotiationResult(resultJson);

        } catch (Exception e) {
            LogUploader2.w(TAG, e);
        }
        return;


    }

    /**
     * The record is stored locally before sending, so later updateTimeOut calls start from what
     * was broadcast.
     */
    private void syncNegotiationResult(String result) {
        this.resultJson = result;
        Logger2.d(TAG, "syncNegotiationResult result=" + this.resultJson);
        Intent intent = new Intent("com.alibaba.mobileim.action_TimeOutNegotiator2");
        intent.putExtra("extra_event_code", 2);
        intent.putExtra("extra_data_timeout", resultJson);
        intent.putExtra("extra_myself_flag", myselfFlag);
        IMChannel.getApplication().sendBroadcast(intent);

    }

    /**
     * Only 0 and Integer.MAX_VALUE are acted on; any other value leaves all state untouched.
     */
    public void updateTimeOut(int newTimeOut) {
        // Taking slot 0 while holding another slot sets this entry to 0 and renumbers the others
        // 3000, 6000 and so on in array order. For example, [A:0, self:3000, B:6000] becomes
        // [A:3000, self:0, B:6000].
        if (newTimeOut == 0) {
            if (timeOut != 0) {
                try {
                    // A record that fails to parse ends in the catch below, with only a log line.
                    JSONObject jsonObject = new JSONObject(resultJson);
                    JSONArray mArray = jsonObject.getJSONArray("array");
                    int timeout = 3 * 1000;
                    boolean findAppId = false;
                    for (int i = 0, size = mArray.length(); i < size; i++) {
                        JSONObject object = (JSONObject) mArray.get(i);

                        int itemAppId = object.getInt("appid");
                        if (itemAppId == appId) {
                            object.put("timeout", 0);
                            timeOut = newTimeOut;
                            findAppId = true;
                        } else {
                            object.put("timeout", timeout);

                            timeout += (3 * 1000);
                        }

                    }
                    if (!findAppId) {
                        String info =  "not find jsonitem appid=" + appId + " json=" + resultJson;
                        if (IMChannel.a_3) {
                            // In debug mode a missing entry throws past the catch below. In both
                            // modes nothing is broadcast.
                            throw new WXRuntimeException(info);
                        } else {
                            Logger2.e(TAG, info);
                        }
                    } else {
                        syncNegotiationResult(jsonObject.toString());
                    }
                } catch (Exception e) {
                    if (e instanceof WXRuntimeException) throw (WXRuntimeException) e;
                    Logger2.e(TAG, "updateTimeOut err " + e + " json=" + resultJson);
                }

            }

        } else if (newTimeOut == Integer.MAX_VALUE) {
            if (timeOut == Integer.MAX_VALUE) { //当前也为最大序列，什么地方也不用处理
                return;
            }

            try {
                JSONObject jsonObject = new JSONObject(resultJson);
                JSONArray mArray = jsonObject.getJSONArray("array");
                JSONArray subArray = new JSONArray();
                int timeout = 3 * 1000;

                //empty timeout
                if (timeOut == 0) {

                    // From slot 0, this entry is removed and each other timeout drops by 3000. For
                    // example, [self:0, A:3000, B:6000] becomes [A:0, B:3000].
                    boolean isAppId = false;
                    for (int index = 0; index < mArray.length(); index++) {
                        JSONObject object = (JSONObject) mArray.get(index);
                        int itemAppId = object.getInt("appid");

                        if (itemAppId != appId) {
                            int orgTime = object.getInt("timeout");
                            timeout = orgTime - 3 * 1000;

                            // A value that would go below 0 keeps its old timeout, so an entry
                            // already at 0 stays at 0.
                            if(timeout >= 0) {
                                object.put("timeout", timeout);
                            }
                            subArray.put(object);

                        }
                        else{
                            isAppId = true;
                        }
                    }

                    // Nothing is broadcast when this appid had no entry, and the record is left as
                    // it was.
                    if(isAppId) {
                        jsonObject.put("array", subArray);
                        syncNegotiationResult(jsonObject.toString());

                    }
                }
                //超时值大于当前值的其他项各减三秒
                else {
                    // From a nonzero slot, this entry is removed and only the entries above the
                    // old slot move down by 3000. For example, with slot 3000, [A:0, self:3000,
                    // B:6000] becomes [A:0, B:3000].
                    boolean isAppId = false;
                    for (int i = 0, size = mArray.length(); i < size; i++) {
                        JSONObject object = (JSONObject) mArray.get(i);
                        int itemAppId = object.getInt("appid");
                        if (itemAppId != appId) {
                            int orgTime = object.getInt("timeout");
                            if (orgTime > timeOut) {
                                orgTime -= (3 * 1000);
                                object.put("timeout", orgTime);

                            }
                            subArray.put(object);
                        }
                        else{
                            isAppId = true;
                        }
                    }
                    if(isAppId) {
                        jsonObject.put("array", subArray);
                        syncNegotiationResult(jsonObject.toString());
                    }
                }

                // Set even when our entry was missing, or in the catch if parsing fails.
                timeOut = Integer.MAX_VALUE;
            } catch (Throwable e) {
                Logger2.e(TAG, "updateTimeOut err " + e + " json=" + resultJson);
                timeOut = Integer.MAX_VALUE;
            }


        }


    }
}

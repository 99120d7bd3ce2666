/*
 * Polls a remote service for a trace status and, while a real-time trace is active, keeps fetching
 * task commands and hands them to CommandDispatcher. queryTraceStatus starts a
 * TraceStatusQueryTask, which sends the device description from buildStatusRequest and, on the UI
 * thread, parses the reply into traceStatus. A new session starts a TaskInfoQueryTask, whose
 * result is dispatched and then rescheduled by scheduleTraceQuery on a main-looper Handler every
 * queryFrequency seconds. The singleton's traceEnabled, queried, traceStatus and handler are
 * shared by these tasks, so setTaskStatus must enable tracing before queryTraceStatus does
 * anything. sendResponse returns results through MtopTaskClient or ACCSManager.
 */
package com.taobao.tao.log;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.taobao.accs.ACCSManager;
import com.taobao.tao.log.query.TaskStatusInfo;

import mtopsdk.mtop.common.MtopCallback;
import mtopsdk.mtop.common.MtopFinishEvent;
import mtopsdk.mtop.domain.MtopResponse;

import unnamed.CommandDispatcher;
import unnamed.LogUtils2;
import unnamed.MtopTaskClient;

public class TaskManager {
    private static final String logTag = TaskManager.class.getSimpleName();
    /**
     * Gate for queryTraceStatus, changed only by setTaskStatus, where a stored tlog_pull
     * preference overrides the passed status.
     */
    private boolean traceEnabled = false;
    /**
     * Last accepted status reply; null means no active trace, and both scheduleTraceQuery and the
     * delayed runnable stop when it is null.
     */
    private TaskStatusInfo traceStatus;
    /**
     * Makes queryTraceStatus one-shot: once set, further calls start no task until
     * cleanTraceStatusFlag resets it.
     */
    private boolean queried = false;
    /**
     * Created lazily on the main looper in makeStatusInfo and cleared when a status fetch returns
     * null; scheduleTraceQuery posts nothing while it is null.
     */
    private Handler handler;
    private TaskManager() {
    }

    /**
     * Holder idiom: the instance is built on first call, and class loading makes that creation
     * happen once.
     */
    public static TaskManager getInstance() {
        return InstanceHolder.INSTANCE;
    }
    static class InstanceHolder{
        private final static TaskManager INSTANCE = new TaskManager();
    }

    //设置开关标志
    public void setTaskStatus(Context context,String status){
        // A null context or empty status leaves the flag unchanged.
        if(!TextUtils.isEmpty(status) && context != null){
            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
            // A persisted tlog_pull value wins over the argument, and the method returns even when
            // that value is neither true nor false, so a stored "yes" keeps the previous flag.
            if(preferences.contains("tlog_pull")){
                String ret = preferences.getString("tlog_pull","false");
                if("true".equals(ret)){
                    traceEnabled = true;
                }else if("false".equals(ret)){
                    traceEnabled = false;
                }
                return;
            }
            // Only the exact strings true and false change the flag; anything else leaves it as it
            // was.
            if("true".equals(status)){
                traceEnabled = true;
            }else if("false".equals(status)){
                traceEnabled = false;
            }
        }
    }

    /**
     * Starts a status fetch only when traceEnabled is true and queried is false; queried is set
     * before execute, so a second call before the task finishes starts nothing.
     */
    public void queryTraceStatus(Context context){
        if(traceEnabled){
            if(!queried){
                Log.i(logTag, "queryTraceStatus sucessed!");
                queried = true;
                new TraceStatusQueryTask(context).execute();
                return;
            }
        }else{
            Log.i(logTag,"queryTraceStatus failed!");
        }
    }

    /**
     * Fetches task info for the JSON string passed as the first execute argument in the
     * background, then dispatches it and reschedules on the UI thread.
     */
    public  class TaskInfoQueryTask extends AsyncTask<String, Void, String> {
        Context context;
        @Override
        protected String doInBackground(String... params) {
            return queryTaskInfo2(params);
        }

        @Override
        protected void onPostExecute(String ret) {
            sendTaskInfo(ret);
        }

        public TaskInfoQueryTask(Context context) {
            this.context = context;
        }

        /**
         * Reads only params[0], so execute must be given at least one argument.
         */
        protected String queryTaskInfo2(String... params){
                return MtopTaskClient.getInstance(context,TLogInitializer.getTTID())
                        .queryTaskInfo(TLogInitializer.getAppVersion(),TLogInitializer.getAppkey(),params[0]);
        }

        /**
         * The payload for the next poll always has appKey, user and deviceId; taskId and session
         * are added only when a reply arrived, so after a null reply the reschedule still happens
         * without task identity.
         */
        protected void sendTaskInfo(String ret) {
                try {
                    JSONObject data = new JSONObject();
                    data.put("appKey", TLogInitializer.getAppkey());
                    data.put("user", TLogInitializer.getUserNick());
                    data.put("deviceId", TLogInitializer.getUTDID());

                    if(ret!=null){
                            JSONObject result = JSON.parseObject(ret);
                            String session = result.getString("session");
                            // The raw reply string, not the parsed object, goes to the dispatcher
                            // with source tag mtop.
                            CommandDispatcher.parseCommond(ret,null,"mtop");
                            data.put("taskId", result.getString("taskId"));
                            data.put("session", session);
                        }
                    scheduleTraceQuery(context, data.toString());

                } catch (Exception e) {
                    if (e != null) {
                        e.printStackTrace();
                    }
                }
            }
    }

    /**
     * Lets queryTraceStatus start another status fetch; traceStatus itself is kept.
     */
    public void cleanTraceStatusFlag(){
        Log.i(logTag,"clean TraceStatusFlag");
        queried = false;
    }

    public class TraceStatusQueryTask extends AsyncTask<Void, Void, String> {
        Context mContext;

        @Override
        protected String doInBackground(Void... params) {
            return fetchTraceStatus(params);
        }

        @Override
        protected void onPostExecute(String ret) {
            applyTraceStatus(ret);
        }

        public TraceStatusQueryTask(Context context) {
            this.mContext = context;
        }

        /**
         * The request body is the buildStatusRequest object serialized to a JSON string.
         */
        protected String fetchTraceStatus(Void... params){
            return MtopTaskClient.getInstance(mContext,TLogInitializer.getTTID())
                    .queryTraceStatusInfo(TLogInitializer.getAppVersion(),TLogInitializer.getAppkey(),
                                      buildStatusRequest(mContext).toString());
        }

        /**
         * A null reply resets traceStatus and handler, so an already posted runnable finds
         * traceStatus null and stops, and scheduleTraceQuery posts nothing until a new status
         * recreates the handler.
         */
        protected void applyTraceStatus(String ret) {
            if (ret != null) {
                // A reply that fails to parse is ignored and the previous status stays.
                TaskStatusInfo newInfo = parseStatus(ret);
                if (newInfo != null) {
                    if (traceStatus == null) {
                        traceStatus = newInfo;
                    } else {
                        String oldSession = traceStatus.getSession();
                        String newSession = newInfo.getSession();
                        // The same session twice means that trace is already running, so the reply
                        // is dropped; if either session is null the new status replaces the old
                        // one. For example old s1 and new s1 returns here, while old s1 and new s2
                        // replaces it and starts a task query.
                        if (oldSession != null && newSession != null) {
                            if (oldSession.equals(newSession)) {
                                return;
                            }
                        }
                        traceStatus = newInfo;
                    }

                    // OTHERS mode keeps the status stored but starts no task query.
                    if (traceStatus.getStrategy().type == TaskStatusInfo.TraceMode.OTHERS) {
                        return;
                    }

                    if (newInfo != null) {
                        String taskId = newInfo.getTaskId();
                        String session = newInfo.getSession();
                        JSONObject data = new JSONObject();
                        data.put("appKey", TLogInitializer.getAppkey());
                        data.put("user", TLogInitializer.getUserNick());
                        data.put("deviceId", TLogInitializer.getUTDID());
                        data.put("taskId", taskId);
                        data.put("session", session);
                        // Starts the task loop; whether it repeats is decided later by
                        // scheduleTraceQuery.
                        startTaskQuery(mContext, data.toString());
                    }
                    return;
                } else {
                    return;
                }
            } else {
                traceStatus = null;
                handler = null;
            }
        }

    }

    private void startTaskQuery(Context context, String data) {
        new TaskInfoQueryTask(context).execute(data);
    }

    /**
     * Key mtop routes the reply through MtopTaskClient with a listener that only logs; any other
     * key, null included, sends the JSON bytes in the platform default charset over ACCSManager
     * with serviceId and user. data must be non-null in both branches.
     */
    public void sendResponse(Context context, String serviceId, String key, JSONObject data, String user){
        if(key !=null && key.equals("mtop")){
            MtopTaskClient.getInstance(context,TLogInitializer.getTTID())
                    .responseTask(TLogInitializer.getAppVersion(),TLogInitializer.getAppkey(),data.toString(),new MtopResponseListener());
        }else {
            ACCSManager.sendData(context,serviceId,key,data.toString().getBytes(),user);
        }
    }

    /**
     * Repeats the task query only in REALTIME mode and only while handler exists; the delay is
     * queryFrequency seconds, so 5 gives 5000 ms.
     */
    private void scheduleTraceQuery(final Context context, final String data) {
        if (traceStatus == null || traceStatus.getTraceMode() != TaskStatusInfo.TraceMode.REALTIME) {
            return;
        }
                if (handler == null) {
                        return;
                    } else {
                        handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // The check runs when the delay ends, so a status removed or stopped
                            // meanwhile ends the loop; otherwise the same payload is sent again,
                            // and its reply reschedules in turn.
                            if (traceStatus == null || traceStatus.isStop()) {
                                traceStatus = null;
                            } else {
                                startTaskQuery(context, data);
                            }
                        }
                    }, traceStatus.getStrategy().queryFrequency * 1000);

                    }
                }

    /**
     * Returns null for unparsable JSON or a JSON null; otherwise the object is built by
     * makeStatusInfo.
     */
    private TaskStatusInfo parseStatus(String content) {
         if (TextUtils.isEmpty(content)) {
         }

         JSONObject jsonObject;
         try {
             jsonObject = JSON.parseObject(content);
         } catch (Exception e) {
             return null;
         }

         return jsonObject == null ? null : makeStatusInfo(jsonObject);
            }

    /**
     * Any exception from TaskStatusInfo.makeInfo yields null. The handler is created only after a
     * successful build and is bound to the main looper, so posted queries run on the UI thread.
     */
    private TaskStatusInfo makeStatusInfo(JSONObject object) {
        TaskStatusInfo info = null;
        if (object != null) {
            try {
                TaskStatusInfo created = TaskStatusInfo.makeInfo(object);
                if (created != null) {
                    if(handler == null){
                        handler = new Handler(Looper.getMainLooper());
                }
                    info = created;
            }
            }catch (Exception e){
            }
                }
        return info;
    }

    /**
     * The next delayed runnable then stops and the next scheduleTraceQuery returns early; handler
     * is kept.
     */
    public void removeTraceStatus(){
        traceStatus = null;
    }

    /**
     * Logs the body on success and a message for session or remote errors; system, network,
     * expiry, 41X, lock and SDK errors produce no log.
     */
    public class MtopResponseListener implements MtopCallback.MtopFinishListener{

        @Override
        public void onFinished(MtopFinishEvent mtopFinishEvent, Object o) {
            MtopResponse mtopResponse = mtopFinishEvent.getMtopResponse();
            if(mtopResponse.isApiSuccess()){
                Log.i(logTag,new String(mtopResponse.getBytedata()));
            }else {
                if (mtopResponse.isSessionInvalid()) {
                    Log.i(logTag, "session 失效");
                } else if (mtopResponse.isSystemError() || mtopResponse.isNetworkError() || mtopResponse.isExpiredRequest() || mtopResponse.is41XResult() || mtopResponse.isApiLockedResult() || mtopResponse.isMtopSdkError()) {
                    // system, network and SDK errors are not logged
                } else {
                    Log.i(logTag, "muto-remote 服务出现错误");
                }
            }
        }
    }

    /**
     * Most fields are wrapped as value plus timestamp; rom, network and carrier carry only value,
     * and osVersion uses the keys osVersion and extension. Each timestamp is read separately, so
     * they may differ by a few milliseconds.
     */
    private JSONObject buildStatusRequest(Context context) {
        JSONObject data = new JSONObject();
        data.put("appKey",TLogInitializer.getAppkey());
        data.put("appVersion",TLogInitializer.getAppVersion());

        JSONObject tmpData = new JSONObject();
        tmpData.put("value",TLogInitializer.getUserNick());
        tmpData.put("timestamp",System.currentTimeMillis());
        data.put("userInfo", tmpData);

        tmpData = new JSONObject();
        tmpData.put("value",TLogInitializer.getUTDID());
        tmpData.put("timestamp",System.currentTimeMillis());
        data.put("deviceId",tmpData);

        tmpData = new JSONObject();
        tmpData.put("value",Build.MODEL);
        tmpData.put("timestamp",System.currentTimeMillis());
        data.put("model",tmpData);

        tmpData = new JSONObject();
        tmpData.put("value",Build.BRAND);
        tmpData.put("timestamp",System.currentTimeMillis());
        data.put("brand",tmpData);

        tmpData = new JSONObject();
        tmpData.put("value",Build.MANUFACTURER);
        data.put("rom", tmpData);

        tmpData = new JSONObject();
        tmpData.put("osVersion",Build.VERSION.RELEASE);
        tmpData.put("extension",false);
        data.put("osVersion",tmpData);

        tmpData = new JSONObject();
        tmpData.put("value", LogUtils2.getNetWorkType(context));
        data.put("network",tmpData);

        tmpData = new JSONObject();
        tmpData.put("value",LogUtils2.getCarrier(context));
        data.put("carrier",tmpData);

        tmpData = new JSONObject();
        String proxy = System.getProperty("http.proxyHost");
        if(TextUtils.isEmpty(proxy)){
            tmpData.put("value",false);
        }else {
            tmpData.put("value",true);
        }
        return data;
    }

}

/*
 * Turns JSON command strings into work on one background looper thread and sends a reply for each
 * step. parseCommond packs the string, user id and service id into a Message and posts it to the
 * lazily created singleton's handler, so commands run one at a time in arrival order. The handler
 * acknowledges each command that carries a command field, counts it, then switches on that number
 * to a handler. That handler changes upload, recording, tracing or strategy state and replies
 * through ResponseSender. Batch commands re-post their sub-commands to the same queue, so these
 * run after the batch message returns.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.taobao.tao.log.ITLogController;
import com.taobao.tao.log.TLog;
import com.taobao.tao.log.TLogInitializer;
import com.taobao.tao.log.TaskManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Command Dispatcher
 */
public class CommandDispatcher {
    /**
     * Set on the first getInstance call and never reset in this class, so one worker thread serves
     * all commands.
     */
    private static  CommandDispatcher instance = null;

    private HandlerThread workerThread = null;
    private Handler handler = null;

    private CommandDispatcher() {

    }

    /**
     * Not synchronized itself; parseCommond, its caller here, holds the class lock, which keeps
     * two callers from each creating a worker. startWorker runs before the return, so handler is
     * ready for the caller.
     */
    protected static CommandDispatcher getInstance() {
        if(instance == null) {
            instance = new CommandDispatcher();
            instance.startWorker();
        }
        return instance;
    }

    private void startWorker() {
        // runs at the lowest thread priority
        workerThread = new HandlerThread("tlog-command-pareser", 19);
        workerThread.start();
        // Every message is handled on workerThread's looper, so the handlers below never run
        // concurrently with each other.
        this.handler = new Handler(workerThread.getLooper()){
            @Override
            public void handleMessage(Message msg) {
                try
                {
                    Bundle bundle = msg.getData();
                    String result = bundle.getString("result",null);
                    String userId = bundle.getString("userId",null);
                    // Bundle.getString returns the default both when the key is missing and when
                    // it maps to null, so a null service id from parseCommond becomes "mtop".
                    String serviceId = bundle.getString("serviceId","mtop");
                    if(null != result)
                    {
                        JSONObject commond = JSON.parseObject(result);
                        if(null != commond) {
                            // getIntValue yields 0 for a missing field, so serialNumber and taskId
                            // default to 0 in every reply.
                            int serialNumber  = commond.getIntValue("serialNumber");
                            int taskId = commond.getIntValue("taskId");
                            // getInteger returns an Integer that is unboxed here. A command
                            // without a command field throws before the acknowledgement is sent
                            // and is swallowed by the catch at the bottom, so it gets no reply at
                            // all.
                            int commandId = commond.getInteger("command");
                            String session = commond.getString("session");

                            // This map carries the request context into every handler and into
                            // ResponseSender; the numbers are stored as strings and parsed back
                            // there.
                            Map<String,String> params = new HashMap<String, String>();
                            params.put("userId",userId);
                            params.put("serviceId",serviceId);
                            params.put("serialNumber",""+serialNumber);
                            params.put("taskId",""+taskId);
                            params.put("session",session);
                            // Generic receipt acknowledgement, sent before dispatch and regardless
                            // of whether the chosen handler later succeeds.
                            ResponseSender.sendResponse(65525, "", "0", params, true, null);
                            MonitorReporter.commandReceiver("tlog_monitor_module", "tlog_command_receiver", "commandID : " + commandId);
                            switch (commandId)
                            {
                                case 1:
                                    handleUploadLogs(commond, params);
                                    break;
                                case 3:
                                    onStartRecording(commond, params);
                                    break;
                                case 9:
                                    handleSetBaseData(commond, params);
                                    break;
                                case 11:
                                    handleRealtimeStrategy(commond, params);
                                    break;
                                case 13:
                                    handleReserved(commond, params);
                                    break;
                                case 65526:
                                    handleServiceCommand(commond, params);
                                    break;
                                case 65530:
                                    handleRemoveTraceStatus(commond, params);
                                    break;
                                case 65533:
                                    handleBatchCommands(commond, params);
                                    break;
                                // Unknown ids are acknowledged and counted above but otherwise
                                // ignored.
                                default:
                                    break;
                            }
                        }
                    }
                }catch(Exception e)
                {
                    if(null != e)
                    {
                        e.printStackTrace();
                    }
                }
            }
        };
    }

    /**
     * 兼容老的接口
     */
    @Deprecated
    public static synchronized void parseCommond(final Context context, final String result, String userId, String serviceId) {
        parseCommond(result, userId, serviceId);
    }

    /**
     * Entry point for raw command text, synchronized on the class, which also guards singleton
     * creation in getInstance. Null or empty input is dropped without a reply. The message is only
     * queued, so the caller returns before the command runs.
     */
    public static synchronized void parseCommond(final String result, String userId, String serviceId) {
        if(!TextUtils.isEmpty(result)) {
            Message message = Message.obtain();
            Bundle data = new Bundle();
            data.putString("result", result);
            data.putString("userId",userId);
            data.putString("serviceId",serviceId);
            message.setData(data);
            getInstance().handler.sendMessage(message);
        }
    }

    /**
     * Queues log files for upload; the data array holds one file request per element. A new upload
     * command while the observer is still uploading is rejected with error code "1" and adds
     * nothing.
     */
    private static void handleUploadLogs(JSONObject data, Map<String, String> params) {
        if(data == null) {
            return;
        }
        JSONArray dataArray = data.getJSONArray("data");
        if(dataArray == null) {
            return;
        }
        final LogFileObserver observer = LogFileObserver.getInstances(TLogInitializer.getContext());
        if(observer.isUploading()) {//在上传中，则不在执行新的上传命令
            TLog.logi("TLog.TLogCommandPareser", "There is uploadTasks is running now!");
            ResponseSender.sendResponse(2, "命令重复，当前有文件正在上传！", "1", params, false, null);
        } else {
            observer.setReportParams(params);
            for(int index = 0; index < dataArray.size(); index++) {
                JSONObject fileData = dataArray.getJSONObject(index);
                String fileName = fileData.getString("fileName");
                // getIntValue gives 0 when numberOfDay is absent, which passes the check below
                // only if a day list is given.
                int numberOfDay = fileData.getIntValue("numberOfDay");
                boolean network = false;
                if(fileData.containsKey("network")) {
                    network = fileData.getBoolean("network");
                }
                String filePath = null;
                if(fileData.containsKey("filePath")) {
                    filePath = fileData.getString("filePath");
                }
                // day is a comma-separated list; "a,b" becomes two entries, passed to every file
                // lookup below alongside numberOfDay.
                String tnetDates = fileData.getString("day");
                String[] tnetDateArray = null;
                if (!TextUtils.isEmpty(tnetDates)) {
                    tnetDateArray = tnetDates.split(",");
                }

                // Each entry needs a file name plus either numberOfDay of at least 1 or a
                // non-empty day list. For example, numberOfDay 0 with no day is answered with
                // error code "2" and skipped, while numberOfDay 3 gets a per-entry success reply.
                if (!TextUtils.isEmpty(fileName) && (numberOfDay >= 1 || !TextUtils.isEmpty(tnetDates))) {
                    ResponseSender.sendResponse(2, "", "0", params, true, null);
                } else {
                    //参数异常，返回错误
                    ResponseSender.sendResponse(2, "the params are wrong!", "2", params, false, null);
                    continue;
                }

                List<String> files = LogUtils2.getFilePath(fileName, numberOfDay, tnetDateArray);
                if(files != null && files.size() > 0) {
                    observer.addFiles(files);
                }

                List<String> tnetFiles = LogUtils2.getTnetFilePath(fileName, numberOfDay,  tnetDateArray);
                if (tnetFiles != null && tnetFiles.size() > 0) {
                    observer.addFiles(tnetFiles);
                }

                // The ext data and assist directories are looked up with the day list only, not
                // fileName or numberOfDay. LogBuffer is flushed before their files are queued, and
                // only when such files exist.
                List<String> extFiles = LogUtils2.getFilePath(TLogInitializer.getExtDataPath(), tnetDateArray, false);
                if (extFiles != null && extFiles.size() > 0) {
                    LogBuffer.getInstance().flushBuffer();
                    observer.addFiles(extFiles);
                }

                List<String> assistFiles = LogUtils2.getFilePath(TLogInitializer.getAssistPath(), tnetDateArray, false);
                if (assistFiles != null && assistFiles.size() > 0) {
                    LogBuffer.getInstance().flushBuffer();
                    observer.addFiles(assistFiles);
                }

                if(!TextUtils.isEmpty(filePath)) {
                    observer.addFile(filePath);
                }
                observer.isForceUpload(network);
            }
            TLog.logi("TLog.TLogCommandPareser", "There is ", Integer.toString(observer.getUploadTaskCount()), " files match condition to upload!");
            // The count covers files queued from every entry. Zero yields error code "3";
            // otherwise a 65534 reply states the count before startUpload is called.
            if(observer.getUploadTaskCount() == 0) {//没有可上传的文件
                ResponseSender.sendResponse(2, "there are not files matching the condition", "3", params, false, null);
                TLog.logi("TLog.TLogCommandPareser", "There is not log files to upload");
            } else {
                JSONObject json = new JSONObject();
                json.put("content", "There are " + observer.getUploadTaskCount()+ " files to upload!");
                ResponseSender.sendResponse(65534, "", "0", params, true, json);

                observer.startUpload();
                MonitorReporter.commandReceiver("tlog_monitor_module", "tlog_command_execute", "commandID : 1");
            }
        }
    }

    /**
     * Switches logging on or off, or tears it down, and persists the chosen settings to the
     * default SharedPreferences. Nothing is sent back when no log controller is available.
     */
    private void onStartRecording(JSONObject command,  Map<String, String> params) {
        TLog.logi("TestCostTime","StartRecording Command is : " + command.toString());
        JSONObject data = command.getJSONObject("data");
        if (null != data) {
            SharedPreferences.Editor preferencesEditor = PreferenceManager.getDefaultSharedPreferences(TLogInitializer.getContext()).edit();
            // getBoolean returns a Boolean that is unboxed here, so data must carry both
            // tlog_destroy and tlog_switch. A missing one throws, and the worker's catch drops the
            // command without a reply.
            boolean isDestroy = data.getBoolean("tlog_destroy");
            boolean isLogEnable = data.getBoolean("tlog_switch");
            String logLevel = data.getString("tlog_level");
            String module = data.getString("tlog_module");
            Integer endTimeTemp = data.getInteger("tlog_endtime");
            ITLogController controller = TLogInitializer.getTLogControler();
            if (controller != null) {
                // The destroy path calls delete and destroyLog(true), turns logging off and
                // persists the switch as false. It ignores level, module and end time.
                if (isDestroy) {
                    TLogInitializer.delete();
                    controller.destroyLog(true);
                    controller.openLog(false);
                    preferencesEditor.putBoolean("tlog_switch", false);
                    preferencesEditor.apply();
                    ResponseSender.sendResponse(4, "", "0", params, true, null);
                } else {
                    controller.destroyLog(false);
                    controller.openLog(isLogEnable);
                    preferencesEditor.putBoolean("tlog_switch", isLogEnable);

                    // An empty level leaves the controller's level unchanged but persists "ERROR".
                    // An empty module likewise persists "" without touching the filter.
                    if (!TextUtils.isEmpty(logLevel)) {
                        controller.setLogLevel(logLevel);
                        preferencesEditor.putString("tlog_level", logLevel);
                    } else {
                        preferencesEditor.putString("tlog_level", "ERROR");
                    }

                    if (!TextUtils.isEmpty(module)) {
                        controller.setModuleFilter(LogUtils2.makeModule(module));
                        preferencesEditor.putString("tlog_module", module);
                    } else {
                        preferencesEditor.putString("tlog_module", "");
                    }

                    // tlog_endtime is seconds from now, capped at 24 hours (86400000 ms). For
                    // example, 3600 sets now + 3600000 ms, 200000 is capped to now + 86400000 ms,
                    // and zero or a negative value sets the current time. Without the field the
                    // end time is 24 hours ahead.
                    if (endTimeTemp != null) {
                        long endTime = System.currentTimeMillis() + (endTimeTemp.longValue() * 1000L);
                        long defaultEndTime = System.currentTimeMillis() + 86400000L;
                        if (endTime > System.currentTimeMillis() && endTime < defaultEndTime) {
                            controller.setEndTime(endTime);
                            preferencesEditor.putLong("tlog_endtime", endTime);
                        } else if(endTime >= defaultEndTime) {
                            controller.setEndTime(defaultEndTime);
                            preferencesEditor.putLong("tlog_endtime", defaultEndTime);
                        } else {
                            controller.setEndTime(System.currentTimeMillis());
                            preferencesEditor.putLong("tlog_endtime", System.currentTimeMillis());
                        }
                    } else {
                        long defaultEndTime = System.currentTimeMillis() + 86400000L;
                        controller.setEndTime(defaultEndTime);
                        preferencesEditor.putLong("tlog_endtime", defaultEndTime);
                    }

                    preferencesEditor.putString("tlog_version", LogUtils2.getAppBuildVersion(TLogInitializer.getContext()));
                    preferencesEditor.apply();

                    JSONObject logLevelJson = new JSONObject();
                    String logLevelString = controller.getLogLevel(null);
                    logLevelJson.put("tlog_module",logLevelString);

                    // The reply echoes the received data object as its payload.
                    ResponseSender.sendResponse(4, "", "0", params, true, data);

                    MonitorReporter.commandReceiver("tlog_monitor_module", "tlog_command_execute", "commandID : 3");
                }
            }
        } else {
            //the param is null
            ResponseSender.sendResponse(4, "the param is null!", "2", params, false, null);
        }
    }


    /**
     * batch commond data:
     * {"data":{"orderBy":"1,2,3","commands":[{...},{...}]}}
     */
    private void handleBatchCommands(JSONObject data, Map<String, String> params) {
        // Sub-commands are re-posted through parseCommond, so they run after this message returns,
        // in the order posted, and each gets its own acknowledgement and reply. The batch reply
        // below only confirms they were queued.
        if (data != null) {
            try {
                JSONObject dataJson = data.getJSONObject("data");
                String orderBy = dataJson.getString("orderBy");
                JSONArray commands = dataJson.getJSONArray("commands");
                String[] orderBySplits = null;
                if (!TextUtils.isEmpty(orderBy)) {
                    orderBySplits = orderBy.split(",");
                }
                // Ordered mode needs commands and orderBy of equal, non-zero length. Each orderBy
                // value picks the first command whose serialNumber string matches: orderBy "2,1"
                // posts serial 2 before serial 1, and a value with no match is skipped.
                if (commands != null && commands.size() > 0 && orderBySplits != null && orderBySplits.length > 0 && (commands.size()) == orderBySplits.length) {
                    for (int i = 0; i < orderBySplits.length; i++) {
                        String orderByStr = orderBySplits[i];
                        for (int j = 0; j < commands.size(); j++) {
                            JSONObject tempJson = commands.getJSONObject(j);
                            if (orderByStr.equals(tempJson.getString("serialNumber"))) {
                                // Sub-commands keep the batch's service id but carry a null user
                                // id.
                                CommandDispatcher.parseCommond(tempJson.toString(), null, params.get("serviceId"));
                                break;
                            }
                        }
                    }
                } else if (orderBySplits == null || orderBySplits.length == 0) {
                    for (int i = 0; commands != null && i < commands.size(); i++) {
                        CommandDispatcher.parseCommond(commands.get(i).toString(), null, "mtop");
                    }
                } else {
                    ResponseSender.sendResponse(65534, "", "2", params, false, null);
                    return;
                }
                JSONObject json = new JSONObject();
                json.put("content", "命令解释执行成功");
                ResponseSender.sendResponse(65534, "", "0", params, true, json);
                MonitorReporter.commandReceiver("tlog_monitor_module", "tlog_command_execute", "commandID : 65533");
                return;
            } catch (Exception e) {
                if (e != null) {
                    e.printStackTrace();
                }
            }
        }
        // Reached on null data or on any exception while reading the batch, such as a missing data
        // object.
        ResponseSender.sendResponse(65534, "", "2", params, false, null);
    }


    private void handleSetBaseData(JSONObject data, Map<String, String> params) {
        if (data != null) {
            try {
                JSONObject dataJson = data.getJSONObject("data");
                String prefix = dataJson.getString("prefix");
                // getLong is unboxed, so a missing timestamp throws and ends in the error reply
                // below.
                long timestamp = dataJson.getLong("timestamp");
                dataJson.getString("traceModules");
                TraceIdGenerator.getInstance().setBaseData(prefix, timestamp);
                ResponseSender.sendResponse(10, "", "0", params, true, null);
                MonitorReporter.commandReceiver("tlog_monitor_module", "tlog_command_execute", "commandID : 9");
                return;
            } catch (Exception e) {
                //need to return error
            }
        }
        ResponseSender.sendResponse(10, "", "2", params, false, null);
    }

    private void handleRealtimeStrategy(JSONObject data, Map<String, String> params) {
        if (data != null) {
            try {
                JSONObject dataJson = data.getJSONObject("data");
                UploadController uploadController = UploadController.getInstance();
                uploadController.setParams(params);
                String model = dataJson.getString("model");
                // Only the exact model "realtime" starts the strategy. Any other value, including
                // a missing one, stops the upload controller and still replies success.
                if(model != null && model.equals("realtime")) {
                    JSONObject strategyJson = dataJson.getJSONObject("strategy");
                    // An empty or absent strategy skips configuration and start, yet the success
                    // reply below is still sent.
                    if(strategyJson != null && strategyJson.size() > 0) {
                        // interval, logNum and logSize default to -1 when absent; {"interval":60}
                        // gives interval 60, logNum -1 and logSize -1.
                        Map<String,Integer> strategy = new HashMap<String,Integer>(strategyJson.size());
                        Integer interval = strategyJson.getInteger("interval");
                        if(interval==null) {
                            strategy.put("interval",-1);
                        }else {
                            strategy.put("interval",interval.intValue());
                        }
                        Integer logNum = strategyJson.getInteger("logNum");
                        if(logNum==null) {
                            strategy.put("logNum",-1);
                        }else {
                            strategy.put("logNum",logNum.intValue());
                        }
                        Integer logSize = strategyJson.getInteger("logSize");
                        if(logSize==null) {
                            strategy.put("logSize",-1);
                        }else {
                            strategy.put("logSize",logSize.intValue());
                        }

                        JSONArray networkCondition = strategyJson.getJSONArray("network");
                        String[] network = null;
                        if(networkCondition != null) {
                            network = new String[networkCondition.size()];
                            for(int index = 0; index < networkCondition.size(); index++) {
                                network[index] = networkCondition.getString(index);
                            }
                        }

                        // retryTimes is unboxed, so a strategy without it throws, skips start and
                        // ends in the error reply at the bottom.
                        int retryTimes = strategyJson.getInteger("retryTimes");
                        uploadController.setDuration(strategyJson.getLong("duration"));
                        uploadController.setNetworkCondition(network);
                        uploadController.setStrategy(strategy);
                        uploadController.setRetryTimes(retryTimes);
                        uploadController.start();
                    }
                    ResponseSender.sendResponse(12,"", "0", params, true, null);
                    MonitorReporter.commandReceiver("tlog_monitor_module", "tlog_command_execute", "commandID : 11");
                } else {
                    uploadController.stop();
                    ResponseSender.sendResponse(12,"", "0", params, true, null);
                }
                return;
            } catch (Exception e) {
                //need to return error
            }
        }
        ResponseSender.sendResponse(12,"", "2", params, false, null);
    }

    /**
     * Command 13 receives only the generic acknowledgement sent before dispatch.
     */
    private void handleReserved(final JSONObject json, final Map<String, String> params) {

    }

    /**
     * Sends no reply of its own, and any exception from TaskManager is discarded.
     */
    private void handleRemoveTraceStatus(final JSONObject json, final Map<String, String> params) {
        try {
            TaskManager.getInstance().removeTraceStatus();
        } catch (Exception e) {
            //ignored
        }
    }

    /**
     * Delegates to the CommandParser registered for serviceName. A missing parser, a missing
     * commandID (unboxed below) or any exception leaves success false and produces error code "2".
     * The execute counter is committed either way.
     */
    private void handleServiceCommand(JSONObject data, Map<String, String> params) {
        boolean success = false;
        if (data != null) {
            try {
                JSONObject dataJson = data.getJSONObject("data");
                String serviceName = dataJson.getString("serviceName");
                int commandId = dataJson.getInteger("commandID");
                CommandParser parser = TLogInitializer.getCommandParser(serviceName);
                if (parser != null) {
                    success =  parser.parserCommand(serviceName, commandId, dataJson, params);
                }
            } catch (Exception e) {

            }
        }
        if (success) {
            ResponseSender.sendResponse(65527, "", "0", params, true, null);
        } else {
            ResponseSender.sendResponse(65527, "", "2", params, false, null);
        }
        MonitorReporter.commandReceiver("tlog_monitor_module", "tlog_command_execute", "commandID : 65526");
    }
}

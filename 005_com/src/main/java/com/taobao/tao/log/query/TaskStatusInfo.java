/*
 * Holds the status of a log query task built from a JSON response. makeInfo reads taskId and
 * session from the top-level object, and the trace mode and strategy from its nested "data"
 * object, handing the strategy part to Strategy.makeStrategy. isStop then checks the strategy's
 * deadline and treats a missing strategy as already stopped.
 */
package com.taobao.tao.log.query;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;

import java.util.Locale;
import java.util.Map;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class TaskStatusInfo implements IMTOPDataObject {

    private String taskId;
    private String session;
    private TraceMode traceMode;
    private Map<String, Object> extension;
    private Strategy strategy;

    public enum TraceMode {REALTIME, BATCH, OTHERS}

    public TraceMode getTraceMode() {
        return traceMode;
    }

    public void setTraceMode(TraceMode traceMode) {
        this.traceMode = traceMode;
    }

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public Object getExtension() {
        return extension;
    }

    public void setExtension(Map<String, Object> extension) {
        this.extension = extension;
    }

    public Strategy getStrategy() {
        return strategy;
    }

    public void setStrategy(Strategy strategy) {
        this.strategy = strategy;
    }

    public String getSession() {
        return session;
    }

    public boolean isStop() {
        // Compares the absolute deadline set at parse time with the current clock; with returnTime
        // 30 parsed at T, this turns true from T+30000 ms on.
        return strategy == null || strategy.endTime <= System.currentTimeMillis();
    }

    public static TaskStatusInfo makeInfo(JSONObject json) {
        TaskStatusInfo info = null;
        if (json != null) {
            try {
                JSONObject data = json.getJSONObject("data");
                TaskStatusInfo parsed = new TaskStatusInfo();
                // Upper-casing with Locale.ROOT maps "realtime" to REALTIME whatever the device
                // locale; the text must match one of the three constants.
                parsed.traceMode = TraceMode.valueOf(data.getString("traceMode").toUpperCase(Locale.ROOT));
                parsed.taskId = json.getString("taskId");
                parsed.session = json.getString("session");
                // A failed strategy parse leaves this null, so isStop reports the task as stopped.
                parsed.strategy = Strategy.makeStrategy(data.getJSONObject("strategy"));
                info = parsed;
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return info;
    }

    public static class Strategy implements IMTOPDataObject {
        public TraceMode type;
        public int executeTimes;
        public int queryFrequency;
        public String security;
        public long returnTime;
        public long endTime;
        public Object extension;

        public static Strategy makeStrategy(JSONObject json) {
            Strategy strategy = null;
            try {
                strategy = new Strategy();
                strategy.returnTime = json.getLong("returnTime");
                // returnTime is in seconds and is turned into a millisecond wall-clock deadline
                // counted from parse time.
                strategy.endTime = System.currentTimeMillis() + (strategy.returnTime * 1000);
                strategy.executeTimes = json.getInteger("executeTimes");
                strategy.queryFrequency = json.getInteger("queryFrequency");
                strategy.security = json.getString("security");
            } catch (JSONException e) {
                e.printStackTrace();
                // Drops the partly filled object so callers get either a complete strategy or
                // null.
                strategy = null;
            }

            return strategy;
        }
    }


}

/*
 * Runs a configured chain of provisioning actions on a thread pool and reports one success or
 * failure to a listener. config parses the JSON, instantiates each action from the name-to-class
 * registry and keys it by id; onStart then queues the actions named in the start list.
 * ACPActionEvent posts on this manager's channel are matched against the reporting action's status
 * JSON and turned into ACPEventEvent posts, which either run another action or complete the chain.
 * setListner and config must come before onStart, because failures call the listener and onStart
 * reads the parsed config.
 */
package com.aliyun.alink.business.provision.alicloudconfig.business;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.aliyun.alink.AlinkApplication;
import com.aliyun.alink.utils.ALog;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import unnamed.ActionsConfig;
import unnamed.ActionsListener;
import unnamed.BaseAction;
import unnamed.BroadcastRecvAction;
import unnamed.CloudRequestAction;
import unnamed.DemoAction;
import unnamed.MulticastSendAction;
import unnamed.ProvisionArgs;

public class ACPActionsManager {
    /**
     * Registry from the action name used in the config to the class instantiated for it, filled by
     * registerActions.
     */
    private Map<String, Class<? extends BaseAction>> actionClasses = new HashMap();
    /**
     * Configured actions keyed by their config id; rebuilt by each config call and read by onStart
     * and both event handlers.
     */
    private Map<String, BaseAction> actions = new HashMap();
    /**
     * Channel this manager listens on and stamps onto each action, so events posted on it reach
     * this instance's handlers.
     */
    private int channelID = 0;
    private ActionsConfig config = null;
    private String configJson = null;
    private ThreadPoolExecutor executor;
    private ActionsListener listener;

    /**
     * Runs an action's onStart on an executor thread instead of the thread that called onStart or
     * delivered the event.
     */
    class ActionRunnable implements Runnable {
        public BaseAction action;

        public ActionRunnable(BaseAction action) {
            this.action = action;
        }

        @Override
        public void run() {
            this.action.onStart();
        }
    }

    public ACPActionsManager() {
        // The channel is taken and both handlers attached before any action exists. The handler
        // methods are named by string here, so renaming them means updating these lines.
        this.channelID = AlinkApplication.getInstance().generateChannelID();
        AlinkApplication.attachListener(this.channelID, this, "onACPActionEvent", ACPActionEvent.class);
        AlinkApplication.attachListener(this.channelID, this, "onACPEventEvent", ACPEventEvent.class);
        // Because the LinkedBlockingQueue is unbounded, the pool never grows past its two core
        // threads; further actions wait in the queue.
        this.executor = new ThreadPoolExecutor(2, 10, 0, TimeUnit.SECONDS, new LinkedBlockingQueue());
        registerActions();
    }

    private void registerActions() {
        this.actionClasses.put("demo-action", DemoAction.class);
        // Config names must match these keys exactly, including the spelling "muticastSendWithIP".
        this.actionClasses.put("muticastSendWithIP", MulticastSendAction.class);
        this.actionClasses.put("broadcastRecv", BroadcastRecvAction.class);
        this.actionClasses.put("cloudRequest", CloudRequestAction.class);
    }

    public void setListner(ActionsListener listener) {
        this.listener = listener;
    }

    /**
     * Malformed JSON, a missing actions array or a failing newInstance all end in a single onFail
     * that includes the raw JSON. An unknown action name instead reports onFail and destroys the
     * manager. In both cases actions keeps whatever was added before the failure.
     */
    public void config(String JsonStr) {
        this.configJson = JsonStr;
        ALog.d("ACPActionsManager", "config(),setActionsMap, JsonStr = " + JsonStr);
        // Clearing first keeps actions from a previous config out of the new chain.
        this.actions.clear();
        try {
            this.config = JSON.parseObject(JsonStr, ActionsConfig.class);
            // Each entry needs a "name" found in the registry and an "id"; "params" and "status"
            // are optional objects and stay null when absent.
            JSONArray array = (JSONArray) this.config.getActions();
            for (int i = 0; i < array.size(); i++) {
                JSONObject obj = array.getJSONObject(i);
                String actionName = obj.getString("name");
                Class<? extends BaseAction> actionClass = this.actionClasses.get(actionName);
                if (actionClass == null) {
                    this.listener.onFail("action not found,name = " + actionName);
                    onDestroy();
                    return;
                }
                BaseAction action = (BaseAction) actionClass.newInstance();
                action.setChannelID(this.channelID);
                action.id = obj.getString("id");
                action.name = actionName;
                action.params = obj.getJSONObject("params");
                action.status = obj.getJSONObject("status");
                // A duplicate id replaces the earlier action, so only the last entry with that id
                // can be started or receive events.
                this.actions.put(action.id, action);
            }
        } catch (Exception e) {
            ALog.d("ACPActionsManager", "config(),error");
            e.printStackTrace();
            this.listener.onFail("parse config json Fail!\n json = " + JsonStr);
        }
    }

    /**
     * Start ids are queued in order, and the first id with no action calls onFail and destroys the
     * manager. Actions queued before that id have already been handed to the executor. For
     * example, start ["a","x"] with only "a" configured queues a, then fails on x.
     */
    public void onStart() {
        int i = 0;
        while (i < this.config.getStart().length) {
            String startName = this.config.getStart()[i];
            BaseAction action = this.actions.get(startName);
            if (action == null) {
                this.listener.onFail("start id:" + startName + " not find!");
                onDestroy();
                return;
            } else {
                this.executor.execute(new ActionRunnable(action));
                i++;
            }
        }
    }

    /**
     * Stops every action, interrupts the pool with shutdownNow so queued actions never run, and
     * detaches from the channel. An exception from any onStop skips the remaining steps, and that
     * exception is only logged.
     */
    public void onDestroy() {
        try {
            for (String actionID : this.actions.keySet()) {
                this.actions.get(actionID).onStop();
            }
            this.executor.shutdownNow();
            AlinkApplication.detachListener(this.channelID, this);
        } catch (Exception e) {
            ALog.d("ACPActionsManager", "onDestroy error.");
            e.printStackTrace();
        }
    }

    /**
     * Looks up the reporting action by id and reads the event list stored in its status JSON under
     * the status string; for example, onComplete reads status["complete"]. Items are handled in
     * order: "COMPLETE" posts a completion and ends processing, "ACTION" posts a run request, and
     * any other value is skipped. An unknown id leaves action null, which the outer catch only
     * logs.
     */
    public void onACPActionEvent(ACPActionEvent event) {
        String id;
        try {
            id = event.id;
            BaseAction action = this.actions.get(id);
            if (action.status == null) {
                ALog.d("ACPActionsManager", "onACPActionEvent(),cannot found status,action id =");
                this.listener.onFail("cannot found status,action id =" + id);
                onDestroy();
                return;
            }
            // A status with no list under this key does nothing, so an action may leave some
            // outcomes unhandled.
            JSONArray events = action.status.getJSONArray(ACPActionEvent.ACPActionStatus.getString(event.status));
            if (events != null) {
                int i = 0;
                while (i < events.size()) {
                    JSONObject item = events.getJSONObject(i);
                    String eventID = item.getString("event");
                    if (eventID.equals("COMPLETE")) {
                        try {
                            // extObj must be a JSON string whose "completeType" names the key
                            // holding the result; {"completeType":"sn","sn":"X1"} gives type SN
                            // and result "X1".
                            JSONObject completeResult = JSON.parseObject((String) event.extObj);
                            String type = completeResult.getString("completeType");
                            ACPEventEvent ACPEvent = new ACPEventEvent(ACPEventEvent.ACPEventCompleteType.getType(type), completeResult.getString(type));
                            AlinkApplication.postEvent(this.channelID, ACPEvent);
                            // Returning here skips any items listed after COMPLETE.
                            return;
                        } catch (Exception e) {
                            ALog.d("ACPActionsManager", "onACPActionEvent(),complete but reult not found");
                            this.listener.onFail("complete but reult not found.");
                            onDestroy();
                            return;
                        }
                    } else if (eventID.equals("ACTION")) {
                        try {
                            // actionID is read as an int and turned into a string to match the
                            // action ids. The reporting action's extObj becomes the next action's
                            // extParams, and no params are merged.
                            AlinkApplication.postEvent(this.channelID, new ACPEventEvent("" + item.getIntValue("actionID"), null, event.extObj));
                        } catch (Exception e2) {
                            ALog.d("ACPActionsManager", "onACPActionEvent(): send action event error.");
                        }
                    }
                    i++;
                }
            }
        } catch (Exception e3) {
            ALog.d("ACPActionsManager", "onACPActionEvent error");
            e3.printStackTrace();
        }
    }

    /**
     * Handles events posted on the channel, including those built in onACPActionEvent; any other
     * type is ignored.
     */
    public void onACPEventEvent(ACPEventEvent param) {
        switch (param.type) {
            case ACTION:
                // Incoming params are merged into the target action's own params and overwrite
                // keys with the same name, which requires that action to have a params object from
                // its config. Non-null extParams replace the old ones before the action is queued
                // again.
                BaseAction action = this.actions.get(param.actionID);
                if (param.params != null) {
                    for (String key : param.params.keySet()) {
                        action.params.put(key, param.params.get(key));
                    }
                }
                if (param.extParams != null) {
                    action.extParams = param.extParams;
                }
                this.executor.execute(new ActionRunnable(action));
                return;
            case COMPLETE:
                // Destroying first stops all actions and the pool before the listener sees the
                // result. The success JSON holds the result under its type's lowercase key plus
                // the provisioning "model" argument, for example {"mac":"...","model":...}.
                onDestroy();
                Map<String, Object> completeResult = new HashMap();
                completeResult.put(ACPEventEvent.ACPEventCompleteType.getString(param.completeType), param.completeResult);
                completeResult.put("model", ProvisionArgs.getInstance().getArg("model"));
                this.listener.onSuccess(JSON.toJSONString(completeResult));
                return;
            default:
                return;
        }
    }
}

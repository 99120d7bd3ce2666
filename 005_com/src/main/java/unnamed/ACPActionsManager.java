/*
 * Runs a chain of actions described by a JSON document. config parses the document into ACPConfig,
 * creates each action through the registry by its "name" and indexes it by its "id". onStart then
 * queues each id listed in "start" on the pool. Actions report back through onAction, where the
 * action's status object maps the reported status to events: "ACTION" reruns another action by id,
 * and "COMPLETE" ends the flow with success. Failures and completion both call onDestroy, which
 * stops every action and shuts the pool down, after which the pool accepts no more tasks; config
 * must run before onStart, which reads the parsed config.
 */
package unnamed;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.aliyun.alink.business.devicecenter.deviceconfig.alicloudconfig.business.ACloudProvisionEngine;
import com.aliyun.alink.business.devicecenter.deviceconfig.alicloudconfig.business.IProvisionListner;
import com.aliyun.alink.business.devicecenter.deviceconfig.alicloudconfig.business.action.IACPActionListner;
import com.aliyun.alink.utils.ALog;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ACPActionsManager implements IACPActionListner{
	private IProvisionListner listener;
	/**
	 * Maps a configuration "name" to its action class; filled once, in the constructor.
	 */
	private Map<String, Class<? extends ACPAction>> actionClasses = new HashMap<String, Class<? extends ACPAction>>();
	/**
	 * Actions of the current configuration keyed by "id"; a duplicate id replaces the earlier
	 * instance.
	 */
	private Map<String,ACPAction> actions = new HashMap<String,ACPAction>();
	private String configJson = null;
	private ACPConfig config = null;
	/**
	 * With an unbounded LinkedBlockingQueue the pool does not grow past its two core threads, so
	 * at most two actions run at once and the rest wait in the queue.
	 */
	private ThreadPoolExecutor executor = new ThreadPoolExecutor(2,10,0,TimeUnit.SECONDS,new LinkedBlockingQueue<Runnable>());
	public  ACPActionsManager(){
		registerActions();
	}
	private void registerActions(){
		// 注册action名称与实现类的对应关系
		actionClasses.put("demo-action",ACPDemoAction.class);
		actionClasses.put("muticastSendWithIP", MulticastSendAction.class);
		actionClasses.put("broadcastRecv",ACPBroadcastRecvAction.class);
		actionClasses.put("cloudRequest", HttpsRequestAction.class);
	}
	public void setListner(IProvisionListner listener) {
		this.listener = listener;
	}
	public void config(String jsonStr){
		this.configJson = jsonStr;
		ALog.d("ACPActionsManager", "config(),setActionsMap, JsonStr = " + jsonStr);
		
		// Clearing first drops the actions of any earlier config call, so ids from an old document
		// can no longer be started or resumed.
		actions.clear();
		
		try{
			//解析json字符串，得到ACPConfig
			config = JSON.parseObject(jsonStr, ACPConfig.class);
			
			//提取 Actions，并根据actions.name获取对应的Action Class，实例化ACPAction对象
			JSONArray actionArray = (JSONArray)config.getActions();
			
			// An unknown name aborts the whole configuration: the listener gets onFail and the
			// actions built so far are stopped.
			for(int i = 0; i < actionArray.size(); i ++){
				JSONObject jsonObj = actionArray.getJSONObject(i);
				String name = jsonObj.getString("name");
				Class<? extends ACPAction> clazz = actionClasses.get(name);
				if( clazz == null) {
					listener.onFail("action not found,name = " + name);
					onDestroy();
					return;
				}
				// Needs a public no-argument constructor on each registered class; an exception
				// here lands in the catch below and is reported as a parse failure.
				ACPAction action = clazz.newInstance();
				action.setListner(ACPActionsManager.this);
				action.id = jsonObj.getString("id");
				action.name = name;
				// A missing "params" or "status" leaves that field null; onAction fails the flow
				// when status is null.
				action.params = jsonObj.getJSONObject("params");
				action.status = jsonObj.getJSONObject("status");
				actions.put(action.id, action);

			}
		} catch(Exception e){
			ALog.d("ACPActionsManager", "config(),error");
			e.printStackTrace();
			listener.onFail("parse config json Fail!\n json = " + jsonStr);
		}
		
	}
	public void onStart(){
		// Start ids are submitted in list order; an id with no action aborts the flow, and
		// onDestroy's shutdownNow also interrupts the ones already submitted.
		for(int i =0 ; i < config.getStart().length; i++){
			String startId = config.getStart()[i];
			ACPAction action = actions.get(startId);
			if(action == null){
				listener.onFail("start id:" + startId + " not find!");
				onDestroy();
				return ;
			}
			executor.execute(new ActionRunnable(action));
			
		}
	}
	public void onDestroy() {
		try{
			// Each action gets onStop first, then shutdownNow interrupts running tasks and
			// discards queued ones.
			for(String key : actions.keySet()){
				ACPAction action = actions.get(key);
				action.onStop();
			}
			executor.shutdownNow();
		} catch(Exception e){
			ALog.d("ACPActionsManager", "onDestroy error.");
			e.printStackTrace();
		}

	}
	
	class ActionRunnable implements Runnable{
		public ACPAction action;
		public ActionRunnable(ACPAction action){
			this.action = action;
		}
		@Override
		public void run() {
			action.onStart();
		}
		
	}

	
	
	@Override
	public void onAction(String actionId , ACPActionStatus status, Object result){
		// Exceptions outside the COMPLETE branch are only logged, and the flow carries on.
		try{
			ACPAction action = actions.get(actionId);
			if( action.status == null){
				ALog.d("ACPActionsManager", "onACPActionEvent(),cannot found status,action id =");
				listener.onFail("cannot found status,action id =" + actionId);
				onDestroy();
				return;
			}
			String strStatus = ACPActionStatus.getString(status);
			JSONArray eventArray = action.status.getJSONArray(strStatus);
			// A status with no entry under this key is ignored and triggers nothing.
			if(eventArray != null){
				for(int i = 0; i < eventArray.size(); i ++){
					JSONObject eventObj = eventArray.getJSONObject(i);
					String event = eventObj.getString("event");

					//配网完成
					if( event.equals("COMPLETE") ){
						try {
							String rstStr = (String) result;
							JSONObject jsonObj = JSONObject.parseObject(rstStr);
							String type = jsonObj.getString("completeType");
							String value = jsonObj.getString(type);
							onCompleteEvent(ACPEventCompleteType.getType(type), value);
							// Returning here skips any events listed after COMPLETE.
							return;
						} catch (Exception e) {
							//完成事件中无结果
							ALog.d("ACPActionsManager", "onACPActionEvent(),complete but reult not found");
							listener.onFail("complete but reult not found.");
							onDestroy();
							return;
						}
					}
					// 部分action需要等待一定的条件才能继续下一步操作,此时不是通知onAction，而是onActionEvent
					else if(event.equals("ACTION")){
						try {
							// getIntValue gives 0 when "actionID" is absent, so the target then
							// becomes action "0"; the number is turned into a string because the
							// map is keyed by string ids.
							int nextId = eventObj.getIntValue("actionID");
							onActionEvent("" + nextId, null, result);
						} catch (Exception e) {
							ALog.d("ACPActionsManager", "onACPActionEvent(): send action event error.");
						}
					}

				}

			}
		} catch(Exception e){
			ALog.d("ACPActionsManager", "onACPActionEvent error");
			e.printStackTrace();
		}
	}

	@Override
	public void onActionEvent(String actionId, JSONObject jsonObj, Object eventData) {
		ACPAction action = actions.get(actionId);

		//覆盖原始参数
		if(jsonObj != null) {
			for (String key : jsonObj.keySet()) {
				action.params.put(key, jsonObj.get(key));
			}
		}

		if(eventData != null){
			action.eventData = eventData;
		}

		executor.execute(new ActionRunnable(action));

	}

	@Override
	public void onCompleteEvent(ACPEventCompleteType type, String value) {
		onDestroy();
		Map<String,String> rstMap = new HashMap<String, String>();
		rstMap.put(ACPEventCompleteType.getString(type), value);
		rstMap.put("model", ACloudProvisionEngine.getInstance().getArg("model"));
		listener.onSuccess(JSONObject.toJSONString(rstMap));
	}

}

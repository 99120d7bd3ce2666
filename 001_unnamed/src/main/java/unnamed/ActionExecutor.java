package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.mobileim.gingko.plugin.action.ActionTransActivity;
import com.alibaba.mobileim.gingko.plugin.action.IActionCallback;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ActionExecutor {

    private static final String TAG = ActionExecutor.class.getName();

    /**
     * Holds the sub-actions from the latest parseActions call; it is cleared at the start of each
     * parse, so only one request's list is kept at a time.
     */
    private List<String> actions = new ArrayList<String>();
    
    private IActionCallback callback;
    
    private ActionBridge actionBridge;
    private Context context;
    /**
     * A single receiver instance is reused: it is registered just before ActionTransActivity
     * starts and unregisters itself on its first broadcast.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        
        @Override
        public void onReceive(Context context, Intent intent) {
            // result handed back from ActionTransActivity
            if (callback != null) {
                // The broadcast Intent itself becomes the result data, always with RESULT_OK;
                // clearing the field afterwards keeps the same callback from being delivered to
                // again.
                callback.onSuccessResultIntent(Activity.RESULT_OK, intent);
                callback = null;
            }
            // Relies on the bridge's context still being the one the receiver was registered on in
            // registerBoradcastReceiver.
            getActionBridge().getContext().unregisterReceiver(receiver);
        }
    };

    public ActionExecutor(ActionBridge actionBridge) {
        setActionBridge(actionBridge);
    }

    /**
     * Sets this executor's context, which hasIntentHandler and the URL dispatcher use, and the
     * bridge's context, which starts activities and registers the receiver. It must be called
     * before a URL sub-action is handled, because that path uses the context without a null check.
     */
    public void setContext(Context context) {
        this.context = context;
        getActionBridge().setContext(context);
    }

    private boolean parseActions(String action) {
        boolean result = true;
        actions.clear();
        try {
            JSONObject actionJson = new JSONObject(action);
            JSONArray array = actionJson.getJSONArray("action");
            for (int i = 0; i < array.length(); i++) {
                String subAction = array.getString(i);
                if (!TextUtils.isEmpty(subAction)) {
                    actions.add(subAction);
                }
            }
        } catch (Exception e) {
            if (!TextUtils.isEmpty(action)) {
                actions.add(action);
            }else{
                result = false;
            }
        }
        return result;
    }

    /**
     * isForResult decides whether a plain resulting Intent is handed to the callback through
     * onSuccessResultIntent instead of being started; object goes to the bridge for non-URL
     * sub-actions. A later sub-action is tried only while every earlier one gave a null or
     * unsuccessful result.
     */
    public void pipelineCallAction(String action, IActionCallback callback, boolean isForResult, Object object) {
    	this.callback = callback;
    	// When the loop breaks, this is the successful sub-action's result, and its data map is
    	// what onSuccess reports.
    	ActionResult actionResult = null;
    	boolean success = false;
        
            // Returns early after onError(101), so error 102 is not also reported.
            if (!parseActions(action) || actions.isEmpty()) {
            	if(this.callback != null){
            		this.callback.onError(101, "action is null");
            	}
            	return;
            }
            
            for (String subAction : actions) {
                Log.i(TAG, "callAction: " + subAction);
                
                // The view Intent counts as successful only when some installed activity can
                // handle it; otherwise the loop moves on to the next sub-action.
                if (!TextUtils.isEmpty(subAction) && subAction.startsWith("taobao://")) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(subAction));
                    actionResult = new ActionResult();
                    actionResult.setIntent(intent);
                    if(hasIntentHandler(context, intent)){
                    	actionResult.setSuccess(true);
                    }
                    else{
                    	actionResult.setSuccess(false);
                    }
                } else if (!TextUtils.isEmpty(subAction) && (subAction.startsWith("http://") || subAction.startsWith("https://")) ) {
                	
                	Object redirectIntent = TaskDispatcher.getInstance().getCustomData(4, context, subAction);
					if (redirectIntent instanceof Intent) {
						actionResult = new ActionResult();
                        actionResult.setIntent((Intent)redirectIntent);
                        actionResult.setSuccess(true);
					} else{
						Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(subAction));
	                    actionResult = new ActionResult();
	                    actionResult.setIntent(intent);
	                    if(hasIntentHandler(context, intent))
	                    	actionResult.setSuccess(true);
	                    else{
	                    	actionResult.setSuccess(false);
	                    }
					}
                } else {
                    // Any other string is passed to the bridge's callMethod with object; a null
                    // result just moves on to the next sub-action.
                    actionResult = callAction(subAction, object);
                }
                if (actionResult != null && actionResult.isSuccess()) {
                    // Results that need an activity result go through ActionTransActivity with the
                    // real Intent in the target_intent extra; the receiver is registered before
                    // the start so it is already listening for the reply.
                    if (actionResult.isActivityForResult() && null != actionResult.getIntent()) {
                        if (null != getActionBridge().getContext()) {
                            registerBoradcastReceiver();
                            Intent intent = new Intent(getActionBridge().getContext(), ActionTransActivity.class);
                            intent.putExtra("target_intent", actionResult.getIntent());
                            getActionBridge().getContext().startActivity(intent);
                        } else {
                            Log.w(TAG, "actionBridge.getContext return null, cann't startActivity.");
                        }
                        // Counted as success even when no context was available and nothing was
                        // started.
                        success = true;
                        break;
                    } else {
                        // With isForResult the Intent goes back to the caller instead of being
                        // started, and onSuccess still follows after the loop.
                        if (actionResult.getIntent() != null && isForResult) {
                            if (callback != null) {
                            	callback.onSuccessResultIntent(Activity.RESULT_OK, actionResult.getIntent());
                            }
                            success = true;
                            break;
                        } 
                        else if(actionResult.getIntent() != null && !isForResult){
                        	Context context = getActionBridge().getContext();
                        	Intent intent = actionResult.getIntent();
                        	if(context != null){
                        		// An Application context has no task of its own, so NEW_TASK is
                        		// needed to start an activity from it; CLEAR_TOP and SINGLE_TOP
                        		// are added along with it.
                        		if(context instanceof Application){
                        			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            		Log.w(TAG, "以Application方式启动activity:"+intent.getAction());
                        		}
                        		getActionBridge().getContext().startActivity(intent);
                        	}
                            // Success is recorded even when the context is null and the Intent is
                            // not started.
                            success = true;
                            break;
                        } else {
                        	// A successful result without an Intent also ends the loop, leaving
                        	// its data map for onSuccess.
                        	success = true;
                        	break;
                        }
                    }
                }
            }
	    
	    // Also runs after an ActionTransActivity launch, so onSuccess fires at once and the later
	    // broadcast delivers onSuccessResultIntent separately.
	    if (callback != null) {
	        if (!success) {
	        	// Means no sub-action produced a successful result.
	        	callback.onError(102, "executor result error");
	        }else{
	        	if(actionResult != null)
	        		callback.onSuccess(actionResult.getDataMap());
	        	else{
	        		callback.onSuccess(null);
	        	}
	        }
	    }
    }

	private ActionResult callAction(String action, Object object) {
        return getActionBridge().callMethod(action, object);
    }

    /**
     * Registers the shared receiver for "action_callback" on the bridge's context, which must be
     * non-null; pipelineCallAction checks this before calling.
     */
    public void registerBoradcastReceiver() {
        IntentFilter myIntentFilter = new IntentFilter();
        myIntentFilter.addAction("action_callback");
        // 注册广播: not exported (below Android 13, with the permission only this app holds)
        Context context = getActionBridge().getContext();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(receiver, myIntentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(receiver, myIntentFilter, context.getPackageName() + ".DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION", null);
        }
    }

    public ActionBridge getActionBridge() {
        return actionBridge;
    }

    public void setActionBridge(ActionBridge actionBridge) {
        this.actionBridge = actionBridge;
    }

    /**
     * Returns true when at least one activity resolves the Intent. Flags 0 does not restrict the
     * match to CATEGORY_DEFAULT, and on recent Android versions only packages visible to this app
     * are returned.
     */
    public static boolean hasIntentHandler(Context context, Intent intent){

		PackageManager pm = context.getPackageManager();
		List<ResolveInfo> infos = pm.queryIntentActivities(intent, 0);

		if(infos.size() > 0){
			return true;
		}

		return false;

	}
}

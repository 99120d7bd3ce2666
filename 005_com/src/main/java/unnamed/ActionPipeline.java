/*
 * Runs a list of action strings in order until one succeeds, and reports the outcome through an
 * IActionCallback. parseActions fills pendingActions from a JSON object with an "action" array, or
 * takes the raw string as the only action. pipelineCallAction turns each entry into an
 * ActionResult from a VIEW intent, a TaskDispatcher intent or the ActionDispatcher. It then starts
 * the intent, hands it to the callback, or routes it through ActionTransActivity, whose answer
 * returns as an "action_callback" broadcast to callbackReceiver. The callback field is shared by
 * the run and the receiver, and setContext must run before any scheme or web action reaches
 * hasIntentHandler.
 */
package unnamed;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.mobileim.gingko.plugin.action.ActionTransActivity;
import com.alibaba.mobileim.gingko.plugin.action.IActionCallback;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ActionPipeline {

    private static final String TAG = ActionPipeline.class.getName();

    /**
     * Set at the start of every pipelineCallAction and read later by callbackReceiver, so a newer
     * call replaces the callback that a pending broadcast would reach.
     */
    private IActionCallback callback;
    private ActionDispatcher actionBridge;
    private Context context;
    /**
     * Rebuilt by every parseActions call and holds the non-empty action strings in their input
     * order.
     */
    private List<String> pendingActions = new ArrayList<String>();

    public ActionPipeline(ActionDispatcher actionBridge)
    {
        this.setActionBridge(actionBridge);
    }
    
    /**
     * This context feeds hasIntentHandler and the TaskDispatcher lookup, while starting activities
     * and registering the receiver use the dispatcher's own context.
     */
    public void setContext(Context context)
    {
    	this.context = context;
    	getActionBridge().setContext(context);
    }
    
    /**
     * Each registration serves one result, because the receiver unregisters itself after the first
     * broadcast it gets.
     */
    private BroadcastReceiver callbackReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            if(intent.getAction().equals("action_callback"))
            {
                Bundle bundle = intent.getExtras();
                Object data = bundle.get("callback_data");
                // The code falls back to 0 when the broadcast carries no "callback_code".
                int code = intent.getIntExtra("callback_code", 0);

                // An Intent payload is delivered and the callback is then dropped so no later
                // broadcast reaches it; any other payload reports the code with a null intent and
                // keeps the callback.
                if(data != null && data instanceof Intent)
                {
                    Intent resultIntent = (Intent) data;
                    if(callback != null)
                    {
                        callback.onSuccessResultIntent(code, resultIntent);
                    }
                    callback = null;
                }
                else
                {
                    if(callback != null)
                    {
                        callback.onSuccessResultIntent(code, null);
                    }
                }
            }
            // Unregisters through the same dispatcher context that registerBoradcastReceiver
            // registered with.
            if(getActionBridge().getContext() !=null){
                getActionBridge().getContext().unregisterReceiver(callbackReceiver);
            }
        }
    };

    /**
     * Example: {"action":["a","","b"]} yields [a, b] and true. Text that is not such an object,
     * such as "doIt" or {"x":1}, throws while parsing and becomes the single action itself. Only
     * null or empty input returns false. A valid empty array returns true with an empty list, and
     * the caller rejects that through isEmpty.
     */
    private boolean parseActions(String params)
    {
        boolean flag = true;
        // Clearing first keeps the actions of an earlier call from being tried again.
        pendingActions.clear();
        try
        {
            JSONObject action = new JSONObject(params);
            JSONArray array = action.getJSONArray("action");
            for(int i = 0; i < array.length(); i++)
            {
                String actionStr = array.getString(i);
                if(TextUtils.isEmpty(actionStr) == false)
                    pendingActions.add(actionStr);
            }
        }
        catch(Exception e)
        {
            if(TextUtils.isEmpty(params) == false)
                pendingActions.add(params);
            else
                flag = false;
        }
        return flag;
    }

    /**
     * Returns right after onError(101), so the callback does not get onError(102) as well.
     */
    public void pipelineCallAction(String params, IActionCallback callback, boolean returnIntent, Object param)
    {
        // Stored in the field before anything else so that callbackReceiver can reach this call's
        // callback later.
        this.callback = callback;
        // With no callback, an unparsable or empty action list falls through to an empty loop and
        // nothing is reported.
        if((!parseActions(params) || pendingActions.isEmpty()) && this.callback != null)
        {
            this.callback.onError(101, "action is null");
            return;
        }
        // Holds the result of the last action tried, so the final onSuccess reads the data map of
        // the action that succeeded.
        ActionResult result = null;
        boolean success = false;
        for(String actionStr : pendingActions)
        {
            Log.i(TAG, "callAction: " + actionStr);
            // A scheme URI counts as success only when some activity resolves the VIEW intent; it
            // is not started here.
            if(TextUtils.isEmpty(actionStr) == false
                    && actionStr.startsWith("taobao://"))
            {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(actionStr));
                result = new ActionResult();
                result.setIntent(intent);

                if(hasIntentHandler(context, intent))
                {
                    result.setSuccess(true);
                }
                else
                {
                    result.setSuccess(false);
                }
            }
            else if(TextUtils.isEmpty(actionStr) == false
                    && (actionStr.startsWith("http://") || actionStr.startsWith("https://")))
            {
                // A dispatcher-supplied Intent counts as success without any handler check;
                // otherwise the URL falls back to a plain VIEW intent checked like the scheme
                // case.
                Object data = TaskDispatcher.getInstance().getCustomData(4, context, actionStr);
                if(data instanceof Intent)
                {
                    Intent intent = (Intent)data;
                    result = new ActionResult();
                    result.setIntent(intent);
                    result.setSuccess(true);
                }
                else
                {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(actionStr));
                    result = new ActionResult();
                    result.setIntent(intent);
                    if(hasIntentHandler(context, intent))
                    {
                        result.setSuccess(true);
                    }
                    else
                    {
                        result.setSuccess(false);
                    }
                }
            }
            else
            {
                // Any other string is a method name for the ActionDispatcher; a null result counts
                // as a failure and moves on to the next action.
                result = invokeBridge(actionStr, param);
            }

            if(result != null && result.isSuccess() == true)
            {
                success = true;
                // A successful result takes exactly one path: through ActionTransActivity for a
                // result, to the callback as an intent, or started directly.
                if(result.isActivityForResult() && result.getIntent() != null)
                {
                    if(getActionBridge().getContext() !=null){
                        // The receiver is registered before the activity starts so that the result
                        // broadcast is not missed.
                        registerBoradcastReceiver();
                        Intent intent = new Intent(getActionBridge().getContext(), ActionTransActivity.class);
                        // The real intent travels under "target_intent", and its outcome returns
                        // only through callbackReceiver.
                        intent.putExtra("target_intent", result.getIntent());
                        getActionBridge().getContext().startActivity(intent);
                    }else{
                        Log.w(TAG, "actionBridge.getContext return null, cann't startActivity.");
                    }
                }
                else if(result.getIntent() != null && returnIntent == true)
                {
                    if(callback != null)
                    {
                        // The intent is handed over with code -1 and not started here.
                        callback.onSuccessResultIntent(-1, result.getIntent());
                    }

                }
                else if(result.getIntent() != null && returnIntent == false)
                {
                	
                	
                	Context context = getActionBridge().getContext();
                    Intent intent = result.getIntent();
                    if(context != null){
                    	
                    	// Starting an activity from a non-Activity context needs
                    	// FLAG_ACTIVITY_NEW_TASK; the other two flags reuse an existing instance
                    	// at the top instead of stacking a new one.
                    	if( context instanceof Application){
                     	intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
	                    	intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
	                    	intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
	                    	Log.w(TAG, "以Application方式启动activity:"+intent.getAction());
	                    	}
                        getActionBridge().getContext().startActivity(intent);
                    }
                }
                // Later actions are never tried once one succeeds.
                break;

            }
        }
        // After the loop, onError(102) is sent when nothing succeeded; otherwise onSuccess gets
        // the winner's data map. The activity-for-result path reaches onSuccess before its
        // broadcast arrives.
        if(this.callback != null)
        {
            if (!success) {
            	
                this.callback.onError(102, "executor result error");
            } else {
            	if(result != null)
            		this.callback.onSuccess(result.getDataMap());
            	else
            		this.callback.onSuccess(null);
            }
        }
    }



    private ActionResult invokeBridge(String methodName, Object param)
    {
        return getActionBridge().callMethod(methodName, param);
    }

    /**
     * Registers the same receiver object on each call, which relies on callbackReceiver
     * unregistering itself after one broadcast.
     */
    public void registerBoradcastReceiver()
    {
        IntentFilter filter = new IntentFilter();
        filter.addAction("action_callback");

        // not exported (below Android 13, with the permission only this app holds)
        Context context = getActionBridge().getContext();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
        {
            context.registerReceiver(callbackReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        }
        else
        {
            context.registerReceiver(callbackReceiver, filter, context.getPackageName() + ".DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION", null);
        }
    }

    public ActionDispatcher getActionBridge() {
        return actionBridge;
    }

    public void setActionBridge(ActionDispatcher actionBridge) {
        this.actionBridge = actionBridge;
    }
    
    //是否有能处理此Intent的Activity
    public static boolean hasIntentHandler(Context context, Intent intent) {
    	PackageManager packageManager = context.getPackageManager();
    	// Flag 0 applies no MATCH_DEFAULT_ONLY restriction, so activities without the default
    	// category also count as handlers.
    	List<ResolveInfo> info = packageManager.queryIntentActivities(intent, 0);

    	return info.size() > 0;
    }  
}

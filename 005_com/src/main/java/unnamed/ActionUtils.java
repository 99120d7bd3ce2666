/*
 * Static helpers wrap action strings into the {"action":[...]} JSON that the pipeline parses. They
 * fill an ActionParams, always async and with the given context, and pass it to the ActionManager
 * singleton. Variants that take a caller's callback set returnIntent true. Those without one set
 * it false and pass either a callback whose methods do nothing or, for the raw-string overload,
 * null.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import com.alibaba.mobileim.gingko.plugin.action.IActionCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ActionUtils {

    /**
     * A null or empty list does nothing, and every outcome goes to a callback whose methods are
     * empty.
     */
    public static void callAction(Context mContext, List<String> actionNames) {
    	
    	if(actionNames != null &&actionNames.size()>0){
			ActionParams params = new ActionParams();
			params.setAsync(true);
			params.setContext(mContext);
			params.setReturnIntent(false);
			params.setUri(getActionParam(actionNames));
			ActionManager.getInstance().callAction(params,new IActionCallback() {
				@Override
				public void onSuccess(Map<String, Object> returnVal) {
					
				}
	
				@Override
				public void onSuccessResultIntent(int resultCode, Intent intent) {
					
				}
	
				@Override
				public void onError(int errorCode, String errorMsg) {
					
				}
			});
    	}
    }
    
    /**
     * The one-element list always passes the size check, so even a null string is sent as the only
     * entry.
     */
    public static void callSingleAction(Context mContext, String actionNames) {
    	List<String> actions = new ArrayList<String>();
    	actions.add(actionNames);
    	if(actions!= null &&actions.size()>0){
			ActionParams params = new ActionParams();
			params.setAsync(true);
			params.setContext(mContext);
			params.setReturnIntent(false);
			params.setUri(getActionParam(actions));
			ActionManager.getInstance().callAction(params,new IActionCallback() {
				@Override
				public void onSuccess(Map<String, Object> returnVal) {
					
				}
	
				@Override
				public void onSuccessResultIntent(int resultCode, Intent intent) {
					
				}
	
				@Override
				public void onError(int errorCode, String errorMsg) {
					
				}
			});
    	}
    }    
    
    /**
     * Like the two-argument form but with returnIntent true and the caller's callback, which is
     * passed on unchecked.
     */
    public static void callSingleAction(Context mContext, String actionNames, IActionCallback mIActionCallback) {
    	List<String> actions = new ArrayList<String>();
    	actions.add(actionNames);
    	if(actions!= null &&actions.size()>0){
			ActionParams params = new ActionParams();
			params.setAsync(true);
			params.setContext(mContext);
			params.setReturnIntent(true);
			params.setUri(getActionParam(actions));
			ActionManager.getInstance().callAction(params,mIActionCallback);
    	}
    }
    
    /**
     * The list form of the callback variant; a null or empty list sends nothing and never calls
     * the callback.
     */
    public static void callAction(Context mContext, List<String> actionNames, IActionCallback mIActionCallback) {
    	
    	if(actionNames != null &&actionNames.size()>0){
			ActionParams params = new ActionParams();
			params.setAsync(true);
			params.setContext(mContext);
			params.setReturnIntent(true);
			params.setUri(getActionParam(actionNames));
			ActionManager.getInstance().callAction(params,mIActionCallback);
    	}
    }
    
	/**
	 * Example: ["a","b"] yields {"action":["a","b"]}. A JSONException is printed and whatever was
	 * built so far is returned, at the least "{}".
	 */
	public static String getActionParam(List<String> actionList) {
		JSONObject json = new JSONObject();
		try
		{	
			JSONArray jArray=new JSONArray();;
			int count=0;
			for(String str:actionList){
				// count always equals the next free index, so each put appends and input order is
				// kept.
				jArray.put(count,str);
				count++;
			}
			json.put("action", jArray);
			}catch (JSONException e) {
			e.printStackTrace();
			}  
		return json.toString();
	}

	// Uses the given string directly as the action URI, without a callback
	public static void callAction(Context mContext, String jsonStr) {
		// Only null is rejected; an empty string is still sent.
		if (jsonStr == null) {
			return;
		}
		ActionParams params = new ActionParams();
		params.setAsync(true);
		params.setContext(mContext);
		params.setReturnIntent(false);
		params.setUri(jsonStr);
		ActionManager.getInstance().callAction(params,null);
	}

}

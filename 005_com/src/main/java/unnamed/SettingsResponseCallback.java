/*
 * Base for callbacks that only need to know whether a settings change was accepted: the first
 * result must be a CascRspSiteApp whose JSON "code" is 0. On 0 the subclass's success stores the
 * change locally and then the wrapped callback gets onSuccess with no arguments; any other code
 * goes to onError with the reply's message, and missing or unparsable data goes to onError with
 * code 0.
 */
package unnamed;

import com.alibaba.mobileim.channel.event.IWxCallback;
import com.alibaba.mobileim.channel.itf.mimsc.CascRspSiteApp;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 站点返回的code回调解析处理，成功后传递
 *
 */
public abstract class SettingsResponseCallback implements IWxCallback{
	private IWxCallback callback;
	public SettingsResponseCallback(IWxCallback callback) {
		this.callback = callback;
	}

	@Override
	public void onError(int errorCode, String description) {
		if(callback != null){
			callback.onError(errorCode, description);
		}
	}

	@Override
	public void onProgress(int process) {
		if(callback != null){
			callback.onProgress(process);
		}

	}

	@Override
	public void onSuccess(Object... result) {
		// A missing or empty result is reported through onError.
		if(result == null || result.length == 0 || !(result[0] instanceof CascRspSiteApp)){
			if(callback != null){
				callback.onError(0, "");
			}
			return;
		}
		CascRspSiteApp response = (CascRspSiteApp)result[0];
		try {
			JSONObject responseObj = new JSONObject(response.getRspData());
			// A response without a "code" field is reported as an error.
			if(responseObj.has("code")){
				int code = responseObj.getInt("code");
				String message = responseObj.optString("message");
				if(code == 0){
					// success runs first, so local state is saved before the caller hears of it.
					success();
					if(callback != null){
						callback.onSuccess();
					}
				} else {
					if(callback != null){
						callback.onError(code, message);
					}
				}
			} else if(callback != null){
				callback.onError(0, "");
			}
		} catch (JSONException e) {
			if(callback != null){
				callback.onError(0, "");
			}
		}
	}
	
	public abstract void success();
	

}

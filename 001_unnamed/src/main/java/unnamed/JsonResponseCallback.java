package unnamed;

import com.alibaba.mobileim.channel.event.IWxCallback;
import com.alibaba.mobileim.channel.itf.mimsc.CascRspSiteApp;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Base for requests whose reply is a CascRspSiteApp holding JSON. Only "code" 0 reaches
 * success(String). Other codes go to the wrapped callback as errors.
 */
public abstract class JsonResponseCallback implements IWxCallback {
	
	IWxCallback callback;
	
	public JsonResponseCallback(IWxCallback callback) {
		this.callback = callback;
	}
	
	@Override
	public void onError(int code, String info) {
		if (callback != null) {
			callback.onError(code, info);
		}
	}

	@Override
	public void onProgress(int progress) {
		if (callback != null) {
			callback.onProgress(progress);
		}
	}

	@Override
	public void onSuccess(Object... result) {
		// An empty varargs array is reported as an error below.
		if (result != null && result.length > 0 && result[0] instanceof CascRspSiteApp) {
			CascRspSiteApp cror = (CascRspSiteApp) result[0];
			try {
				JSONObject jobj = new JSONObject(cror.getRspData());
				// A reply without "code" is reported as an error.
				if (jobj.has("code")) {
					int code = jobj.getInt("code");
					// optString gives "" when "message" is missing, so a reply with code 0
					// still reaches success.
					String message = jobj.optString("message");
					if (code == 0) {
						success(cror.getRspData());
					} else {
						if (callback != null) {
							callback.onError(code, message);
						}
					}
				} else if (callback != null) {
					callback.onError(0, "");
				}
			} catch (JSONException e) {
				if (callback != null) {
					callback.onError(0, "");
				}
			}
        } else {
            if (callback != null) {
            	callback.onError(0, "");
            }
        }
	}
	
	public  abstract void parseResult(String rspStr);
	public  abstract void success(String string);
	
}

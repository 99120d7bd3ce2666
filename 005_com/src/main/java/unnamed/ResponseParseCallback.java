/*
 * Base for callbacks that read a server reply: it takes the first result as a CascRspSiteApp,
 * reads its JSON "code", and on 0 passes the raw reply text to the subclass's success, which in
 * the subclasses here calls parseResult. A non-zero code is forwarded with the reply's message to
 * the wrapped callback; errors and progress are passed straight through. Subclasses report their
 * own success, since this class never calls the wrapped onSuccess.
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
public abstract class ResponseParseCallback implements IWxCallback {
	IWxCallback callback;

	public ResponseParseCallback(IWxCallback callback) {
		this.callback = callback;
	}

	@Override
	public void onError(int errorCode, String description) {
		if (callback != null) {
			callback.onError(errorCode, description);
		}
	}

	@Override
	public void onProgress(int process) {
		if (callback != null) {
			callback.onProgress(process);
		}
	}

	@Override
	public void onSuccess(Object... result) {
		// A missing, empty or unexpected result is reported through onError.
		if (result == null || result.length == 0 || !(result[0] instanceof CascRspSiteApp)) {
			if (callback != null) {
				callback.onError(0, "");
			}
			return;
		}
		CascRspSiteApp response = (CascRspSiteApp) result[0];
		try {
			JSONObject responseObj = new JSONObject(response.getRspData());
			// A response without a "code" field is reported as an error.
			if (responseObj.has("code")) {
				int code = responseObj.getInt("code");
				// optString gives an empty string when message is absent.
				String message = responseObj.optString("message");
				if (code == 0) {
					success(response.getRspData());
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
	}

	public abstract void parseResult(String result);

	public abstract void success(String response);
}

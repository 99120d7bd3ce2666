/*
 * Pulls the "url" string out of the "data" object in a JSON reply and passes only that string on
 * to the wrapped callback.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.mobileim.channel.event.IWxCallback;

import org.json.JSONException;
import org.json.JSONObject;

public class UrlResultCallback implements IWxCallback {
	private IWxCallback callback;

	public UrlResultCallback(IWxCallback callback) {
		this.callback = callback;
	}

	private void notifySuccess(String result) {
		if (callback != null) {
			callback.onSuccess(result);
		}
	}

	@Override
	public void onSuccess(Object... result) {
		if (result != null && result.length == 1) {
			String json = (String) result[0];
			// A reply that is not JSON or lacks data.url gives error 254 with an empty
			// description, and an empty url gives 254 with "url empty". A result count other than
			// one gives 11.
			try {
				JSONObject jr = new JSONObject(json);
				JSONObject data = jr.getJSONObject("data");
				String url = data.getString("url");
				if (!TextUtils.isEmpty(url)) {
					notifySuccess(url);
				} else {
					onError(254, "url empty");
				}
			} catch (JSONException e) {
				onError(254, "");
			}
		} else {
			onError(11, "");
		}
	}

	@Override
	public void onError(int errCode, String description) {
		if(callback != null){
			callback.onError(errCode , description);
		}
	}

	@Override
	public void onProgress(int progress) {
	}

}

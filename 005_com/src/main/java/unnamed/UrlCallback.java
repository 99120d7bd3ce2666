/*
 * Pulls a URL out of a JSON reply shaped like {"data":{"url":...}} and passes only that string to
 * the wrapped callback's onSuccess.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.mobileim.channel.event.IWxCallback;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * common url callback.
 *
 */
public class UrlCallback implements IWxCallback{
	private IWxCallback callback;
	public UrlCallback(IWxCallback callback){
		this.callback = callback;
	}
	private void onUrlReceived(String url){
		if(callback != null){
			callback.onSuccess(url);
		}
	}
	@Override
	public void onSuccess(Object... results) {
		// Exactly one result is expected, and anything else is reported as error 11. Bad JSON, a
		// missing key or an empty url all give error 254, so the caller receives either one URL or
		// one error.
		if(results != null && results.length == 1){
			try {
				JSONObject resultObj = new JSONObject((String)results[0]);
				JSONObject content = resultObj.getJSONObject("data");
				String url = content.getString("url");
				if(!TextUtils.isEmpty(url)){
					onUrlReceived(url);
				}else{
					onError(254, "url empty");
					return;
				}
			} catch (JSONException e) {
				onError(254, "");
				return;
			}
		}else{
			onError(11, "");
		}

	}

	@Override
	public void onError(int errors, String info) {
		if(callback != null){
			callback.onError(errors, info);
		}
	}

	@Override
	public void onProgress(int progress) {
	}

}

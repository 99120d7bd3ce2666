/*
 * Unwraps a JSON reply that carries a numeric "code". Code 200 passes the "data" value on as a
 * string, and any other code reaches the wrapped callback as an error with the reply's "msg".
 */
package unnamed;

import com.alibaba.mobileim.channel.event.IWxCallback;

import org.json.JSONException;
import org.json.JSONObject;

public class AccountSubMsgCallback implements IWxCallback {
	private final static String TAG = AccountSubMsgCallback.class
			.getSimpleName();
	private IWxCallback callback;

	public AccountSubMsgCallback(IWxCallback callback) {
		this.callback = callback;
	}

	@Override
	public void onSuccess(Object... result) {
		if (result != null && result.length == 1) {
			String js = (String) result[0];
			if (js != null) {
				LogUploader2.d(TAG, "AccountSubMsgJsonInterpret:" + js);
				try {
					JSONObject jo_sub_msg = new JSONObject(js);
					int retCode = jo_sub_msg.getInt("code");
					if (retCode == 200) {
						Object dataObj = jo_sub_msg.get("data");
						if (callback != null) {
							callback.onSuccess(dataObj.toString());
						}
					} else {
						// If "msg" is missing, this lookup throws and the catch turns the reply
						// into error 11 instead.
						String msg = jo_sub_msg.getString("msg");
						onError(retCode, msg);
					}
				} catch (JSONException e) {
					onError(11, e.toString());
				}
				return;
			}
		}
		onError(11, "");
	}

	@Override
	public void onError(int errCode, String description) {
		// onSuccess reports through this method too, so a reply like {"code":13,"msg":"x"} also
		// ends here and reaches no callback.
		if (errCode == 13) {
			// error code 13 is not forwarded
			return;
		}
		if(callback != null){
			callback.onError(errCode, description);
		}
	};

	@Override
	public void onProgress(int progress) {

	};

}

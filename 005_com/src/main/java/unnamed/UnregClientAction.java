/*
 * Handles an unregister request for an appkey. It passes the key to PushClient.unregClientId and
 * reports the status as a serialized TCMResult under "data" to the ResultReceiver, with no
 * clientId refresh and no retry.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.os.ResultReceiver;
import android.text.TextUtils;

import com.alibaba.tcms.TCMResult;
import com.alibaba.tcms.action.Action;

public class UnregClientAction implements Action<String> {

	@Override
	public void setContext(Context context) {
	}

	@Override
	public boolean checkLogin() {
		return true;
	}
	
	@Override
	public String parser(String param) {
		// The raw request string is used as the appkey without any parsing.
		return param;
	}
	
	@Override
	public void process(String appkey, ResultReceiver resultReceiver) {
		Bundle resultData = new Bundle();
		// An empty key is answered with result code -1 and error code 2.
		if(TextUtils.isEmpty(appkey)){
			resultData.putString("data", new TCMResult<Boolean>(2, "参数非法或缺失").toString());
			resultReceiver.send(-1, resultData);
			return;
		}
		// Whatever status unregClientId returns is sent with result code 0, and the data is true
		// only for status 0.
		int ret = PushClient.getInstance().unregClientId(appkey);
		TCMResult<Boolean> result = new TCMResult<Boolean>();
		result.setCode(ret);
		if(ret == 0)
			result.setData(true);
		else
			result.setData(false);
		resultData.putString("data",result.toString());
		resultReceiver.send(0, resultData);
	}
}

/*
 * Handles a set-tag request. It checks the appkey and tag from the parsed CallTcmsParam, calls
 * PushClient.setTag, may refresh the clientId and retry once, and reports a serialized TCMResult
 * under "data" to the ResultReceiver.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.ResultReceiver;
import android.text.TextUtils;

import com.alibaba.tcms.TCMResult;
import com.alibaba.tcms.action.Action;
import com.alibaba.tcms.action.param.CallTcmsParam;

public class SetTagAction implements Action<CallTcmsParam> {

	/**
	 * This field comes from the constructor; setContext ignores its argument, so only this context
	 * is used for the broadcast.
	 */
	private Context context;
	
	public SetTagAction(Context context) {
		this.context = context;
	}
	
	@Override
	public CallTcmsParam parser(String param) {
		return CallTcmsParam.parse(param);
	}
	
	@Override
	public void setContext(Context context) {
	}

	@Override
	public boolean checkLogin() {
		return true;
	}
	
	@Override
	public void process(CallTcmsParam param, ResultReceiver resultReceiver) {
		String appkey = param.appKey;
		String tag = param.str1;
		Bundle resultData = new Bundle();
		// Missing input is answered with result code -1. Every PushClient outcome, success or
		// failure, is sent with code 0, and the status is carried inside TCMResult.
		if(TextUtils.isEmpty(appkey) || TextUtils.isEmpty(tag)){
			resultData.putString("data",new TCMResult<Boolean>(2, "参数非法或缺失").toString());
			resultReceiver.send(-1, resultData);
			return;
		}
		
		int ret = PushClient.getInstance().setTag(appkey, tag);
		// clientId 未就绪或已失效时, 重新获取 clientId 后重试
		if(ret == 203 || ret == 310){
			// The retry happens at most once, and only when the fresh clientId request returns 0.
			// The new id is broadcast before the second setTag; if the refresh fails, the first
			// status is reported.
			TCMResult<String> tcmResult = PushClient.getInstance().getClientId(param.appKey, null);
			if (tcmResult.getCode() == 0) {
				Intent updateClientId = new Intent("com.alibaba.tcms.TCMSRECEIVER");
				updateClientId.putExtra("xpush_type", "com.alibaba.tcms.CLIENTID_UPDATE");
				updateClientId.putExtra("xpush_data", tcmResult.getData());
				context.sendBroadcast(updateClientId);
				ret = PushClient.getInstance().setTag(appkey, tag);
			}
		}
		
		TCMResult<Boolean> result = new TCMResult<Boolean>();
		result.setCode(ret);
		// Data is true only when the status is 0.
		if(ret == 0)
			result.setData(true);
		else
			result.setData(false);
		resultData.putString("data",result.toString());
		resultReceiver.send(0, resultData);
	}

}

/*
 * Checks that a command reply is one ImRspCommoncmd with a non-empty response string and forwards
 * just that string. Every rejected case goes to onError with code 0.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.mobileim.channel.event.IWxCallback;
import com.alibaba.mobileim.channel.itf.mimsc.ImRspCommoncmd;

public class CommonCmdCallback implements IWxCallback {
	private IWxCallback callback;
	private static String TAG =  CommonCmdCallback.class.getSimpleName();

	public CommonCmdCallback(IWxCallback cb) {
		this.callback = cb;
	}

	@Override
	public void onProgress(int progress) {
		if(this.callback != null) {
			this.callback.onProgress(progress);
		}

	}

	@Override
	public void onSuccess(Object... arg0) {
		if ((arg0 == null) || (arg0.length != 1)){
			LogUploader2.error(TAG, "result is err");
			if (this.callback != null)
				this.callback.onError(0, "result error");
			return;
		}

		if (!(arg0[0] instanceof ImRspCommoncmd)) {
			LogUploader2.error(TAG, "result type is err");
			if (this.callback != null)
				this.callback.onError(0, "result type is err");
			return;
		}

		ImRspCommoncmd result = (ImRspCommoncmd) arg0[0];
		if(TextUtils.isEmpty(result.getRsp())) {
			LogUploader2.error(TAG, "rsp getRsp is empty");
			if (this.callback != null)
				this.callback.onError(0, "rsp getRsp is empty");
			return;
		}

		// A non-zero retcode is only logged. The reply still counts as success while the response
		// text is non-empty, e.g. retcode 5 with rsp "{}" reaches onSuccess.
		if(result.getRetcode() != 0) {
			LogUploader2.error(TAG, "rsp retcode is " + result.getRetcode());
		}

		if (this.callback != null)
			this.callback.onSuccess(new Object[] { result.getRsp() });
	}

	/**
	 * Errors from the channel pass through with their original code and message.
	 */
	public void onError(int code, String strMsg) {
		if (this.callback != null)
			this.callback.onError(code, strMsg);
	}
}

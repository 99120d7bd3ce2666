/*
 * Wraps another IWxCallback so that a success carrying a nonzero tribe retcode reaches the wrapped
 * callback as an error. onSuccess passes the call through only when the first result is an
 * ImRspTribe with retcode 0. A nonzero retcode becomes onError with that same code, and any other
 * payload becomes onError with code 0. Errors and progress are forwarded unchanged, and a null
 * wrapped callback drops every event.
 */
package unnamed;

import com.alibaba.mobileim.channel.IMChannel;
import com.alibaba.mobileim.channel.event.IWxCallback;
import com.alibaba.mobileim.channel.itf.mimsc.ImRspTribe;
import com.pnf.dex2jar0;

/**
 * 返回retcode错误时，的回调包装。
 */
public class NickCallbackWrapper implements IWxCallback {

	private IWxCallback callback;

	public NickCallbackWrapper(IWxCallback callback) {
		super();
		this.callback = callback;
	}

	@Override
	public void onSuccess(Object... result) {
		dex2jar0.b(dex2jar0.a() ? 1 : 0);
		// Reading result[0] requires at least one result argument.
		if (result[0] != null&&result[0] instanceof ImRspTribe) {
			ImRspTribe imRspTribe = (ImRspTribe) result[0];
			if (imRspTribe.getRetcode()==0) {
				
				if(callback!=null) {
					callback.onSuccess(result);
				}
			} else {
				if (callback != null) {
					if (IMChannel.DEBUG) {
						LogUploader2.d("ModifyTribeUserNickCallback", "onSuccess()中返回码不是0!!! retcode:"+imRspTribe.getRetcode());
					}
					callback.onError(imRspTribe.getRetcode(), "onSuccess()中返回码不是0!!!");
				}
			}
		} else {
			if (callback != null) {
				if (IMChannel.DEBUG) {
					LogUploader2.d("ModifyTribeUserNickCallback", "返回信息格式不正确!!!");
				}
				callback.onError(0, "返回信息格式不正确!!!");
			}
		}
	}

	@Override
	public void onError(int errorCode, String info) {
		dex2jar0.b(dex2jar0.a() ? 1 : 0);
		if (IMChannel.DEBUG) {
			LogUploader2.d("ModifyTribeUserNickCallback", "code: " + errorCode + " info:" + info);
		}
		if(callback!=null) {
			callback.onError(errorCode, info);
		}
	}

	@Override
	public void onProgress(int process) {
		if(callback!=null) {
			callback.onProgress(process);
		}
	}

}

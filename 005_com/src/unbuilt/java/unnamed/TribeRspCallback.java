/*
 * Maps one ImRspTribe reply to the wrapped callback. Retcode 0 means success with the reply
 * object; any other retcode becomes an error with that code and the response data as the message.
 */
package unnamed;

import com.alibaba.mobileim.channel.event.IWxCallback;
import com.alibaba.mobileim.channel.itf.mimsc.ImRspTribe;

public class TribeRspCallback implements IWxCallback {
	private IWxCallback callback;

	public TribeRspCallback(IWxCallback cb) {
		this.callback = cb;
	}

	@Override
	public void onProgress(int progress) {
	}

	@Override
	public void onSuccess(Object... arg0) {
		// A wrong argument count returns without notifying anyone.
		if ((arg0 == null) || (arg0.length != 1))
			return;
		// A result of any other type is reported with code -1.
		if (!(arg0[0] instanceof ImRspTribe)) {
			if (this.callback != null)
				this.callback.onError(-1, "服务端返回结果解析错误!");
			return;
		}

		ImRspTribe result = (ImRspTribe) arg0[0];
		if (result.getRetcode() == 0) {
			if (this.callback != null)
				this.callback.onSuccess(new Object[] { result });
		} else {
			if (this.callback != null)
				this.callback.onError(result.getRetcode(), result.getRspData());
		}
	}

	public void onError(int code, String strMsg) {
		if (this.callback != null)
			this.callback.onError(code, strMsg);
	}
}

/*
 * Same handling as TribeRspCallback. Return code 0 forwards the ImRspTribe, other codes go to
 * onError with the response data, and a result of another type becomes error -1.
 */
package unnamed;

import com.alibaba.mobileim.channel.event.IWxCallback;
import com.alibaba.mobileim.channel.itf.mimsc.ImRspTribe;

public class TribeRspCallbackV2 implements IWxCallback {

	private IWxCallback callback;

	public TribeRspCallbackV2(IWxCallback callback) {
		this.callback = callback;
	}

	@Override
	public void onSuccess(Object... result) {
		// A null, empty or multi-value result is dropped, so the wrapped callback hears nothing
		// for it.
		if (result == null || result.length != 1)
			return;
		if (result[0] instanceof ImRspTribe) {
			ImRspTribe rs = (ImRspTribe) result[0];
			if (rs.getRetcode() == 0) {
				if (callback != null)
					callback.onSuccess(rs);
			} else {
				if (callback != null)
					callback.onError(rs.getRetcode(), rs.getRspData());
			}
		} else {
			if (callback != null) {
				callback.onError(-1, "服务端返回结果解析错误!");
			}
		}
	}

	@Override
	public void onError(int errCode, String description) {
		if (callback != null)
			callback.onError(errCode, description);
	};

	@Override

	public void onProgress(int progress) {

	};

}

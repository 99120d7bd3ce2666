/*
 * Converts a tribe response into success or failure for the wrapped callback. An ImRspTribe with
 * return code 0 is passed on whole, and a non-zero code becomes onError with that code and the
 * response data.
 */
package unnamed;

import com.alibaba.mobileim.channel.event.IWxCallback;
import com.alibaba.mobileim.channel.itf.mimsc.ImRspTribe;

public class TribeRspCallback implements IWxCallback {

	private IWxCallback callback;

	public TribeRspCallback(IWxCallback callback) {
		this.callback = callback;
	}

	@Override
	public void onSuccess(Object... result) {
		// A null or multi-element result returns without notifying the callback at all.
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

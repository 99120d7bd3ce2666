/*
 * Turns a raw tribe response into the caller's outcome. A single ImRspTribe with return code 0
 * goes to onSuccess. A nonzero code goes to onError with that code and the response data. A single
 * result of another type becomes error -1.
 */
package unnamed;

import com.alibaba.mobileim.channel.event.IWxCallback;
import com.alibaba.mobileim.channel.itf.mimsc.ImRspTribe;

/**
 * 群操作结果回调
 */

public class TribeResponseCallback implements IWxCallback{
	
	private IWxCallback callback;
	
	public TribeResponseCallback(IWxCallback callback){
		this.callback = callback;
	}

	@Override
	public void onSuccess(Object... objs) {
		// When there are no results, or more than one, nothing is passed to the callback at all.
		if(objs != null && objs.length == 1){
			if(objs[0] instanceof ImRspTribe){
				ImRspTribe rsp = (ImRspTribe) objs[0];
				int retCode = rsp.getRetcode();
				if (retCode == 0) {
					if(callback != null){
						callback.onSuccess(rsp);
					}
				} else {
					if(callback != null){
						callback.onError(rsp.getRetcode(), rsp.getRspData());
					}
				}
			}else{
				if(callback != null){
					callback.onError(-1, "服务端返回结果解析错误!");
				}
			}
		}
	}

	@Override
	public void onError(int code, String info) {
		if(callback != null){
			callback.onError(code, info);
		}
	}

	@Override
	public void onProgress(int progress) {
	}

}

/*
 * Wraps a caller's callback for a profile request. A single JSON string result is unpacked into a
 * ProfileAccount and handed on, with server settings applied to the session along the way, and
 * anything else becomes an error.
 */
package unnamed;

import com.alibaba.mobileim.channel.event.IWxCallback;

/**
 * 个人信息获取
 */
public class AccountProfileCallback implements IWxCallback{
	
	private final static String TAG = AccountProfileCallback.class.getSimpleName();
	private IWxCallback callback;
	private ImAccountSession wrapper;
	
	public AccountProfileCallback(IWxCallback callback , ImAccountSession wrapper){
		this.callback = callback;
		this.wrapper = wrapper;
	}
	  
	@Override
	public void onSuccess(Object... result) {
		// Error 11 with an empty description is reported when the result is not exactly one
		// element, when the string is null, or when unpacking returns non-zero.
		if(result != null && result.length == 1){
			String js = (String)result[0];
			if(js != null){
				LogUploader2.d(TAG, "AccountProfileJsonInterpret:"+js);
				AccountProfileUnpacker upk = new AccountProfileUnpacker(wrapper);
				int unpackRes = upk.unpackData(js);
				if(unpackRes == 0){
					if(callback != null){
						callback.onSuccess(upk.getAccount());
					}
					return;
				}
			}
		}
		onError(11, "");
	};

	@Override
	public void onError(int errCode, String description) {
		if(callback != null){
			callback.onError(errCode , description);
		}
	};

	@Override
	public void onProgress(int progress) {
		
	};

}

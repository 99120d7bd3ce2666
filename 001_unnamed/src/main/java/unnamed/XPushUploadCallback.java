/*
 * Callback for uploading the push client ID. Success and failure are only logged, along with
 * IMChannel.d, and progress is ignored, so neither outcome changes any state.
 */
package unnamed;

import com.alibaba.mobileim.channel.IMChannel;
import com.alibaba.mobileim.channel.event.IWxCallback;

class XPushUploadCallback implements IWxCallback {
	final AccountImpl owner;
	XPushUploadCallback(AccountImpl accountImpl) {
		this.owner = accountImpl;
	}
    @Override
    public void onSuccess(Object... arg0) {
        LogUploader2.debug(AccountImpl.logTag, "upload xpush's clientid success:"+IMChannel.d);
    }

    @Override
    public void onError(int arg0, String arg1) {
        LogUploader2.debug(AccountImpl.logTag, "upload xpush's clientid failed, code:"+arg0+" info:"+arg1+" cid:"+IMChannel.d);

    }

    @Override
    public void onProgress(int arg0) {
        
    }

}

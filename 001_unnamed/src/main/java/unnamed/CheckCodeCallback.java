/*
 * Receives the server's verdict on a check-code tap and posts each UI reaction to the fragment's
 * handler. Success with no values means the whole challenge passed. Success with one index marks a
 * single accepted word. Errors are split into no network, code 5, and everything else.
 */
package unnamed;

import com.alibaba.mobileim.channel.event.IWxCallback;

class CheckCodeCallback implements IWxCallback {
    final CheckCodeTouchListener touchOwner;

    CheckCodeCallback(final CheckCodeTouchListener touchListener) {
        this.touchOwner = touchListener;
    }
    
    public void onSuccess(final Object... array) {
        if (array.length == 0) {
            this.touchOwner.checkCodeFragment.mHandler.post(new CheckCodeSuccessRunnable(this));
        } else {
            final int index = (Integer)array[0];
            this.touchOwner.checkCodeFragment.mHandler.post(new CheckCodeColorRunnable(this, index));
        }
    }
    
    public void onError(final int n, final String s) {
        // The network check runs first. With no network a toast shows directly and nothing is
        // posted, whatever the error code.
        if (NetworkChannelManager.getInstance().getNetWorkState().isNetWorkNull()) {
            ToastHelper2.showToast(this.touchOwner.checkCodeFragment.mActivity.getResources().getString(ResourceIdHelper.getIdByName(this.touchOwner.checkCodeFragment.mActivity, "string", "aliwx_net_null")), this.touchOwner.checkCodeFragment.mActivity);
        } else if (n == 5) {
            this.touchOwner.checkCodeFragment.mHandler.post(new CheckCodeSessionErrorRunnable(this, s));
        } else {
            this.touchOwner.checkCodeFragment.mHandler.post(new CheckCodeErrorRunnable(this));
        }
    }
    
    @Override
    public void onProgress(int n) {
    }
}

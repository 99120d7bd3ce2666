/*
 * Wraps a caller's callback for fetching a check-code challenge. On success it stores the image
 * url, image id and the two word tags on the fragment. It then replays the outcome to the wrapped
 * callback through the fragment's handler.
 */
package unnamed;

import com.alibaba.mobileim.channel.event.IWxCallback;
import com.alibaba.mobileim.kit.CheckCodeFragment;

public class CheckCodeDataCallback implements IWxCallback {
    final CheckCodeFragment checkCodeFragment;
    final IWxCallback callback;

    public CheckCodeDataCallback(final CheckCodeFragment checkCodeFragment, final IWxCallback callback) {
        this.checkCodeFragment = checkCodeFragment;
        this.callback = callback;
    }
    
    public void onSuccess(final Object... array) {
        // The array must hold at least four Strings in this order. A shorter array throws before
        // anything is posted; a null tag2 is allowed.
        this.checkCodeFragment.imgurl = (String)array[0];
        this.checkCodeFragment.imgid = (String)array[1];
        this.checkCodeFragment.tag1 = (String)array[2];
        this.checkCodeFragment.tag2 = (String)array[3];
        this.checkCodeFragment.mHandler.post(new CheckCodeDataSuccessRunnable(this));
    }
    
    public void onError(final int n, final String s) {
        this.checkCodeFragment.mHandler.post(new CheckCodeDataErrorRunnable(this, n, s));
    }
    
    @Override
    public void onProgress(int n) {
    }
}

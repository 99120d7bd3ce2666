/*
 * Shows the stored challenge once its step succeeds. Both imgurl and tag1 must be set on the
 * fragment; they are passed with tag2 to displayCheckCode. If either is missing, it routes to
 * onError, which calls getCheckCodeError.
 */
package unnamed;

import com.alibaba.mobileim.channel.event.IWxCallback;
import com.alibaba.mobileim.kit.CheckCodeFragment;

public class CheckCodeImageCallback implements IWxCallback {
    final CheckCodeFragment checkCodeFragment;

    public CheckCodeImageCallback(final CheckCodeFragment checkCodeFragment) {
        this.checkCodeFragment = checkCodeFragment;
    }
    
    public void onSuccess(final Object... array) {
        if (this.checkCodeFragment.imgurl != null && this.checkCodeFragment.tag1 != null) {
            this.checkCodeFragment.displayCheckCode(this.checkCodeFragment.tag1, this.checkCodeFragment.tag2, this.checkCodeFragment.imgurl);
        } else {
            // onError ignores its arguments, so the values passed here have no effect.
            this.onError(0, "");
        }
    }
    
    public void onError(final int n, final String s) {
        this.checkCodeFragment.getCheckCodeError();
    }
    
    @Override
    public void onProgress(int n) {
    }
}

/*
 * Lays out a fetched check-code challenge on the fragment. The tag "error", in any case, selects
 * the failure layout; any other tag selects the normal one. Either way the word labels are
 * refilled in black from tag1 and tag2, and the image is loaded from imgurl. Errors fall back to
 * getCheckCodeError.
 */
package unnamed;

import android.view.View;

import com.alibaba.mobileim.channel.event.IWxCallback;
import com.alibaba.mobileim.kit.CheckCodeFragment;

public class CheckCodeDisplayCallback implements IWxCallback {
    final CheckCodeFragment checkCodeFragment;
    final String tag;

    public CheckCodeDisplayCallback(final CheckCodeFragment checkCodeFragment, final String tag) {
        this.checkCodeFragment = checkCodeFragment;
        this.tag = tag;
    }
    
    public void onSuccess(final Object... array) {
        if (this.tag.equalsIgnoreCase("error")) {
            // The failure layout leaves checkCodeClick unchanged.
            this.checkCodeFragment.failImage.setVisibility(View.VISIBLE);
            this.checkCodeFragment.checkCodeFail.setVisibility(View.VISIBLE);
            this.checkCodeFragment.checkCodeComplete.setVisibility(View.GONE);
        } else {
            this.checkCodeFragment.failImage.setVisibility(View.GONE);
            this.checkCodeFragment.checkCodeFail.setVisibility(View.GONE);
            this.checkCodeFragment.checkCodeClick.setVisibility(View.VISIBLE);
            this.checkCodeFragment.checkCodeComplete.setVisibility(View.VISIBLE);
        }
        // Words are wrapped in curly double quotes. Resetting the colour to black clears any grey
        // left by accepted taps on an earlier challenge.
        this.checkCodeFragment.checkCode1.setText("\u201c" + this.checkCodeFragment.tag1 + "\u201d");
        this.checkCodeFragment.checkCode1.setTextColor(this.checkCodeFragment.getResources().getColor(android.R.color.black));
        // A null tag2 means a one-word challenge, so both checkCode2 and checkCodeAnd are hidden.
        if (this.checkCodeFragment.tag2 != null) {
            this.checkCodeFragment.checkCode2.setText("\u201c" + this.checkCodeFragment.tag2 + "\u201d");
            this.checkCodeFragment.checkCode2.setTextColor(this.checkCodeFragment.getResources().getColor(android.R.color.black));
            this.checkCodeFragment.checkCode2.setVisibility(View.VISIBLE);
            this.checkCodeFragment.checkCodeAnd.setVisibility(View.VISIBLE);
        } else {
            this.checkCodeFragment.checkCode2.setVisibility(View.GONE);
            this.checkCodeFragment.checkCodeAnd.setVisibility(View.GONE);
        }
        this.checkCodeFragment.setImageView(this.checkCodeFragment.image, this.checkCodeFragment.imgurl);
    }
    
    public void onError(final int n, final String s) {
        this.checkCodeFragment.getCheckCodeError();
    }
    
    @Override
    public void onProgress(int n) {
    }
}

package unnamed;

import com.alibaba.mobileim.channel.event.IWxCallback;
import com.alibaba.mobileim.kit.CheckCodeFragment;

/**
 * Sets up the check-code views after an image load; the tag chooses failure or normal layout.
 */
public class CheckCodeDisplayCallback implements IWxCallback {
    final CheckCodeFragment checkCodeFragment;
    final String tag;

    public CheckCodeDisplayCallback(final CheckCodeFragment checkCodeFragment, final String tag) {
        this.checkCodeFragment = checkCodeFragment;
        this.tag = tag;
    }
    
    public void onSuccess(final Object... array) {
        // Case-insensitive, so "Error" also selects the failure layout.
        if (this.tag.equalsIgnoreCase("error")) {
            // Visibility 0 is View.VISIBLE and 8 is View.GONE. The failure layout leaves
            // checkCodeClick unchanged.
            this.checkCodeFragment.failImage.setVisibility(0);
            this.checkCodeFragment.checkCodeFail.setVisibility(0);
            this.checkCodeFragment.checkCodeComplete.setVisibility(8);
        } else {
            this.checkCodeFragment.failImage.setVisibility(8);
            this.checkCodeFragment.checkCodeFail.setVisibility(8);
            this.checkCodeFragment.checkCodeClick.setVisibility(0);
            this.checkCodeFragment.checkCodeComplete.setVisibility(0);
        }
        // Tags are wrapped in curly double quotes and reset to black, which clears any grey left
        // from an earlier attempt.
        this.checkCodeFragment.checkCode1.setText("\u201c" + this.checkCodeFragment.tag1 + "\u201d");
        this.checkCodeFragment.checkCode1.setTextColor(this.checkCodeFragment.getResources().getColor(android.R.color.black));
        // With no second tag, both checkCode2 and the "and" view are hidden, giving a one-tag
        // prompt.
        if (this.checkCodeFragment.tag2 != null) {
            this.checkCodeFragment.checkCode2.setText("\u201c" + this.checkCodeFragment.tag2 + "\u201d");
            this.checkCodeFragment.checkCode2.setTextColor(this.checkCodeFragment.getResources().getColor(android.R.color.black));
            this.checkCodeFragment.checkCode2.setVisibility(0);
            this.checkCodeFragment.checkCodeAnd.setVisibility(0);
        } else {
            this.checkCodeFragment.checkCode2.setVisibility(8);
            this.checkCodeFragment.checkCodeAnd.setVisibility(8);
        }
        // The image is set last, after the labels match the new tags.
        this.checkCodeFragment.setImageView(this.checkCodeFragment.image, this.checkCodeFragment.imgurl);
    }
    
    public void onError(final int n, final String s) {
        this.checkCodeFragment.getCheckCodeError();
    }
    
    @Override
    public void onProgress(int n) {
    }
}

/*
 * Moves upgrade listener callbacks onto the UI thread. Success dismisses the fragment's status
 * dialog through DismissRunnable, and failure shows the error text in a short toast through
 * ErrorToastRunnable.
 */
package unnamed;

import com.aliyun.alink.business.ota.OTAChannel;
import com.aliyun.alink.page.ota.fragments.OTAFragment;

public class FragmentDialogListener implements OTAChannel.OTAUpgradeListener {
    final OTAFragment fragment;

    public FragmentDialogListener(OTAFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess() {
        ThreadUtils.runOnUiThread(new DismissRunnable(this));
    }

    @Override
    public void onFailed(String s) {
        ThreadUtils.runOnUiThread(new ErrorToastRunnable(this, s));
    }
}

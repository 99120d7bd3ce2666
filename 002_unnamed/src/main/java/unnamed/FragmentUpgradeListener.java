/*
 * Moves upgrade start results onto the UI thread. Success resets and reopens the fragment's status
 * dialog through UpgradeSuccessRunnable, and failure shows the message in a toast through
 * FragmentErrorToastRunnable.
 */
package unnamed;

import com.aliyun.alink.business.ota.OTAChannel;
import com.aliyun.alink.page.ota.fragments.OTAFragment;

public class FragmentUpgradeListener implements OTAChannel.OTAUpgradeListener {
    final OTAFragment fragment;

    public FragmentUpgradeListener(OTAFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess() {
        ThreadUtils.runOnUiThread(new UpgradeSuccessRunnable(this));
    }

    @Override
    public void onFailed(String s) {
        ThreadUtils.runOnUiThread(new FragmentErrorToastRunnable(this, s));
    }
}

package unnamed;

import android.view.View;

import com.taobao.android.ssologinwrapper.SsoLoginConfirmView;

/** "Cancel" on the confirm view. */
public final class SsoCancelClickListener implements View.OnClickListener {
    final SsoLoginConfirmView view;

    public SsoCancelClickListener(SsoLoginConfirmView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        if (view.mSsoLoginConfirmListener != null) {
            view.mSsoLoginConfirmListener.onCanceled();
        }
    }
}

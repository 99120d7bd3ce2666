package unnamed;

import android.view.View;

import com.taobao.android.ssologinwrapper.SsoLoginConfirmView;

/** "Sign in" on the confirm view. */
public final class SsoConfirmClickListener implements View.OnClickListener {
    final SsoLoginConfirmView view;

    public SsoConfirmClickListener(SsoLoginConfirmView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        if (view.mSsoLoginConfirmListener != null) {
            view.mSsoLoginConfirmListener.onFinished();
        }
    }
}

package unnamed;

import android.view.View;

import com.taobao.android.ssologinwrapper.SsoLoginConfirmView;

/** "Use another account" on the confirm view. */
public final class OtherAccountClickListener implements View.OnClickListener {
    final SsoLoginConfirmView view;

    public OtherAccountClickListener(SsoLoginConfirmView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        if (view.mSsoLoginConfirmListener != null) {
            view.mSsoLoginConfirmListener.onChangeAccountLogin();
        }
    }
}

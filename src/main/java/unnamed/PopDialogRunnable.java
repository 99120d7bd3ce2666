package unnamed;

import android.content.Context;

import com.taobao.android.sso.UserInfo;
import com.taobao.android.ssologinwrapper.SsoLoginConfirmView;
import com.taobao.android.ssologinwrapper.SsoLoginResultListener;
import com.taobao.android.ssologinwrapper.SsoLoginWrapper;

/**
 * On the main thread: with showDialog, the confirm dialog shows the account (the listener may
 * restyle its view first); without it, the sign-on is used at once.
 */
public final class PopDialogRunnable implements Runnable {
    final SsoLoginWrapper wrapper;
    final boolean showDialog;
    final UserInfo userInfo;
    final SsoLoginResultListener listener;
    final Context activityContext;

    public PopDialogRunnable(SsoLoginWrapper wrapper, boolean showDialog, UserInfo userInfo,
            SsoLoginResultListener listener, Context activityContext) {
        this.wrapper = wrapper;
        this.showDialog = showDialog;
        this.userInfo = userInfo;
        this.listener = listener;
        this.activityContext = activityContext;
    }

    @Override
    public void run() {
        if (!showDialog) {
            new SsoLoginSuccessRunnable(wrapper, listener, userInfo).run();
            return;
        }
        SsoLoginConfirmView view = wrapper.assembleView(activityContext, userInfo);
        if (listener != null) {
            SsoLoginConfirmView styled = listener.onConfirmUIShowed(view);
            view = styled != null ? styled : view;
        }
        wrapper.assembleDialog(activityContext, view, userInfo, listener).Show();
    }
}

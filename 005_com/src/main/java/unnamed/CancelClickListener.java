/*
 * A dialog button handler. It cancels the holder's handler, calls AuthActivity.a with false, sends
 * the address from AuthActivity.c with ?resultCode=150 appended as the result, and then finishes
 * the activity.
 */
package unnamed;

import android.content.DialogInterface;

import com.alipay.sdk.auth.AuthActivity;

final class CancelClickListener implements DialogInterface.OnClickListener {
    final SslErrorHolder holder;

    CancelClickListener(SslErrorHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onClick(DialogInterface dialog, int i) {
        com.pnf.dex2jar3.b(com.pnf.dex2jar3.a() ? 1 : 0);
        this.holder.handler.cancel();
        AuthActivity.a(this.holder.wrapper.activity, false);
        AuthResultDispatcher.sendResult(this.holder.wrapper.activity, AuthActivity.c(this.holder.wrapper.activity) + "?resultCode=150");
        this.holder.wrapper.activity.finish();
    }
}

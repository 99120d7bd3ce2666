/*
 * A dialog button handler that calls AuthActivity.a with true, lets the holder's handler proceed
 * and dismisses the dialog. Unlike the cancel handler, it leaves the activity open.
 */
package unnamed;

import android.content.DialogInterface;

import com.alipay.sdk.auth.AuthActivity;

final class ProceedClickListener implements DialogInterface.OnClickListener {
    final SslErrorHolder holder;

    ProceedClickListener(SslErrorHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onClick(DialogInterface dialog, int i) {
        com.pnf.dex2jar3.b(com.pnf.dex2jar3.a() ? 1 : 0);
        AuthActivity.a(this.holder.wrapper.activity, true);
        this.holder.handler.proceed();
        dialog.dismiss();
    }
}

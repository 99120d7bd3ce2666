/*
 * Wraps the caller's callback for the property step. The flag and message pass through unchanged,
 * and a failure also shows the message as a short toast on the stored context.
 */
package unnamed;

import android.content.Context;
import android.widget.Toast;

import com.aliyun.alink.page.health.listener.ICallBack;

final class SetPropertyCallback implements ICallBack {
    final ICallBack callback;
    final Context context;

    SetPropertyCallback(ICallBack callBack, Context context) {
        this.callback = callBack;
        this.context = context;
    }

    @Override
    public void onResult(boolean success, String msg) {
        if (success) {
            callback.onResult(true, msg);
        } else {
            callback.onResult(false, msg);
            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
        }
    }
}

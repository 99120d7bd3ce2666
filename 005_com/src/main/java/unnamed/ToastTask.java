/*
 * Handles a "toast" message on the main thread: it shows the content as a Toast and, after the
 * given duration in milliseconds, sends the toast callback through ToastCallbackTask. A message
 * with any other c value gets no toast.
 */
package unnamed;

import android.widget.Toast;

import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

final class ToastTask implements Runnable {
    final AuthJsDispatcher dispatcher;
    final com.alipay.sdk.authjs.a request;

    ToastTask(AuthJsDispatcher dispatcher, com.alipay.sdk.authjs.a request) {
        this.dispatcher = dispatcher;
        this.request = request;
    }

    @Override
    public final void run() {
        int toastLength = 0;
        com.pnf.dex2jar3.b(com.pnf.dex2jar3.a() ? 1 : 0);
        AuthJsDispatcher authJsDispatcher = this.dispatcher;
        com.alipay.sdk.authjs.a message = this.request;
        if (!(message == null || !"toast".equals(message.c))) {
            JSONObject params = message.e;
            String content = params.optString("content");
            // A duration of 2500 or more selects Toast.LENGTH_LONG (1); anything shorter,
            // including a missing duration read as 0, keeps LENGTH_SHORT (0). For example, 3000
            // gives a long toast and 2000 a short one.
            if (params.optInt("duration") >= 2500) {
                toastLength = 1;
            }
            Toast.makeText(authJsDispatcher.context, content, toastLength).show();
            // The daemon timer fires the callback once and cancels itself in finally, so its
            // thread ends even if the callback throws. A negative duration is clamped to zero,
            // because schedule rejects negative delays.
            final Timer timer = new Timer(true);
            final ToastCallbackTask callback = new ToastCallbackTask(authJsDispatcher, message);
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    try {
                        callback.run();
                    } finally {
                        timer.cancel();
                    }
                }
            }, Math.max(0, params.optInt("duration")));
        }
        int i = com.alipay.sdk.authjs.a.a_2.a;
        if (i != com.alipay.sdk.authjs.a.a_2.a) {
            try {
                this.dispatcher.sendError(this.request.a, i);
            } catch (JSONException e) {
            }
        }
    }
}

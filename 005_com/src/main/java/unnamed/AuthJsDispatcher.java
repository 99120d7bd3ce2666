/*
 * Routes messages from the page's script bridge. dispatch answers a message whose c field is empty
 * with an error reply; any other message goes to a ToastTask that runs on the main thread.
 * sendError wraps the error code in a "callback" message, with the callback id in a and the JSON
 * in e, and hands it to the stored callback.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public final class AuthJsDispatcher {
    Context context;
    com.alipay.sdk.authjs.b callback;

    public AuthJsDispatcher(Context context, com.alipay.sdk.authjs.b callback) {
        this.context = context;
        this.callback = callback;
    }

    public final void dispatch(com.alipay.sdk.authjs.a request) throws JSONException {
        com.pnf.dex2jar3.b(com.pnf.dex2jar3.a() ? 1 : 0);
        if (TextUtils.isEmpty(request.c)) {
            sendError(request.a, com.alipay.sdk.authjs.a.a_2.c);
            return;
        }
        ToastTask toastTask = new ToastTask(this, request);
        // The task runs at once when already on the main looper and is posted there otherwise,
        // because Toast must be shown from a looper thread.
        if (Looper.getMainLooper() == Looper.myLooper()) {
            toastTask.run();
        } else {
            new Handler(Looper.getMainLooper()).post(toastTask);
        }
    }

    public final void sendError(String callbackId, int errorCode) throws JSONException {
        com.pnf.dex2jar3.b(com.pnf.dex2jar3.a() ? 1 : 0);
        // With no callback id there is nobody to answer, so nothing is sent.
        if (!TextUtils.isEmpty(callbackId)) {
            JSONObject json = new JSONObject();
            // The code is lowered by one before sending; for example, errorCode 3 is reported as
            // error 2.
            json.put("error", errorCode - 1);
            com.alipay.sdk.authjs.a response = new com.alipay.sdk.authjs.a("callback");
            response.e = json;
            response.a = callbackId;
            this.callback.a(response);
        }
    }
}

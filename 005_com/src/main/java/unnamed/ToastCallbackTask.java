/*
 * A timer job that answers a toast request. It builds a "callback" message carrying the request's
 * id in a and {"toastCallBack":"true"} in e, then passes it to the dispatcher's callback.
 */
package unnamed;

import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

final class ToastCallbackTask extends TimerTask {
    final AuthJsDispatcher dispatcher;
    final com.alipay.sdk.authjs.a request;

    ToastCallbackTask(AuthJsDispatcher dispatcher, com.alipay.sdk.authjs.a request) {
        this.dispatcher = dispatcher;
        this.request = request;
    }

    @Override
    public final void run() {
        com.pnf.dex2jar3.b(com.pnf.dex2jar3.a() ? 1 : 0);
        JSONObject json = new JSONObject();
        try {
            // put with a non-null key and a string value does not throw, so the empty catch only
            // satisfies the checked exception.
            json.put("toastCallBack", "true");
        } catch (JSONException e) {
        }
        com.alipay.sdk.authjs.a response = new com.alipay.sdk.authjs.a("callback");
        response.a = this.request.a;
        response.e = json;
        this.dispatcher.callback.a(response);
    }
}

/*
 * A background job that sends the prepared request text through HttpRequester. It then either
 * opens AuthActivity on the page the reply names or reports resultCode=202 to the redirect URI. It
 * shares static state with AuthResultDispatcher: pendingUrl holds the chosen address, and pending,
 * when set, has b called on it before the reply is handled and again afterward. Any Exception
 * along the way falls back to the same 202 result.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.alipay.sdk.auth.AuthActivity;

import java.util.List;

final class AuthRequestTask implements Runnable {
    final Activity activity;
    final StringBuilder requestBuilder;
    final AuthParams authInfo;

    AuthRequestTask(Activity activity, StringBuilder requestBuilder, AuthParams authInfo) {
        this.activity = activity;
        this.requestBuilder = requestBuilder;
        this.authInfo = authInfo;
    }

    @Override
    public final void run() {
        com.pnf.dex2jar3.b(com.pnf.dex2jar3.a() ? 1 : 0);
        try {
            HttpRequester requester = new HttpRequester();
            HttpResponse2 response = null;
            // A failed request is swallowed, so response stays null and the 202 branch below runs.
            try {
                response = requester.request(this.activity, this.requestBuilder.toString());
            } catch (Throwable th) {
            }
            if (!(AuthResultDispatcher.pending == null)) {
                AuthResultDispatcher.pending.b();
                AuthResultDispatcher.access$5400();
            }
            if (response == null) {
                AuthResultDispatcher.pendingUrl = this.authInfo.getRedirectUri() + "?resultCode=202";
                AuthResultDispatcher.sendResult(this.activity, AuthResultDispatcher.pendingUrl);
            } else {
                // Actions are scanned in order, and only the first urls entry of the first WapPay
                // action is kept. A reply without a form object makes the chained optJSONObject
                // throw NullPointerException, which the Exception handler turns into the 202
                // result.
                List<ResultAction> actions = ResultAction.parse(response.getJson().optJSONObject("form").optJSONObject("onload"));
                int i = 0;
                while (true) {
                    if (i >= actions.size()) {
                        break;
                    } else if (actions.get(i).protocol == com.alipay.sdk.protocol.a.WapPay) {
                        AuthResultDispatcher.pendingUrl = actions.get(i).urls[0];
                        break;
                    } else {
                        i++;
                    }
                }
                // When no non-empty address is held, the redirect URI receives resultCode=202
                // instead of a page being opened.
                if (TextUtils.isEmpty(AuthResultDispatcher.pendingUrl)) {
                    AuthResultDispatcher.pendingUrl = this.authInfo.getRedirectUri() + "?resultCode=202";
                    AuthResultDispatcher.sendResult(this.activity, AuthResultDispatcher.pendingUrl);
                } else {
                    Intent intent = new Intent(this.activity, AuthActivity.class);
                    intent.putExtra("params", AuthResultDispatcher.pendingUrl);
                    intent.putExtra("redirectUri", this.authInfo.getRedirectUri());
                    this.activity.startActivity(intent);
                }
            }
            if (!(AuthResultDispatcher.pending == null)) {
                AuthResultDispatcher.pending.b();
            }
        } catch (Exception e) {
            if (!(AuthResultDispatcher.pending == null)) {
                AuthResultDispatcher.pending.b();
            }
            AuthResultDispatcher.pendingUrl = this.authInfo.getRedirectUri() + "?resultCode=202";
            AuthResultDispatcher.sendResult(this.activity, AuthResultDispatcher.pendingUrl);
        } catch (Throwable th) {
            if (!(AuthResultDispatcher.pending == null)) {
                AuthResultDispatcher.pending.b();
            }
            throw th;
        }
    }
}

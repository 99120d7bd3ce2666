/*
 * Adapts an AuthActivity to interface b: each message handed to a is passed on to the static
 * AuthActivity.a together with the held activity.
 */
package unnamed;

import com.alipay.sdk.auth.AuthActivity;

public final class AuthActivityBridge implements com.alipay.sdk.authjs.b {
    final AuthActivity activity;

    public AuthActivityBridge(AuthActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a(com.alipay.sdk.authjs.a request) {
        AuthActivity.a(this.activity, request);
    }
}

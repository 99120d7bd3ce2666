/*
 * A Runnable that, when run, calls the static AuthActivity.g on the activity it was built with and
 * does nothing else.
 */
package unnamed;

import com.alipay.sdk.auth.AuthActivity;

public final class AuthActivityFinisher implements Runnable {
    final AuthActivity activity;

    public AuthActivityFinisher(AuthActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        AuthActivity.g(this.activity);
    }
}

/*
 * Runs a script by passing it as a javascript: URL to loadUrl on the object AuthActivity.h
 * returns. Any Exception is swallowed, so a failed call has no effect.
 */
package unnamed;

import com.alipay.sdk.auth.AuthActivity;

public final class ScriptExecTask implements Runnable {
    final AuthActivity activity;
    final String script;

    public ScriptExecTask(AuthActivity activity, String script) {
        this.activity = activity;
        this.script = script;
    }

    @Override
    public final void run() {
        com.pnf.dex2jar3.b(com.pnf.dex2jar3.a() ? 1 : 0);
        try {
            AuthActivity.h(this.activity).loadUrl("javascript:" + this.script);
        } catch (Exception e) {
        }
    }
}

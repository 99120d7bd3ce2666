/*
 * Handles the "switch" event that CoreSetupTask registers; it only logs and ignores the value it
 * receives.
 */
package com.uc.webview.export.internal.setup;

import android.webkit.ValueCallback;

import com.pnf.dex2jar2;
import com.uc.webview.export.internal.utility.Log;

final class SwitchCallback implements ValueCallback {
    final CoreSetupTask owner;

    SwitchCallback(CoreSetupTask task) {
        owner = task;
    }

    @Override
    public final void onReceiveValue(Object arg0) {
        dex2jar2.mark(dex2jar2.isEnabled() ? 1 : 0);
        Log.d(CoreSetupTask.TAG, "switch callback do nothing.");
    }
}

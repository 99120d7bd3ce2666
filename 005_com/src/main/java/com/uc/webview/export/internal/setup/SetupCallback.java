/*
 * Handles the "setup" event that CoreSetupTask registers: it logs, records a statistic and stops
 * the controller it receives as the value.
 */
package com.uc.webview.export.internal.setup;

import android.webkit.ValueCallback;

import com.pnf.dex2jar2;
import com.uc.webview.export.internal.interfaces.IWaStat;
import com.uc.webview.export.internal.utility.Log;

final class SetupCallback implements ValueCallback {
    final CoreSetupTask owner;

    SetupCallback(CoreSetupTask task) {
        owner = task;
    }

    @Override
    public final void onReceiveValue(Object arg0) {
        dex2jar2.mark(dex2jar2.isEnabled() ? 1 : 0);
        SetupController c = (SetupController) arg0;
        Log.d(CoreSetupTask.TAG, "setup callback.");
        IWaStat.WaStat.stat("csc_ddstp");
        // The value is the SetupController that raised the event, and it is stopped directly.
        c.stop();
    }
}

/*
 * Handles the controller's "exception" event for CoreSetupTask: it records a statistic and deletes
 * the external-storage core files through the owning task's application context.
 */
package com.uc.webview.export.internal.setup;

import android.webkit.ValueCallback;

import com.pnf.dex2jar2;
import com.uc.webview.export.internal.interfaces.IWaStat;
import com.uc.webview.export.internal.utility.Log;

final class ExceptionCallback implements ValueCallback {
    final CoreSetupTask owner;

    ExceptionCallback(CoreSetupTask task) {
        owner = task;
    }

    @Override
    public final void onReceiveValue(Object arg0) {
        dex2jar2.mark(dex2jar2.isEnabled() ? 1 : 0);
        final SetupController c = (SetupController) arg0;
        Log.d(CoreSetupTask.TAG, "exception " + c);
        IWaStat.WaStat.stat("csc_ddep");
        // A failed delete is printed and swallowed, so nothing is thrown back to the caller.
        try {
        		com.uc.webview.export.internal.utility.CoreFiles.deleteSdCoreFiles(owner.getContext().getApplicationContext());
		} catch (Throwable t) {
			t.printStackTrace();
		}
    }
}

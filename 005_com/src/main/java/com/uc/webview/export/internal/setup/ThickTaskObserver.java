/*
 * Receives results and events from the thick check steps. A UCSetupException is stored on the
 * parent setup task; a DONE event from the old-kernel step calls proceed, which submits the
 * remaining checks; anything else is only logged.
 */
package com.uc.webview.export.internal.setup;

import android.webkit.ValueCallback;

import com.pnf.dex2jar2;
import com.uc.webview.export.internal.utility.Log;

final class ThickTaskObserver implements ValueCallback<Object> {

    final ThickSetupTask.ThickCheckTask task;
    ThickTaskObserver(ThickSetupTask.ThickCheckTask task) {
        this.task = task;
    }

    @Override
    public final void onReceiveValue(Object result) {
        dex2jar2.mark(dex2jar2.isEnabled() ? 1 : 0);
        Log.d("ThickSetupTask", "task observer : " + result);
        // Steps other than the old-kernel check, and states other than DONE, trigger nothing, so
        // proceed runs only after that first step.
        if (result instanceof UCSetupException) {
            task.mParentTask.setException((UCSetupException) result);
        } else if (result instanceof SetupCheckManager.StepEvent && ((SetupCheckManager.StepEvent) result).state == SetupCheckManager.StepState.DONE
                && SetupCheckManager.CheckStep.CHECK_OLD_KERNEL.equals(((SetupCheckManager.StepEvent) result).step)) {
            task.proceed();
        }
    }

}

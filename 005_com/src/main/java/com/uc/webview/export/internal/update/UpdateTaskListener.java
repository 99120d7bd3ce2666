/*
 * Extends the UpdateHelper2 base task by recording stats and flags in SDKFactory at each stage of
 * an UpdateService run. Several hooks record first and then delegate to the base, while onError,
 * onCancel and onDownload only record. Failures are stored as the hash code of the exception's
 * class name. Cleanup runs the base cleanup, waits, then deletes the temporary file tree.
 */
package com.uc.webview.export.internal.update;

import android.content.Context;
import android.webkit.ValueCallback;

import com.uc.webview.export.cyclone.UCCyclone;
import com.uc.webview.export.cyclone.update.UpdateService;
import com.uc.webview.export.internal.SDKFactory;

import java.io.File;
import java.util.Map;
import java.util.concurrent.Callable;

final class UpdateTaskListener extends UpdateHelper2.UpdateTaskBase {
    /**
     * Root handed to the recursive delete in onCleanup, with the extract dir as its third
     * argument.
     */
    final File tempFile;
    final ValueCallback callback;

    UpdateTaskListener(Context context, Callable helper, Map params, File tempFile, ValueCallback callback) {
        super(context, helper, params);
        this.tempFile = tempFile;
        this.callback = callback;
    }

    @Override
    public final void onStart(UpdateService service) {
        this.recordStat("sdk_vdls", null);
        FileUtils.markDownloadStart(this.context);
        super.onStart(service);
    }

    @Override
    public final void onFinish(UpdateService service) {
        Throwable t = service.getException();
        if (t != null) {
            // Only the class-name hash is kept, so the stat records the exception type, not its
            // message.
            SDKFactory.statsMap.put("sdk_ecdl1", t.getClass().getName().hashCode());
        }
        super.onFinish(service);
    }

    @Override
    public final void onError(UpdateService service, Throwable error) {
        // Flag 1024 is set for every error, and flag 2048 is added only when no Throwable was
        // passed.
        SDKFactory.addFlag(1024L);
        if (error != null) {
            SDKFactory.statsMap.put("sdk_ecur1", error.getClass().getName().hashCode());
        } else {
            SDKFactory.addFlag(2048L);
        }
    }

    @Override
    public final void onDownload(UpdateService service) {
        this.recordStat("sdk_vdl", null);
        SDKFactory.addFlag(32768L);
    }

    @Override
    public final void onCleanup(UpdateService service) {
        super.onCleanup(service);
        // The 10-second sleep blocks the calling thread, and any failure here, including
        // interruption, is swallowed.
        try {
            // Wait a while, then delete the temporary files except the extract dir.
            Thread.sleep(10000L);
            File dir = service.getExtractDir();
            // The delete is skipped when FileUtils.isValidDir rejects the extract dir.
            if (FileUtils.isValidDir(dir)) {
                UCCyclone.recursiveDelete(this.tempFile, true, dir);
            }
        }
        catch (Exception ignored) {}
    }

    @Override
    public final void onInstall(UpdateService service) {
        SDKFactory.addFlag(65536L);
        super.onInstall(service);
    }

    @Override
    public final void onCancel() {
        SDKFactory.addFlag(16384L);
    }

    @Override
    public final void onVerify(UpdateService service) {
        SDKFactory.addFlag(4096L);
        super.onVerify(service);
    }

    @Override
    public final void onUnzip(UpdateService service) {
        this.recordStat("sdk_vz", null);
        SDKFactory.addFlag(8192L);
        // The unzip failure's class-name hash is stored before rethrowing, so sdk_vzs is recorded
        // only when the base unzip succeeds.
        try {
            super.onUnzip(service);
        }
        catch (Throwable e) {
            SDKFactory.statsMap.put("sdk_ecuz1", e.getClass().getName().hashCode());
            throw e;
        }
        this.recordStat("sdk_vzs", null);
    }

    @Override
    public final ValueCallback<Object[]> getCallback() {
        return this.callback;
    }
}

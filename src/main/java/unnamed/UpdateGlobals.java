package unnamed;

import android.text.TextUtils;

import com.taobao.update.UpdateManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Dynamic deployment: update infos announced by url (for example from a scanned code) are queued,
 * then startUpdate asks the update SDK to check them (UpdateManager.checkUpdate, which runs each
 * one's bundle update: download, check, merge, install).
 */
public class UpdateGlobals {
    private static final UpdateGlobals INSTANCE = new UpdateGlobals();
    private final List<String> pending = new ArrayList<>();

    public static UpdateGlobals getInstance() {
        return INSTANCE;
    }

    public synchronized void addUpdateInfo(String url) {
        if (url != null && !url.isEmpty() && !pending.contains(url)) {
            pending.add(url);
        }
    }

    /** The queued update infos, which leave the queue. */
    public synchronized List<String> takeUpdateInfos() {
        List<String> urls = new ArrayList<>(pending);
        pending.clear();
        return urls;
    }

    /**
     * Checks the queued update infos; isSilent shows the update's dialogs and toasts, force checks
     * them now, even when the remote switch of the update checks is off.
     */
    public void startUpdate(boolean isSilent, boolean force) {
        UpdateManager.checkUpdate(isSilent, force ? TextUtils.join(",", takeUpdateInfos()) : null);
    }
}

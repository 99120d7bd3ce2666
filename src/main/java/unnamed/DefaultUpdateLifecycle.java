package unnamed;

import com.taobao.update.UpdateManager;
import com.taobao.update.adapter.UpdateLifecycle;

/** The update lifecycle when the app gives none: updates are checked for when asked, nothing else is done on the app's moves. */
public class DefaultUpdateLifecycle implements UpdateLifecycle {
    @Override
    public void onForeground() {
    }

    @Override
    public void onBackground() {
    }

    @Override
    public void onExit() {
    }

    @Override
    public void afterUpdate() {
        UpdateManager.checkUpdate(false, null);
    }

    @Override
    public void doUpdate(String source, boolean userConfirm) {
        UpdateManager.checkUpdate(userConfirm, null);
    }
}

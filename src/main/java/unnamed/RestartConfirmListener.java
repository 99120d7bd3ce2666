package unnamed;

import com.taobao.update.UpdateManager;
import com.taobao.update.bundle.BundleUpdateFlowController;
import com.taobao.update.framework.UpdateRuntime;

/** The answer to "restart to apply the update": yes ends the app now (after the exit delay), no when it next goes to the background. */
public class RestartConfirmListener implements UpdateRuntime.AlertListener {
    private final BundleUpdateFlowController owner;

    public RestartConfirmListener(BundleUpdateFlowController owner) {
        this.owner = owner;
    }

    @Override
    public void onConfirm() {
        UpdateManager.onAppExit();
    }

    @Override
    public void onCancel() {
        UpdateManager.setKillOnBackground(true);
    }
}

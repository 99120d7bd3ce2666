package unnamed;

import com.taobao.update.bundle.BundleUpdateFlowController;
import com.taobao.update.framework.UpdateRuntime;

/** Tells the user why a merge failed (a version mismatch has its own message in the flow). */
public class MergeCallbackAdapter implements BundleUpdateFlowController.MergeCallBack {
    private final BundleUpdateFlowController owner;

    public MergeCallbackAdapter(BundleUpdateFlowController owner) {
        this.owner = owner;
    }

    @Override
    public void onMergeResult(boolean success, String message) {
        if (!success && !message.startsWith("baseVersion=")) {
            UpdateRuntime.notifyUpdateState("merge", message);
        }
    }
}

package unnamed;

import android.content.DialogInterface;

import com.aliyun.alink.page.home3.device.viewdata.SceneViewData;
import com.aliyun.alink.page.home3.scene.home.SceneHomeActivity;

/**
 * The confirm button of the scene home's delete dialog: deletes the scene in the cloud; the answer
 * comes back as an OperatorSceneEvent of type 1.
 */
public class SceneDeleteConfirmListener implements DialogInterface.OnClickListener {
    private final SceneHomeActivity activity;
    private final SceneViewData data;

    public SceneDeleteConfirmListener(SceneHomeActivity activity, SceneViewData data) {
        this.activity = activity;
        this.data = data;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        SceneBusiness.deleteScene(activity.getChannelID(), data);
        dialog.dismiss();
    }
}

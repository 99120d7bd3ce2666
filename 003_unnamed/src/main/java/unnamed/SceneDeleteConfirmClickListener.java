package unnamed;

import android.content.DialogInterface;

import com.aliyun.alink.page.home3.device.viewdata.SceneViewData;
import com.aliyun.alink.page.home3.scene.home.SceneHomeActivity;

public class SceneDeleteConfirmClickListener implements DialogInterface.OnClickListener {
    final SceneHomeActivity activity;
    final SceneViewData sceneData;

    public SceneDeleteConfirmClickListener(SceneHomeActivity sceneHomeActivity, SceneViewData sceneViewData) {
        this.activity = sceneHomeActivity;
        this.sceneData = sceneViewData;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Progress is shown and the scene marked for removal before the delete request; the
        // answer hides the progress and, on success, takes the marked scene off the list.
        SceneHomeActivity.runShowLoadingDialog(this.activity);
        SceneHomeActivity.setPendingScene(this.activity, this.sceneData);
        SceneBusiness.deleteScene(this.activity.getChannelID(), this.sceneData);
    }
}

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
        // Progress is shown and the scene removed locally before the delete request, so the list
        // updates without waiting for the server.
        SceneHomeActivity.showProgress(this.activity);
        SceneHomeActivity.removeScene(this.activity, this.sceneData);
        SceneBusiness.deleteScene(this.activity.getChannelID(), this.sceneData);
    }
}

/*
 * Runnable that hides the activity's loading dialog and then hands a scene operation event to the
 * activity's handler for it.
 */
package unnamed;

import com.aliyun.alink.page.home3.scene.event.OperatorSceneEvent;
import com.aliyun.alink.page.home3.scene.home.SceneHomeActivity;

public class SceneHomeOperatorEventTask implements Runnable {
    final OperatorSceneEvent event;
    final SceneHomeActivity activity;

    public SceneHomeOperatorEventTask(SceneHomeActivity sceneHomeActivity, OperatorSceneEvent operatorSceneEvent) {
        this.activity = sceneHomeActivity;
        this.event = operatorSceneEvent;
    }

    @Override
    public void run() {
        // The dialog is hidden first, so it goes away whatever the handler then does with the
        // event.
        SceneHomeActivity.runHideLoadingDialog(this.activity);
        SceneHomeActivity.dispatchOperatorScene(this.activity, this.event);
    }
}

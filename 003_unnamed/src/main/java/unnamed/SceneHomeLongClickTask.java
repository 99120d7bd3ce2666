/*
 * Runnable built from a long-click on a scene in the scene home list. When run, it stores the
 * clicked scene as the activity's pending scene and then shows the delete confirmation for that
 * same scene.
 */
package unnamed;

import com.aliyun.alink.page.home3.device.event.SceneViewLongClickedEvent;
import com.aliyun.alink.page.home3.scene.home.SceneHomeActivity;

public class SceneHomeLongClickTask implements Runnable {
    final SceneViewLongClickedEvent event;
    final SceneHomeActivity activity;

    public SceneHomeLongClickTask(SceneHomeActivity sceneHomeActivity, SceneViewLongClickedEvent sceneViewLongClickedEvent) {
        this.activity = sceneHomeActivity;
        this.event = sceneViewLongClickedEvent;
    }

    @Override
    public void run() {
        // The long-pressed scene waits for the delete confirmation.
        SceneHomeActivity.setPendingScene(this.activity, this.event.data);
        SceneHomeActivity.runShowDeleteConfirm(this.activity, this.event.data);
    }
}

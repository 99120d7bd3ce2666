/*
 * Runnable that delivers a scene list query result to the scene home activity: it hides the
 * loading dialog, then dispatches the event.
 */
package unnamed;

import com.aliyun.alink.page.home3.scene.event.SceneListQueryEvent;
import com.aliyun.alink.page.home3.scene.home.SceneHomeActivity;

public class SceneHomeSceneListTask implements Runnable {
    final SceneListQueryEvent event;
    final SceneHomeActivity activity;

    public SceneHomeSceneListTask(SceneHomeActivity sceneHomeActivity, SceneListQueryEvent sceneListQueryEvent) {
        this.activity = sceneHomeActivity;
        this.event = sceneListQueryEvent;
    }

    @Override
    public void run() {
        // The lock is this task instance, so only runs of this same object are serialized against
        // each other.
        synchronized (this) {
            SceneHomeActivity.runHideLoadingDialog(this.activity);
            SceneHomeActivity.dispatchSceneListQuery(this.activity, this.event);
        }
    }
}

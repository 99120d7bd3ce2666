/*
 * Runnable that delivers a recommended-scene query result to the scene home activity: it hides the
 * loading dialog, then dispatches the event.
 */
package unnamed;

import com.aliyun.alink.page.home3.scene.event.vevent.QueryRecommendSceneListEvent;
import com.aliyun.alink.page.home3.scene.home.SceneHomeActivity;

public class SceneHomeRecommendListTask implements Runnable {
    final QueryRecommendSceneListEvent event;
    final SceneHomeActivity activity;

    public SceneHomeRecommendListTask(SceneHomeActivity sceneHomeActivity, QueryRecommendSceneListEvent queryRecommendSceneListEvent) {
        this.activity = sceneHomeActivity;
        this.event = queryRecommendSceneListEvent;
    }

    @Override
    public void run() {
        // The lock is this task instance, so runs of this same object do not interleave; other
        // tasks do not share this lock.
        synchronized (this) {
            SceneHomeActivity.runHideLoadingDialog(this.activity);
            SceneHomeActivity.dispatchRecommendSceneList(this.activity, this.event);
        }
    }
}

/*
 * Refresh button handler: it shows the load view's loading state, resets the activity's query
 * count to zero, then asks for both the scene list and the recommended list again.
 */
package unnamed;

import android.view.View;

import com.aliyun.alink.page.home3.scene.home.SceneHomeActivity;

public class SceneHomeRefreshClickListener implements View.OnClickListener {
    final SceneHomeActivity activity;

    public SceneHomeRefreshClickListener(SceneHomeActivity sceneHomeActivity) {
        this.activity = sceneHomeActivity;
    }

    @Override
    public void onClick(View v) {
        SceneHomeActivity.getLoadView(this.activity).showLoading(0, 0);
        SceneHomeActivity.setQueryCount(this.activity, 0);
        SceneHomeActivity.runRefreshSceneList(this.activity);
        SceneHomeActivity.runRefreshRecommendList(this.activity);
    }
}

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
        // Restarting from page 0 makes the scene list reload from the first page; both lists are
        // queried again.
        SceneHomeActivity.getLoadingView(this.activity).showLoading(0, 0);
        SceneHomeActivity.setPageIndex(this.activity, 0);
        SceneHomeActivity.querySceneList(this.activity);
        SceneHomeActivity.queryRecommendSceneList(this.activity);
    }
}

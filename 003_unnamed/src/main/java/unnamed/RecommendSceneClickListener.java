/*
 * Retries loading a recommended scene's details on click: it puts the activity's load view into
 * its loading state, then resends the detail request with the activity's channel ID as request id
 * and its template id turned into a string.
 */
package unnamed;

import android.view.View;

import com.aliyun.alink.page.home3.scene.RecommendTemplateSceneActivity;

/**
 * 点击后重新查询推荐情景详情
 */
public class RecommendSceneClickListener implements View.OnClickListener {
    final RecommendTemplateSceneActivity activity;

    /**
     * 构造方法
     *
     * @param activity 情境详情界面
     */
    public RecommendSceneClickListener(RecommendTemplateSceneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        RecommendTemplateSceneActivity.getLoadView(this.activity).showLoading(0, 0);
        SceneBusiness.queryRecommendSceneDetail(this.activity.getChannelID(), RecommendTemplateSceneActivity.getTemplateId(this.activity) + "");
    }
}

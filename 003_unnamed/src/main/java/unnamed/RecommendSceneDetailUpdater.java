/*
 * Applies the result of a recommended scene detail query to the activity when run.
 */
package unnamed;

import com.aliyun.alink.page.home3.scene.RecommendTemplateSceneActivity;
import com.aliyun.alink.page.home3.scene.event.vevent.QueryRecommendSceneDetailEvent;

/**
 * 情景详情更新类
 */
public class RecommendSceneDetailUpdater implements Runnable {
    final RecommendTemplateSceneActivity activity;
    final QueryRecommendSceneDetailEvent event;

    /**
     * 构造方法
     *
     * @param activity 情景详情界面
     * @param event 推荐情景详情查询事件
     */
    public RecommendSceneDetailUpdater(RecommendTemplateSceneActivity activity, QueryRecommendSceneDetailEvent event) {
        this.activity = activity;
        this.event = event;
    }

    @Override
    public void run() {
        // A null detail is the failure case: instead of applying data, the load view shows its
        // error state with a button, all styled from the resource ids.
        if (this.event.getDetail() != null) {
            RecommendTemplateSceneActivity.applyDetail(this.activity, this.event.getDetail());
        } else {
            RecommendTemplateSceneActivity.getLoadView(this.activity).showError(ResourceIds3.Drawable2.errorIcon, ResourceIds3.StyleIds.errorText, true, ResourceIds3.StyleIds.errorButtonText, ResourceIds3.Drawable2.errorButtonBackground, this.activity.getResources().getColor(ResourceIds3.ResourceIds.errorButtonTextColor));
        }
    }
}

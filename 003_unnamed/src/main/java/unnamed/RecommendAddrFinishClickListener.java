/*
 * Click handler that closes the recommend address screen without calling setResult, unlike the
 * select handler, which returns result 1.
 */
package unnamed;

import android.view.View;

import com.aliyun.alink.page.guide.gaodemap.GuideRecommendAddrActivity;

public class RecommendAddrFinishClickListener implements View.OnClickListener {

    final GuideRecommendAddrActivity activity;

    public RecommendAddrFinishClickListener(GuideRecommendAddrActivity activity){
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}

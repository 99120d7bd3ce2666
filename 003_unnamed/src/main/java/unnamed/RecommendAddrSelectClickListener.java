/*
 * Click handler that returns result code 1 with GUIDE_SELECT_ADDR_INDEX fixed at 0, so the caller
 * always gets the first entry's index, then finishes the screen.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.aliyun.alink.page.guide.gaodemap.GuideRecommendAddrActivity;

public class RecommendAddrSelectClickListener implements View.OnClickListener{

    final GuideRecommendAddrActivity activity;

    public RecommendAddrSelectClickListener(
            GuideRecommendAddrActivity activity){
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        intent.putExtra("GUIDE_SELECT_ADDR_INDEX", 0);
        activity.setResult(1, intent);
        activity.finish();
    }
}

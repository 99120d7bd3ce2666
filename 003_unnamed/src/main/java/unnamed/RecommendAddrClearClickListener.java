/*
 * Click handler for the clear button. It sets the recommend screen's search input to an empty
 * string and does nothing else.
 */
package unnamed;

import android.view.View;

import com.aliyun.alink.page.guide.gaodemap.GuideRecommendAddrActivity;

public class RecommendAddrClearClickListener implements View.OnClickListener{

    final GuideRecommendAddrActivity activity;

    public RecommendAddrClearClickListener(GuideRecommendAddrActivity activity){
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        GuideRecommendAddrActivity.getSearchInput(activity).setText("");
    }
}

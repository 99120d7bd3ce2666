/*
 * Focus listener for the search input that shows the clear and search buttons while the input has
 * focus and hides them when it loses focus.
 */
package unnamed;

import android.view.View;

import com.aliyun.alink.page.guide.gaodemap.GuideRecommendAddrActivity;

public class RecommendAddrFocusChangeListener implements View.OnFocusChangeListener{

    final GuideRecommendAddrActivity activity;

    public RecommendAddrFocusChangeListener(GuideRecommendAddrActivity activity){
        super();
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if(hasFocus) {
            GuideRecommendAddrActivity.getClearView(activity).setVisibility(View.VISIBLE);
            GuideRecommendAddrActivity.getSearchView(activity).setVisibility(View.VISIBLE);
            // The GPS layout is hidden on focus but is not shown again when focus is lost, so it
            // stays gone until other code restores it.
            GuideRecommendAddrActivity.getGpsLayout(activity).setVisibility(View.GONE);
        }
        else {
            GuideRecommendAddrActivity.getClearView(activity).setVisibility(View.GONE);
            GuideRecommendAddrActivity.getSearchView(activity).setVisibility(View.GONE);
        }
    }
}

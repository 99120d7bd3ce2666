/*
 * Click handler for the search button. It reads the search input through MapUtils.checkEditText.
 * An empty or null result shows a short toast asking for a keyword; otherwise it starts a POI
 * search with that text.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.aliyun.alink.page.guide.gaodemap.GuideRecommendAddrActivity;

public class RecommendAddrSearchClickListener implements View.OnClickListener{

    final GuideRecommendAddrActivity activity;

    public RecommendAddrSearchClickListener(GuideRecommendAddrActivity activity){
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String inputString = MapUtils.checkEditText(GuideRecommendAddrActivity.getSearchInput(activity));
        if (TextUtils.isEmpty(inputString)) {
            Toast.makeText(activity, "请输入搜索关键字", Toast.LENGTH_SHORT).show();
        }
        else {
            GuideRecommendAddrActivity.requestPoiSearch(activity, inputString);
        }
    }
}

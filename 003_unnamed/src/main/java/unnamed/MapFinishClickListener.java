/*
 * Click handler that closes the full-screen map by finishing it directly, without calling
 * deliverResultAndFinish, so no result is delivered from here.
 */
package unnamed;

import android.view.View;

import com.aliyun.alink.page.guide.gaodemap.GuideFullScreenMapActivity;

public class MapFinishClickListener implements View.OnClickListener {

    final GuideFullScreenMapActivity activity;

    public MapFinishClickListener(GuideFullScreenMapActivity activity){
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}

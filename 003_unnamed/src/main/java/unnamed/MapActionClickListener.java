/*
 * Click handler for the full-screen map's confirm action. It hands the whole step to the
 * activity's deliverResultAndFinish helper, so the contents of the result are decided there.
 */
package unnamed;

import android.view.View;

import com.aliyun.alink.page.guide.gaodemap.GuideFullScreenMapActivity;

public class MapActionClickListener implements View.OnClickListener{

    final GuideFullScreenMapActivity activity;

    public MapActionClickListener(GuideFullScreenMapActivity activity){
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        GuideFullScreenMapActivity.deliverResultAndFinish(activity);
    }
}

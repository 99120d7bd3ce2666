/*
 * Click handler that finishes the home info map activity; it saves nothing itself and acts the
 * same as the back handler.
 */
package unnamed;

import android.view.View;

import com.aliyun.alink.page.guide.gaodemap.HomeInfoMapActivity;

public class HomeInfoFinishClickListener implements View.OnClickListener{

    final HomeInfoMapActivity activity;

    public HomeInfoFinishClickListener(
            HomeInfoMapActivity activity
    ){
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}

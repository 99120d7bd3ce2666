/*
 * Click handler that closes the home info map screen by finishing the activity it was given.
 */
package unnamed;

import android.view.View;

import com.aliyun.alink.page.guide.gaodemap.HomeInfoMapActivity;

public class HomeInfoBackClickListener implements View.OnClickListener {

    final HomeInfoMapActivity activity;

    public HomeInfoBackClickListener (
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

/*
 * Click handler that opens the home tag screen for the selected home. It passes the index as
 * GUIDE_HOMEINFO_INDEX and waits for a result under request code 0, which differs from the map (1)
 * and the room list (2).
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.aliyun.alink.page.guide.GuideHoomTagActivity;
import com.aliyun.alink.page.guide.gaodemap.HomeInfoMapActivity;

public class HomeInfoTagClickListener implements View.OnClickListener{

    final HomeInfoMapActivity activity;

    public HomeInfoTagClickListener (
            HomeInfoMapActivity activity
    ){
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, GuideHoomTagActivity.class);
        intent.putExtra("GUIDE_HOMEINFO_INDEX", HomeInfoMapActivity.getHomeIndex(activity));
        activity.startActivityForResult(intent, 0);
    }
}

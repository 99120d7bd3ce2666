/*
 * Click handler that opens the room list for the selected home. It passes the home index as
 * GUIDE_HOMEINFO_INDEX, unchanged even when it is -1, and waits for a result under request code 2.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.aliyun.alink.page.guide.GuideRoomListActivity;
import com.aliyun.alink.page.guide.gaodemap.HomeInfoMapActivity;

public class HomeInfoRoomListClickListener implements View.OnClickListener{

    final HomeInfoMapActivity activity;

    public HomeInfoRoomListClickListener(HomeInfoMapActivity activity){
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, GuideRoomListActivity.class);
        intent.putExtra("GUIDE_HOMEINFO_INDEX", HomeInfoMapActivity.getHomeIndex(activity));
        activity.startActivityForResult(intent, 2);
    }
}

/*
 * Opens the group account list page. It builds the URL from the activity's format string and H5
 * environment, logs it, and navigates there with ARouter.
 */
package unnamed;

import android.view.View;

import com.aliyun.alink.page.pageroutor.ARouter;
import com.aliyun.alink.page.soundbox.thomas.chatting.activity.TribeInfoActivity;

public class TribeAccountListClickListener implements View.OnClickListener {

    final TribeInfoActivity activity;

    public TribeAccountListClickListener(TribeInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The format gets the h5 environment, then the device uuid is appended as a query.
        String url = String
                .format(TribeInfoActivity.getAccountListUrlFormat(activity), TribeInfoActivity.getH5Env(activity)) + "?uuid=" + DeviceState.uuid;
        // Logs the full URL before navigating, so the log shows the exact address handed to
        // ARouter.
        TribeInfoActivity.logUrl(activity, "mAccoountListUrl:" + url);
        ARouter.navigate(activity, url);
    }
}

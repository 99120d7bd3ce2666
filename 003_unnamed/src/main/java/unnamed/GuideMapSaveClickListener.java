/*
 * Click handler that saves the geocoded area as the home location, with no location ID and no tag,
 * through GuideBusiness for the activity's channel. The loading dialog is stored on the activity
 * first so that GuideMapSaveResultRunnable can dismiss it.
 */
package unnamed;

import android.view.View;

import com.aliyun.alink.page.guide.gaodemap.GuideMapActivity;

public class GuideMapSaveClickListener implements View.OnClickListener{

    final GuideMapActivity activity;

    public GuideMapSaveClickListener(GuideMapActivity activity){
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        GuideMapActivity.setGuideDialog(activity, new LoadingDialog(activity));
        GuideMapActivity.getGuideDialog(activity).show();
        GuideBusiness.getInstance(activity.getChannelID())
                .saveHomeLoacationAndTagInfo(null, GuideMapActivity.getGeocodedArea(activity), null, GuideMapActivity.getGuideUuid(activity));
    }
}

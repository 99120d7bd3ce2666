/*
 * Handles a dialog button click by showing the activity's loading state and then asking the shared
 * GuideBusiness, on the activity's channel, to unbind the activity's device uuid. The which
 * argument is ignored, so any button wired to this listener unbinds the device.
 */
package unnamed;

import android.content.DialogInterface;

import com.aliyun.alink.page.guide.GuideDeviceGeneralPageActivity;

public class GuideUnbindClickListener implements DialogInterface.OnClickListener {
	final GuideDeviceGeneralPageActivity activity;

	public GuideUnbindClickListener(GuideDeviceGeneralPageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		GuideDeviceGeneralPageActivity.showLoadingFor(this.activity);
		GuideBusiness.getInstance(this.activity.getChannelID())
				.unBindDeviceByUuid(GuideDeviceGeneralPageActivity.getUuid2(this.activity));
	}
}

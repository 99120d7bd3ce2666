/*
 * Click handler that saves the selected room during the guide. It shows a loading dialog, logs the
 * home ID from the intent, and sends the room choice through GuideBusiness on the activity's
 * channel.
 */
package unnamed;

import android.view.View;

import com.aliyun.alink.page.guide.GuideRoomActivity;

public class ShowRoomDialogClickListener implements View.OnClickListener {
    final GuideRoomActivity activity;

    public ShowRoomDialogClickListener(GuideRoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // A new dialog is created on every click and stored on the activity, so it can later be
        // read back through getLoadingDialog.
        GuideRoomActivity.setLoadingDialog(this.activity, new LoadingDialog(this.activity));
        GuideRoomActivity.getLoadingDialog(this.activity).show();
        GuideRoomActivity.logMessage(this.activity, "home id:" + this.activity.getIntent().getStringExtra("GUIDE_HOME_ID"));
        // The room name is the room text at the adapter's selected index, which must be inside
        // that array. The home ID comes from the GUIDE_HOME_ID extra, and the current size is sent
        // as a string.
        GuideBusiness.getInstance(GuideRoomActivity.getChannelId(this.activity)).saveRoomInfo("", this.activity.getIntent().getStringExtra("GUIDE_HOME_ID"), GuideRoomActivity.getRoomTexts(this.activity)[GuideRoomActivity.getRoomAdapter(this.activity).getSelectRoomIndex()], GuideRoomActivity.getCurrentSize(this.activity) + "", GuideRoomActivity.getUuid(this.activity));
    }
}

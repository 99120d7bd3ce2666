/*
 * Runnable that handles the outcome of the home save started from the guide map. It dismisses the
 * loading dialog. On success it opens the tag screen with the new home ID and the uuid and closes
 * the map. On failure it shows a toast suggesting the user skip and change the address later in
 * settings.
 */
package unnamed;

import android.content.Intent;

import com.aliyun.alink.page.guide.GuideTagActivity;
import com.aliyun.alink.page.guide.event.GuideQueryServerEvent;
import com.aliyun.alink.page.guide.gaodemap.GuideMapActivity;

public class GuideMapSaveResultRunnable implements Runnable{

    final GuideMapActivity activity;
    final GuideQueryServerEvent event;

    public GuideMapSaveResultRunnable(GuideMapActivity activity, GuideQueryServerEvent event){
        super();
        this.activity = activity;
        this.event = event;
    }

    @Override
    public void run() {
        // The dialog is dismissed before the null check, so it closes even when the event is null.
        GuideMapActivity.getGuideDialog(activity).dismiss();
        if (event != null) {
            if (event.getSaveHomeLocationInfoFlag()) {
                GuideMapActivity.logMessage(activity, "save homeinfo success");
                Intent intent = new Intent(activity, GuideTagActivity.class);
                intent.putExtra("GUIDE_HOME_ID", event.getHomeID());
                intent.putExtra("uuid", GuideMapActivity.getGuideUuid(activity));
                activity.startActivity(intent);
                activity.finish();
            }
            else {
                GuideMapActivity.logMessage(activity, "save homeinfo failed!");
                new ToastHelper3().toast(activity, "添加家地址失败，您可以跳过设置，稍后在设置页面中修改您的家地址");
            }
        }
    }
}

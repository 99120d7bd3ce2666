/*
 * Runnable that handles the save result on the address select screen. On success it opens the tag
 * screen with the new home ID and the uuid, then finishes this screen. On failure it logs and
 * shows a toast offering to skip and change the address later. Unlike the map version, it
 * dismisses no dialog and requires a non-null event.
 */
package unnamed;

import android.content.Intent;

import com.aliyun.alink.page.guide.GuideTagActivity;
import com.aliyun.alink.page.guide.event.GuideQueryServerEvent;
import com.aliyun.alink.page.guide.gaodemap.GuideSelectAddrListActivity;

public class SelectAddrSaveResultRunnable implements Runnable{

    final GuideSelectAddrListActivity activity;
    final GuideQueryServerEvent event;

    public SelectAddrSaveResultRunnable(GuideSelectAddrListActivity activity, GuideQueryServerEvent event){
        super();
        this.activity = activity;
        this.event = event;
    }

    @Override
    public void run() {
        if (event.getSaveHomeLocationInfoFlag()) {
            GuideSelectAddrListActivity.logFor(activity, "save home location success");
            Intent intent = new Intent(activity, GuideTagActivity.class);
            intent.putExtra("GUIDE_HOME_ID", event.getHomeID());
            intent.putExtra("uuid", GuideSelectAddrListActivity.getUuid(activity));
            activity.startActivity(intent);
            activity.finish();
        } else {
            GuideSelectAddrListActivity.logFor(activity, "save homeinfo failed!");
            new ToastHelper3().toast(activity, "添加家地址失败，您可以跳过设置，稍后在设置页面中修改您的家地址");
        }
    }
}

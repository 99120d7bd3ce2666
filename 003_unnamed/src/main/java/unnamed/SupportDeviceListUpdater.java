/*
 * Applies a device property list query to the recommended scene screen when run. It hides the load
 * view, stores the supported device list on the scene detail, and turns create mode on only if
 * that list has entries. On failure it shows a retry toast and turns create mode off; the confirm
 * button is refreshed in both cases.
 */
package unnamed;

import com.aliyun.alink.page.home3.scene.RecommendTemplateSceneActivity;
import com.aliyun.alink.page.home3.scene.event.DevicePropListQueryEvent;

/**
 * 负责更新所支持的设备列表
 */
public class SupportDeviceListUpdater implements Runnable {
    final RecommendTemplateSceneActivity activity;
    final DevicePropListQueryEvent event;

    /**
     * 构造方法
     *
     * @param activity 情景详情界面
     * @param event    设备列表查询事件
     */
    public SupportDeviceListUpdater(RecommendTemplateSceneActivity activity, DevicePropListQueryEvent event) {
        this.activity = activity;
        this.event = event;
    }

    @Override
    public void run() {
        RecommendTemplateSceneActivity.getLoadView(this.activity).hide();
        if (this.event.isGetDevicePropListSuccess()) {
            // The log shows "null" instead of a count when the list is missing, so logging cannot
            // throw on a null list.
            RecommendTemplateSceneActivity.log(this.activity, "support list is:" + (this.event.getSupportDeviceList() == null ? "null" : Integer.valueOf(this.event.getSupportDeviceList().size())));
            RecommendTemplateSceneActivity.getSceneDetail(this.activity).setSupportDeviceList(this.event.getSupportDeviceList());
            if (RecommendTemplateSceneActivity.getSceneDetail(this.activity).supportDeviceList == null || RecommendTemplateSceneActivity.getSceneDetail(this.activity).supportDeviceList.size() == 0) {
                RecommendTemplateSceneActivity.setCreateMode(this.activity, false);
            } else {
                RecommendTemplateSceneActivity.setCreateMode(this.activity, true);
            }
            RecommendTemplateSceneActivity.updateConfirmButton(this.activity);
            return;
        }
        new ToastHelper3().toast(this.activity, "获取数据失败，请稍后重试！");
        RecommendTemplateSceneActivity.setCreateMode(this.activity, false);
        RecommendTemplateSceneActivity.updateConfirmButton(this.activity);
    }
}

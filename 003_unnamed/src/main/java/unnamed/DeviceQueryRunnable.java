/*
 * Applies the result of a device query to the device general page, and the event's flag picks the
 * branch. Flag 11 carries device information, flag 10 carries the result of an unbind, and any
 * other flag is ignored. For device info it stores the model, may hide the control button, works
 * out a display model, asks GuideBusiness for the model's customer phone and support feedback, and
 * updates the model row and the page's device info. A successful unbind broadcasts a
 * FinishActivityEvent, shows a toast and finishes the page.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;

import com.aliyun.alink.AlinkApplication;
import com.aliyun.alink.framework.FinishActivityEvent;
import com.aliyun.alink.page.guide.GuideDeviceGeneralPageActivity;
import com.aliyun.alink.page.guide.event.GuideDeviceQueryEvent;

public class DeviceQueryRunnable implements Runnable {
    final GuideDeviceGeneralPageActivity activity;
    final GuideDeviceQueryEvent event;

    public DeviceQueryRunnable(GuideDeviceGeneralPageActivity activity, GuideDeviceQueryEvent event) {
        this.activity = activity;
        this.event = event;
    }

    @Override
    public void run() {
        // Both handled flags hide the loading indicator first, so it is cleared whether the query
        // succeeded or failed.
        if (this.event.getFlag() == 11) {
            GuideDeviceGeneralPageActivity.hideLoadingFor(this.activity);
            if (this.event.getDeviceInfoFlag()) {
                String originModel = this.event.getmDeviceInfo().getOriginModel();
                GuideDeviceGeneralPageActivity.setModel(this.activity, this.event.getmDeviceInfo().getModel());
                if (!TextUtils.isEmpty(GuideDeviceGeneralPageActivity.getModel(this.activity))) {
                    // If the model contains any of the activity's product prefixes, the go-control
                    // button is hidden. The loop stops at the first match, and with no match the
                    // button's visibility is left as it was.
                    for (int i = 0; i < this.activity.productPrefixes.length; i++) {
                        if (GuideDeviceGeneralPageActivity.getModel(this.activity).contains(this.activity.productPrefixes[i])) {
                            GuideDeviceGeneralPageActivity.getGoControlButton(this.activity).setVisibility(View.GONE);
                            break;
                        }
                    }
                    if (TextUtils.isEmpty(originModel)) {
                        originModel = "";
                        // Fall back to the part of the model after its third underscore
                        try {
                            int secondUnderscore = GuideDeviceGeneralPageActivity.getModel(this.activity).indexOf("_", GuideDeviceGeneralPageActivity.getModel(this.activity).indexOf("_") + 1);
                            // For example, model a_b_c_d gives 3 for secondUnderscore and the next
                            // search finds 5, so originModel becomes d. With fewer than three
                            // underscores that search returns -1, the substring starts at 0, and
                            // the result is the whole model. If anything throws, the catch leaves
                            // originModel as the empty string.
                            originModel = GuideDeviceGeneralPageActivity.getModel(this.activity).substring(GuideDeviceGeneralPageActivity.getModel(this.activity).indexOf("_", secondUnderscore + 1) + 1);
                        } catch (Exception exception) {
                        }
                    }
                    GuideDeviceGeneralPageActivity.logFor(this.activity, "query device phone and feedback");
                    // Both requests are made only when the model is non-empty, and both use the
                    // page's channel ID.
                    GuideBusiness.getInstance(this.activity.getChannelID()).getCustomerPhone(GuideDeviceGeneralPageActivity.getModel(this.activity));
                    GuideBusiness.getInstance(this.activity.getChannelID()).getSupportFeedBack(GuideDeviceGeneralPageActivity.getModel(this.activity));
                }
                // If originModel is still empty here, whether from the event or because the model
                // was empty, the model row is hidden and the no-model placeholder is written.
                // Otherwise the row shows the derived model.
                if (TextUtils.isEmpty(originModel)) {
                    GuideDeviceGeneralPageActivity.getModelLayout(this.activity).setVisibility(View.GONE);
                    GuideDeviceGeneralPageActivity.getModelText(this.activity).setText("暂无型号信息");
                } else {
                    GuideDeviceGeneralPageActivity.getModelText(this.activity).setText(originModel);
                    GuideDeviceGeneralPageActivity.getModelLayout(this.activity).setVisibility(View.VISIBLE);
                }
                GuideDeviceGeneralPageActivity.updateDeviceInfoFor(this.activity, this.event.getmDeviceInfo());
                GuideDeviceGeneralPageActivity.logFor(this.activity, "get device info" + this.event.getmDeviceInfo().toString());
            } else {
                // A failed device query writes the no-model placeholder but leaves the row's
                // visibility unchanged.
                GuideDeviceGeneralPageActivity.getModelText(this.activity).setText("暂无型号信息");
                GuideDeviceGeneralPageActivity.logFor(this.activity, this.event.getMsg());
            }
        } else if (this.event.getFlag() == 10) {
            GuideDeviceGeneralPageActivity.hideLoadingFor(this.activity);
            if (this.event.getUnBindDeviceFlag()) {
                // The FinishActivityEvent is broadcast through the application before this page
                // finishes itself. A failed unbind only logs the event's message and keeps the
                // page open.
                AlinkApplication.postBroadcastEvent(new FinishActivityEvent());
                (new ToastHelper3()).toast(this.activity, "解绑设备成功");
                this.activity.finish();
                GuideDeviceGeneralPageActivity.logFor(this.activity, "unbind device success");
            } else {
                GuideDeviceGeneralPageActivity.logFor(this.activity, this.event.getMsg());
            }
        }
    }
}

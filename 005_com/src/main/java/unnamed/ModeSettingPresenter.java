/*
 * Drives a mode settings screen. setViews stores the activity, its intent and the row views, then
 * wires the click handlers. initData then asks the server whether any scene of a fixed template is
 * active. Each of the four mode rows opens a detail screen with its own index, 0 to 3, and the
 * status row opens the time settings screen. The status label starts as the closed text and
 * switches to the open text only when the response lists a scene whose state is "1". setViews must
 * run before initData, since loading writes to the status view that setViews stores.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.aliyun.alink.business.mtop.IMTopRequest;
import com.aliyun.alink.business.mtop.MTopBusiness;
import com.aliyun.alink.business.mtop.MTopResponse;
import com.aliyun.alink.page.security.activity.SecModeDetailActivity;
import com.aliyun.alink.page.security.activity.SecModeTimeSettingActivity;
import com.aliyun.alink.page.security.view.SettingItem;
import com.aliyun.alink.page.security.view.SettingWideItem;

import cyvolor.mtop.alink.app.scene.MtopAlinkCaseTemplateCaseQueryRequest;

public class ModeSettingPresenter {

    private Activity activity;
    /**
     * Supplies the uuid and current_mode_type extras for the time settings launch; loadModeStatus
     * reads the uuid from the activity's own intent instead of this one.
     */
    private Intent intent;
    private TextView backButton;
    private TextView statusText;
    private SettingWideItem homeItem;
    private SettingWideItem leaveItem;
    private SettingWideItem sleepItem;
    private SettingWideItem escapeItem;
    private SettingItem timeItem;

    /**
     * The back and status views must be non-null, because their listeners are set without a check.
     * Any of the four mode rows may be null, and that row is then left unwired and without its
     * background.
     */
    public void setViews(Activity act, Intent inte, TextView back_view, TextView status_text,
                         SettingWideItem home, SettingWideItem leave, SettingWideItem sleep,
                         SettingWideItem escape, SettingItem time) {
        this.activity = act;
        this.intent = inte;
        this.backButton = back_view;
        this.statusText = status_text;
        this.homeItem = home;
        this.leaveItem = leave;
        this.sleepItem = sleep;
        this.escapeItem = escape;
        this.timeItem = time;
        bindClickListeners();
    }

    public void initData() {
        loadModeStatus();
    }

    private void bindClickListeners() {
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                back();
            }
        });
        if (homeItem!=null) {
            homeItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taps that ActivityUtils.isFastDoubleClick flags are ignored, so a burst of
                    // taps does not launch the detail screen more than once.
                    if (!ActivityUtils.isFastDoubleClick()) {
                        // Index 0 is home, 1 leave, 2 sleep and 3 escape, matching each row's
                        // drawable; SecModeDetailActivity receives this number as the mode type.
                        openModeDetail(0);
                    }
                }
            });
            homeItem.setBackGround(R.drawable.sec_setting_mode_home);
        }
        if (leaveItem!=null) {
            leaveItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!ActivityUtils.isFastDoubleClick()) {
                        openModeDetail(1);
                    }
                }
            });
            leaveItem.setBackGround(R.drawable.sec_setting_mode_leave);
        }
        if (sleepItem!=null) {
            sleepItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!ActivityUtils.isFastDoubleClick()) {
                        openModeDetail(2);
                    }
                }
            });
            sleepItem.setBackGround(R.drawable.sec_setting_mode_sleep);
        }
        if (escapeItem!=null) {
            escapeItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!ActivityUtils.isFastDoubleClick()) {
                        openModeDetail(3);
                    }
                }
            });
            escapeItem.setBackGround(R.drawable.sec_setting_mode_escape);
        }
        statusText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ActivityUtils.isFastDoubleClick()) {
                    // Passes 201 as the request code, along with the uuid and current mode type
                    // taken from the stored intent.
                    SecModeTimeSettingActivity.launch(activity, intent.getStringExtra("uuid"), 201, intent.getStringExtra("current_mode_type"));
                }
            }
        });
    }

    private void loadModeStatus() {
        // Reset to closed before the request, so a failed call, or a response with no active
        // scene, leaves the label reading closed.
        statusText.setText(activity.getString(R.string.sec_mode_setting_close));
        MtopAlinkCaseTemplateCaseQueryRequest request = new MtopAlinkCaseTemplateCaseQueryRequest();
        request.setDeviceUuid(activity.getIntent().getStringExtra("uuid"));
        request.setTemplateId("1000203");
        MTopBusiness business = new MTopBusiness();
        business.setListener(new MTopBusiness.IListener() {
            @Override
            public void onSuccess(IMTopRequest iMTopRequest, MTopResponse mTopResponse) {
                if (mTopResponse != null && mTopResponse.data != null && mTopResponse.data.data != null) {
                    // The payload is turned into a string and parsed again, so that sceneList can
                    // be read as a JSON array.
                    JSONObject obj = JSON.parseObject(mTopResponse.data.data.toString());
                    if (obj.containsKey("sceneList")) {
                        JSONArray array = obj.getJSONArray("sceneList");
                        // One entry with state "1" is enough. For states 0, 1, 0 the label turns
                        // open at index 1, and later entries never set it back to closed.
                        for (int i = 0; i < array.size(); i++) {
                            if (array.getJSONObject(i).getString("state").equals("1")) {
                                statusText.setText(activity.getString(R.string.sec_mode_setting_open));
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailed(IMTopRequest iMTopRequest, MTopResponse mTopResponse) {
                statusText.setText(activity.getString(R.string.sec_mode_setting_close));
            }

            @Override
            public boolean needUISafety() {
                return true;
            }
        });
        // The call returns before any reply; the label changes later, in one of the listener
        // callbacks.
        business.request(request, null);
    }

    private void back() {
        // Finishes only an activity that is not already finished.
        if (!ActivityUtils.isActivityFinished(activity)) {
            activity.finish();
        }
    }

    private void openModeDetail(int mode_type) {
        SecModeDetailActivity.launch(activity, mode_type);
    }
}

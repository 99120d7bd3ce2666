/*
 * Shows whether a subdevice's download speed is limited and lets the user switch the limit on or
 * off and pick one of four presets. Each onResume requests maxDlSpeed and maxUlSpeed for the uuid
 * from the Intent. The success handler maps the returned maxDlSpeed to the switch state and a
 * preset, and saves them as wasLimited and originalType. User edits change the switch and
 * selectedType, and isModified compares these with the saved values to decide whether back shows a
 * warning. Saving goes through the static accessors; a successful set closes the page, and a
 * failed one restores the switch.
 */
package com.aliyun.alink.page.router.device.detail;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.aliyun.alink.awidget.switchButton.SwitchButton;
import com.aliyun.alink.business.alink.ALinkRequest;
import com.aliyun.alink.business.alink.ALinkResponse;
import com.aliyun.alink.business.mtop.IMTopRequest;
import com.aliyun.alink.business.mtop.MTopBusiness;
import com.aliyun.alink.business.mtop.MTopResponse;
import com.aliyun.alink.page.router.common.base.RouterBaseActivity;
import com.aliyun.alink.page.router.common.data.CommonData;
import com.aliyun.alink.page.router.common.view.RouterTopbar;
import com.aliyun.alink.sdk.injector.InjectView;

import java.util.HashMap;
import java.util.Map;

import unnamed.ResourceIds;
import unnamed.RouterMtopApi;
import unnamed.RouterUtils;
import unnamed.SpeedLimitSaveClickListener;
import unnamed.SpeedTypeClickListener;

/**
 * 限速页面
 */
public class LimitSpeedActivity extends RouterBaseActivity {

    /**
     * Presets run from the smallest limit to the largest, and a read maxDlSpeed picks the first
     * whose ceiling it does not exceed: chat up to 50*1024, page up to 100*1024, game up to
     * 500*1024, and video above that.
     */
    public enum Type {
        chat,
        page,
        game,
        video,
    }

    @InjectView("router_limit_speed_topbar")
    private RouterTopbar topbar;
    @InjectView("router_limit_speed_switch")
    private SwitchButton speedSwitch;
    @InjectView("router_limit_speed_set_layout")
    private LinearLayout speedSetLayout;
    @InjectView("router_limit_speed_qq_layout")
    private LinearLayout qqLayout;
    @InjectView("router_limit_speed_qq_select")
    private TextView qqSelect;
    @InjectView("router_limit_speed_page_layout")
    private LinearLayout pageLayout;
    @InjectView("router_limit_speed_page_select")
    private TextView pageSelect;
    @InjectView("router_limit_speed_game_layout")
    private LinearLayout gameLayout;
    @InjectView("router_limit_speed_game_select")
    private TextView gameSelect;
    @InjectView("router_limit_speed_video_layout")
    private LinearLayout videoLayout;
    @InjectView("router_limit_speed_video_select")
    private TextView videoSelect;

    private String subdeviceUuid;
    /**
     * Whether the device reported a limit on the last status read; false until a reply arrives.
     */
    private boolean wasLimited = false;
    /**
     * The preset currently chosen on screen; it starts as chat in onCreate and then follows the
     * device reply or user taps.
     */
    private Type selectedType;
    /**
     * The preset derived from the device reply; it stays null until a limited speed is read, and
     * isModified compares it only when wasLimited is true.
     */
    private Type originalType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(ResourceIds.Layout.activity_router_limit_speed);
        super.onCreate(savedInstanceState);

        loadIntentData();

        topbar.setWhiteStyle();
        topbar.setTitle(getResources().getString(ResourceIds.StringIds.router_device_detail_limit_speed));
        topbar.setRightText(getResources().getString(ResourceIds.StringIds.router_complete));
        topbar.setRightTextOnClickListener(new SpeedLimitSaveClickListener(this));

        // Until the status reply arrives, the page shows chat selected and the preset list hidden,
        // whatever the device currently has.
        resetSelectionIcons();
        selectedType = Type.chat;
        RouterUtils.setIconfont(qqSelect, ResourceIds.StringIds.router_iconfont_select);
        speedSetLayout.setVisibility(View.GONE);
        speedSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                RouterUtils.track("switchSpeedLimit");
                // Toggling only shows or hides the presets; nothing is sent from here.
                if (isChecked) {
                    speedSetLayout.setVisibility(View.VISIBLE);
                } else {
                    speedSetLayout.setVisibility(View.GONE);
                }
            }
        });

        View.OnClickListener onClickListener = new SpeedTypeClickListener(this);
        // All four rows share one listener instance.
        qqLayout.setOnClickListener(onClickListener);
        pageLayout.setOnClickListener(onClickListener);
        gameLayout.setOnClickListener(onClickListener);
        videoLayout.setOnClickListener(onClickListener);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, not only the first, so returning to the page starts a fresh read
        // whose reply can overwrite an unsaved switch state or preset.
        RouterMtopApi.requestSubdeviceStatusMtop(getMtopBusiness(),
                subdeviceUuid, "maxDlSpeed", "maxUlSpeed");
        showLoading(ResourceIds.StringIds.router_refresh_doing);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        if (isModified()) {
            // A modified page shows a tip dialog instead of leaving.
            showDialog(ResourceIds.StringIds.router_tip, ResourceIds.StringIds.router_limit_time_exit_tip);
        } else {
            super.onBackPressed();
        }
    }

    private boolean isModified() {
        // The page is unmodified only when the switch still matches wasLimited and, if limited,
        // the preset is unchanged. For example, wasLimited true, originalType game and the user
        // picks video gives modified. wasLimited false with the switch still off gives not
        // modified, whatever preset is picked.
        return !(speedSwitch.isChecked() == wasLimited &&
                (!wasLimited || originalType == selectedType));
    }

    private void loadIntentData() {
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }
        if (intent.hasExtra("subdevice_uuid")) {
            subdeviceUuid = intent.getStringExtra("subdevice_uuid");
        }
    }

    private void resetSelectionIcons() {
        RouterUtils.setIconfont(qqSelect, ResourceIds.StringIds.router_iconfont_unselect);
        RouterUtils.setIconfont(pageSelect, ResourceIds.StringIds.router_iconfont_unselect);
        RouterUtils.setIconfont(gameSelect, ResourceIds.StringIds.router_iconfont_unselect);
        RouterUtils.setIconfont(videoSelect, ResourceIds.StringIds.router_iconfont_unselect);
    }

    @Override
    public void onBusinessSucceedMtop(IMTopRequest request, MTopResponse response) {
        // Skips the reply when the response or its data is null.
        if (response == null || response.data == null) {
            return;
        }

        String data = RouterMtopApi.getResponseDataJsonMtop(response);
        String api = response.getApi();
        if (api.equals("mtop.alink.app.core.device.get.status")) {
            if (data == null || TextUtils.isEmpty(data)) {
                return;
            }

            JSONObject json = JSON.parseObject(data);
            // Replies for another device, or without maxDlSpeed, return before hideLoading; a
            // reply with no uuid key at all is accepted.
            if ((json.containsKey("uuid") &&
                    !json.getString("uuid").equals(subdeviceUuid))
                    || !json.containsKey("maxDlSpeed")) {
                return;
            }

            hideLoading();
            try {
                CommonData dSpeedData = JSON.parseObject(json.getString("maxDlSpeed"), CommonData.class);
                // The value string "-1" means no limit, so the switch is turned off and the
                // presets are hidden.
                if (dSpeedData != null && dSpeedData.value.equals("" + -1)) {
                    speedSwitch.setChecked(false);
                    speedSetLayout.setVisibility(View.GONE);
                    wasLimited = false;
                } else if (dSpeedData != null) {
                    resetSelectionIcons();
                    speedSwitch.setChecked(true);
                    speedSetLayout.setVisibility(View.VISIBLE);
                    wasLimited = true;

                    // The value is compared as a double against 51200, 102400 and 512000. For
                    // example, "80000" is above 51200 and at most 102400, so page is chosen. A
                    // null or empty value falls through to video. A non-numeric value throws
                    // NumberFormatException, which is caught below after the switch has already
                    // been turned on.
                    if (dSpeedData.value != null && !TextUtils.isEmpty(dSpeedData.value) && Double.valueOf(dSpeedData.value) <= 50 * 1024) {
                        RouterUtils.setIconfont(qqSelect, ResourceIds.StringIds.router_iconfont_select);
                        selectedType = Type.chat;
                        originalType = Type.chat;
                    } else if (dSpeedData.value != null && !TextUtils.isEmpty(dSpeedData.value) && Double.valueOf(dSpeedData.value) <= 100 * 1024) {
                        RouterUtils.setIconfont(pageSelect, ResourceIds.StringIds.router_iconfont_select);
                        selectedType = Type.page;
                        originalType = Type.page;
                    } else if (dSpeedData.value != null && !TextUtils.isEmpty(dSpeedData.value) && Double.valueOf(dSpeedData.value) <= 500 * 1024) {
                        RouterUtils.setIconfont(gameSelect, ResourceIds.StringIds.router_iconfont_select);
                        selectedType = Type.game;
                        originalType = Type.game;
                    } else {
                        RouterUtils.setIconfont(videoSelect, ResourceIds.StringIds.router_iconfont_select);
                        selectedType = Type.video;
                        originalType = Type.video;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (api.equals("mtop.alink.app.core.device.set.status")) {
            // Any set-status success closes the page with a toast, so wasLimited and originalType
            // are not refreshed.
            Toast.makeText(LimitSpeedActivity.this, ResourceIds.StringIds.router_setting_succeed, Toast.LENGTH_SHORT).show();
            hideLoading();
            finish();
        }
    }

    @Override
    public void onBusinessSucceed(ALinkRequest request, ALinkResponse response) {
        // Mirrors the Mtop handler, but recognizes the read by the method name "getDeviceStatus"
        // and does not first check the response for null.
        String data = RouterMtopApi.getResponseDataJson(response);
        if (request.getMethod().equals("getDeviceStatus")) {
            if (data == null || TextUtils.isEmpty(data)) {
                return;
            }

            JSONObject json = JSON.parseObject(data);
            if ((json.containsKey("uuid") &&
                    !json.getString("uuid").equals(subdeviceUuid))
                    || !json.containsKey("maxDlSpeed")) {
                return;
            }

            hideLoading();
            try {
                CommonData dSpeedData = JSON.parseObject(json.getString("maxDlSpeed"), CommonData.class);
                if (dSpeedData != null && dSpeedData.value.equals("" + -1)) {
                    speedSwitch.setChecked(false);
                    speedSetLayout.setVisibility(View.GONE);
                    wasLimited = false;
                } else if (dSpeedData != null) {
                    resetSelectionIcons();
                    speedSwitch.setChecked(true);
                    speedSetLayout.setVisibility(View.VISIBLE);
                    wasLimited = true;

                    if (dSpeedData.value != null && !TextUtils.isEmpty(dSpeedData.value) && Double.valueOf(dSpeedData.value) <= 50 * 1024) {
                        RouterUtils.setIconfont(qqSelect, ResourceIds.StringIds.router_iconfont_select);
                        selectedType = Type.chat;
                        originalType = Type.chat;
                    } else if (dSpeedData.value != null && !TextUtils.isEmpty(dSpeedData.value) && Double.valueOf(dSpeedData.value) <= 100 * 1024) {
                        RouterUtils.setIconfont(pageSelect, ResourceIds.StringIds.router_iconfont_select);
                        selectedType = Type.page;
                        originalType = Type.page;
                    } else if (dSpeedData.value != null && !TextUtils.isEmpty(dSpeedData.value) && Double.valueOf(dSpeedData.value) <= 500 * 1024) {
                        RouterUtils.setIconfont(gameSelect, ResourceIds.StringIds.router_iconfont_select);
                        selectedType = Type.game;
                        originalType = Type.game;
                    } else {
                        RouterUtils.setIconfont(videoSelect, ResourceIds.StringIds.router_iconfont_select);
                        selectedType = Type.video;
                        originalType = Type.video;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (request.getMethod().equals("mtop.alink.app.core.device.set.status")) {
            Toast.makeText(LimitSpeedActivity.this, ResourceIds.StringIds.router_setting_succeed, Toast.LENGTH_SHORT).show();
            hideLoading();
            finish();
        }
    }

    @Override
    public void onBusinessFailedMtop(IMTopRequest request, MTopResponse response) {
        if (response == null) {
            return;
        }

        String api = response.getApi();
        if (api.equals("mtop.alink.app.core.device.get.status")) {
            // A failed read keeps whatever the previous successful read or onCreate put on screen.
            hideLoading();
            Toast.makeText(LimitSpeedActivity.this, ResourceIds.StringIds.router_refresh_failed, Toast.LENGTH_SHORT).show();
        } else if (api.equals("mtop.alink.app.core.device.set.status")) {
            hideLoading();
            // After a failed set, the switch is restored to the state read from the device.
            speedSwitch.setChecked(wasLimited);
            Toast.makeText(LimitSpeedActivity.this, ResourceIds.StringIds.router_setting_failed, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onBusinessFailed(ALinkRequest request, ALinkResponse response) {
        if (request.getMethod().equals("getDeviceStatus")) {
            hideLoading();
            Toast.makeText(LimitSpeedActivity.this, ResourceIds.StringIds.router_refresh_failed, Toast.LENGTH_SHORT).show();
        } else if (request.getMethod().equals("mtop.alink.app.core.device.set.status")) {
            hideLoading();
            speedSwitch.setChecked(wasLimited);
            Toast.makeText(LimitSpeedActivity.this, ResourceIds.StringIds.router_setting_failed, Toast.LENGTH_SHORT).show();
        }
    }

    /* accessors that the save and preset listeners (unnamed.SpeedLimitSaveClickListener, SpeedTypeClickListener) call */
    public static boolean isSpeedChanged(LimitSpeedActivity activity) {
        return activity.isModified();
    }

    public static SwitchButton getLimitSwitch(LimitSpeedActivity activity) {
        return activity.speedSwitch;
    }

    public static Type getSelectedType(LimitSpeedActivity activity) {
        return activity.selectedType;
    }

    public static void setSelectedType(LimitSpeedActivity activity, Type type) {
        // Only the field changes and the select icons stay as they are. Keeping them in step needs
        // clearTypeIcons plus setIconfont on the matching icon view, as the status handlers do.
        activity.selectedType = type;
    }

    public static MTopBusiness getStatusListener(LimitSpeedActivity activity) {
        return activity.getMtopBusiness();
    }

    public static String getSubdeviceUuid(LimitSpeedActivity activity) {
        return activity.subdeviceUuid;
    }

    public static void showLoading(LimitSpeedActivity activity, int textId) {
        activity.showLoading(textId);
    }

    public static void clearTypeIcons(LimitSpeedActivity activity) {
        // Clears all four icons only; selectedType is left unchanged.
        activity.resetSelectionIcons();
    }

    public static TextView getChatIcon(LimitSpeedActivity activity) {
        return activity.qqSelect;
    }

    public static TextView getPageIcon(LimitSpeedActivity activity) {
        return activity.pageSelect;
    }

    public static TextView getGameIcon(LimitSpeedActivity activity) {
        return activity.gameSelect;
    }

    public static TextView getVideoIcon(LimitSpeedActivity activity) {
        return activity.videoSelect;
    }
}

/*
 * Lets the user edit the name, passphrase and hidden-name flag of one router Wi-Fi band, with the
 * band picked by the "key_type" intent extra. onCreate wires the views and listeners, then sends a
 * status request for that band's security and setting keys plus "uuid" and shows a loading dialog.
 * Replies come back through either the MTop or the ALink callbacks, which parse the JSON, store
 * each parsed object as both the current and the original value, and fill the fields. The original
 * values feed isModified, which the back handling uses. The static accessors at the end let the
 * save and field listeners read and replace the current data.
 */
package com.aliyun.alink.page.router.setting.detail;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.aliyun.alink.AlinkApplication;
import com.aliyun.alink.awidget.switchButton.SwitchButton;
import com.aliyun.alink.business.alink.ALinkRequest;
import com.aliyun.alink.business.alink.ALinkResponse;
import com.aliyun.alink.business.mtop.IMTopRequest;
import com.aliyun.alink.business.mtop.MTopBusiness;
import com.aliyun.alink.business.mtop.MTopResponse;
import com.aliyun.alink.page.router.common.base.RouterBaseActivity;
import com.aliyun.alink.page.router.common.data.WifiSecurityData;
import com.aliyun.alink.page.router.common.data.WifiSettingData;
import com.aliyun.alink.page.router.common.view.RouterTopbar;
import com.aliyun.alink.sdk.injector.InjectView;

import java.util.HashMap;
import java.util.Map;

import unnamed.R;
import unnamed.RouterMtopApi;
import unnamed.RouterUtils;
import unnamed.WifiPasswordFieldClickListener;
import unnamed.WifiPasswordSaveClickListener;

/**
 * The loading dialog, confirm dialog, getMtopBusiness and the overridden request callbacks all
 * come from RouterBaseActivity or its ancestors, since none of them is defined here.
 */
public class WifiPasswordSettingActivity extends RouterBaseActivity {

    @InjectView("router_setting_wifi_password_topbar")
    private RouterTopbar topbar;
    @InjectView("router_setting_wifi_password_name")
    private EditText ssidEdit;
    @InjectView("router_setting_wifi_password_name_clear")
    private TextView ssidClearView;
    @InjectView("router_setting_wifi_password_password")
    private EditText passwordEdit;
    @InjectView("router_setting_wifi_password_password_clear")
    private TextView passwordClearView;
    @InjectView("router_setting_wifi_password_password_change")
    private TextView passwordChangeView;
    /**
     * Checked means the network name is hidden: loading checks it when ssidBroadcast is "0", and
     * isModified maps checked to "0" and unchecked to "1".
     */
    @InjectView("router_setting_wifi_password_hide_switch")
    private SwitchButton hideSwitch;

    /**
     * After a load, each original field points to the same object as its current field, not a
     * copy, so in-place edits to the current object also show up here. Replacing the current
     * object through a setter leaves the original alone.
     */
    private WifiSettingData originalWifiSetting;
    private WifiSecurityData originalWifiSecurity;
    private WifiSettingData wifiSetting;
    private WifiSecurityData wifiSecurity;
    /**
     * Holds the "key_type" extra; "type_24g" selects the 2.4G keys and any other value selects the
     * 5G keys. Stays null when the extra is absent.
     */
    private String bandType;     // 频段类型


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The content view is set before super.onCreate, and the injected view fields are used
        // right after super.onCreate returns, so they must be bound by then.
        setContentView(R.layout.activity_router_setting_wifi_password);
        super.onCreate(savedInstanceState);

        //初始化
        RouterUtils.setIconfont(ssidClearView);
        RouterUtils.setIconfont(passwordClearView);
        RouterUtils.setIconfont(passwordChangeView);

        //绑定顶部栏
        topbar.setWhiteStyle();
        topbar.setTitle(getResources().getString(R.string.router_setting_wifi_password_title));
        topbar.setRightText(getResources().getString(R.string.router_complete));
        // The save listener gets this activity and reaches its state only through the static
        // accessors at the bottom of the class.
        topbar.setRightTextOnClickListener(new WifiPasswordSaveClickListener(this));

        //监听
        View.OnClickListener listener = new WifiPasswordFieldClickListener(this);
        ssidClearView.setOnClickListener(listener);
        passwordClearView.setOnClickListener(listener);
        passwordChangeView.setOnClickListener(listener);

        //监听输入变化
        ssidEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 0) {
                    ssidClearView.setVisibility(View.VISIBLE);
                } else {
                    ssidClearView.setVisibility(View.GONE);
                }
            }
            @Override
            public void afterTextChanged(Editable s) {}
        });
        passwordEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 0) {
                    passwordClearView.setVisibility(View.VISIBLE);
                } else {
                    passwordClearView.setVisibility(View.GONE);
                }
            }
            @Override
            public void afterTextChanged(Editable s) {}
        });

        //加载
        loadBandType();

        // The request names the security and setting keys for one band plus "uuid". The reply
        // handlers compare that uuid with RouterUtils.uuid to drop replies meant for another
        // device.
        if (bandType.equals("type_24g")) {
            RouterMtopApi.requestRouterStatusMtop(getMtopBusiness(), "wlanSecurity24g",
                "wlanSetting24g", "uuid");
        } else {
            RouterMtopApi.requestRouterStatusMtop(getMtopBusiness(), "wlanSecurity5g",
                "wlanSetting5g", "uuid");
        }
        // The dialog is shown after the request is sent; the status callbacks hide it again.
        WifiPasswordSettingActivity.this.showLoading(R.string.router_refresh_doing);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // The exit dialog needs at least one non-empty field and a change. If both fields are
        // empty, back exits at once, even when data had loaded. Example: loaded name "home", user
        // clears only the password, so the name is still non-empty and the passphrase differs, and
        // the dialog appears.
        if ((ssidEdit.getText().toString().length() > 0 || passwordEdit.getText().toString().length() > 0) && isModified()) {
            showDialog(R.string.router_tip, R.string.router_setting_wifi_password_exit_tip);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Reports a change when nothing has loaded yet (either original is null), or when the name
     * text, the passphrase text or the switch differs from the loaded values. Example:
     * ssidBroadcast "1" loaded and the switch turned on gives "0", which is not "1", so it returns
     * true.
     */
    private boolean isModified() {
        if (originalWifiSetting == null || originalWifiSecurity == null) {
            return true;
        }
        if (!originalWifiSetting.ssid.equals(ssidEdit.getText().toString())) {
            return true;
        }
        if (!originalWifiSecurity.passphrase.equals(passwordEdit.getText().toString())) {
            return true;
        }
        if (!originalWifiSetting.ssidBroadcast.equals(hideSwitch.isChecked() ? "0" : "1")) {
            return true;
        }
        return false;
    }

    /**
     * Leaves bandType unchanged when there is no intent or no "key_type" extra.
     */
    private void loadBandType() {
        // 初始化数据
        Intent intent = getIntent();
        if (intent == null) return;
        if (intent.hasExtra("key_type")) {
            bandType = intent.getStringExtra("key_type");
        }
    }

    /**
     * Only the exact class-text-plus-password input type counts as hidden; any other type,
     * including the visible-password one, is switched back to hidden. Android's setInputType can
     * swap in a monospace typeface for password variations, so both branches restore the app
     * default typeface afterwards. The icon string changes with the state.
     */
    private void togglePasswordVisibility(EditText editText, TextView textView) {
        if (editText.getInputType() == (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD)) {
            editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            RouterUtils.setIconfont(textView, R.string.router_iconfont_mi);
            editText.setTypeface(AlinkApplication.getDefaultTypeface());
        } else {
            editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            RouterUtils.setIconfont(textView, R.string.router_iconfont_ming);
            editText.setTypeface(AlinkApplication.getDefaultTypeface());
        }
    }

    @Override
    public void onBusinessFailedMtop(IMTopRequest request, MTopResponse mTopResponse) {
        // A failure with no response at all only hides the loading dialog.
        if (mTopResponse != null) {
            // The API name tells a failed load from a failed save. A failure for any other API
            // changes nothing, and the loading dialog stays up.
            if (mTopResponse.getApi().equals("mtop.alink.app.core.device.get.status")) {
                WifiPasswordSettingActivity.this.hideLoading();
                Toast.makeText(WifiPasswordSettingActivity.this, R.string.router_refresh_failed, Toast.LENGTH_SHORT).show();
            } else if (mTopResponse.getApi().equals("mtop.alink.app.core.device.set.status")) {
                WifiPasswordSettingActivity.this.hideLoading();
                Toast.makeText(WifiPasswordSettingActivity.this, R.string.router_setting_failed, Toast.LENGTH_SHORT).show();
            }
        } else {
            WifiPasswordSettingActivity.this.hideLoading();
        }
    }

    @Override
    public void onBusinessSucceedMtop(IMTopRequest request, MTopResponse mTopResponse) {
        // A reply with no response or no data is ignored entirely, and the loading dialog is not
        // hidden.
        if (mTopResponse != null && mTopResponse.data != null) {
            String jsonString = RouterMtopApi.getResponseDataJsonMtop(mTopResponse);
            if (mTopResponse.getApi().equals("mtop.alink.app.core.device.get.status")) {
                WifiPasswordSettingActivity.this.hideLoading();
                if (jsonString != null && !TextUtils.isEmpty(jsonString)) {
                    JSONObject jsonObject = JSON.parseObject(jsonString);
                    // A reply carrying a different uuid is dropped with no toast, after the dialog
                    // is already hidden; a reply with no uuid key is accepted.
                    if (jsonObject.containsKey("uuid") && !jsonObject.getString("uuid").equals(RouterUtils.uuid)) {
                        // 收到无效数据
                    } else {
                        // The four keys are read in a fixed order, each in its own try, so one
                        // malformed entry does not block the others. If both bands' security keys
                        // are present, the 5G passphrase overwrites the 2.4G one in the field and
                        // in both fields.
                        if (jsonObject.containsKey("wlanSecurity24g")) {
                            try {
                                String value = jsonObject.getJSONObject("wlanSecurity24g").getString("value");
                                wifiSecurity = JSON.parseObject(value, WifiSecurityData.class);
                                originalWifiSecurity = wifiSecurity;
                                if (wifiSecurity != null) {
                                    passwordEdit.setText(wifiSecurity.passphrase);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        if (jsonObject.containsKey("wlanSecurity5g")) {
                            try {
                                String value = jsonObject.getJSONObject("wlanSecurity5g").getString("value");
                                wifiSecurity = JSON.parseObject(value, WifiSecurityData.class);
                                originalWifiSecurity = wifiSecurity;
                                if (wifiSecurity != null) {
                                    passwordEdit.setText(wifiSecurity.passphrase);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        if (jsonObject.containsKey("wlanSetting24g")) {
                            try {
                                String value = jsonObject.getJSONObject("wlanSetting24g").getString("value");
                                wifiSetting = JSON.parseObject(value, WifiSettingData.class);
                                originalWifiSetting = wifiSetting;
                                if (wifiSetting != null) {
                                    ssidEdit.setText(wifiSetting.ssid);
                                    // ssidBroadcast is dereferenced here, so a setting object
                                    // without that value throws and is caught below. By then the
                                    // name field is already filled and both setting fields already
                                    // hold the object.
                                    hideSwitch.setChecked(wifiSetting.ssidBroadcast.equals("0"));
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        if (jsonObject.containsKey("wlanSetting5g")) {
                            try {
                                String value = jsonObject.getJSONObject("wlanSetting5g").getString("value");
                                wifiSetting = JSON.parseObject(value, WifiSettingData.class);
                                originalWifiSetting = wifiSetting;
                                if (wifiSetting != null) {
                                    ssidEdit.setText(wifiSetting.ssid);
                                    hideSwitch.setChecked(wifiSetting.ssidBroadcast.equals("0"));
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            } else if (mTopResponse.getApi().equals("mtop.alink.app.core.device.set.status")) {
                // A successful save ends the screen; the edited values are not reloaded.
                WifiPasswordSettingActivity.this.hideLoading();
                Toast.makeText(WifiPasswordSettingActivity.this, R.string.router_setting_succeed, Toast.LENGTH_SHORT).show();
                WifiPasswordSettingActivity.this.finish();
            }
        }
    }

    @Override
    public void onBusinessSucceed(ALinkRequest request, ALinkResponse response) {
        String jsonString = RouterMtopApi.getResponseDataJson(response);
        if (request.getMethod().equals("getDeviceStatus")) {
            WifiPasswordSettingActivity.this.hideLoading();
            if (jsonString != null && !TextUtils.isEmpty(jsonString)) {
                JSONObject jsonObject = JSON.parseObject(jsonString);
                // Same uuid filter as the MTop path: only a present, differing uuid drops the
                // reply.
                if (jsonObject.containsKey("uuid") && !jsonObject.getString("uuid").equals(RouterUtils.uuid)) {
                    // 收到无效数据
                } else {
                    if (jsonObject.containsKey("wlanSecurity24g")) {
                        try {
                            String value = jsonObject.getJSONObject("wlanSecurity24g").getString("value");
                            wifiSecurity = JSON.parseObject(value, WifiSecurityData.class);
                            originalWifiSecurity = wifiSecurity;
                            if (wifiSecurity != null) {
                                passwordEdit.setText(wifiSecurity.passphrase);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    if (jsonObject.containsKey("wlanSecurity5g")) {
                        try {
                            String value = jsonObject.getJSONObject("wlanSecurity5g").getString("value");
                            wifiSecurity = JSON.parseObject(value, WifiSecurityData.class);
                            originalWifiSecurity = wifiSecurity;
                            if (wifiSecurity != null) {
                                passwordEdit.setText(wifiSecurity.passphrase);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    if (jsonObject.containsKey("wlanSetting24g")) {
                        try {
                            String value = jsonObject.getJSONObject("wlanSetting24g").getString("value");
                            wifiSetting = JSON.parseObject(value, WifiSettingData.class);
                            originalWifiSetting = wifiSetting;
                            if (wifiSetting != null) {
                                ssidEdit.setText(wifiSetting.ssid);
                                hideSwitch.setChecked(wifiSetting.ssidBroadcast.equals("0"));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    if (jsonObject.containsKey("wlanSetting5g")) {
                        try {
                            String value = jsonObject.getJSONObject("wlanSetting5g").getString("value");
                            wifiSetting = JSON.parseObject(value, WifiSettingData.class);
                            originalWifiSetting = wifiSetting;
                            if (wifiSetting != null) {
                                ssidEdit.setText(wifiSetting.ssid);
                                hideSwitch.setChecked(wifiSetting.ssidBroadcast.equals("0"));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        } else if (request.getMethod().equals("mtop.alink.app.core.device.set.status")) {
            // A save reply on this channel hides the dialog, shows the success toast and closes
            // the screen, as the MTop save branch does.
            WifiPasswordSettingActivity.this.hideLoading();
            Toast.makeText(WifiPasswordSettingActivity.this, R.string.router_setting_succeed, Toast.LENGTH_SHORT).show();
            WifiPasswordSettingActivity.this.finish();
        }
    }

    @Override
    public void onBusinessFailed(ALinkRequest request, ALinkResponse response) {
        if (request.getMethod().equals("getDeviceStatus")) {
            WifiPasswordSettingActivity.this.hideLoading();
            Toast.makeText(WifiPasswordSettingActivity.this, R.string.router_refresh_failed, Toast.LENGTH_SHORT).show();
        } else if (request.getMethod().equals("mtop.alink.app.core.device.set.status")) {
            WifiPasswordSettingActivity.this.hideLoading();
            Toast.makeText(WifiPasswordSettingActivity.this, R.string.router_setting_failed, Toast.LENGTH_SHORT).show();
        }
    }

    /* accessors that the save and field listeners (unnamed.WifiPasswordSaveClickListener, WifiPasswordFieldClickListener) call */
    public static boolean isSettingChanged(WifiPasswordSettingActivity activity) {
        // Compares the current field and switch values with the loaded originals, not with the
        // current data objects.
        return activity.isModified();
    }

    public static EditText getSsidEdit(WifiPasswordSettingActivity activity) {
        return activity.ssidEdit;
    }

    /**
     * Exposes the passphrase field so the listeners can read or clear it and pass it to
     * togglePasswordShown.
     */
    public static EditText getPasswordEdit(WifiPasswordSettingActivity activity) {
        return activity.passwordEdit;
    }

    /**
     * Returns the visibility toggle view, which the field listener passes back into
     * togglePasswordShown as the icon to update.
     */
    public static TextView getPasswordEyeIcon(WifiPasswordSettingActivity activity) {
        return activity.passwordChangeView;
    }

    public static void togglePasswordShown(WifiPasswordSettingActivity activity, EditText editText, TextView toggle) {
        activity.togglePasswordVisibility(editText, toggle);
    }

    /**
     * Exposes the hide switch; checked corresponds to ssidBroadcast "0".
     */
    public static SwitchButton getHideSsidCheck(WifiPasswordSettingActivity activity) {
        return activity.hideSwitch;
    }

    /**
     * May return null before a status reply has been parsed.
     */
    public static WifiSettingData getWifiSetting(WifiPasswordSettingActivity activity) {
        return activity.wifiSetting;
    }

    /**
     * Replaces only the current object; originalWifiSetting keeps the loaded one.
     */
    public static void setWifiSetting(WifiPasswordSettingActivity activity, WifiSettingData data) {
        activity.wifiSetting = data;
    }

    public static WifiSecurityData getWifiSecurity(WifiPasswordSettingActivity activity) {
        return activity.wifiSecurity;
    }

    /**
     * Replaces only the current object; originalWifiSecurity keeps the loaded one.
     */
    public static void setWifiSecurity(WifiPasswordSettingActivity activity, WifiSecurityData data) {
        activity.wifiSecurity = data;
    }

    /**
     * Returns the raw "key_type" extra, which may be null when the intent lacked it.
     */
    public static String getWifiType(WifiPasswordSettingActivity activity) {
        return activity.bandType;
    }

    /**
     * Hands out the same MTopBusiness instance that onCreate used for the status request.
     */
    public static MTopBusiness getStatusListener(WifiPasswordSettingActivity activity) {
        return activity.getMtopBusiness();
    }

    /**
     * Shows the base class's loading dialog with the given string resource.
     */
    public static void showLoading(WifiPasswordSettingActivity activity, int textId) {
        activity.showLoading(textId);
    }
}

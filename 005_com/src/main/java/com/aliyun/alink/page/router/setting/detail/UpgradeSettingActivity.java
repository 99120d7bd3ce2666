/*
 * Lets the user switch a scheduled automatic-upgrade case for the current router device on or off,
 * and shows its scheduled time. Each resume queries the server's case list; the first entry
 * supplies caseId, creator, the time label and the switch position. Turning the switch on either
 * creates a case with a random early-morning hour or re-enables the existing case, and turning it
 * off disables it. Results come back through two parallel pairs of callbacks, one for ALink
 * requests and one for MTop requests, and both branch on the API name. Any programmatic setChecked
 * is wrapped in checkListenerEnabled = false/true so it does not send another request.
 */
package com.aliyun.alink.page.router.setting.detail;

import unnamed.RouterMtopApi;
import unnamed.RouterUtils;
import unnamed.UpgradeTimeClickListener;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.aliyun.alink.AConfigure;
import com.aliyun.alink.awidget.switchButton.SwitchButton;
import com.aliyun.alink.business.alink.ALinkRequest;
import com.aliyun.alink.business.alink.ALinkResponse;
import com.aliyun.alink.business.mtop.IMTopRequest;
import com.aliyun.alink.business.mtop.MTopResponse;
import com.aliyun.alink.page.router.common.base.RouterBaseActivity;
import com.aliyun.alink.page.router.common.data.TimingData;
import com.aliyun.alink.page.router.common.data.ViewPeriod;
import com.aliyun.alink.page.router.common.view.RouterTopbar;
import com.aliyun.alink.sdk.injector.InjectView;
import com.taobao.login4android.Login;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import unnamed.AppResources;

public class UpgradeSettingActivity extends RouterBaseActivity {

    @InjectView("router_setting_upgrade_switch")
    private SwitchButton upgradeSwitch;
    @InjectView("router_setting_upgrade_arrow")
    private TextView arrowView;
    @InjectView("router_setting_upgrade_set_layout")
    private LinearLayout setLayout;
    @InjectView("router_setting_upgrade_right_text")
    private TextView rightText;

    @InjectView("router_setting_upgrade_topbar")
    private RouterTopbar topbar;

    /**
     * Server id of the existing upgrade case. Empty means none is known yet, so switching on
     * creates a case instead of updating one. It is filled from the first query entry or from the
     * add response.
     */
    private String caseId;
    /**
     * Sent with every state update and with the time-picker edit request. It comes from the query
     * entry, or from Login.getUserId() after this screen adds a case.
     */
    private String creator;
    /**
     * Cleared only around programmatic setChecked calls so the change listener ignores them; it
     * must be set back to true right after, or user taps stop sending requests.
     */
    private boolean checkListenerEnabled = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set before super.onCreate, and the injected fields above are used straight
        // after that call, so keep this order.
        setContentView(AppResources.Layout.activity_router_upgrade_setting);
        super.onCreate(savedInstanceState);

        // 设置字体
        RouterUtils.setIconfont(arrowView);
        // 隐藏设置布局
        setLayout.setVisibility(View.GONE);

        // The time row stays hidden until a query or add result shows the case is on.
        topbar.setWhiteStyle();
        topbar.setTitle(getResources().getString(AppResources.StringRes.router_settings_upgradesettings));
        upgradeSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // False only while this class moves the switch itself, so server-driven updates
                // and failure rollbacks don't start new requests.
                if (checkListenerEnabled) {
                    RouterUtils.track("switchAutoUpgrade");

                    if (isChecked) {
                        // With no known case, switching on adds one; otherwise the existing case
                        // is re-enabled with state "1".
                        if (TextUtils.isEmpty(caseId)) {
                            // 添加
                            Map<String, String> param = new HashMap<>();

                            // 随机选择 1~5 点之间的整点
                            int hour = (int)((Math.random()*5) + 1);
                            // The hour above is drawn from Math.random() in [0,1), so (r*5)+1 lies
                            // in [1,6) and the cast truncates it to 1–5; for example r=0.73 gives
                            // 4.65, which becomes 4. The schedule is that hour at minute "00" on
                            // all seven days, in the zone from getGmtTimeZone.
                            param.put("deviceUuid", RouterUtils.uuid);
                            param.put("minute", "00");
                            param.put("hour", "" + hour);
                            param.put("week", "1,2,3,4,5,6,7");
                            param.put("timeZone", getGmtTimeZone());

                            // 显示期限
                            rightText.setText(ViewPeriod.convertDayOfWeek("1,2,3,4,5,6,7") + " " + hour + ":00 开启");

                            // The label is written before the request returns; the add result
                            // later stores the new caseId through the "template.case.add" branch
                            // of the success callbacks.
                            RouterMtopApi.addTemplateCaseMtop(getMtopBusiness(), param
                                    , "1000502", "AlinkRouterAutoUpgrade");
                            showLoading(AppResources.StringRes.router_refresh_doing);
                        } else {
                            // 修改caseId状态，开启
                            RouterMtopApi.updateCaseStatesMtop(getMtopBusiness(), caseId, creator, "1");
                            showLoading(AppResources.StringRes.router_refresh_doing);
                        }
                    } else {
                        // 修改caseId状态，关闭
                        RouterMtopApi.updateCaseStatesMtop(getMtopBusiness(), caseId, creator, "0");
                        // Switching off sends state "0" for whatever caseId is currently held; the
                        // state-update result then shows or hides the time row to match the
                        // switch.
                        showLoading(AppResources.StringRes.router_refresh_doing);
                    }
                }
            }
        });

        // The listener reaches back into this activity through the static showUpgradeTimePicker.
        setLayout.setOnClickListener(new UpgradeTimeClickListener(this));
    }

    @Override
    public void onResume() {
        super.onResume();

        // Re-querying on every resume refreshes the switch and the label whenever the activity
        // returns to the foreground, including after the time picker.
        RouterMtopApi.requestTemplateListMtop(getMtopBusiness(), "1000502", RouterUtils.uuid, "AlinkRouterAutoUpgrade");
        showLoading(AppResources.StringRes.router_refresh_doing);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Does nothing until a case id is known; otherwise it passes caseId and creator as one JSON
     * object string.
     */
    private void openTimePickerEdit() {
        if (!TextUtils.isEmpty(caseId)) {
            Map<String, String> param = new HashMap<String, String>();
            param.put("caseId", caseId);
            param.put("creator", creator);
            RouterUtils.executeShowTimePickerEditCase(JSON.toJSONString(param));
        }
    }

    @Override
    public void onBusinessSucceed(ALinkRequest request, ALinkResponse response) {

        // The ALink response is reduced to its data JSON first; the request's method name then
        // picks one of three handlers.
        String resultDataJson = RouterMtopApi.getResponseDataJson(response);

        if (request.getMethod().equals("mtop.alink.case.template.case.query")) { // 获取用例列表

            // The loading indicator is hidden before parsing, so a missing or empty body still
            // clears it and leaves the UI unchanged.
            hideLoading();
            if (resultDataJson != null && !TextUtils.isEmpty(resultDataJson)) {
                JSONObject object = JSON.parseObject(resultDataJson);
                if (object != null) {
                    String list = object.getString("sceneList");
                    if (list != null) {
                        List<TimingData> timeList = JSON.parseArray(list, TimingData.class);
                        boolean hasId = false;
                        // Only the first list entry is used, and it counts as a case only if it
                        // has a non-empty id.
                        if (timeList != null && timeList.size() > 0 && timeList.get(0) != null) {
                            if (!TextUtils.isEmpty(timeList.get(0).id)) {
                                hasId = true;
                            }
                        }

                        if (hasId) {
                            caseId = timeList.get(0).id;
                            creator = timeList.get(0).creator;

                            if (timeList.get(0).jsonValues != null) {
                                // jsonValues is serialized and parsed again, so it can be read as
                                // a JSONObject whatever its declared type.
                                JSONObject object2 = JSON.parseObject(JSON.toJSONString(timeList.get(0).jsonValues));
                                if (object2 != null) {
                                    // Each part is added only if its key is present. With week
                                    // "1,2,3,4,5,6,7", hour "3" and minute "5", the label is
                                    // convertDayOfWeek(week) + " 3:05" plus the trailing label;
                                    // the minute is padded to two digits, but the hour is not.
                                    String dateStr = "";
                                    if (object2.containsKey("week")) {
                                        dateStr = ViewPeriod.convertDayOfWeek(object2.getString("week")) + " ";
                                    }
                                    if (object2.containsKey("hour")) {
                                        dateStr += object2.getString("hour") + ":";
                                    }
                                    if (object2.containsKey("minute")) {
                                        dateStr += (object2.getString("minute").length() == 1 ? "0" + object2.getString("minute") : object2.getString("minute")) + " 开启";
                                    }
                                    rightText.setText(dateStr);
                                }
                            }
                        }

                        // Only state "1" counts as on; any other state, or no case at all, shows
                        // the switch off and hides the time row.
                        if (hasId && "1".equals(timeList.get(0).state)) {
                            // 已经开启
                            checkListenerEnabled = false;
                            upgradeSwitch.setChecked(true);
                            checkListenerEnabled = true;

                            setLayout.setVisibility(View.VISIBLE);
                        } else {
                            // 已经关闭
                            checkListenerEnabled = false;
                            upgradeSwitch.setChecked(false);
                            checkListenerEnabled = true;

                            setLayout.setVisibility(View.GONE);
                        }


                    }
                }
            }

        } else if (request.getMethod().equals("mtop.alink.case.case.state.update")) {
            hideLoading();
            Toast.makeText(UpgradeSettingActivity.this, AppResources.StringRes.router_setting_succeed, Toast.LENGTH_SHORT).show();
            // After a state update, the time row simply follows the switch position the user
            // chose.
            setLayout.setVisibility(upgradeSwitch.isChecked() ? View.VISIBLE : View.GONE);
        } else if (request.getMethod().equals("mtop.alink.case.template.case.add")) {
            hideLoading();
            Toast.makeText(UpgradeSettingActivity.this, AppResources.StringRes.router_setting_succeed, Toast.LENGTH_SHORT).show();
            setLayout.setVisibility(View.VISIBLE);
            // The new case id is read from the add result's data; creator is taken as the
            // logged-in user, because the add response is not read for it.
            if (response.getResult() != null && response.getResult().data != null) {
                JSONObject object = JSON.parseObject(JSON.toJSONString(response.getResult().data));
                if (object != null && object.containsKey("id")) {
                    caseId = object.getString("id");
                    creator = Login.getUserId();
                }
            }
        }
    }

    @Override
    public void onBusinessFailed(ALinkRequest request, ALinkResponse response) {
        if (request.getMethod().equals("mtop.alink.case.template.case.query")) {
            hideLoading();
            Toast.makeText(UpgradeSettingActivity.this, AppResources.StringRes.router_refresh_failed, Toast.LENGTH_SHORT).show();
        } else if (request.getMethod().equals("mtop.alink.case.case.state.update")) {
            hideLoading();
            checkListenerEnabled = false; //防止多次回调
            // Flipping the switch back restores its position from before the user's tap, because
            // the server did not apply the change.
            upgradeSwitch.setChecked(!upgradeSwitch.isChecked());
            checkListenerEnabled = true;
            Toast.makeText(UpgradeSettingActivity.this, AppResources.StringRes.router_setting_failed, Toast.LENGTH_SHORT).show();
        } else if (request.getMethod().equals("mtop.alink.case.template.case.add")) {
            hideLoading();
            checkListenerEnabled = false;
            // Same rollback as for a failed state update: the user's tap is undone with the
            // listener muted.
            upgradeSwitch.setChecked(!upgradeSwitch.isChecked());
            checkListenerEnabled = true;
            Toast.makeText(UpgradeSettingActivity.this, AppResources.StringRes.router_setting_failed, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Builds the device's standard-time offset as "GMT±H[:MM]" for the add request.
     */
    private static String getGmtTimeZone() {

        TimeZone mTimeZone = TimeZone.getDefault();
        // getRawOffset ignores daylight saving. Java division truncates toward zero, so -210
        // minutes gives -3 hours and -30 minutes before Math.abs. Examples: 480 → "GMT+8", -210 →
        // "GMT-3:30", 345 → "GMT+5:45", and 0 → "GMT" with no sign.
        long mOffsetMinutes = TimeUnit.MILLISECONDS.toMinutes(mTimeZone.getRawOffset());
        long mHours = Math.abs(mOffsetMinutes / 60);
        long mMinutes = Math.abs(mOffsetMinutes % 60);
        AConfigure.MTopEnv mTopEnv = AConfigure.getMTopEnv();

        // GMT+8 要转化为UrlEncoder后%2B
        String timeZone = "GMT" + (mOffsetMinutes > 0 ? "+" : (mOffsetMinutes < 0 ? "-" : "")) + mHours
                + (mMinutes != 0 ? (":" + (mMinutes < 10 ? "0" : "") + mMinutes) : "");
        // URL encoding is applied only in the Sandbox MTop environment; in every other
        // environment, or when no environment is set, the raw string is returned.
        if (mTopEnv != null && mTopEnv.equals(AConfigure.MTopEnv.Sandbox)) {
            try {
                timeZone = URLEncoder.encode(timeZone, "utf-8");
            } catch (UnsupportedEncodingException e) {
                // If the encoding fails, the unencoded string is returned.
                e.printStackTrace();
            }
        }

        return timeZone;
    }

    @Override
    public void onBusinessSucceedMtop(IMTopRequest request, MTopResponse response) {
        // Mirrors onBusinessSucceed for MTop requests, but dispatches on response.getApi() and
        // reads the added case id from response.data.data.
        String resultDataJson = RouterMtopApi.getResponseDataJsonMtop(response);

        if (response.getApi().equals("mtop.alink.case.template.case.query")) { // 获取用例列表

            hideLoading();
            if (resultDataJson != null && !TextUtils.isEmpty(resultDataJson)) {
                JSONObject object = JSON.parseObject(resultDataJson);
                if (object != null) {
                    String list = object.getString("sceneList");
                    if (list != null) {
                        List<TimingData> timeList = JSON.parseArray(list, TimingData.class);
                        boolean hasId = false;
                        // As in the ALink path, only the first entry with a non-empty id is taken
                        // as the existing case.
                        if (timeList != null && timeList.size() > 0 && timeList.get(0) != null) {
                            if (!TextUtils.isEmpty(timeList.get(0).id)) {
                                hasId = true;
                            }
                        }

                        if (hasId) {
                            caseId = timeList.get(0).id;
                            creator = timeList.get(0).creator;

                            if (timeList.get(0).jsonValues != null) {
                                JSONObject object2 = JSON.parseObject(JSON.toJSONString(timeList.get(0).jsonValues));
                                if (object2 != null) {
                                    String dateStr = "";
                                    if (object2.containsKey("week")) {
                                        dateStr = ViewPeriod.convertDayOfWeek(object2.getString("week")) + " ";
                                    }
                                    if (object2.containsKey("hour")) {
                                        dateStr += object2.getString("hour") + ":";
                                    }
                                    if (object2.containsKey("minute")) {
                                        // Same label building as the ALink path: missing keys are
                                        // skipped and a one-digit minute gets a leading zero.
                                        dateStr += (object2.getString("minute").length() == 1 ? "0" + object2.getString("minute") : object2.getString("minute")) + " 开启";
                                    }
                                    rightText.setText(dateStr);
                                }
                            }
                        }

                        // Any state except "1" leaves the switch off and hides the time row.
                        if (hasId && "1".equals(timeList.get(0).state)) {
                            // 已经开启
                            checkListenerEnabled = false;
                            upgradeSwitch.setChecked(true);
                            checkListenerEnabled = true;

                            setLayout.setVisibility(View.VISIBLE);
                        } else {
                            // 已经关闭
                            checkListenerEnabled = false;
                            upgradeSwitch.setChecked(false);
                            checkListenerEnabled = true;

                            setLayout.setVisibility(View.GONE);
                        }


                    }
                }
            }

        } else if (response.getApi().equals("mtop.alink.case.case.state.update")) {
            hideLoading();
            Toast.makeText(UpgradeSettingActivity.this, AppResources.StringRes.router_setting_succeed, Toast.LENGTH_SHORT).show();
            setLayout.setVisibility(upgradeSwitch.isChecked() ? View.VISIBLE : View.GONE);
        } else if (response.getApi().equals("mtop.alink.case.template.case.add")) {
            hideLoading();
            Toast.makeText(UpgradeSettingActivity.this, AppResources.StringRes.router_setting_succeed, Toast.LENGTH_SHORT).show();
            setLayout.setVisibility(View.VISIBLE);
            if (response.data != null && response.data.data != null) {
                JSONObject object = JSON.parseObject(JSON.toJSONString(response.data.data));
                if (object != null && object.containsKey("id")) {
                    caseId = object.getString("id");
                    creator = Login.getUserId();
                }
            }
        }
    }

    @Override
    public void onBusinessFailedMtop(IMTopRequest request, MTopResponse response) {
        // Mirrors onBusinessFailed: a failed query only reports the error, while a failed update
        // or add also rolls the switch back with the listener muted.
        if (response.getApi().equals("mtop.alink.case.template.case.query")) {
            hideLoading();
            Toast.makeText(UpgradeSettingActivity.this, AppResources.StringRes.router_refresh_failed, Toast.LENGTH_SHORT).show();
        } else if (response.getApi().equals("mtop.alink.case.case.state.update")) {
            hideLoading();
            checkListenerEnabled = false; //防止多次回调
            // The rollback depends on the flag set on the line above; without it the listener
            // would send the opposite request at once.
            upgradeSwitch.setChecked(!upgradeSwitch.isChecked());
            checkListenerEnabled = true;
            Toast.makeText(UpgradeSettingActivity.this, AppResources.StringRes.router_setting_failed, Toast.LENGTH_SHORT).show();
        } else if (response.getApi().equals("mtop.alink.case.template.case.add")) {
            hideLoading();
            checkListenerEnabled = false;
            upgradeSwitch.setChecked(!upgradeSwitch.isChecked());
            checkListenerEnabled = true;
            Toast.makeText(UpgradeSettingActivity.this, AppResources.StringRes.router_setting_failed, Toast.LENGTH_SHORT).show();
        }
    }

    /* accessor that the time row's listener (unnamed.UpgradeTimeClickListener) calls */
    public static void showUpgradeTimePicker(UpgradeSettingActivity activity) {
        // Static bridge that lets the row's click listener call the private openTimePickerEdit.
        activity.openTimePickerEdit();
    }
}

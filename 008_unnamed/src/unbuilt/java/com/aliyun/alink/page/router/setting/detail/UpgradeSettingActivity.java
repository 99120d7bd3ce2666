/*
 * Shows and edits the router's automatic-upgrade schedule, kept in the cloud as a timed case built
 * from template 1000502 named AlinkRouterAutoUpgrade. Each resume queries that template, and the
 * first returned case supplies caseId, creator, the time label and the switch position. Turning
 * the switch on either adds a new daily case at a random hour from 1 to 5 or sets the known case's
 * state to "1"; turning it off sets state "0". The time row can open an external time editor
 * through editCase. Results come through two parallel callback pairs, one for ALink keyed by
 * request method and one for MTop keyed by API name, and ignoreCheckChange separates user taps
 * from switch changes made by code.
 */
package com.aliyun.alink.page.router.setting.detail;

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

import unnamed.ResourceIds5;
import unnamed.RouterRequests;
import unnamed.RouterUtils;
import unnamed.UpgradeTimeClickListener;

public class UpgradeSettingActivity extends RouterBaseActivity {
    @InjectView("router_setting_upgrade_switch")
    private SwitchButton switchButton;
    @InjectView("router_setting_upgrade_arrow")
    private TextView arrow;
    /**
     * Row that shows the schedule time. It is visible only while auto upgrade is on, and its
     * clicks go to an UpgradeTimeClickListener that holds this activity.
     */
    @InjectView("router_setting_upgrade_set_layout")
    private LinearLayout setLayout;
    @InjectView("router_setting_upgrade_right_text")
    TextView rightText;
    @InjectView("router_setting_upgrade_topbar")
    private RouterTopbar topbar;

    /**
     * Id and creator of the known auto-upgrade case. Both are empty until a query finds a case or
     * an add succeeds, and they are used for state updates and for editCase.
     */
    String caseId;
    String creator;
    /**
     * True means the switch listener acts on changes. Code that sets the switch itself clears this
     * flag first and restores it afterwards, so that change sends no request.
     */
    boolean ignoreCheckChange = true;

    /**
     * Exposes the private editCase to code that holds this activity.
     */
    public static void startEditCase(UpgradeSettingActivity activity) {
        activity.editCase();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(ResourceIds5.Drawables.upgrade_setting_layout);
        super.onCreate(savedInstanceState);

        RouterUtils.setIconfont(arrow);

        // The row stays hidden until a query or a successful change shows that auto upgrade is on.
        setLayout.setVisibility(View.GONE);

        topbar.setWhiteStyle();
        topbar.setTitle(getResources().getString(ResourceIds5.Layouts.upgrade_setting_title));

        switchButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            /**
             * 切换自动升级
             */
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (ignoreCheckChange) {
                    RouterUtils.track("switchAutoUpgrade");
                    if (isChecked) {
                        // With no known case, turning the switch on creates one; otherwise the
                        // existing case is only enabled again.
                        if (TextUtils.isEmpty(caseId)) {
                            // 新增定时任务，传递的时分以是随机生成的
                            Map params = new HashMap();
                            // Math.random() lies in [0,1), so hour runs from 1 to 5; for example,
                            // 0.73 gives 4.65, which truncates to 4.
                            int hour = (int)(Math.random() * 5 + 1); //1点到5点内一个整点时间
                            params.put("deviceUuid", RouterUtils.uuid);
                            params.put("minute", "00");
                            params.put("hour", "" + hour);
                            params.put("week", "1,2,3,4,5,6,7");
                            params.put("timeZone", getTimeZoneOffset());
                            // The time label is filled in at once, before the add request answers.
                            // With hour 4 it shows the converted week text followed by " 4:00 开启".
                            rightText.setText(ViewPeriod.convertDayOfWeek("1,2,3,4,5,6,7") + " " + hour + ":00 开启");
                            // The template id and name must match those in the onResume query, or
                            // the new case would not be found there again.
                            RouterRequests.addTemplateCaseMtop(getMtopBusiness(), params, "1000502", "AlinkRouterAutoUpgrade");
                            showLoading(ResourceIds5.Layouts.loading_text);
                        } else {
                            //变更任务状态
                            RouterRequests.updateCaseStatesMtop(getMtopBusiness(), caseId, creator, "1");
                            showLoading(ResourceIds5.Layouts.loading_text);
                        }
                    } else {
                        //变更任务状态
                        RouterRequests.updateCaseStatesMtop(getMtopBusiness(), caseId, creator, "0");
                        showLoading(ResourceIds5.Layouts.loading_text);
                    }
                }
            }
        });

        setLayout.setOnClickListener(new UpgradeTimeClickListener(this));
    }

    @Override
    public void onResume() {
        super.onResume();
        // This runs on every resume, so the switch and time label are reloaded after returning
        // from another screen, such as the time editor opened by editCase.
        RouterRequests.requestTemplateListMtop(getMtopBusiness(), "1000502", RouterUtils.uuid, "AlinkRouterAutoUpgrade");
        showLoading(ResourceIds5.Layouts.loading_text);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * 打开alink-native的定时界面，以编辑定时任务
     */
    private void editCase() {
        // Does nothing while no case is known, so the editor never opens for a case that does not
        // exist yet.
        if (!TextUtils.isEmpty(caseId)) {
            //创建native接口调用页面需要传递的数据
            Map createNativeTimerEditViewParams = new HashMap();
            createNativeTimerEditViewParams.put("caseId", caseId);
            createNativeTimerEditViewParams.put("creator", creator);
            RouterUtils.executeShowTimePickerEditCase(JSON.toJSONString(createNativeTimerEditViewParams));
        }
    }

    /**
     * alink接口调用成功回调
     */
    @Override
    public void onBusinessSucceed(ALinkRequest request, ALinkResponse response) {
        String responseData = RouterRequests.getResponseDataJson(response);
        //查询自动升级情况
        if (request.getMethod().equals("mtop.alink.case.template.case.query")) {
            hideLoading();
            boolean isCaseExist = false; //云端是否有自动升级任务
            boolean isAutoUpgrade = false; //云端自动升级状态

            // An empty response only hides the loading indicator; the switch, label and row keep
            // their current state.
            if ((responseData != null) && (!TextUtils.isEmpty(responseData))) {
                JSONObject envNativeParams = JSON.parseObject(responseData);
                if (envNativeParams != null) {
                    String condsStr = envNativeParams.getString("sceneList");
                    if (condsStr != null) {
                        List<TimingData> conds = JSON.parseArray(condsStr, TimingData.class);
                        // Only the first entry of sceneList is used, and it counts as a case only
                        // if its id is not empty.
                        if ((conds != null) && (conds.size() > 0) && (conds.get(0) != null) && (!TextUtils.isEmpty(conds.get(0).id))) {
                            isCaseExist = true;
                        }
                        if (isCaseExist) {
                            caseId = conds.get(0).id;
                            creator = conds.get(0).creator;

                            if (conds.get(0).jsonValues != null) {
                                JSONObject value = JSON.parseObject(JSON.toJSONString(conds.get(0).jsonValues));
                                if (value != null) {
                                    // The label is built piece by piece from whichever of week,
                                    // hour and minute are present. A one-digit minute is padded
                                    // but the hour is not, so hour "3" and minute "5" give "3:05
                                    // 开启" after the week text.
                                    String viewPeriodStr = "";
                                    if (value.containsKey("week")) {
                                        viewPeriodStr += ViewPeriod.convertDayOfWeek(value.getString("week")) + " ";//获取一周星期的信息
                                    }
                                    if (value.containsKey("hour")) {
                                        viewPeriodStr += value.getString("hour") + ":";//获取小时的信息
                                    }
                                    if (value.containsKey("minute")) {
                                        viewPeriodStr += (value.getString("minute").length() == 1 ? "0" + value.getString("minute") : value.getString("minute")) + " 开启";//获取分钟的信息
                                    }
                                    rightText.setText(viewPeriodStr);
                                }
                            }
                        }
                        // Auto upgrade counts as on only when a case exists and its state is
                        // exactly "1"; any other state, or no case at all, turns the switch off.
                        if (isCaseExist && "1".equals(conds.get(0).state)) {
                            isAutoUpgrade = true;
                        }
                        //设置拨动按钮的状态
                        if (isAutoUpgrade) {
                            // The guard is lowered around setChecked so that matching the switch
                            // to the server does not send a new update request.
                            ignoreCheckChange = false;
                            switchButton.setChecked(true);
                            ignoreCheckChange = true;
                            setLayout.setVisibility(View.VISIBLE);
                        } else {
                            ignoreCheckChange = false;
                            switchButton.setChecked(false);
                            ignoreCheckChange = true;
                            setLayout.setVisibility(View.GONE);
                        }
                    }
                }

            }
        }
        // 开启变更任务或更新任务
        else if (request.getMethod().equals("mtop.alink.case.case.state.update")) {
            hideLoading();
            Toast.makeText(this, ResourceIds5.Layouts.setting_succeeded, Toast.LENGTH_SHORT).show();
            // The switch already holds the position the user chose, so the row follows it.
            setLayout.setVisibility(switchButton.isChecked() ? View.VISIBLE : View.GONE);
        }
        //添加自动升级的定时任务
        else if (request.getMethod().equals("mtop.alink.case.template.case.add")) {
            hideLoading();
            Toast.makeText(this, ResourceIds5.Layouts.setting_succeeded, Toast.LENGTH_SHORT).show();
            setLayout.setVisibility(View.VISIBLE);
            // 新增一条定时任务的时候，记录下新的CaseId
            if ((response.getResult() != null) && (response.getResult().data != null)) {
                JSONObject object = JSON.parseObject(JSON.toJSONString(response.getResult().data));
                if ((object != null) && object.containsKey("id")) {
                    caseId = object.getString("id");
                    creator = Login.getUserId();
                }

            }
        }
    }

    /**
     * alink接口调用失败回调
     */
    @Override
    public void onBusinessFailed(ALinkRequest request, ALinkResponse response) {
        // A failed query leaves the switch alone. A failed update or add flips the switch back to
        // where it was before the tap, with the guard lowered so the flip sends no request.
        if (request.getMethod().equals("mtop.alink.case.template.case.query")) {
            hideLoading();
            Toast.makeText(this, ResourceIds5.Layouts.query_failed, Toast.LENGTH_SHORT).show();
        } else if (request.getMethod().equals("mtop.alink.case.case.state.update")) {
            hideLoading();
            ignoreCheckChange = false;
            switchButton.setChecked(!switchButton.isChecked());
            ignoreCheckChange = true;
            Toast.makeText(this, ResourceIds5.Layouts.setting_failed, Toast.LENGTH_SHORT).show();
        } else if (request.getMethod().equals("mtop.alink.case.template.case.add")) {
            hideLoading();
            ignoreCheckChange = false;
            switchButton.setChecked(!switchButton.isChecked());
            ignoreCheckChange = true;
            Toast.makeText(this, ResourceIds5.Layouts.setting_failed, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 返回当前时区的偏移量，如东八区返回GMT+8
     */
    static String getTimeZoneOffset() {
        TimeZone tz = TimeZone.getDefault();
        // The raw offset is used, so daylight saving is ignored. Examples: +8 h gives "GMT+8",
        // -5 h gives "GMT-5", +5:30 gives "GMT+5:30", and 0 gives "GMT0".
        long minutes = TimeUnit.MILLISECONDS.toMinutes(tz.getRawOffset());
        // The sign is written only once: for example, -330 minutes gives hours 5 and restMinutes
        // 30, which is "GMT-5:30".
        long hours = Math.abs(minutes / 60);
        long restMinutes = Math.abs(minutes % 60);
        AConfigure.MTopEnv env = AConfigure.getMTopEnv();
        String offset = "GMT" + (minutes > 0 ? "+" : (minutes < 0 ? "-" : "")) + hours
                + (restMinutes != 0 ? (":" + (restMinutes < 10 ? "0" : "") + restMinutes) : "");
        // In the Sandbox MTop environment the text is URL-encoded, so "GMT+8" becomes "GMT%2B8"
        // and a colon becomes "%3A". If UTF-8 encoding throws, the plain text is returned.
        if ((env != null) && env.equals(AConfigure.MTopEnv.Sandbox)) {
            //特殊处理沙箱环境
            try {
                offset = URLEncoder.encode(offset, "utf-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        return offset;
    }

    /**
     * mtop请求回调成功
     */
    @Override
    public void onBusinessSucceedMtop(IMTopRequest request, MTopResponse response) {
        // Same handling as onBusinessSucceed, but for MTop responses, with branches chosen by the
        // response API name instead of the request method. A change to one of the two should be
        // made in the other as well.
        String responseData = RouterRequests.getResponseDataJsonMtop(response);
        //查询自动升级情况
        if (response.getApi().equals("mtop.alink.case.template.case.query")) {
            hideLoading();
            boolean isCaseExist = false; //云端是否有自动升级任务
            boolean isAutoUpgrade = false; //云端自动升级状态

            if ((responseData != null) && (!TextUtils.isEmpty(responseData))) {
                JSONObject envNativeParams = JSON.parseObject(responseData);
                if (envNativeParams != null) {
                    String condsStr = envNativeParams.getString("sceneList");
                    if (condsStr != null) {
                        List<TimingData> conds = JSON.parseArray(condsStr, TimingData.class);
                        // As in the ALink branch, only a first entry with a non-empty id counts as
                        // an existing case.
                        if ((conds != null) && (conds.size() > 0) && (conds.get(0) != null) && (!TextUtils.isEmpty(conds.get(0).id))) {
                            isCaseExist = true;
                        }
                        if (isCaseExist) {
                            caseId = conds.get(0).id;
                            creator = conds.get(0).creator;

                            if (conds.get(0).jsonValues != null) {
                                JSONObject value = JSON.parseObject(JSON.toJSONString(conds.get(0).jsonValues));
                                if (value != null) {
                                    String viewPeriodStr = "";
                                    if (value.containsKey("week")) {
                                        viewPeriodStr += ViewPeriod.convertDayOfWeek(value.getString("week")) + " ";//获取一周星期的信息
                                    }
                                    if (value.containsKey("hour")) {
                                        viewPeriodStr += value.getString("hour") + ":";//获取小时的信息
                                    }
                                    if (value.containsKey("minute")) {
                                        viewPeriodStr += (value.getString("minute").length() == 1 ? "0" + value.getString("minute") : value.getString("minute")) + " 开启";//获取分钟的信息
                                    }
                                    rightText.setText(viewPeriodStr);
                                }
                            }
                        }
                        // Only state "1" on an existing case turns the switch on.
                        if (isCaseExist && "1".equals(conds.get(0).state)) {
                            isAutoUpgrade = true;
                        }
                        //设置拨动按钮的状态
                        if (isAutoUpgrade) {
                            // The guard keeps this setChecked from reaching the request logic in
                            // the switch listener.
                            ignoreCheckChange = false;
                            switchButton.setChecked(true);
                            ignoreCheckChange = true;
                            setLayout.setVisibility(View.VISIBLE);
                        } else {
                            ignoreCheckChange = false;
                            switchButton.setChecked(false);
                            ignoreCheckChange = true;
                            setLayout.setVisibility(View.GONE);
                        }
                    }
                }

            }
        }
        // 开启变更任务或更新任务
        else if (response.getApi().equals("mtop.alink.case.case.state.update")) {
            hideLoading();
            Toast.makeText(this, ResourceIds5.Layouts.setting_succeeded, Toast.LENGTH_SHORT).show();
            // The row follows the switch, which already shows the position the user asked for.
            setLayout.setVisibility(switchButton.isChecked() ? View.VISIBLE : View.GONE);
        }
        //添加自动升级的定时任务
        else if (response.getApi().equals("mtop.alink.case.template.case.add")) {
            hideLoading();
            Toast.makeText(this, ResourceIds5.Layouts.setting_succeeded, Toast.LENGTH_SHORT).show();
            setLayout.setVisibility(View.VISIBLE);
            // 新增一条定时任务的时候，记录下新的CaseId
            if ((response.data.data != null) && (response.data.data != null)) {
                JSONObject object = JSON.parseObject(JSON.toJSONString(response.data.data));
                if ((object != null) && object.containsKey("id")) {
                    caseId = object.getString("id");
                    creator = Login.getUserId();
                }
            }
        }
    }

    @Override
    public void onBusinessFailedMtop(IMTopRequest request, MTopResponse response) {
        // Same failure handling as onBusinessFailed, keyed by the response API name.
        if (response.getApi().equals("mtop.alink.case.template.case.query")) {
            hideLoading();
            Toast.makeText(this, ResourceIds5.Layouts.query_failed, Toast.LENGTH_SHORT).show();
        } else if (response.getApi().equals("mtop.alink.case.case.state.update")) {
            hideLoading();
            ignoreCheckChange = false;
            // Flips the switch back to where it was before the tap, without triggering a new
            // request.
            switchButton.setChecked(!switchButton.isChecked());
            ignoreCheckChange = true;
            Toast.makeText(this, ResourceIds5.Layouts.setting_failed, Toast.LENGTH_SHORT).show();
        } else if (response.getApi().equals("mtop.alink.case.template.case.add")) {
            hideLoading();
            ignoreCheckChange = false;
            switchButton.setChecked(!switchButton.isChecked());
            ignoreCheckChange = true;
            Toast.makeText(this, ResourceIds5.Layouts.setting_failed, Toast.LENGTH_SHORT).show();
        }
    }
}

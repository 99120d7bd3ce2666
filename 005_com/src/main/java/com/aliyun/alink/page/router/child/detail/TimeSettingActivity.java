/*
 * Lets the user pick a daily online duration and saves it as a plan for one member. The launching
 * Intent's "mode" extra selects the path: update an existing plan by planId, or create a new one.
 * The complete button shows a loading dialog and sends one MTop request. The base class routes the
 * reply into onBusinessSucceedMtop or onBusinessFailedMtop, which hide the loading dialog and show
 * a toast; on success they also return RESULT_OK and close the page. The ALink callbacks do the
 * same for the two ALink plan methods. The static accessors hand the page's state to outside code.
 */
package com.aliyun.alink.page.router.child.detail;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.aliyun.alink.business.alink.ALinkRequest;
import com.aliyun.alink.business.alink.ALinkResponse;
import com.aliyun.alink.business.mtop.IMTopRequest;
import com.aliyun.alink.business.mtop.MTopResponse;
import com.aliyun.alink.page.router.common.base.RouterBaseActivity;
import com.aliyun.alink.page.router.common.view.RouterTopbar;
import com.aliyun.alink.page.router.common.view.TimePickView;
import com.aliyun.alink.sdk.injector.InjectView;

import unnamed.AppResources;
import unnamed.RouterMtopApi;
import unnamed.RouterUtils;
import com.aliyun.alink.business.alink.ALinkBusiness;

public class TimeSettingActivity extends RouterBaseActivity {

    /**
     * Values carried in the "mode" Intent extra; loadIntentData copies the extra into the mode
     * field.
     */
    public static int MODE_UPDATE = 10; // 修改模式
    public static int MODE_CREATE = 11; // 新增模式

    private String userId; // 用户UUID
    private String planId; // 计划UUID

    @InjectView("topbar_router_child_time_setting")
    private RouterTopbar topbar;

    @InjectView("timepickview_router_child_time_setting")
    private TimePickView timePickView;

    @InjectView("textview_router_child_time_setting_complete")
    private TextView completeButton;

    /**
     * Stays MODE_CREATE when no Intent or no "mode" extra is given.
     */
    private int mode = MODE_CREATE;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // topbar, timePickView and completeButton are dereferenced right after super.onCreate, so
        // the layout has to be set before it.
        setContentView(AppResources.Layout.activity_router_child_time_setting);
        super.onCreate(savedInstanceState);

        topbar.setWhiteStyle();
        topbar.setTitle("设置每天上网时长");
        timePickView.setTitle("上网时长");

        // 设置点击事件
        completeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RouterUtils.track("clickUpdatePlanTimeBtn");

                showLoading(AppResources.StringIds.router_setting_doing);
                // The selected time is sent as its decimal string, so 90 becomes "90". A mode
                // other than the two known values sends no request.
                if (mode == MODE_UPDATE){
                    // 修改模式调用修改计划接口
                    RouterMtopApi.updatePlanTimeMtop(getMtopBusiness(), userId, planId, timePickView.getSelectedTime() + "");
                }else if (mode == MODE_CREATE){
                    // 新建模式调用创建计划接口
                    RouterMtopApi.createBabyPlanMtop(getMtopBusiness(), userId, timePickView.getSelectedTime() + "");
                }
            }
        });

        // 加载Intent
        loadIntentData();
    }

    // 解析并处理Intent数据
    private void loadIntentData(){
        Intent intent = getIntent();
        if (intent != null){
            // Reads the mode before the other extras, because it decides which of them are read.
            mode = intent.getIntExtra("mode", MODE_CREATE);
            if (mode == MODE_UPDATE){
                // 修改模式
                userId = intent.getStringExtra("auid");
                planId = intent.getStringExtra("planId");
                String timeStr = intent.getStringExtra("time");
                // A null or empty "time" extra becomes 0; a non-numeric one makes Long.valueOf
                // throw NumberFormatException. For example, "120" presets the picker to 120.
                long time = TextUtils.isEmpty(timeStr) ? 0 : Long.valueOf(timeStr); // 成员原有的上线时长
                timePickView.setSelectedTime(time);
            }else if (mode == MODE_CREATE){
                // 新增模式
                userId = intent.getStringExtra("auid");
            }
        }
    }

    @Override
    public void onBusinessSucceedMtop(IMTopRequest request,
                                      MTopResponse response) {
        super.onBusinessSucceedMtop(request, response);

        // The base class also forwards other replies here, such as device status, so only the two
        // plan APIs end the page.
        if ("mtop.alink.router.childplan.update".equals(response.getApi()) || "mtop.alink.router.childplan.create".equals(response.getApi())){
            // 更新上网时长 或 新建计划 -> 提示更新状态: 完成
            hideLoading();
            Toast.makeText(this, AppResources.StringIds.router_setting_succeed, Toast.LENGTH_SHORT).show();
            // 回转Result
            setResult(Activity.RESULT_OK);
            finish();
        }
    }

    @Override
    public void onBusinessFailedMtop(IMTopRequest request,
                                     MTopResponse response) {
        super.onBusinessFailedMtop(request, response);

        // A failure leaves the page open so the user can press complete again.
        if ("mtop.alink.router.childplan.update".equals(response.getApi()) || "mtop.alink.router.childplan.create".equals(response.getApi())){
            // 更新上网时长 或 新建计划 -> 提示更新状态: 失败
            hideLoading();
            Toast.makeText(this, AppResources.StringIds.router_setting_failed, Toast.LENGTH_SHORT).show();
        }
    }

    // alink 请求成功
    @Override
    public void onBusinessSucceed(ALinkRequest request, ALinkResponse response) {
        // Same handling as the MTop path, matched on the ALink method name instead of the MTop API
        // name.
        if ("app.router.child.plan.update".equals(request.getMethod()) || "app.router.child.plan.create".equals(request.getMethod())){
            // 更新上网时长 或 新建计划 -> 提示更新状态: 完成
            hideLoading();
            Toast.makeText(this, AppResources.StringIds.router_setting_succeed, Toast.LENGTH_SHORT).show();
            // 回转Result
            setResult(Activity.RESULT_OK);
            finish();
        }
    }

    // alink 请求失败
    @Override
    public void onBusinessFailed(ALinkRequest request, ALinkResponse response) {
        if ("app.router.child.plan.update".equals(request.getMethod()) || "app.router.child.plan.create".equals(request.getMethod())){
            // 更新上网时长 或 新建计划 -> 提示更新状态: 失败
            hideLoading();
            Toast.makeText(this, AppResources.StringIds.router_setting_failed, Toast.LENGTH_SHORT).show();
        }
    }

    /* accessors that 008's save listener (unnamed.UpdatePlanTimeListener) calls */
    public static int getMode(TimeSettingActivity activity) {
        // Returns whatever loadIntentData stored, or MODE_CREATE if it never changed it.
        return activity.mode;
    }

    public static String getAuid(TimeSettingActivity activity) {
        return activity.userId;
    }

    public static String getPlanId(TimeSettingActivity activity) {
        return activity.planId;
    }

    public static TimePickView getTimePicker(TimeSettingActivity activity) {
        return activity.timePickView;
    }

    public static ALinkBusiness fetchBusiness(TimeSettingActivity activity) {
        // This method and fetchBusinessHandle return the same ALinkBusiness, which is null after
        // onDestroy.
        return activity.getBusiness();
    }

    public static ALinkBusiness fetchBusinessHandle(TimeSettingActivity activity) {
        return activity.getBusiness();
    }

    public static void showLoadingMessage(TimeSettingActivity activity, int textId) {
        // Goes through the base showLoading, which replaces any loading dialog already showing.
        activity.showLoading(textId);
    }
}

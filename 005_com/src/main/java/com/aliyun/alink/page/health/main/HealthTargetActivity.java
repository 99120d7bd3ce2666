/*
 * Lets the user pick a target weight, shows a suggested daily step count and calorie figure for
 * it, and passes the result to HealthTargetService. onCreate sets up the picker and shows the
 * loading view, and each onResume shows the current weight and sends a walk-goal request. A
 * successful response fills the picker and advice fields from the stored goal, or from defaults,
 * and reveals the form; a failure shows an error view whose click sends the request again. Picker
 * selections recompute goal and dailyKcal, and the next button copies them into weightGoalItem
 * before starting the service and closing.
 */
package com.aliyun.alink.page.health.main;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.aliyun.alink.awidget.loadview.ALoadView2;
import com.aliyun.alink.business.mtop.IMTopRequest;
import com.aliyun.alink.business.mtop.MTopResponse;
import com.aliyun.alink.page.health.listener.OnItemSelectListener;
import com.aliyun.alink.page.health.main.request.HMTopReqestCallBack;
import com.aliyun.alink.page.health.main.service.HealthTargetService;
import com.aliyun.alink.page.health.models.FamilyGroup;
import com.aliyun.alink.page.health.models.WeightGoalItem;
import com.aliyun.alink.page.health.view.PickerViewNumber;
import com.aliyun.alink.sdk.injector.InjectView;
import com.aliyun.alink.utils.ALog;

import cyvolor.mtop.alink.app.health.walk.MtopAlinkDcWalkGoalGetRequest;

import unnamed.R;
import unnamed.MTopRequestSender;
import unnamed.MTopResponseUtils;
import unnamed.DensityUtils;

public class HealthTargetActivity extends AAHActivity {
    @InjectView("topbar_health_backImg")
    ImageView backImage;
    @InjectView("textview_health_target_current_weight")
    TextView currentWeightText;
    @InjectView("textview_health_target_adviceStep")
    TextView adviceStepText;
    @InjectView("textview_health_target_adviceCal")
    TextView adviceCalText;
    @InjectView("numberpickerview_pick_weight")
    PickerViewNumber weightPicker;
    @InjectView("textview_health_target_adviceWeight")
    TextView adviceWeightText;
    @InjectView("button_health_info_next")
    Button nextButton;
    @InjectView("health_data_loadview")
    private ALoadView2 loadView;
    @InjectView("linearlayout_health_target_container")
    private LinearLayout linearContainer;
    private MTopRequestSender mtopBusiness;
    private WeightGoalItem weightGoalItem;
    private int goal;
    private int dailyKcal;

    /**
     * Uses FamilyGroup.currentWeight unless it holds the -1 sentinel, in which case it reads the
     * current person's stored weight; callers wrap this in try because that lookup can throw.
     */
    public static float getWeight() {
        if (FamilyGroup.currentWeight == -1) {
            return FamilyGroup.getPerson(FamilyGroup.getCurrentID()).getWeight();
        }
        return FamilyGroup.currentWeight;
    }

    /** getWeight, or initPicker's 60.0 when no current person can be found. */
    static float pickerWeight() {
        try {
            return getWeight();
        } catch (Exception e) {
            return 60.0f;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set before super.onCreate, and initPicker and bindListeners use the
        // @InjectView fields, so both calls must come after it.
        setContentView(R.layout.activity_health_target);
        super.onCreate(savedInstanceState);
        initStatusBar();
        mtopBusiness = getMTopBusiness();
        initPicker();
        bindListeners();
    }

    private void initStatusBar() {
        // The translucent status bar is only requested on KitKat and later when a status bar
        // height is reported. applyStatusBarOffset then sizes a placeholder view to that height so
        // the top bar sits below the system bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && DensityUtils.getStatusBarHeight(this) > 0) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            applyStatusBarOffset();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the goal is fetched again each time the activity returns to the
        // front.
        refreshWeightInfo();
    }

    @Override
    protected void onDestroy() {
        if (loadView != null) {
            loadView.hide();
        }
        super.onDestroy();
    }

    // 加载选择器
    private void initPicker() {
        weightPicker.setValueColor(0xFF00C7B2);

        // Falls back to 60.0 kg when the weight lookup throws, for example when there is no
        // current person.
        try {
            weightPicker.setValue(getWeight());
        } catch (Exception e) {
            weightPicker.setValue(60.0f);
        }

        weightPicker.setExpand(true);
        // The form stays hidden behind the loading view until requestWalkGoal gets a response.
        linearContainer.setVisibility(View.GONE);
        loadView.showLoading();
    }

    private void applyStatusBarOffset() {
        int statusBarHeight = DensityUtils.getStatusBarHeight(this);
        if (statusBarHeight > 0) {
            View viewStateBar = findViewById(R.id.view_state_bar);
            if (viewStateBar != null) {
                viewStateBar.setVisibility(View.VISIBLE);
                ViewGroup.LayoutParams params = viewStateBar.getLayoutParams();
                // Only the height of the existing layout params changes, so requestLayout is
                // needed to apply it.
                params.height = statusBarHeight;
                viewStateBar.requestLayout();
            }
        }
    }

    // 加载当前体重信息
    private void refreshWeightInfo() {
        try {
            // A weight of 65.5 shows as "65.5 公斤"; any exception shows "--".
            currentWeightText.setText(getWeight() + " 公斤");
        } catch (Exception e) {
            currentWeightText.setText("--");
        }
        adviceWeightText.setText(String.format(getResources().getString(R.string.health_targetpage_weightAdvice), HealthHomePageActivity.currentBMI));
        // Limits the picker to 5 to 200.
        weightPicker.setValueBetween(5, 200);
        // Each refresh sends the goal request again, which is also how the error view retries.
        requestWalkGoal();
    }

    // 绑定事件监听器
    private void bindListeners() {
        backImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        weightPicker.setOnItemSelectedListener(new OnItemSelectListener() {
            @Override
            public void onItemSelected(String text) {
                if (adviceStepText != null) {
                    // Drops the last two characters of the picker label before parsing. The value
                    // is the chosen target weight, not a difference; stepGoalForDiff subtracts it
                    // from the current weight.
                    float diff = Float.valueOf(text.substring(0, text.length() - 2));
                    goal = stepGoalForDiff(diff);
                    // 0.525 kcal a thousand steps and kilogram. For example, 8000 steps at 70 kg
                    // gives 8 * 0.525 * 70 = 294 kcal.
                    dailyKcal = (int)(goal / 1000.0 * 0.525 * getWeight());
                    if (goal == 0) {
                        adviceStepText.setText("--");
                        adviceCalText.setText("--");
                    } else {
                        adviceStepText.setText(goal + "");
                        adviceCalText.setText(dailyKcal + "");
                    }
                }
            }
        });

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no selection the user gets a toast and the activity stays open.
                if (weightPicker.getValue() == null) {
                    toast("请选择目标体重");
                    return;
                } else {
                    Intent i = new Intent(HealthTargetActivity.this, HealthTargetService.class);
                    // goal and dailyKcal hold whatever was last computed, either by the picker
                    // listener or by the request's success callback.
                    weightGoalItem.targetWeight = Float.valueOf(weightPicker.getValue());
                    weightGoalItem.goal = goal;
                    weightGoalItem.dailyKcal = dailyKcal;
                    i.putExtra("weightGoalItem", weightGoalItem);
                    startService(i);
                    finish();
                }
            }
        });
    }

    // 查询用户的体重目标
    private void requestWalkGoal() {
        MtopAlinkDcWalkGoalGetRequest request = new MtopAlinkDcWalkGoalGetRequest();
        request.setAuid(FamilyGroup.getCurrentID());
        request.setGoalType(2);

        mtopBusiness.sendRequest(request, new HMTopReqestCallBack() {

            @Override
            public void onSuccess(IMTopRequest paramIMTopRequest, final MTopResponse mTopResponse) {
                // The null check on loadView guards the callbacks, which can arrive after the
                // request was sent.
                if (loadView != null) {

                    JSONObject jsonObject = MTopResponseUtils.getMTopRequestJSON(mTopResponse);
                    loadView.hide();
                    linearContainer.setVisibility(View.VISIBLE);

                    ALog.d("HealthTargetActivity", "MtopAlinkDcWalkGoalGetRequest->onSuccess jsonObj:" + jsonObject);
                    try {
                        // The response JSON is serialized and parsed again into WeightGoalItem;
                        // any parse error leaves it null and takes the default branch below.
                        weightGoalItem = JSON.parseObject(jsonObject.toJSONString(), WeightGoalItem.class);
                    } catch (Exception e) {
                        weightGoalItem = null;
                    }

                    if (weightGoalItem != null) {
                        // A targetWeight of 0 counts as no stored target, so the picker shows the
                        // current weight, or 60.0 if that lookup fails.
                        weightPicker.setValue(weightGoalItem.targetWeight == 0 ? pickerWeight() : weightGoalItem.targetWeight);
                        // Rounds half up; a stored goal of 8499.6 becomes 8500.
                        goal = (int) (weightGoalItem.goal + 0.5);
                        adviceStepText.setText(String.format(getString(R.string.health_targetpage_data), goal));
                        dailyKcal = (int) (weightGoalItem.dailyKcal + 0.5);
                        adviceCalText.setText(String.format(getString(R.string.health_targetpage_data), dailyKcal));
                    } else {
                        // A fresh item is created so the next button has an object to fill in.
                        weightGoalItem = new WeightGoalItem();
                        weightPicker.setValue(pickerWeight());
                    }
                }
            }

            @Override
            public void onFailed(IMTopRequest paramIMTopRequest, final MTopResponse mTopResponse) {
                if (loadView != null) {
                    JSONObject jsonObject = MTopResponseUtils.getMTopRequestJSON(mTopResponse);
                    ALog.d("HealthTargetActivity", "MtopAlinkDcWalkGoalGetRequest->onFailed jsonObj:" + jsonObject);
                    loadView.showError(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            refreshWeightInfo();
                        }
                    });

                }
            }
        });
        // Loading is shown again after sending; both callbacks replace it with the form or the
        // error view.
        loadView.showLoading();
    }

    /**
     * The difference is the current weight minus the chosen target. For example, current 70 and
     * target 68.5 give 1.5 and 8000 steps. A target at or above the current weight gives 6000, and
     * 3 kg or more gives 10000. A NaN difference fails every comparison and reaches the final
     * else, which also gives 10000.
     */
    private int stepGoalForDiff(float expectWeight) {
        float diff = getWeight() - expectWeight;
        if (diff <= 0 || diff < 1) {
            return 6000;
        } else if (diff < 2) {
            return 8000;
        } else if (diff < 3) {
            return 9000;
        } else if (diff >= 3) {
            return 10000;
        } else {
            return 10000;
        }
    }

}

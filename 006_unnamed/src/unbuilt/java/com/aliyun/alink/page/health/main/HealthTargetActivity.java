/*
 * Shows the weight-target screen: the current weight, a target-weight picker limited to 5–200,
 * advice text built from the BMI, and the saved weight goal loaded from the server. onCreate sets
 * up the status bar, the request sender, the picker and the listeners, and every onResume
 * refreshes the texts and sends a fresh goal request. The listener and callback classes live in
 * another package, so they read and write this activity's private advice values, goal and load
 * view only through the static accessors. The current weight comes from FamilyGroup.currentWeight,
 * or from the current person's stored weight when that field holds -1.
 */
package com.aliyun.alink.page.health.main;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.aliyun.alink.awidget.loadview.ALoadView;
import com.aliyun.alink.page.health.models.FamilyGroup;
import com.aliyun.alink.page.health.models.WeightGoalItem;
import com.aliyun.alink.page.health.view.PickerViewNumber;
import com.aliyun.alink.sdk.injector.InjectView;

import cyvolor.mtop.alink.dc.walk.MtopAlinkDcWalkGoalGetRequest;

import unnamed.AppResources;
import unnamed.CloseTargetListener;
import unnamed.ResetTargetListener;
import unnamed.WeightSelectListener;
import unnamed.SaveTargetClickListener;
import unnamed.TargetGoalCallback;
import unnamed.MTopRequestSender;
import unnamed.DensityUtils;

public class HealthTargetActivity extends AAHActivity {

    // View
    @InjectView("topbar_health_backImg")
    ImageView backImg;
    @InjectView("textview_health_target_current_weight")
    TextView currentWeightText;
    @InjectView("textview_health_target_adviceStep")
    public TextView adviceStepText;
    @InjectView("textview_health_target_adviceCal")
    public TextView adviceCalText;
    @InjectView("numberpickerview_pick_weight")
    public PickerViewNumber weightPicker;
    @InjectView("textview_health_target_adviceWeight")
    TextView adviceWeightText;
    @InjectView("button_health_info_next")
    Button nextButton;
    @InjectView("health_data_loadview")
    private ALoadView loadView;

    // Init
    private MTopRequestSender mtopBusiness;
    // Data
    private WeightGoalItem weightGoal;
    /**
     * Advice step and calorie counts are set and read from outside only through the static
     * accessors below.
     */
    private int adviceStepValue;
    private int adviceCalValue;

    // Accessors used by the listener and callback classes
    public static int adviceStepsFor(HealthTargetActivity activity, float targetWeight) {
        // Forwards to the private step rule so that classes outside the activity can use it
        // without an instance method.
        return activity.computeAdviceSteps(targetWeight);
    }

    public static int setAdviceStepValue(HealthTargetActivity activity, int value) {
        // Each setter returns the value it stores, so a caller can assign and use the value in one
        // expression.
        activity.adviceStepValue = value;
        return value;
    }

    public static WeightGoalItem setWeightGoal(HealthTargetActivity activity, WeightGoalItem goal) {
        activity.weightGoal = goal;
        return goal;
    }

    public static void refreshViewsOf(HealthTargetActivity activity) {
        activity.refreshViews();
    }

    public static int getAdviceStepValue(HealthTargetActivity activity) {
        return activity.adviceStepValue;
    }

    public static int setAdviceCalValue(HealthTargetActivity activity, int value) {
        activity.adviceCalValue = value;
        return value;
    }

    public static int getAdviceCalValue(HealthTargetActivity activity) {
        return activity.adviceCalValue;
    }

    public static WeightGoalItem getWeightGoal(HealthTargetActivity activity) {
        return activity.weightGoal;
    }

    public static ALoadView getLoadView(HealthTargetActivity activity) {
        return activity.loadView;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set before super.onCreate runs, and the picker and listener setup below
        // use the injected view fields.
        setContentView(AppResources.layout.activity_health_target);
        super.onCreate(savedInstanceState);
        applyTranslucentStatusBar();

        // The sender must exist before onResume, because refreshViews sends the goal request
        // through it; onResume always follows onCreate.
        mtopBusiness = getMTopBusiness();
        initWeightPicker();

        bindListeners();

    }

    private void applyTranslucentStatusBar() {
        // The translucent status bar is used only on API 19 and later, and only when the bar has a
        // measurable height. Without the resized placeholder view, the content would start under
        // the bar.
        if (Build.VERSION.SDK_INT >= 19 && DensityUtils.getStatusBarHeight(this) > 0) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            adjustStatusBarView();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        refreshViews();
    }

    private void initWeightPicker() {
        weightPicker.setValueColor(0xff00c7b2);
        try {
            // getWeight can throw when no current person's weight is available. The picker then
            // starts at 60.0 instead of crashing onCreate.
            weightPicker.setValue(getWeight());
        } catch (Exception e) {
            weightPicker.setValue(60.0f);
        }
        weightPicker.setExpand(true);
    }

    private void adjustStatusBarView() {
        int height = DensityUtils.getStatusBarHeight(this);
        if (height > 0) {
            View v = findViewById(AppResources.id.status_bar_view);
            if (v != null) {
                v.setVisibility(View.VISIBLE);
                v.getLayoutParams().height = height;
                v.requestLayout();
            }
        }
    }

    private void refreshViews() {
        // getWeight returns a float, so the text reads like "62.5 公斤"; it throws when no current
        // person is found, as in initWeightPicker, and "--" is shown then.
        try {
            currentWeightText.setText(getWeight() + " 公斤");
        } catch (Exception e) {
            currentWeightText.setText("--");
        }
        // HealthHomePageActivity.currentBMI is a static field that is read as it stands at each
        // resume, so the advice text follows its latest value.
        adviceWeightText.setText(String.format(getResources().getString(AppResources.string.health_target_advice_weight), HealthHomePageActivity.currentBMI));
        weightPicker.setValueBetween(5, 200);
        // Each resume sends a new request and shows the loading state. TargetGoalCallback handles
        // the reply, and a retry on the load view goes through ResetTargetListener.
        requestWeightGoal();
    }

    private void bindListeners() {
        backImg.setOnClickListener(new CloseTargetListener(this));
        loadView.setOnRetryListener(new ResetTargetListener(this));
        weightPicker.setOnItemSelectedListener(new WeightSelectListener(this));
        nextButton.setOnClickListener(new SaveTargetClickListener(this));
    }

    private void requestWeightGoal() {
        MtopAlinkDcWalkGoalGetRequest request = new MtopAlinkDcWalkGoalGetRequest();
        // Asks for the goal of the current family member's id with goal type 2.
        request.setAuid(FamilyGroup.getCurrentID());
        request.setGoalType(2);
        mtopBusiness.sendRequest(request, new TargetGoalCallback(this));
        loadView.showLoading(0, 0);
    }

    /**
     * The advice depends on how far the target lies below the current weight. A difference under 1
     * (including a target above the current weight) gives 6000; under 2 gives 8000; under 3 gives
     * 9000; otherwise 10000. For example, 65.0 current and 62.5 target gives a difference of 2.5,
     * which returns 9000. A NaN difference fails every comparison and ends in the final else with
     * 10000.
     */
    private int computeAdviceSteps(float targetWeight) {
        float diff = getWeight() - targetWeight;
        if (diff <= 0 || diff < 1)
            return 6000;
        else if (diff < 2)
            return 8000;
        else if (diff < 3)
            return 9000;
        else if (diff >= 3)
            return 10000;
        else
            return 10000;
    }

    /**
     * A currentWeight of -1 means no weight is set directly, so the stored weight of the current
     * person is used. That lookup can throw, and the callers catch it.
     */
    public static float getWeight() {

        if (FamilyGroup.currentWeight == -1) {
            return FamilyGroup.getPerson(FamilyGroup.getCurrentID()).getWeight();
        } else {
            return FamilyGroup.currentWeight;
        }
    }
}

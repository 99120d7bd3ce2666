/*
 * A screen where the current family member picks a target weight. onCreate sets up the layout, the
 * status-bar spacing, the weight picker and the click, retry and selection listeners. Each
 * onResume redraws the current weight, the BMI advice and the picker range, then sends a walk-goal
 * fetch that HealthTargetGoalListener answers. The public static accessors let code outside the
 * class, such as listener objects that were handed this activity, read and write its private goal,
 * step and calorie targets and its load view. The weight shown comes from FamilyGroup, either the
 * cached current weight or the current person's stored weight.
 */
package com.aliyun.alink.page.health.services.loseweight;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.aliyun.alink.awidget.loadview.ALoadView;
import com.aliyun.alink.page.health.main.AAHActivity;
import com.aliyun.alink.page.health.main.HealthHomePageActivity;
import com.aliyun.alink.page.health.models.FamilyGroup;
import com.aliyun.alink.page.health.models.WeightGoalItem;
import com.aliyun.alink.page.health.view.PickerViewNumber;
import com.aliyun.alink.sdk.injector.InjectView;

import cyvolor.mtop.alink.dc.walk.MtopAlinkDcWalkGoalGetRequest;

import unnamed.R;
import unnamed.MTopRequestSender;
import unnamed.HealthTargetBackListener;
import unnamed.HealthTargetRetryListener;
import unnamed.HealthTargetWeightSelectedListener;
import unnamed.HealthTargetNextListener;
import unnamed.HealthTargetGoalListener;
import unnamed.DensityUtils;

public class HealthTargetActivity extends AAHActivity {

    @InjectView("topbar_health_backImg")
    ImageView backImage;

    @InjectView("textview_health_target_current_weight")
    TextView currentWeightView;

    @InjectView("textview_health_target_adviceStep")
    public TextView adviceStepView;

    @InjectView("textview_health_target_adviceCal")
    public TextView adviceCalView;

    @InjectView("numberpickerview_pick_weight")
    public PickerViewNumber weightPicker;

    @InjectView("textview_health_target_adviceWeight")
    TextView adviceWeightView;

    @InjectView("button_health_info_next")
    Button nextButton;

    @InjectView("health_data_loadview")
    private ALoadView loadView;

    private MTopRequestSender mTopBusiness;

    private WeightGoalItem goalItem;

    private int stepTarget;

    private int calorieTarget;

    // 供外部监听器访问的静态方法
    public static int computeStepTarget(HealthTargetActivity activity, float newWeight) {
        // Passes the call to the private step rule, so outside code gets the same
        // weight-loss-to-steps table.
        return activity.calculateStepTargetFrom(newWeight);
    }

    /**
     * Stores the value and returns it, so a caller can assign and use it in one expression;
     * setGoalItem and setCalorieTarget do the same.
     */
    public static int setStepTarget(HealthTargetActivity activity, int stepTarget) {
        activity.stepTarget = stepTarget;
        return stepTarget;
    }

    public static WeightGoalItem setGoalItem(HealthTargetActivity activity, WeightGoalItem goalItem) {
        activity.goalItem = goalItem;
        return goalItem;
    }

    public static void refresh(HealthTargetActivity activity) {
        activity.refreshWeightViews();
    }

    public static int getStepTarget(HealthTargetActivity activity) {
        return activity.stepTarget;
    }

    public static int setCalorieTarget(HealthTargetActivity activity, int calorieTarget) {
        activity.calorieTarget = calorieTarget;
        return calorieTarget;
    }

    public static int getCalorieTarget(HealthTargetActivity activity) {
        return activity.calorieTarget;
    }

    public static WeightGoalItem getGoalItem(HealthTargetActivity activity) {
        return activity.goalItem;
    }

    public static ALoadView getLoadView(HealthTargetActivity activity) {
        return activity.loadView;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set before super.onCreate, because the fields used right after super
        // returns must refer to views in this layout.
        setContentView(R.layout.activity_health_info_next);
        super.onCreate(savedInstanceState);
        setupStatusBar();

        // 初始化网络连接器
        mTopBusiness = getMTopBusiness();

        setupWeightPicker();

        bindListeners();
    }

    private void setupStatusBar() {
        // Translucent status bar is only set on KitKat and later, and only when a positive bar
        // height is found; otherwise the layout keeps its default top.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            int height = DensityUtils.getStatusBarHeight(this);
            if (height > 0) {
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                adjustStatusBarPadding();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Runs on every return to the screen, so each resume triggers a new goal fetch and shows
        // the loading view again.
        refreshWeightViews();
    }

    private void setupWeightPicker() {
        weightPicker.setValueColor(0xff00c7b2);
        try {
            // Any exception while reading the weight leaves the picker at 60.0 instead.
            float newWeight = getWeight();
            weightPicker.setValue(newWeight);
        } catch (Exception e) {
            weightPicker.setValue(60.0F);
        }
        weightPicker.setExpand(true);
    }

    /**
     * Shows the placeholder view and sets its height to the status bar height, so content starts
     * below the translucent bar; it does nothing if the view is missing from the layout.
     */
    private void adjustStatusBarPadding() {
        int height = DensityUtils.getStatusBarHeight(this);
        if (height > 0) {
            View view = findViewById(R.id.view_health_status);
            if (view != null) {
                view.setVisibility(View.VISIBLE);
                LayoutParams lp = view.getLayoutParams();
                lp.height = height;
                view.requestLayout();
            }
        }
    }

    private void refreshWeightViews() {
        try {
            // The text is the float's default string plus the unit, for example 65.5 gives "65.5
            // 公斤"; a failed lookup shows "--".
            currentWeightView.setText(getWeight() + " 公斤");
        } catch (Exception e) {
            currentWeightView.setText("--");
        }

        // Fills the advice string's format slot with the BMI stored statically on
        // HealthHomePageActivity.
        adviceWeightView.setText(String.format(getResources().getString(R.string.health_target_weight_advice_text), HealthHomePageActivity.currentBMI));

        // Limits picker choices to between 5 and 200.
        weightPicker.setValueBetween(5, 200);

        requestGoal();
    }


    private void bindListeners() {
        backImage.setOnClickListener(new HealthTargetBackListener(this));
        loadView.setOnRetryListener(new HealthTargetRetryListener(this));
        weightPicker.setOnItemSelectedListener(new HealthTargetWeightSelectedListener(this));
        nextButton.setOnClickListener(new HealthTargetNextListener(this));
    }

    private void requestGoal() {
        MtopAlinkDcWalkGoalGetRequest request = new MtopAlinkDcWalkGoalGetRequest();
        request.setAuid(FamilyGroup.getCurrentID());
        // Goal type 2 is the same value HealthTargetService sends when it sets the goal.
        request.setGoalType(2);
        mTopBusiness.sendRequest(request, new HealthTargetGoalListener(this));
        // Loading is shown after the send call; the retry listener on loadView is bound in
        // bindListeners.
        loadView.showLoading(0, 0);
    }


    /**
     * Maps planned loss (current weight minus new weight) to a daily step goal. For example, 70 to
     * 68.5 is a loss of 1.5, which falls in the below-2 band and gives 8000. No loss or a gain
     * gives 6000, less than 1 gives 6000, less than 3 gives 9000, and 3 or more gives 10000. The
     * starting 10000 stays only when every comparison is false, as with a NaN weight. Exceptions
     * from getWeight are not caught here.
     */
    private int calculateStepTargetFrom(float newWeight) {
        float oriWeight = getWeight();
        float reduceWeight = oriWeight - newWeight;
        int stepTarget = 10000;
        if (reduceWeight <= 0) {
            stepTarget = 6000;
        } else if (reduceWeight < 1) {
            stepTarget = 6000;
        } else if (reduceWeight < 2) {
            stepTarget = 8000;
        } else if (reduceWeight < 3) {
            stepTarget = 9000;
        } else if (reduceWeight >= 3) {
            stepTarget = 10000;
        }
        return stepTarget;
    }

    /** getWeight, or the picker's 60.0 start when no current person can be found. */
    public static float pickerWeight() {
        try {
            return getWeight();
        } catch (Exception e) {
            return 60.0F;
        }
    }

    public static float getWeight() {
        // A currentWeight of -1 means nothing is cached, so the stored weight of the current
        // person is read instead.
        if (FamilyGroup.currentWeight == -1) {
            return FamilyGroup.getPerson(FamilyGroup.getCurrentID()).getWeight();
        } else {
            return FamilyGroup.currentWeight;
        }
    }
}

/*
 * Lets the user choose whether a time or a device entry is added to the automation held by the
 * host AutoActivity. onCreate reads the CreateType from the arguments, then onViewCreated wires
 * the clicks, sets the top bar and calls updateViewsByType, which relabels the screen and disables
 * the time row when the shared autoDetail already has a clashing time entry. A click pushes the
 * matching picker fragment onto the activity, and Back pops this fragment.
 */
package com.aliyun.alink.auto.fragment;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.aliyun.alink.auikit.atopbar.ATopBar;
import com.aliyun.alink.auto.activity.AutoActivity;
import com.aliyun.alink.auto.fragment.BaseAutoFragment.CreateType;
import com.aliyun.alink.auto.fragment.trigger.SelectDeviceTriggerFragment;
import com.aliyun.alink.auto.fragment.trigger.SelectTimeConditionFragment;
import com.aliyun.alink.auto.fragment.trigger.SelectTimeTriggerFragment;
import com.aliyun.alink.framework.AFragment;
import com.aliyun.alink.framework.InjectTBS;
import com.aliyun.alink.sdk.injector.InjectView;
import com.taobao.statistic.CT;
import com.taobao.statistic.TBS;

import unnamed.ResourceIds;
import unnamed.ToastHelper;

/**
 * 添加自动化条件：触发条件或限制条件
 */
@InjectTBS(pageKey = "page-automationAdd", pageName = "page-automationAdd")
public class AddAutoFragment extends AFragment implements View.OnClickListener, ATopBar.OnTopBarClickedListener {
    /**
     * Set in onCreate by casting the host activity, so this fragment must be hosted by an
     * AutoActivity; its autoDetail is the shared state that decides which rows are enabled.
     */
    private AutoActivity activity;
    @InjectView("topbar_add_auto_list")
    private ATopBar topBar;
    @InjectView("relativelayout_trigger_time")
    private View triggerTimeView;
    @InjectView("relativelayout_trigger_device")
    private View triggerDeviceView;
    @InjectView("activity_add_auto_time")
    private TextView timeText;
    @InjectView("activity_add_auto_time_desc")
    private TextView timeDescText;

    /**
     * Stays NONE when the arguments lack the flag; then updateViewsByType changes nothing and a
     * time-row click falls to the default case and does nothing.
     */
    private CreateType createType = CreateType.NONE;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        // Inflated with a null root, so the container's layout parameters are not applied to the
        // root view.
        View view = inflater.inflate(ResourceIds.Layout.activity_add_auto, null);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Both rows get a listener here, and updateViewsByType may then remove the time row's
        // listener, so it must run after this.
        triggerTimeView.setOnClickListener(this);
        triggerDeviceView.setOnClickListener(this);
        // initTopBar sets the trigger title first; updateViewsByType runs after it so
        // NEW_CONDITION can replace that title.
        initTopBar();

        updateViewsByType();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onCreate runs before onViewCreated, so activity and createType are ready when the views
        // are updated.
        activity = (AutoActivity) getActivity();

        Bundle b = getArguments();
        if (b != null && b.containsKey("AUTO_KEY_CONDITION_FLAG")) {
            // The stored value must be a CreateType, or the cast throws ClassCastException.
            createType = (CreateType) b.getSerializable("AUTO_KEY_CONDITION_FLAG");
        }
    }


    /**
     * A trigger screen blocks the time row when a time condition is already selected, and a
     * condition screen blocks it when a time trigger exists. Blocking means half alpha plus no
     * click listener; otherwise the row is shown at full alpha and made clickable again.
     */
    private void updateViewsByType() {
        switch (createType) {
            case NEW_TRIGGER:
                timeText.setText("设置时间点");
                topBar.setTitle("添加触发条件");
                timeDescText.setText("如“每天上午8点”或“日落时”");
                if (activity.autoDetail.hasSelectedTimeCondition()) {
                    triggerTimeView.setAlpha(0.5f);
                    // Removing the listener is what actually disables the row; the alpha only
                    // shows it.
                    triggerTimeView.setOnClickListener(null);
                } else {
                    triggerTimeView.setAlpha(1.0f);
                    triggerTimeView.setOnClickListener(this);

                }
                break;
            case NEW_CONDITION:
                timeText.setText("设置时间段");
                topBar.setTitle("添加限制条件");
                timeDescText.setText("如“每天8点到16点”");
                if (activity.autoDetail.hasTimeTrigger()) {
                    triggerTimeView.setAlpha(0.5f);
                    triggerTimeView.setOnClickListener(null);

                } else {
                    triggerTimeView.setAlpha(1.0f);
                    triggerTimeView.setOnClickListener(this);

                }
                break;
            default:
                break;
        }

    }

    private void initTopBar() {
        topBar.setTitle("添加触发条件");
        topBar.addMenu(ATopBar.Location.Left, ATopBar.Type.Back, "Back", 0,
                BitmapFactory.decodeResource(getResources(), ResourceIds.Drawable2.back_arraw), null);
        topBar.setOnTopBarClickedListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        Bundle b = new Bundle();
        // Only the device picker receives this bundle; both time pickers are pushed with null
        // arguments.
        b.putSerializable("AUTO_KEY_CONDITION_FLAG", createType);
        if (id == ResourceIds.ViewIds.relativelayout_trigger_time) {
            switch (createType) {
                case NEW_TRIGGER:
                    TBS.Adv.ctrlClicked(CT.Button, "click-addTriggerTime");
                    activity.pushFragment(SelectTimeTriggerFragment.class, null);
                    break;
                case NEW_CONDITION:
                    // The condition screen only disables the time row for an existing time
                    // trigger, so an already selected time condition is caught here with a toast
                    // instead.
                    if (activity.autoDetail.hasSelectedTimeCondition()) {
                        new ToastHelper().toast(activity, "已存在选择的时间条件");
                    } else {
                        activity.pushFragment(SelectTimeConditionFragment.class, null);
                    }
                    break;
                default:
                    break;
            }
        } else if (id == ResourceIds.ViewIds.relativelayout_trigger_device) {
            TBS.Adv.ctrlClicked(CT.Button, "click-addTriggerDevice");

            activity.pushFragment(SelectDeviceTriggerFragment.class, b);
        }
    }

    @Override
    public boolean onMenuClicked(ATopBar.Type type, String name) {
        if (type == ATopBar.Type.Back) {
            if (activity != null) {
                // Pops by this class's name; a null activity is skipped.
                activity.popFragment(AddAutoFragment.class.getName());
            }
        }
        // Returns false for every menu, Back included.
        return false;
    }
}

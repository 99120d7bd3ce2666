/*
 * Lets the user set the start and end time of day, an all-day switch and the repeat weekdays for
 * one time condition of the automation held by AutoActivity, then writes that condition back into
 * the activity's condition list. onViewCreated runs initData first, which selects an existing
 * TimeCondition or builds a new one, and then initView, which reads that object to fill the
 * wheels, labels and switch. The wheel listeners and the TimeTriggerWeekChange handler edit
 * timeCondition's begin and end triggers in place. Pressing the right top-bar menu validates the
 * range, stores Quartz strings from AutoTriggerUtils in the condition, adds or replaces the
 * ConditionData and pops fragments.
 */
package com.aliyun.alink.auto.fragment.trigger;

import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aliyun.alink.auikit.atopbar.ATopBar;
import com.aliyun.alink.auikit.wheelview.lib.WheelView;
import com.aliyun.alink.auikit.wheelview.listener.OnItemSelectedListener;
import com.aliyun.alink.auto.activity.AutoActivity;
import com.aliyun.alink.auto.data.condition.ConditionData;
import com.aliyun.alink.auto.data.condition.TimeCondition;
import com.aliyun.alink.auto.event.TimeTriggerWeekChange;
import com.aliyun.alink.awidget.switchButton.SwitchButton;
import com.aliyun.alink.framework.AFragment;
import com.aliyun.alink.framework.InjectAEvent;
import com.aliyun.alink.framework.InjectTBS;
import com.aliyun.alink.sdk.injector.InjectView;

import java.util.Locale;

import unnamed.AutoTriggerUtils;
import unnamed.NumericWheelAdapter;
import unnamed.ResourceIds;
import unnamed.ToastHelper;

/**
 * 时间条件
 */
@InjectAEvent(
        @InjectAEvent.Listener(
                channel = InjectAEvent.Channel.Self,
                eventClass = TimeTriggerWeekChange.class,
                method = "onTimeTriggerWeekChangeEvent")
)
@InjectTBS(pageKey = "page-addAuto-SelectTimeTriggerFragment", pageName = "page-addAuto-SelectTimeTriggerFragment")
public class SelectTimeConditionFragment extends AFragment
        implements View.OnClickListener, CompoundButton.OnCheckedChangeListener, ATopBar.OnTopBarClickedListener {
    @InjectView("fragment_auto_condition_topbar")
    ATopBar mTopbar;

    /**
     * Host activity, cast in onCreate; it owns autoDetail and the fragment stack that this
     * fragment pushes to and pops from.
     */
    private AutoActivity activity;
    /**
     * True when the condition is new, so saving appends it; false when an existing entry at
     * position is replaced.
     */
    private boolean isCreateFlag = true;
    /**
     * Index in autoDetail's condition list being edited; -1 means no index was passed in the
     * arguments.
     */
    private int position = -1;

    @InjectView("fragment_auto_condition_time_begin_rl")
    RelativeLayout rlConditionBegin;
    @InjectView("fragment_auto_condition_time_end_rl")
    RelativeLayout rlConditionEnd;
    @InjectView("fragment_auto_condition_time_repeat_rl")
    RelativeLayout rlRepeat;

    @InjectView("fragment_auto_condition_time_begin_selected_time_ll")
    LinearLayout llBeginWheel;
    @InjectView("fragment_auto_condition_time_end_selected_time_ll")
    LinearLayout llEndWheel;

    @InjectView("fragment_auto_condition_time_begin_select_time")
    TextView tvBeginTime;
    @InjectView("fragment_auto_condition_time_end_select_time")
    TextView tvEndTime;

    @InjectView("fragment_auto_condition_time_select_week")
    TextView tvRepeat;

    @InjectView("fragment_auto_condition_time_begin_cutline")
    View beginCutLine;

    /**
     * Wrapper that is stored in the condition list; timeCondition is the parsed form that the UI
     * edits until save.
     */
    private ConditionData conditionData;
    private TimeCondition timeCondition;


    @InjectView("fragment_auto_condition_time_allday_switch")
    SwitchButton alldaySwitch;
    /**
     * Set only by onCheckedChanged. The isAllday() method reads the trigger times and checks the
     * switch but never assigns this field itself.
     */
    private boolean isAllday = false;

    /** 开始时间 */
    @InjectView("fragment_auto_condition_time_begin_wheelview_auto_hour")
    WheelView beginHourWheel;
    private NumericWheelAdapter mBeginHourAdapter;

    @InjectView("fragment_auto_condition_time_begin_wheelview_auto_minute")
    WheelView beginMinuteWheel;
    private NumericWheelAdapter mBeginMinuteAdapter;

    /** 结束时间 */
    @InjectView("fragment_auto_condition_time_end_wheelview_auto_hour")
    WheelView endHourWheel;
    private NumericWheelAdapter mEndHourAdapter;

    @InjectView("fragment_auto_condition_time_end_wheelview_auto_minute")
    WheelView endMinuteWheel;
    private NumericWheelAdapter mEndMinuteAdapter;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = (AutoActivity) getActivity();
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        return inflater.inflate(ResourceIds.Layout.fragment_auto_condition_time, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must run before initView, because every view setup step dereferences timeCondition.
        initData();
        initView();
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden){
            updateRepeatTime();
        }
    }

    private void initView() {
        initTopbar();
        initWheelView();

        // Fills the repeat label from the weeks already on the condition.
        updateRepeatTime();

        rlConditionBegin.setOnClickListener(this);
        rlConditionEnd.setOnClickListener(this);
        rlRepeat.setOnClickListener(this);
        // The switch listener is attached before isAllday() runs, and onCheckedChanged is the only
        // place the isAllday field and the dimmed layout are set.
        alldaySwitch.setOnCheckedChangeListener(this);

        isAllday();

    }

    /**
     * Treats exactly 00:00 to 23:59 as all day; seconds are not compared. For example, 00:00–23:58
     * leaves the switch unchanged.
     */
    private void isAllday() {
        if (timeCondition.beginTrigger.hour == 0 &&
                timeCondition.beginTrigger.minute == 0 &&
                timeCondition.endTrigger.minute == 59 &&
                timeCondition.endTrigger.hour == 23){
            alldaySwitch.setChecked(true);
        }
    }

    private void initTopbar() {

        mTopbar.setTitle("时间启动条件");
        mTopbar.addMenu(ATopBar.Location.Left, ATopBar.Type.Back, "Back", 0,
                BitmapFactory.decodeResource(getResources(), ResourceIds.Drawable2.back_arraw), null);
        mTopbar.addMenu(ATopBar.Location.Right, ATopBar.Type.Extends, "Menu", 0, "下一步");
        // Deferred with post, so it runs on a later pass of the message loop after addMenu; it
        // recolours the first right-side text view, which holds the menu label.
        mTopbar.post(new Runnable() {
            @Override
            public void run() {
                TextView extendsTextView = (TextView) mTopbar.findViewById(ResourceIds.ViewIds.textview_atopbar_right_1);
                extendsTextView.setTextColor(Color.parseColor("#00C7B2"));
            }
        });
        mTopbar.setOnTopBarClickedListener(this);
    }

    private void initData() {
        Bundle bundle = getArguments();
        // Without this key, position stays -1 and the condition is treated as new.
        if (bundle != null && bundle.containsKey("AUTO_KEY_EDIT_POSITION")) {
            position = bundle.getInt("AUTO_KEY_EDIT_POSITION");
        }
        // An index whose entry does not parse to a TimeCondition also falls through to the create
        // branch, so isCreateFlag stays true and saving appends instead of replacing.
        if (position != -1 &&
                activity.autoDetail.getConditions().get(position).parse() instanceof TimeCondition) {
            isCreateFlag = false;
            conditionData = activity.autoDetail.getConditions().get(position);
            timeCondition = (TimeCondition) conditionData.parse();
        } else {
            isCreateFlag = true;
            conditionData = new ConditionData();
            timeCondition = new TimeCondition();
            // New conditions start at hour 6 for begin and hour 18 for end; the minutes keep
            // whatever the TimeCondition constructor gives.
            timeCondition.beginTrigger.hour = 6;
            timeCondition.endTrigger.hour = 18;
            timeCondition.parseCondition();
        }
    }

    private void initWheelView() {
        // The adapters start at 0, so a wheel item index equals the hour or minute value, which
        // lets setCurrentItem and onItemSelected use the values directly.
        mBeginHourAdapter = new NumericWheelAdapter(0, 23);
        mBeginMinuteAdapter = new NumericWheelAdapter(0, 59);
        beginHourWheel.setAdapter(mBeginHourAdapter);
        beginMinuteWheel.setAdapter(mBeginMinuteAdapter);
        beginHourWheel.setLabel("时");
        beginHourWheel.setCyclic(true);
        beginMinuteWheel.setLabel("分");
        beginMinuteWheel.setCyclic(true);

        // Out-of-range stored values are reset to 0 before being used as wheel indexes; for
        // example, minute 60 becomes 0 and hour -1 becomes 0.
        if (timeCondition.beginTrigger.minute < 0 || timeCondition.beginTrigger.minute >= 60) {
            timeCondition.beginTrigger.minute = 0;
        }
        if (timeCondition.beginTrigger.hour < 0 || timeCondition.beginTrigger.hour >= 24) {
            timeCondition.beginTrigger.hour = 0;
        }

        beginHourWheel.setCurrentItem(timeCondition.beginTrigger.hour);
        beginMinuteWheel.setCurrentItem(timeCondition.beginTrigger.minute);
        beginMinuteWheel.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int i) {
                // Each listener writes one field and then re-renders both fields, so the label
                // stays in step with the other wheel; hour 6 and minute 5 show as "06:05".
                timeCondition.beginTrigger.minute = i;
                if (tvBeginTime != null) {
                    tvBeginTime.setText(String.format(Locale.getDefault(), "%02d:%02d",
                            timeCondition.beginTrigger.hour, timeCondition.beginTrigger.minute));
                }
            }
        });
        beginHourWheel.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int i) {
                timeCondition.beginTrigger.hour = i;
                if (tvBeginTime != null) {
                    tvBeginTime.setText(String.format(Locale.getDefault(), "%02d:%02d",
                            timeCondition.beginTrigger.hour, timeCondition.beginTrigger.minute));
                }
            }
        });
        // Sets the initial label, because the listeners only fire when the user moves a wheel.
        tvBeginTime.setText(String.format(Locale.getDefault(), "%02d:%02d",
                timeCondition.beginTrigger.hour, timeCondition.beginTrigger.minute));


        mEndHourAdapter = new NumericWheelAdapter(0, 23);
        mEndMinuteAdapter = new NumericWheelAdapter(0, 59);
        endHourWheel.setAdapter(mEndHourAdapter);
        endMinuteWheel.setAdapter(mEndMinuteAdapter);
        endHourWheel.setLabel("时");
        endHourWheel.setCyclic(true);
        endMinuteWheel.setLabel("分");
        endMinuteWheel.setCyclic(true);

        // Same clamping as for the begin time, so the end wheels never receive an index outside
        // 0–23 or 0–59.
        if (timeCondition.endTrigger.minute < 0 || timeCondition.endTrigger.minute >= 60) {
            timeCondition.endTrigger.minute = 0;
        }

        if (timeCondition.endTrigger.hour < 0 || timeCondition.endTrigger.hour >= 24) {
            timeCondition.endTrigger.hour = 0;
        }

        endHourWheel.setCurrentItem(timeCondition.endTrigger.hour);
        endMinuteWheel.setCurrentItem(timeCondition.endTrigger.minute);
        endMinuteWheel.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int i) {
                if (timeCondition != null) {
                    timeCondition.endTrigger.minute = i;
                }
                if (tvEndTime != null) {
                    tvEndTime.setText(String.format(Locale.getDefault(), "%02d:%02d",
                            timeCondition.endTrigger.hour, timeCondition.endTrigger.minute));
                }
            }
        });

        endHourWheel.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int i) {
                if (timeCondition != null) {
                    timeCondition.endTrigger.hour = i;
                }
                if (tvEndTime != null) {
                    tvEndTime.setText(String.format(Locale.getDefault(), "%02d:%02d",
                            timeCondition.endTrigger.hour, timeCondition.endTrigger.minute));
                }
            }
        });
        tvEndTime.setText(String.format(Locale.getDefault(), "%02d:%02d",
                timeCondition.endTrigger.hour, timeCondition.endTrigger.minute));

    }

    private void updateRepeatTime() {
        // The text comes from endTrigger's weeks; onTimeTriggerWeekChangeEvent assigns the same
        // list to both triggers.
        tvRepeat.setText(timeCondition.endTrigger.getDisplayWeek());
    }

    private void close() {
        if (activity != null) {
            activity.popFragment(SelectTimeConditionFragment.class.getName());
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Opens the weekday picker with the current begin weeks; the result comes back through
        // onTimeTriggerWeekChangeEvent rather than a return value.
        if (id == ResourceIds.ViewIds.fragment_auto_condition_time_repeat_rl) {
            Bundle bundle = new Bundle();
            bundle.putInt("SCENE_KEY_DEVICE_CHANNEL", getChannelID());
            bundle.putIntegerArrayList("AUTO_KEY_SELECTED_WEEK", timeCondition.beginTrigger.weeks);
            activity.pushFragment(SelectRepeatTimeFragment.class, bundle);
        } else if (id == ResourceIds.ViewIds.fragment_auto_condition_time_begin_rl) {
            // In all-day mode the time rows ignore clicks. Otherwise a click closes the other
            // wheel panel and toggles this one, so at most one panel is open.
            if (!isAllday) {
                if (llEndWheel.getVisibility() == View.VISIBLE) {
                    llEndWheel.setVisibility(View.GONE);
                }
                if (llBeginWheel.getVisibility() == View.VISIBLE) {
                    llBeginWheel.setVisibility(View.GONE);
                    beginCutLine.setVisibility(View.GONE);
                } else if (llBeginWheel.getVisibility() == View.GONE) {
                    llBeginWheel.setVisibility(View.VISIBLE);
                    beginCutLine.setVisibility(View.VISIBLE);
                }

            }

        } else if (id == ResourceIds.ViewIds.fragment_auto_condition_time_end_rl) {
            if (!isAllday) {
                if (llBeginWheel.getVisibility() == View.VISIBLE) {
                    llBeginWheel.setVisibility(View.GONE);
                    beginCutLine.setVisibility(View.GONE);
                }
                if (llEndWheel.getVisibility() == View.VISIBLE) {
                    llEndWheel.setVisibility(View.GONE);
                } else if (llEndWheel.getVisibility() == View.GONE) {
                    llEndWheel.setVisibility(View.VISIBLE);
                }
            }

        }
    }

    /**
     * Only updates the model; the label is refreshed by onHiddenChanged or initView when the
     * fragment is shown.
     */
    public void onTimeTriggerWeekChangeEvent(TimeTriggerWeekChange event) {
        timeCondition.beginTrigger.weeks = event.getWeeks();
        timeCondition.endTrigger.weeks = event.getWeeks();
    }

    @Override
    public boolean onMenuClicked(ATopBar.Type type, String name) {
        // Back discards edits to the time fields, since they are copied into conditionData only in
        // the save branch below.
        if (type == ATopBar.Type.Back) {
            close();
        } else if ("Menu".equals(name)) {
            // All-day mode forces 00:00 to 23:59:59 here at save time; toggling the switch itself
            // leaves the wheel values alone.
            if (isAllday) {
                timeCondition.beginTrigger.minute = 0;
                timeCondition.beginTrigger.hour = 0;
                timeCondition.endTrigger.minute = 59;
                timeCondition.endTrigger.hour = 23;
                timeCondition.endTrigger.second = 59;
            }
            // On an invalid range a toast is shown and nothing is written or popped, so the user
            // stays on this screen.
            if(!isTimeLegal()){
                new ToastHelper().toast(activity,"请选择正确的开始/结束时间");
                return false;
            }
            timeCondition.begin = AutoTriggerUtils.getQuartzStringFromTimeCondition(timeCondition.beginTrigger);
            timeCondition.end = AutoTriggerUtils.getQuartzStringFromTimeCondition(timeCondition.endTrigger);
            conditionData.displayName = "执行时间";
            conditionData.type = "time_limit";
            // The condition string is generated after begin and end are set, so it reflects the
            // Quartz strings just computed.
            conditionData.setConditions(timeCondition.getConditionString());
            // A new condition is appended and two fragments are popped; an edited one replaces its
            // entry and only this fragment is popped.
            if (isCreateFlag) {
                activity.autoDetail.getConditions().add(conditionData);
                activity.popFragments(2);
            } else {
                // Checked again before replacing, so a list entry that is not a TimeCondition is
                // never overwritten.
                if (activity.autoDetail.getConditions().get(position).parse() instanceof TimeCondition) {
                    activity.autoDetail.getConditions().set(position, conditionData);
                }
                activity.popFragments(1);
            }
        }
        // Returns false on every path, including the back and error cases.
        return false;
    }

    /**
     * Requires the begin time to be strictly before the end time on the same day. 06:30–06:31
     * passes, 06:30–06:30 fails, and 23:00–01:00 fails because the begin hour is larger.
     */
    private boolean isTimeLegal() {
        if(timeCondition.beginTrigger.hour < timeCondition.endTrigger.hour){
            return true;
        }else if(timeCondition.beginTrigger.hour == timeCondition.endTrigger.hour){
            if(timeCondition.beginTrigger.minute < timeCondition.endTrigger.minute){
                return true;
            }else
                return false;
        }else {
            return false;
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
        if (compoundButton.getId() == alldaySwitch.getId()){
            this.isAllday = checked;
            // Turning all-day on collapses both wheel panels and dims both rows; turning it off
            // restores full opacity and the accent colour, but does not reopen any panel.
            if (isAllday){
                llBeginWheel.setVisibility(View.GONE);
                beginCutLine.setVisibility(View.GONE);
                llEndWheel.setVisibility(View.GONE);
                rlConditionBegin.setAlpha(0.4f);
                rlConditionEnd.setAlpha(0.4f);
                tvBeginTime.setTextColor(Color.parseColor("#333333"));
                tvEndTime.setTextColor(Color.parseColor("#333333"));
            }else {
                rlConditionBegin.setAlpha(1f);
                rlConditionEnd.setAlpha(1f);
                tvBeginTime.setTextColor(Color.parseColor("#1FC8A2"));
                tvEndTime.setTextColor(Color.parseColor("#1FC8A2"));
            }
        }
    }
}

/*
 * Lets the user choose a time condition for an automation: the sunrise row (type 0), the sunset
 * row (type 1), or the other row (type 2) with an hour and minute, plus repeat weekdays. In
 * onViewCreated, loadTrigger chooses between a deep copy of the TimeTrigger at the edit position
 * in the host activity's trigger list and a new TimeTrigger. All later edits go to that working
 * copy. Row clicks set its type, the wheels set hour and minute, and weekdays arrive through a
 * TimeTriggerWeekChange event. The right menu fills in the schedule string and time zone, rejects
 * duplicates, then adds or merges the trigger and pops the page.
 */
package com.aliyun.alink.auto.fragment.trigger;

import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aliyun.alink.auikit.atopbar.ATopBar;
import com.aliyun.alink.auikit.wheelview.lib.WheelView;
import com.aliyun.alink.auikit.wheelview.listener.OnItemSelectedListener;
import com.aliyun.alink.auto.activity.AutoActivity;
import com.aliyun.alink.auto.data.trigger.TimeTrigger;
import com.aliyun.alink.auto.event.TimeTriggerWeekChange;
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
 * The annotation sends TimeTriggerWeekChange events on the fragment's own channel to
 * onTimeTriggerWeekChangeEvent. That is how weekday changes reach the working copy while another
 * page is on top.
 */
@InjectAEvent(
    @InjectAEvent.Listener(
        channel = InjectAEvent.Channel.Self,
        eventClass = TimeTriggerWeekChange.class,
        method = "onTimeTriggerWeekChangeEvent"
    )
)
@InjectTBS(pageKey = "page-addAuto-SelectTimeTriggerFragment", pageName = "page-addAuto-SelectTimeTriggerFragment")
public class SelectTimeTriggerFragment extends AFragment implements View.OnClickListener, ATopBar.OnTopBarClickedListener {

    @InjectView(value = "topbar_auto_timetrigger")
    ATopBar topBar;
    @InjectView(value = "relativelayout_timing_sunrise")
    private RelativeLayout sunriseLayout;
    @InjectView(value = "imageview_timing_sunrise")
    private ImageView sunriseIcon;

    @InjectView(value = "relativelayout_timing_sunset")
    private RelativeLayout sunsetLayout;
    @InjectView(value = "imageview_timing_sunset")
    private ImageView sunsetIcon;

    @InjectView(value = "relativelayout_timing_other")
    private RelativeLayout otherLayout;
    @InjectView(value = "imageview_timing_other")
    private ImageView otherIcon;

    @InjectView(value = "relativelayout_timing_select_time")
    private RelativeLayout selectTimeLayout;
    @InjectView(value = "wheelview_auto_hour")
    private WheelView hourWheel;

    @InjectView(value = "wheelview_auto_minute")
    private WheelView minuteWheel;

    @InjectView(value = "textview_timing_select_week")
    private TextView weekText;
    @InjectView(value = "linearlayout_auto_time_wheel")
    private LinearLayout wheelLayout;
    @InjectView(value = "textview_timing_select_time")
    private TextView timeText;

    /**
     * Set in onCreate by casting the host, so a host that is not an AutoActivity throws
     * ClassCastException; its autoDetail.triggerList is both read and changed here.
     */
    private AutoActivity activity;

    private NumericWheelAdapter hourAdapter;
    private NumericWheelAdapter minuteAdapter;

    /* data */
    private TimeTrigger editingTrigger;
    /* working copy edited on this page */
    private TimeTrigger trigger;
    /**
     * Stays true unless loadTrigger finds a TimeTrigger at editPosition; on save it decides
     * between adding the trigger and updating the original.
     */
    private boolean isNewTrigger = true;
    /**
     * -1 means no position was passed in the arguments; it is still handed to
     * checkTimeTriggerExist when a new trigger is saved.
     */
    private int editPosition = -1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = (AutoActivity)getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // With a null root, the layout parameters on the layout's root element are not taken from
        // the container.
        return inflater.inflate(ResourceIds.layout.fragment_auto_trigger_time,null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // loadTrigger must run first, because setupWheels, refreshType and refreshWeek all read
        // trigger.
        loadTrigger();
        setupListeners();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // This can be called before the view exists, so the injected views are checked first.
        // Redrawing on show brings in any weeks set by an event while the page was hidden.
        if (!hidden && null != weekText && null != sunriseIcon){
            refreshType();
            refreshWeek();
        }
    }

    private void setupListeners(){
        setupTopBar();
        setupWheels();
        refreshType();
        refreshWeek();
        sunriseLayout.setOnClickListener(this);
        sunsetLayout.setOnClickListener(this);
        otherLayout.setOnClickListener(this);
        selectTimeLayout.setOnClickListener(this);
    }

    private void setupTopBar(){
        topBar.setTitle("时间启动条件");
        topBar.addMenu(ATopBar.Location.Left, ATopBar.Type.Back, "Back", 0, BitmapFactory.decodeResource(getResources(), ResourceIds.drawable.back_arraw),null);
        topBar.addMenu(ATopBar.Location.Right, ATopBar.Type.Extends, "Menu", 0, "下一步");
        // The recolouring is posted to run later on the UI thread rather than now; it assumes the
        // right menu's first text view can then be found in the top bar.
        topBar.post(new Runnable() {
            @Override
            public void run() {
                TextView mMenuTV = (TextView) topBar.findViewById(ResourceIds.id.textview_atopbar_right_1);
                mMenuTV.setTextColor(Color.parseColor("#00C7B2"));
            }
        });
        topBar.setOnTopBarClickedListener(this);
    }

    private void loadTrigger(){
        Bundle arg = getArguments();
        if (null != arg && arg.containsKey("AUTO_KEY_EDIT_POSITION")){
            editPosition = arg.getInt("AUTO_KEY_EDIT_POSITION");
        }

        // When a position is given but the item there is not a TimeTrigger, a new trigger is made
        // and editPosition keeps its value; an out-of-range position throws. The edits go to a
        // deep clone, so leaving with Back leaves the stored trigger unchanged.
        if (-1 != editPosition && activity.autoDetail.triggerList.get(editPosition) instanceof TimeTrigger) {
            isNewTrigger = false;
            editingTrigger = (TimeTrigger) activity.autoDetail.triggerList.get(editPosition);
            trigger = editingTrigger.deepClone();
        } else {
            isNewTrigger = true;
            trigger = new TimeTrigger();
        }
    }

    private void setupWheels(){
        // The ranges start at 0, so a wheel index equals the hour or minute value; setCurrentItem
        // and the listeners below depend on that.
        hourAdapter = new NumericWheelAdapter(0,23);
        minuteAdapter = new NumericWheelAdapter(0,59);

        hourWheel.setAdapter(hourAdapter);
        minuteWheel.setAdapter(minuteAdapter);

        hourWheel.setLabel("时");
        hourWheel.setCyclic(true);

        minuteWheel.setLabel("分");
        minuteWheel.setCyclic(true);

        // Out-of-range values are reset to 0 before they are used as wheel indexes; for example,
        // hour 24 becomes 0 in the working copy.
        if (trigger.minute < 0 || trigger.minute >= 60){
            trigger.minute = 0;
        }

        if (trigger.hour < 0 || trigger.hour >= 24){
            trigger.hour = 0;
        }

        minuteWheel.setCurrentItem(trigger.minute);
        hourWheel.setCurrentItem(trigger.hour);

        minuteWheel.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                if (null != trigger && null != timeText){
                    trigger.minute = index;
                    // Pads both parts to two digits, so hour 7 and minute 5 show as "07:05".
                    timeText.setText(String.format(Locale.getDefault(),"%02d:%02d",trigger.hour,trigger.minute));
                }
            }
        });

        hourWheel.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                if (null!= trigger && null != timeText) {
                    trigger.hour = index;
                    timeText.setText(String.format(Locale.getDefault(),"%02d:%02d",trigger.hour,trigger.minute));
                }
            }
        });

        // The listeners were attached after setCurrentItem, so the label for the starting values
        // is filled in here.
        timeText.setText(String.format(Locale.getDefault(),"%02d:%02d", trigger.hour, trigger.minute));

    }
    private void refreshWeek(){
        // Also called from onHiddenChanged, because onTimeTriggerWeekChangeEvent changes weeks
        // without redrawing.
        weekText.setText(trigger.getDisplayWeek());
    }
    private void refreshType(){
        // Only types 0, 1 and 2 are handled; any other value leaves the icons and the wheel
        // visibility as they were. The wheels appear only for type 2.
        if (trigger.type == 0){
            sunriseIcon.setImageResource(ResourceIds.drawable.ic_svg_checked);
            sunsetIcon.setImageResource(ResourceIds.drawable.ic_svg_uncheck);
            otherIcon.setImageResource(ResourceIds.drawable.ic_svg_uncheck);
            wheelLayout.setVisibility(View.GONE);
        } else if (trigger.type == 1) {
            sunriseIcon.setImageResource(ResourceIds.drawable.ic_svg_uncheck);
            sunsetIcon.setImageResource(ResourceIds.drawable.ic_svg_checked);
            otherIcon.setImageResource(ResourceIds.drawable.ic_svg_uncheck);
            wheelLayout.setVisibility(View.GONE);
        } else if (trigger.type == 2) {
            sunriseIcon.setImageResource(ResourceIds.drawable.ic_svg_uncheck);
            sunsetIcon.setImageResource(ResourceIds.drawable.ic_svg_uncheck);
            otherIcon.setImageResource(ResourceIds.drawable.ic_svg_checked);
            wheelLayout.setVisibility(View.VISIBLE);
        }
    }

    private void goBack(){
        if (null != activity) {
            activity.popFragment(SelectTimeTriggerFragment.class.getName());
        }
    }

    @Override
    public void onClick(View v) {
        // Every branch falls through to refreshType, including the repeat-time row, which leaves
        // the type unchanged.
        int id = v.getId();
        if (id == ResourceIds.id.relativelayout_timing_sunrise){
            trigger.type = 0;
        } else if (id == ResourceIds.id.relativelayout_timing_sunset) {
            trigger.type = 1;
        } else if (id == ResourceIds.id.relativelayout_timing_other) {
            trigger.type = 2;
        } else if (id == ResourceIds.id.relativelayout_timing_select_time) {
            Bundle bundle = new Bundle();
            bundle.putInt("SCENE_KEY_DEVICE_CHANNEL",getChannelID());
            // The current weeks list goes to the next page together with this fragment's channel
            // id.
            bundle.putIntegerArrayList("AUTO_KEY_SELECTED_WEEK", trigger.weeks);
            activity.pushFragment(SelectRepeatTimeFragment.class, bundle);
        }
        refreshType();
    }

    public void onTimeTriggerWeekChangeEvent(TimeTriggerWeekChange event){
        // Replaces weeks without redrawing; the label updates when onHiddenChanged reports the
        // page shown again.
        trigger.weeks = event.getWeeks();
    }

    @Override
    public boolean onMenuClicked(ATopBar.Type type, String tag) {
        if (type == ATopBar.Type.Back) {
            goBack();
        } else if ("Menu".equals(tag)) {
            // The schedule string and time zone are computed from the working copy just before it
            // is checked and stored.
            trigger.data = AutoTriggerUtils.getQuartzStringFromTimeTrigger(trigger);
            String offsetHour = AutoTriggerUtils.getGMTTimeZone();
            // An empty offset falls back to "GMT+8"; otherwise "GMT" is prefixed, with a "+" for
            // an offset without its own sign, so 5 gives "GMT+5" and -5 gives "GMT-5".
            String mTimezone = TextUtils.isEmpty(offsetHour) ? "GMT+8"
                    : "GMT" + (offsetHour.startsWith("-") ? "" : "+") + offsetHour;
            trigger.timeZone = mTimezone;
            // A duplicate only shows a toast and keeps the page open. A new trigger is appended
            // and two fragments are popped; an edited one is merged and one is popped.
            if (isNewTrigger){

                if (activity.autoDetail.checkTimeTriggerExist(trigger,editPosition)){
                    new ToastHelper().toast(activity,"已有该时间触发");
                } else {
                    activity.autoDetail.addTrigger(trigger);
                    activity.popFragments(2);
                }
            } else if (activity.autoDetail.checkTimeTriggerExist(trigger,editPosition)) {
                new ToastHelper().toast(activity,"已有该时间触发");
            } else {
                // The item is checked again before the merge, because the list can hold other
                // trigger types; update copies the working copy into the stored original.
                if (activity.autoDetail.triggerList.get(editPosition) instanceof TimeTrigger) {
                    ((TimeTrigger) activity.autoDetail.triggerList.get(editPosition)).update(trigger);
                }
                activity.popFragments(1);
            }
        }

        // Returns false in every case.
        return false;
    }

}

/*
 * Lets the user pick the hour, minute and repeat days of one timing entry and sends it back to the
 * list. onViewCreated fills the wheels, then loadArguments restores an edited entry or falls back
 * to a once-only default. Tapping the repeat row pushes the repeat fragment with the current day
 * indexes and this fragment's channel id; the chosen days come back through onGetRepeatTimeEvent
 * and replace weekList. Confirm pushes the list fragment with the original arguments plus the new
 * detail.
 */
package com.aliyun.alink.page.home3.scene.timing.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.aliyun.alink.AlinkApplication;
import com.aliyun.alink.auikit.atopbar.ATopBar;
import com.aliyun.alink.auikit.wheelview.lib.WheelView;
import com.aliyun.alink.framework.AFragment;
import com.aliyun.alink.framework.InjectAEvent;
import com.aliyun.alink.page.home3.scene.event.PopFragmentEvent;
import com.aliyun.alink.page.home3.scene.event.PushFragmentEvent;
import com.aliyun.alink.page.home3.scene.timing.data.TimingAppointmentTimeDetail;
import com.aliyun.alink.page.home3.scene.timing.event.TimingSelectRepeatTimeEvent;
import com.aliyun.alink.sdk.abus.IChannel;
import com.aliyun.alink.sdk.injector.InjectView;
import com.aliyun.alink.utils.ALog;

import java.util.ArrayList;
import java.util.List;

import unnamed.NumericWheelAdapter;
import unnamed.ResourceIds3;
import unnamed.SceneTimeUtils;
import unnamed.ToastHelper3;
import unnamed.TimingAppointmentSettingTitleTask;

/**
 * 场景定时预约
 */
@InjectAEvent(@InjectAEvent.Listener(
        channel = InjectAEvent.Channel.Self,
        eventClass = TimingSelectRepeatTimeEvent.class,
        method = "onGetRepeatTimeEvent"))
public class TimingAppointmentSettingFragment extends AFragment
        implements View.OnClickListener, ATopBar.OnTopBarClickedListener {
    private final String tag = "TimingAppoint-TimingAppointmentSettingFragment";

    @InjectView("topbar_scene_timing")
    private ATopBar topBar;

    @InjectView("wheelview_scene_hour")
    private WheelView hourWheel;
    @InjectView("wheelview_scene_minute")
    private WheelView minuteWheel;
    @InjectView("textview_timing_select_time")
    private TextView timeTextView;
    @InjectView("relativelayout_timing_select_time")
    private View timeLayout;
    @InjectView("textview_timing_confirm")
    private View confirmButton;

    private NumericWheelAdapter hourAdapter;
    private NumericWheelAdapter minuteAdapter;
    private String hourText;
    private String minuteText;
    private Bundle arguments;
    /**
     * Selected repeat indexes; loadArguments leaves it non-empty on first show, but an empty
     * selection from the repeat fragment can clear it.
     */
    private List<Integer> weekList = new ArrayList<Integer>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        return inflater.inflate(ResourceIds3.AttrIds2.fragment_timing_appointment_setting, null);
    }

    @Override
    public void onViewCreated(View view, android.os.Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        initWheels();
        bindClickListeners();
        setupTopBar();
        // loadArguments runs after initWheels because it selects wheel items, which needs the
        // adapters set.
        loadArguments();
    }

    @Override
    public void onClick(View view) {
        int vid = view.getId();
        if (ResourceIds3.DrawableIds.relativelayout_timing_select_time == vid) {

            Bundle bundle = new Bundle();
            // The channel id lets the repeat fragment post its result back to this fragment's
            // listener.
            bundle.putString("KEY_SCENE_WEEK", SceneTimeUtils.getWeekIndexStringFromList(weekList, 0));
            bundle.putInt("KEY_SCENE_CHANNELID", this.getChannelID());

            PushFragmentEvent event = new PushFragmentEvent(TimingSelectRepeatTimeFragment.class, bundle);
            AlinkApplication.postEvent((IChannel) this.getActivity(), event);

        } else if (ResourceIds3.DrawableIds.textview_timing_confirm == vid) {   //确定
            // Reached only after the repeat fragment returned no selected day, since loadArguments
            // always leaves weekList non-empty.
            if(SceneTimeUtils.isEmptyList(weekList)){
                new ToastHelper3().toast(getActivity(),"您需要设置重复时间！");
            }else{
                PushFragmentEvent event = new PushFragmentEvent(TimingAppointmentListFragment.class, null);

                // Wheel values are read only at confirm time, so scrolling alone changes nothing.
                readWheelValues();
                TimingAppointmentTimeDetail timeDetail = new TimingAppointmentTimeDetail(hourText, minuteText, weekList);

                //将参数传递给下一个fragment
                Bundle bundle = new Bundle();

                // Copying the original arguments carries any KEY_LISTVIEW_POSITION through, which
                // the list fragment uses to replace a row rather than append.
                if (null != this.arguments) {
                    bundle.putAll(this.arguments);
                }

                // Put after putAll so the new detail overrides the one that was passed in.
                bundle.putParcelable("KEY_TIMING_DATA_DETAIL", timeDetail);
                event.args = bundle;
                event.needPopFirst = true;

                //传递事件
                AlinkApplication.postEvent((IChannel) this.getActivity(), event);
            }

        }
    }

    @Override
    public boolean onMenuClicked(ATopBar.Type menuType, String tag) {
        boolean handle = false;

        // Only the back menu is handled; any other menu returns false.
        if (ATopBar.Type.Back == menuType) {
            handle = true;

            //退出
            PopFragmentEvent event = new PopFragmentEvent();
            AlinkApplication.postEvent((IChannel) this.getActivity(), event);
        }

        return handle;
    }

    private void setupTopBar() {
        String topTile = this.getResources().getString(ResourceIds3.StyleIds.timing_appointment_title);
        topBar.setTitle(topTile);

        topBar.addMenu(ATopBar.Location.Left, ATopBar.Type.Back, 0);

        topBar.setOnTopBarClickedListener(this);
    }

    private void loadArguments() {
        arguments = getArguments();
        if (null != arguments) {
            TimingAppointmentTimeDetail timeDetail = (TimingAppointmentTimeDetail) arguments.getParcelable("KEY_TIMING_DATA_DETAIL");
            if (null != timeDetail) {
                try {
                    // Wheels start at 0, so the parsed value is also the item position; for
                    // example "08" parses to 8 and selects position 8.
                    int hour = Integer.parseInt(timeDetail.getHour());
                    int minute = Integer.parseInt(timeDetail.getMinute());
                    String weekString = SceneTimeUtils.getWeekStringFromList(timeDetail.getWeekList());

                    //初始化界面
                    hourWheel.setCurrentItem(hour);
                    minuteWheel.setCurrentItem(minute);

                    timeTextView.setText(weekString);

                    // weekList is filled only after every step above succeeds; a parse failure
                    // leaves it empty, so the once-only default below applies.
                    weekList.addAll(timeDetail.getWeekList());
                } catch (Exception e) {
                    logMessage("parse args exception:" + e.toString());
                }
            }
        }

        /**
         * 若list是空，则显示为一次
         */
        if(weekList.size() == 0){
            timeTextView.setText("仅一次");
            // Index 7 is stored as the default selection and is passed to the repeat fragment like
            // any chosen index.
            weekList.add(7);
        }

    }

    /**
     * 初始化界面参数
     */
    private void initWheels() {
        // Hours run 0 to 23 and minutes 0 to 59. readWheelValues maps positions back to these
        // values.
        hourAdapter = new NumericWheelAdapter(0, 23);
        minuteAdapter = new NumericWheelAdapter(0, 59);
        hourWheel.setAdapter(hourAdapter);
        minuteWheel.setAdapter(minuteAdapter);

        hourWheel.setLabel("时");
        hourWheel.setCyclic(true);

        minuteWheel.setLabel("分");
        minuteWheel.setCyclic(true);
    }

    /**
     * 绑定点击事件
     */
    private void bindClickListeners() {
        timeLayout.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
    }

    /**
     * Static access to the private week text view for helper classes outside this fragment.
     */
    public static TextView getTimeTextView(TimingAppointmentSettingFragment timingAppointmentSettingFragment) {
        return timingAppointmentSettingFragment.timeTextView;
    }

    private void updateWeekText(String text){
        // The label update is posted to the UI thread through a task that gets this fragment and
        // the text.
        TimingAppointmentSettingFragment.this.getActivity().runOnUiThread(
                new TimingAppointmentSettingTitleTask(this,text)
        );
    }

    /**
     * 读取选择的小时和分钟
     */
    private void readWheelValues() {
        // Item values are concatenated with an empty string to store them as text in the detail.
        hourText = hourAdapter.getItem(hourWheel.getCurrentItem()) + "";
        minuteText = minuteAdapter.getItem(minuteWheel.getCurrentItem()) + "";
    }


    public void onGetRepeatTimeEvent(TimingSelectRepeatTimeEvent event) {
        logMessage("onGetRepeatTimeEvent");

        String timeString = "";

        // The old selection is cleared first so the event fully replaces it; an event with no
        // indexes leaves weekList empty, which the confirm check then rejects.
        if (null != event.getRepeatTimeList()) {
            weekList.clear();
            this.weekList.addAll(event.getRepeatTimeList());

            //根据星期list获取 字符串
            timeString = SceneTimeUtils.getWeekStringFromList(weekList);
        }

        //更改title显示字符串
        updateWeekText(timeString);
    }

    private void logMessage(String message) {
        ALog.i(tag, message);
    }
}

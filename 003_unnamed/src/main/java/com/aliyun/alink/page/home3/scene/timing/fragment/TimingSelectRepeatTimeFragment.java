/*
 * Lists the repeat day labels with one on/off flag each and returns the chosen indexes to the
 * fragment that opened it. loadSelection builds all-false flags and sets those named in the
 * comma-separated KEY_SCENE_WEEK argument; row taps toggle flags, with the last row exclusive of
 * all others. onBack collects the set indexes into a TimingSelectRepeatTimeEvent and posts it to
 * the channel id passed in, or to the activity when none was given.
 */
package com.aliyun.alink.page.home3.scene.timing.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.aliyun.alink.AlinkApplication;
import com.aliyun.alink.auikit.atopbar.ATopBar;
import com.aliyun.alink.framework.AFragment;
import com.aliyun.alink.page.home3.scene.adapter.TimingRepeatAdapter;
import com.aliyun.alink.page.home3.scene.event.PopFragmentEvent;
import com.aliyun.alink.page.home3.scene.timing.event.TimingSelectRepeatTimeEvent;
import com.aliyun.alink.sdk.abus.IChannel;
import com.aliyun.alink.sdk.injector.InjectView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.ResourceIds3;

/**
 * 选择重复时间
 */
public class TimingSelectRepeatTimeFragment extends AFragment implements ATopBar.OnTopBarClickedListener{
    @InjectView("topbar_scene_timing")
    private ATopBar topBar;
    @InjectView("listview_timing_repeat")
    private ListView repeatListView;


    private List<String> weekNames;
    /**
     * One flag per label, in the same order; the adapter reads this list directly, so changes need
     * notifyDataSetChanged.
     */
    List<Boolean> selectedFlags;
    TimingRepeatAdapter adapter;
    private Bundle arguments;
    private String[] weekIndexes;
    private String tag = "TimingAppoint-TimingSelectRepeatTimeFragment";

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        return inflater.inflate(ResourceIds3.AttrIds2.fragment_timing_select_repeat_time, null);
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        arguments = getArguments();
        // arguments must be read before setupList, since loadSelection uses them.
        setupList();
        setupTopBar();
    }

    @Override
    public boolean onMenuClicked(ATopBar.Type type, String menuTag) {
        boolean handle = false;

        //返回按钮点击
        if (ATopBar.Type.Back == type) {
            handle = true;

            // The back menu only pops the page; the result is posted from onBack, not here.
            finishFragment();
        }

        return handle;
    }

    @Override
    public boolean onBack() {

        postTimeDataEvent();
        return false;
    }

    private void setupTopBar() {
        String topTile = this.getResources().getString(ResourceIds3.StyleIds.timing_select_repeat_title);
        topBar.setTitle(topTile);

        topBar.addMenu(ATopBar.Location.Left, ATopBar.Type.Back, 0);
        topBar.setOnTopBarClickedListener(this);
    }

    /**
     * 配置listView内容
     */
    private void setupList() {

        loadSelection();
        //构造adapter
        adapter = new TimingRepeatAdapter(this.getActivity(), weekNames, selectedFlags);
        repeatListView.setAdapter(adapter);

        /**
         * 点击事件监听
         */
        repeatListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                //点击最后一项时清除其他选项
                if (position == selectedFlags.size() - 1) {
                    for (int i = 0; i < selectedFlags.size() - 1; ++i) {
                        selectedFlags.set(i, false);
                    }
                } else {//取消最后一项
                    selectedFlags.set(selectedFlags.size() - 1, false);
                }


                // The toggle runs after the clearing, so tapping the last row again while it is on
                // turns it off and leaves nothing selected.
                boolean selectedFlag = !selectedFlags.get(position);
                selectedFlags.set(position, selectedFlag);
                adapter.notifyDataSetChanged();

            }
        });
    }

    private void loadSelection() {
        String[] repeatLabels = this.getResources().getStringArray(ResourceIds3.ResIds.timing_repeat_labels);

        selectedFlags = new ArrayList<Boolean>();
        weekNames = Arrays.asList(repeatLabels);
        for (int i = 0; i < weekNames.size(); ++i) {
            selectedFlags.add(false);
        }


        if (null != arguments) {
            String weekArrayString = arguments.getString("KEY_SCENE_WEEK");

            if (!TextUtils.isEmpty(weekArrayString)) {
                // Example: "1,3" sets flags 1 and 3.
                weekIndexes = weekArrayString.split(",");

                if (null == weekIndexes || weekIndexes.length <= 0) {
                    return;
                }

                for (int i = 0; i < weekIndexes.length; ++i) {
                    try {
                        // Entries that are not numbers or fall outside the flag list throw and are
                        // skipped by the empty catch.
                        selectedFlags.set(Integer.parseInt(weekIndexes[i]), true);
                    } catch (Exception e) {

                    }
                }
            }
        }
    }

    public void postTimeDataEvent() {
        TimingSelectRepeatTimeEvent event = new TimingSelectRepeatTimeEvent();

        // Indexes are added in ascending order; with no flag set the event carries an empty list.
        for (int i = 0; i < selectedFlags.size(); ++i) {
            if (selectedFlags.get(i)) {
                event.getRepeatTimeList().add(i);
            }
        }

        // A missing argument or an id of 0 falls back to posting on the activity channel.
        int channelId = null != arguments ? arguments.getInt("KEY_SCENE_CHANNELID",0) : 0;

        if(0 == channelId){
            AlinkApplication.postEvent((IChannel) this.getActivity(), event);
        }else{
            AlinkApplication.postEvent(channelId,event);

        }
    }

    public void finishFragment() {
        PopFragmentEvent event = new PopFragmentEvent();
        AlinkApplication.postEvent((IChannel) this.getActivity(), event);
    }
}

/*
 * Lets the user pick how a scene starts from a two-entry list. Setup reads any timing plans passed
 * in the arguments and shows a subtitle built from them. Picking entry 1 sets
 * SceneTimeUtils.unsetIndex to 1, opens TimingAppointmentActivity with a target fragment chosen by
 * whether plans exist, and broadcasts a SelectStartConditionEvent. Any other entry sets it to 0,
 * broadcasts, and posts a PopFragmentEvent to close this fragment, as the Back menu also does.
 */
package com.aliyun.alink.page.home3.scene.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.aliyun.alink.AlinkApplication;
import com.aliyun.alink.auikit.atopbar.ATopBar;
import com.aliyun.alink.framework.AFragment;
import com.aliyun.alink.page.home3.scene.adapter.SelectConditionAdapter;
import com.aliyun.alink.page.home3.scene.event.PopFragmentEvent;
import com.aliyun.alink.page.home3.scene.event.SelectStartConditionEvent;
import com.aliyun.alink.page.home3.scene.timing.TimingAppointmentActivity;
import com.aliyun.alink.page.home3.scene.timing.data.TimingAppointmentData;
import com.aliyun.alink.page.home3.scene.timing.fragment.TimingAppointmentListFragment;
import com.aliyun.alink.page.home3.scene.timing.fragment.TimingAppointmentSettingFragment;
import com.aliyun.alink.sdk.abus.IChannel;
import com.aliyun.alink.sdk.injector.InjectView;
import com.aliyun.alink.utils.ALog;

import java.util.ArrayList;
import java.util.List;

import unnamed.ResourceIds3;
import unnamed.SceneTimeUtils;

/**
 * 启动情景模式选择触发方式fragment，目前仅包含"一键启动"，"定时启动"两种方式
 */

public class SceneSelectConditionFragment extends AFragment implements ATopBar.OnTopBarClickedListener {

    @InjectView("topbar_scene_timing")
    private ATopBar topBar;
    @InjectView("listview_timing_repeat")
    private ListView listView;

    /**
     * Parallel lists: index 0 is the one-key entry and index 1 the timed entry, matching the
     * positions onItemClick checks.
     */
    private List<Integer> icons;
    private List<String> titles;

    // 已经选择好的定时计划，如果为空，则表示尚未选择定时启动
    List<TimingAppointmentData> timingDataList;

    private SelectConditionAdapter adapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        ALog.i("AFragmentManager", "oncreateview");
        return inflater.inflate(ResourceIds3.AttrIds2.sceneSelectConditionLayout, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupTopBar();
        setupListView();
        setupTopBar();
        com.aliyun.alink.utils.ALog.i("AFragmentManager", "onViewCreated");
    }

    private void setupTopBar() {
        topBar.setTitle(getString(ResourceIds3.StyleIds.selectConditionTitle));
        // Removing Back before adding it keeps a repeated call from leaving two Back buttons.
        topBar.removeMenu(ATopBar.Type.Back.toString());
        topBar.addMenu(ATopBar.Location.Left, ATopBar.Type.Back, 0);
        topBar.setOnTopBarClickedListener(this);
    }

    private void setupListView() {
        // Must run first: it fills icons, titles and timingDataList, which the subtitle and the
        // adapter read.
        initData();

        String subtitle = SceneTimeUtils.getSelectConditionDescriptionFromTimeList(timingDataList);
        adapter = new SelectConditionAdapter(getActivity(), icons, titles, subtitle);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Any position other than 1 counts as one-key start.
                if (position == 1) {
                    // 选择定时启动
                    SceneTimeUtils.unsetIndex = 1;
                    Intent intent = new Intent(getActivity(), TimingAppointmentActivity.class);
                    // Copies this fragment's arguments, the plan list included when present, into
                    // the activity extras.
                    if (getArguments() != null) {
                        Bundle bundle = new Bundle();
                        bundle.putAll(getArguments());
                        intent.putExtras(bundle);
                    }

                    // Null or empty plans route to TimingAppointmentSettingFragment; any existing
                    // plan routes to TimingAppointmentListFragment instead.
                    if (timingDataList == null || timingDataList.size() <= 0) {
                        // 表示尚未设置定时计划
                        intent.putExtra("KEY_SCENE_FRAGMENT_NAME", TimingAppointmentSettingFragment.class.getName());
                    } else {
                        intent.putExtra("KEY_SCENE_FRAGMENT_NAME", TimingAppointmentListFragment.class.getName());
                    }
                    startActivity(intent);

                    postSelectStartCondition();
                } else {
                    // 选择一键启动
                    SceneTimeUtils.unsetIndex = 0;
                    // 选择完成，则关闭
                    postSelectStartCondition();

                    // Only this branch closes the fragment; the timed branch leaves it in place
                    // under the opened activity.
                    postPopFragment();

                }
            }
        });
    }

    private void initData() {
        icons = new ArrayList<Integer>();
        icons.add(ResourceIds3.Drawable2.oneKeyStartIcon);
        icons.add(ResourceIds3.Drawable2.timingStartIcon);

        titles = new ArrayList<String>();
        titles.add("\u4e00\u952e\u542f\u52a8");
        titles.add("\u5b9a\u65f6\u542f\u52a8");

        // Without the key, timingDataList keeps its previous value, which is null on first setup.
        if (getArguments() != null && getArguments().containsKey("KEY_TIMING_DATA_DETAIL_LIST")) {
            timingDataList = getArguments().getParcelableArrayList("KEY_TIMING_DATA_DETAIL_LIST");
        }
    }

    @Override
    public boolean onMenuClicked(ATopBar.Type type, String text) {
        // Consumes only Back, by popping this fragment; other menu types return false.
        if (ATopBar.Type.Back == type) {
            postPopFragment();
            return true;
        }
        return false;
    }

    final void postPopFragment() {
        // The hosting activity must implement IChannel or the cast throws ClassCastException; the
        // class name tells the receiver which fragment asked to be popped.
        AlinkApplication.postEvent((IChannel)getActivity(), new PopFragmentEvent(SceneSelectConditionFragment.class.getName()));
    }

    final void postSelectStartCondition() {
        // Carries no payload; the chosen mode is recorded only in SceneTimeUtils.unsetIndex, set
        // just before each call.
        AlinkApplication.postBroadcastEvent(new SelectStartConditionEvent());
    }
}

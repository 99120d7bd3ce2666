/*
 * Lists one device's videos under two tabs, records from TFVideoListFragment and alarms from
 * CloudVideoListFragment, sharing one container. onCreate closes the page when there is no uuid,
 * creates both fragments once, shows the records list and styles the tabs. showTab swaps the
 * container's fragment and restyles the tabs; selectedTabId tracks the shown tab so a repeat of
 * the same tab does nothing.
 */
package com.aliyun.alink.page.livePlayer.view;

import android.app.FragmentTransaction;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.aliyun.alink.R;

import com.aliyun.alink.page.ipc.video.BaseVideoListFragment;
import com.aliyun.alink.page.ipc.video.CloudVideoListFragment;
import com.aliyun.alink.page.ipc.video.TFVideoListFragment;

import unnamed.TabClickListener;

public class VideoListActivity extends CommonActivity implements BaseVideoListFragment.Host {

    private String uuid;

    /**
     * Starts as the records tab to match the fragment committed in onCreate, so a first click on
     * that tab is ignored by showTab.
     */
    private int selectedTabId = R.id.tab_records;
    private BaseVideoListFragment recordsFragment;
    private BaseVideoListFragment alarmFragment;

    private View recordsTab;
    private View alarmTab;

    private View.OnClickListener tabClickListener = new TabClickListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_video_list);
        super.onCreate(savedInstanceState);
        // Both views are cast to TextView in selectTab, so these ids must name TextViews in the
        // layout.
        recordsTab = findViewById(R.id.tab_records);
        alarmTab = findViewById(R.id.tab_alarm);
        Intent intent = getIntent();
        uuid = intent.getStringExtra("uuid");
        if (TextUtils.isEmpty(uuid)) {
            finish();
            return;
        }
        //		初始化标题栏
        backButton.setOnClickListener(tabClickListener);
        titleText.setText(R.string.title_video_list_activity);
        recordsFragment = TFVideoListFragment.newInstance(uuid);
        alarmFragment = CloudVideoListFragment.newInstance(uuid, null);
        alarmTab.setOnClickListener(tabClickListener);
        recordsTab.setOnClickListener(tabClickListener);
        FragmentTransaction ft = getFragmentManager().beginTransaction();
        // Only the records fragment is shown at start, replacing anything restored in the
        // container; the alarm fragment is created but not attached here.
        ft.replace(R.id.video_list_fragment, recordsFragment);
        ft.commitAllowingStateLoss();
        selectTab(0);
    }

    /**
     * Only indexes 0 and 1 change the styles; any other value leaves both tabs as they are.
     */
    private void selectTab(int index) {
        if (index == 1) {
            recordsTab.setBackgroundResource(R.drawable.tab_on_left);
            ((TextView) recordsTab).setTextColor(getResources().getColor(R.color.alarm_title));
            alarmTab.setBackgroundResource(R.drawable.tab_off_right);
            ((TextView) alarmTab).setTextColor(Color.WHITE);
        } else if (index == 0) {
            recordsTab.setBackgroundResource(R.drawable.tab_off_left);
            ((TextView) recordsTab).setTextColor(Color.WHITE);
            alarmTab.setBackgroundResource(R.drawable.tab_on_right);
            ((TextView) alarmTab).setTextColor(getResources().getColor(R.color.alarm_title));
        }
    }

    /** This page has no choose button: the lists' right button stays hidden. */
    @Override
    public void setRightButtonVisibility(int visibility) {
    }

    /** Shows the tab's list (0 the records, 1 the alarms) unless it is already shown. */
    public static void showTab(VideoListActivity activity, int tabId) {
        if (activity.selectedTabId == tabId) {
            return;
        }
        activity.selectedTabId = tabId;
        // Any id other than tab_alarm maps to 0, the records list; e.g. tab_alarm gives 1, and the
        // alarm fragment then replaces the container.
        int index = tabId == R.id.tab_alarm ? 1 : 0;
        // Both fragments stay in their fields after being replaced, so switching back puts the
        // same instance into the container again.
        activity.getFragmentManager().beginTransaction().replace(R.id.video_list_fragment,
                index == 1 ? activity.alarmFragment : activity.recordsFragment).commitAllowingStateLoss();
        activity.selectTab(index);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

}

/*
 * Shows the scheduled timing entries in a list, lets the user add, edit and delete them, and
 * reports the list back on leaving. onViewCreated copies any passed-in entries, then initListView
 * merges a single new or edited entry from the page arguments and marks those arguments as
 * consumed, so onHiddenChanged merges again only when fresh arguments arrive. Tapping a row pushes
 * the setting fragment with that row's detail and position, and a returned position makes the
 * entry replace that row instead of being appended. Delete notifications hand the work to a task
 * run on the UI thread.
 */
package com.aliyun.alink.page.home3.scene.timing.fragment;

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
import com.aliyun.alink.framework.InjectAEvent;
import com.aliyun.alink.page.home3.scene.event.PopFragmentEvent;
import com.aliyun.alink.page.home3.scene.event.PushFragmentEvent;
import com.aliyun.alink.page.home3.scene.timing.adapter.TimingAppointmentListAdapter;
import com.aliyun.alink.page.home3.scene.timing.data.TimingAppointmentData;
import com.aliyun.alink.page.home3.scene.timing.data.TimingAppointmentTimeDetail;
import com.aliyun.alink.page.home3.scene.timing.event.DeleteTimeDataEvent;
import com.aliyun.alink.page.home3.scene.timing.event.SelectTimingListDataEvent;
import com.aliyun.alink.sdk.abus.IChannel;
import com.aliyun.alink.sdk.injector.InjectView;
import com.aliyun.alink.utils.ALog;

import java.util.ArrayList;
import java.util.List;

import unnamed.ResourceIds3;
import unnamed.TimingAppointmentAddClickListener;
import unnamed.TimingAppointmentDeleteTask;

@InjectAEvent(@InjectAEvent.Listener(
        channel = InjectAEvent.Channel.Self,
        eventClass = DeleteTimeDataEvent.class,
        method = "onDeleteTimeDataEvent")
)
public class TimingAppointmentListFragment extends AFragment implements ATopBar.OnTopBarClickedListener {
    @InjectView("topbar_scene_timing")
    private ATopBar topBar;
    @InjectView("listview_timing_list")
    private ListView timeListView;
    @InjectView("imageview_timing_add_time")
    private View addTimeButton;

    private TimingAppointmentListAdapter listAdapter;
    private Bundle pageArguments;
    private String tag = "TimingAppoint-TimingAppointmentListFragment";
    /**
     * Backing list handed to the adapter by reference, so changes here show after
     * notifyDataSetChanged.
     */
    private List<TimingAppointmentData> timeList = new ArrayList<TimingAppointmentData>();
    /**
     * True while the right menu shows the edit label; each tap flips it and the remove mode
     * together.
     */
    private boolean completeFlag = true;
    /**
     * Set from KEY_SCENE_CHANNELID; onBack posts the list only when it is not -1.
     */
    private int channelId = 0;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        return inflater.inflate(ResourceIds3.AttrIds2.fragment_timing_appointment_list, null);
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        pageArguments = getPageArguments();

        if (null != pageArguments) {//初始化

            channelId = pageArguments.getInt("KEY_SCENE_CHANNELID", -1);

            //获取数据
            if (pageArguments.containsKey("KEY_TIMING_DATA_DETAIL_LIST")) {

                // Copied element by element into timeList rather than replacing it, keeping the
                // list instance that is later handed to the adapter.
                List receivedList =
                        pageArguments.getParcelableArrayList("KEY_TIMING_DATA_DETAIL_LIST");

                //将数据添加到list View中
                for (int i = 0; i < receivedList.size(); ++i) {
                    ((List) timeList).add(receivedList.get(i));
                }
            }
        }


        // initListView runs before setupTopBar, so the adapter already exists once the menu
        // handler that uses it is registered.
        initListView();


        setupTopBar();
    }

    private void setupTopBar() {
        String topTile = this.getResources().getString(ResourceIds3.StyleIds.timing_appointment_title);
        topBar.setTitle(topTile);

        topBar.addMenu(ATopBar.Location.Left, ATopBar.Type.Back, 0);
        topBar.setOnTopBarClickedListener(this);

        //右侧编辑按钮
        String menuText = "编辑";
        // The "Menu" tag is what onMenuClicked matches to recognise this button.
        topBar.addMenu(ATopBar.Location.Right, ATopBar.Type.Share, "Menu", 0, menuText);
    }

    @Override
    public boolean onMenuClicked(ATopBar.Type type, String menuTag) {
        boolean handle = false;

        //返回按钮点击
        if (ATopBar.Type.Back == type) {
            handle = true;
            postPopFragment();
        } else if ("Menu".equals(menuTag)) {//编辑按钮点击
            handle = true;
            // The right menu is removed and re-added with the other label rather than relabelled
            // in place.
            topBar.removeMenu(menuTag);
            logMessage("isCompleteFlag:" + completeFlag);
            if (completeFlag) {
                topBar.addMenu(ATopBar.Location.Right, ATopBar.Type.Share, "Menu", 0, "完成");
            } else {
                topBar.addMenu(ATopBar.Location.Right, ATopBar.Type.Share, "Menu", 0, "编辑");
            }

            // Example: with completeFlag true the label becomes done and removal is enabled, then
            // the flag turns false; the next tap restores the edit label and disables removal.
            listAdapter.setRemoveEnable(completeFlag);
            completeFlag = completeFlag ? false : true;
            listAdapter.notifyDataSetChanged();
        }

        return handle;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        if (!hidden) {
            // Runs each time the page is shown again; the add flag stops an entry already merged
            // by initListView, or by an earlier showing, from being added twice.
            pageArguments = getPageArguments();
            if (null != pageArguments) {
                //第一次进来避免add 新数据
                boolean alreadyAdded = pageArguments.getBoolean("KEY_TIMING_PARAMS_ADD_FLAG", false);
                if (!alreadyAdded) {

                    addDetailFromArguments();
                    pageArguments.putBoolean("KEY_TIMING_PARAMS_ADD_FLAG", true);
                }
            }
        }

    }

    @Override
    public boolean onBack() {

        logMessage("invokeChannelID:" + channelId);

        // The event copies timeList into its own list, so later edits here do not reach the
        // receiver.
        if (-1 != channelId) {
            SelectTimingListDataEvent event =
                    new SelectTimingListDataEvent(timeList);
            AlinkApplication.postEvent(channelId, event);
        }

        return false;
    }

    /**
     * 获取Arguments中的数据添加到list中
     */
    private void addDetailFromArguments() {

        if (null != pageArguments && pageArguments.containsKey("KEY_TIMING_DATA_DETAIL")) {
            TimingAppointmentData data = new TimingAppointmentData();
            data.timeDetail = (TimingAppointmentTimeDetail) pageArguments.getParcelable("KEY_TIMING_DATA_DETAIL");
            // Merged entries start with isOpen true.
            data.isOpen = true;


            // A position means the entry came from tapping an existing row, so it replaces that
            // row; -1 appends a new entry. Example: position 2 overwrites the third entry.
            int position = pageArguments.getInt("KEY_LISTVIEW_POSITION", -1);
            if (-1 != position) {
                timeList.set(position, data);
            } else {
                timeList.add(data);
            }

            // The adapter does not exist yet on the first call from initListView, so the refresh
            // is skipped then.
            if (null != listAdapter) {
                listAdapter.notifyDataSetChanged();
            }
        }
    }

    private void initListView() {

        addDetailFromArguments();

        /**
         * 标志位，表明是已添加到list中，不需要通过arguments来添加
         */
        if (null != pageArguments) {
            // Set even when no detail was present, so onHiddenChanged ignores these arguments.
            pageArguments.putBoolean("KEY_TIMING_PARAMS_ADD_FLAG", true);
        }

        // The adapter is given timeList itself, so every later list edit needs
        // notifyDataSetChanged to show.
        listAdapter = new TimingAppointmentListAdapter(this.getActivity(), timeList, getChannelID());
        timeListView.setAdapter(listAdapter);

        //添加事件监听
        addTimeButton.setOnClickListener(new TimingAppointmentAddClickListener(this));
        timeListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                Bundle bundle = new Bundle();
                // The row's position travels with its detail so it can come back in the arguments
                // and addDetailFromArguments replaces that row.
                bundle.putParcelable("KEY_TIMING_DATA_DETAIL",
                        getTimeList(TimingAppointmentListFragment.this).get(position).timeDetail);

                bundle.putInt("KEY_LISTVIEW_POSITION", position);
                PushFragmentEvent event = new PushFragmentEvent(TimingAppointmentSettingFragment.class, bundle);
                AlinkApplication.postEvent((IChannel) TimingAppointmentListFragment.this.getActivity(), event);
            }
        });
    }

    private void postPopFragment() {
        PopFragmentEvent event = new PopFragmentEvent();
        AlinkApplication.postEvent((IChannel) this.getActivity(), event);
    }

    private void logMessage(String message) {
        ALog.i(tag, message);
    }


    /**
     * 删除item的通知
     */
    public void onDeleteTimeDataEvent(DeleteTimeDataEvent event) {
        logMessage("onDeleteTimeDataEvent:" + event.positon + "");
        // The deletion is handed to a task run on the UI thread, with this fragment and the event
        // that holds the position.
        TimingAppointmentListFragment.this.getActivity().runOnUiThread(new TimingAppointmentDeleteTask(this,event));
    }

    /**
     * Static access to the private list, used by the row click listener above.
     */
    public static List<TimingAppointmentData> getTimeList(TimingAppointmentListFragment fragment) {
        return fragment.timeList;
    }

    /**
     * Static access to the adapter so code outside this class can refresh the list.
     */
    public static TimingAppointmentListAdapter getListAdapter(TimingAppointmentListFragment fragment) {
        return fragment.listAdapter;
    }
}

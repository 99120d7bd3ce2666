/*
 * Lists the address of each home in HomeCache.homeList and lets the user pick one. A tap records
 * the position, asks GuideBusiness for that home's details by its location ID, shows a loading
 * dialog and marks the list to be rebuilt on the next resume. The reply arrives as a
 * GuideHomeDetailInfoEvent. The handler dismisses the dialog, then either passes the next step to
 * HomeSelectRunnable on the UI thread or shows a failure toast. RemoveHomeInfoEvent is passed to
 * RemoveHomeInfoRunnable the same way. The static accessors give those helper classes this
 * activity's private state.
 */
package com.aliyun.alink.page.guide;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.aliyun.alink.framework.AActivity;
import com.aliyun.alink.framework.InjectAEvent;
import com.aliyun.alink.page.guide.adapter.HomeListSelectAdapter;
import com.aliyun.alink.page.guide.event.GuideHomeDetailInfoEvent;
import com.aliyun.alink.page.guide.event.RemoveHomeInfoEvent;
import com.aliyun.alink.sdk.injector.InjectView;
import com.aliyun.alink.utils.ALog;

import java.util.ArrayList;
import java.util.List;

import unnamed.CloseHomeListClickListener;
import unnamed.ConfirmDialog;
import unnamed.GuideBusiness;
import unnamed.HomeCache;
import unnamed.HomeSelectRunnable;
import unnamed.LoadingDialog;
import unnamed.RemoveHomeInfoRunnable;
import unnamed.ResourceIds3;
import unnamed.ToastHelper3;

/**
 * 选择地址
 */
@InjectAEvent({
        @InjectAEvent.Listener(
                channel = InjectAEvent.Channel.Self,
                eventClass = GuideHomeDetailInfoEvent.class,
                method = "onGuideQueryHomeDetailEvent"
        ),
        @InjectAEvent.Listener(
                channel = InjectAEvent.Channel.Self,
                eventClass = RemoveHomeInfoEvent.class,
                method = "onGuideRemoveHomeInfo"
        )
})
public class GuideSelectHomeListActivity extends AActivity {

    // Read from getChannelID() in onCreate and used to pick the GuideBusiness instance for
    // queries; onDestroy sets it back to 0.
    int channelId;
    // Position of the last tapped row, read by helpers through getSelectedIndex; stays 0 until a
    // row is tapped.
    int selectedIndex = 0;// default selected.

    private String logTag = GuideSelectHomeListActivity.class.getSimpleName();

    @InjectView("textview_head_title") private TextView headTitle;
    @InjectView("imageview_head_left") private View headLeft;
    @InjectView("listview_guide_select_homelist") private ListView homeListView;
    @InjectView("textview_guide_selectaddr_empty") private TextView emptyView;

    // Holds one address per HomeCache.homeList entry in the same order, so a list position indexes
    // both. The adapter keeps a reference to this list, so refreshAddressList must clear and
    // refill it rather than assign a new one.
    List<String> homeAddresses = new ArrayList<>();

    private boolean fromDeviceControlPage = false;

    private HomeListSelectAdapter homeListAdapter;
    ConfirmDialog guideHelper;

    public LoadingDialog loadingDialog;

    // Set on a row tap and cleared in onResume, so the list is rebuilt exactly once on returning
    // to this screen.
    boolean refreshOnResume = false;

    // Stays -1 until a helper stores a value through setPendingIndex.
    private int pendingIndex = -1;

    // 静态访问方法。
    public static void logActivityMessage(GuideSelectHomeListActivity activity, String message) {
        activity.log(message);
    }

    // Returns the value it stores, so a caller can assign and use it in one expression.
    public static int setPendingIndex(GuideSelectHomeListActivity activity, int pendingIndex) {
        activity.pendingIndex = pendingIndex;
        return pendingIndex;
    }

    public static boolean isFromDeviceControlPage(GuideSelectHomeListActivity activity) {
        return activity.fromDeviceControlPage;
    }

    public static int getSelectedIndex(GuideSelectHomeListActivity activity) {
        return activity.selectedIndex;
    }

    public static int getPendingIndex(GuideSelectHomeListActivity activity) {
        return activity.pendingIndex;
    }

    public static void refreshAddresses(GuideSelectHomeListActivity activity) {
        activity.refreshAddressList();
    }

    public static HomeListSelectAdapter getHomeListAdapter(GuideSelectHomeListActivity activity) {
        return activity.homeListAdapter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(ResourceIds3.AttrIds2.guide_select_home_list);
        super.onCreate(savedInstanceState);

        channelId = getChannelID();

        // Defaults to false when the extra is absent; helpers read it through
        // isFromDeviceControlPage.
        fromDeviceControlPage  = getIntent().getBooleanExtra("GUIDE_FROM_DEVICE_CONTROL_PAGE", false);

        setHeadTitle();

        initHomeList();

        initBackButton();

        guideHelper = new ConfirmDialog(this);
        // 刷新dialog.
        loadingDialog = new LoadingDialog(this);
    }

    private void initBackButton() {
        headLeft.setOnClickListener(new CloseHomeListClickListener(this));
    }

    private void setHeadTitle() {
        headTitle.setText("选择地点");
    }

    // Refills the address list from the current cache and redraws. For example, if the cache
    // dropped from 3 homes to 2 while another screen was open, the list shows 2 rows afterwards.
    private void refreshAddressList() {

        homeAddresses.clear();
        homeListAdapter.setIndex(1);

        for (int i = 0; i < HomeCache.homeList.size(); ++i) {
            homeAddresses.add(HomeCache.homeList.get(i).getDetail().getAddress());
        }

        homeListAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onResume() {
        super.onResume();

        if (refreshOnResume) {
            // 取消一次。
            refreshOnResume = false;
            refreshAddressList();

        }
    }

    private void initHomeList() {
        // Replaces the list created by the field initializer; the adapter is built on this new
        // instance.
        homeAddresses = new ArrayList<>();
        for (int i = 0; i < HomeCache.homeList.size(); ++i) {
            homeAddresses.add(HomeCache.homeList.get(i).getDetail().getAddress());
        }

        homeListAdapter = new HomeListSelectAdapter(this, homeAddresses);
        homeListView.setAdapter(homeListAdapter);


        homeListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // 查询所选家的房间列表。
                selectedIndex = position;
                log("need to query room list");
                // The reply is handled in onGuideQueryHomeDetailEvent, which dismisses the dialog
                // shown below.
                GuideBusiness.getInstance(channelId).getUserHomeDetailInfo(HomeCache.homeList.get(position).getLocationID());

                loadingDialog = new LoadingDialog(GuideSelectHomeListActivity.this);
                loadingDialog.show();

                // Set together with the query, so the next onResume rebuilds the addresses from
                // the cache.
                refreshOnResume = true;
            }
        });


        // The empty view is shown when the adapter has no rows, that is, when HomeCache.homeList
        // is empty.
        homeListView.setEmptyView(emptyView);
    }

    @Override
    protected void onDestroy() {
        channelId= 0;
        super.onDestroy();
    }

    // The dialog is null-checked before dismissal. On success the next step is posted with
    // runOnUiThread, so it runs on the UI thread whichever thread delivers the event.
    public void onGuideQueryHomeDetailEvent(final GuideHomeDetailInfoEvent event) {

        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }

        log("received set room info event");

        if( event.getHomeDetailFlag() ) {
            log("query room info success");
            runOnUiThread(new HomeSelectRunnable(this));

        } else {

            ToastHelper3 toast = new ToastHelper3();
            toast.toast(this, "获取房间信息失败");
            log("query room info failed");
        }
    }



    public void onGuideRemoveHomeInfo(RemoveHomeInfoEvent event) {

        // Removal work is posted to the UI thread, so it runs there whichever thread delivers the
        // event.
        runOnUiThread(new RemoveHomeInfoRunnable(this, event));
    }

    private void log(String message) {
        ALog.i(logTag, message);
    }

}

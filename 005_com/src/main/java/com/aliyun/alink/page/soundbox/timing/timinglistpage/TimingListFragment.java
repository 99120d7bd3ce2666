/*
 * Shows the timings for the current device, with pull-to-refresh, an add button, tap to edit and
 * long-press to delete. Requests go out through TimingBusiness and their answers return as
 * Activity-channel events; onTimingBusinessResultEvent sends them to showTimingList or
 * removeTiming, which decide which of the list, the add button and the load view are visible. A
 * row switch posts a TimingUpdateEvent, and onTimingUpdateEvent turns it into an update request.
 * The adapter and listeners are built in onCreate, wired to the injected views in onViewCreated
 * and unwired in onDestroyView, and each resume reloads the list.
 */
package com.aliyun.alink.page.soundbox.timing.timinglistpage;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.aliyun.alink.auikit.ASlideDialog;
import com.aliyun.alink.awidget.loadview.ALoadView;
import com.aliyun.alink.framework.AActivity;
import com.aliyun.alink.framework.AFragment;
import com.aliyun.alink.framework.InjectAEvent;
import com.aliyun.alink.page.soundbox.timing.TimingActivity;
import com.aliyun.alink.page.soundbox.timing.business.TimingData;
import com.aliyun.alink.page.soundbox.timing.business.TimingFragmentManager;
import com.aliyun.alink.page.soundbox.timing.data.DeviceInfo;
import com.aliyun.alink.page.soundbox.timing.event.TimingBusinessResultEvent;
import com.aliyun.alink.page.soundbox.timing.event.TimingUpdateEvent;
import com.aliyun.alink.sdk.injector.InjectView;
import com.aliyun.alink.utils.ALog;

import java.util.List;

import unnamed.ResourceIds;
import unnamed.TimingBusiness;

/**
 * 定时列表页
 */
@InjectAEvent({
            // The handlers are named by string, so renaming either public method stops delivery
            // and the compiler will not report it.
            @InjectAEvent.Listener(channel = InjectAEvent.Channel.Activity, eventClass = TimingBusinessResultEvent.class, method = "onTimingBusinessResultEvent"),
            @InjectAEvent.Listener(channel = InjectAEvent.Channel.Activity, eventClass = TimingUpdateEvent.class, method = "onTimingUpdateEvent")
        })
public class TimingListFragment extends AFragment{
    
    private static final String TAG = "TimingListFragment";
    
    // Created in onCreate and cleared in onDestroy, so it outlives the views it is attached to;
    // rows already loaded survive a view rebuild.
    private TimingListAdapter adapter = null;                               //列表适配器
    private ActionClickListener clickListener = null;                       //点击事件监听器
    private PullToRefreshListener refreshListener = null;                   //下拉刷新监听器
    private ItemClickListener itemClickListener = null;                     //列表项点击事件监听器
    private ItemLongClickListener itemLongClickListener = null;             //列表项长按事件监听器
    
    // onViewCreated dereferences these injected views right after calling super, so injection must
    // have filled them by then.
    @InjectView("button_soundbox_timinglist_add")
    private View addButton = null;                                          //添加闹铃按钮
    @InjectView("swiperefreshlayout_soundbox_timinglist_list")
    private SwipeRefreshLayout refreshLayout = null;                        //下拉刷新容器
    @InjectView("listview_soundbox_timinglist_list")
    private ListView listView = null;                                       //用于展示闹铃列表
    @InjectView("aloadview_soundbox_timinglist_loading")
    private ALoadView loadView = null;                                      //列表加载视图
    
    // ------------------------------------- class ActionClickListener begin -------------------------------------
    /**
     * 各种点击事件，（页面级别的点击事件）
     */
    class ActionClickListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            
            int id = view.getId();
            if(id == ResourceIds.ViewIds.button_soundbox_timinglist_add) {

                // Add mode opens the detail page with no record.
                navigateToDetail2(null, true);
            }
            else if(id == ResourceIds.ViewIds.textview_timinglist_removepoup_ok 
                    || id == ResourceIds.ViewIds.textview_timinglist_removepoup_cancel) {

                // Both dialog buttons carry their dialog in the tag, set on long-press; clearing
                // it means the button no longer refers to the dialog once it closes.
                ASlideDialog dialog = (ASlideDialog)view.getTag();
                view.setTag(null);
                // A failure to close the dialog is logged, and the removal request below still
                // goes out.
                try {
                    if(dialog.isShowing())
                        dialog.cancel();
                }
                catch (Exception e) {

                    ALog.e(TAG, "onClick()", e);
                }

                if(view.getId() == ResourceIds.ViewIds.textview_timinglist_removepoup_ok) {
                    
                    // The record attached to the dialog at long-press time is removed, not
                    // whatever sits at that position now.
                    TimingData data = (TimingData)dialog.getCustomContext();
                    TimingBusiness.requestRemove(data);
                }
            }
        }
    }
    // -------------------------------------- class ActionClickListener end --------------------------------------

    // ------------------------------------ class PullToRefreshListener begin ------------------------------------
    /**
     * 页级别的下拉刷新监听事件
     */
    class PullToRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

        @Override
        public void onRefresh() {

            loadTimingList();
        }
    }
    // ------------------------------------- class PullToRefreshListener end -------------------------------------
    
    // ------------------------------------------ class ItemClickListener begin ------------------------------------------
    /**
     * 列表项点击事件（定位到子界面：闹铃详情编辑页）
     */
    class ItemClickListener implements AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            // navigateToDetail2 ignores a null record or one with an empty templateId, so such a
            // row does nothing when tapped.
            navigateToDetail2(adapter.getItem(position), false);
        }
    }
    // ------------------------------------------- class ItemClickListener end -------------------------------------------
    
    // ------------------------------------- class ItemLongClickListener begin -------------------------------------
    /**
     * 列表项长按事件（显示删除按钮）
     */
    class ItemLongClickListener implements AdapterView.OnItemLongClickListener {

        @Override
        public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
            
            // A new dialog is built for each long-press, and the pressed record travels with it as
            // its custom context.
            ASlideDialog dialog = ASlideDialog.newInstance(getActivity(), ASlideDialog.Gravity.Center, ResourceIds.Layout.fragment_soundbox_timing_timinglist_removepopup);
            dialog.setCustomContext(null == adapter ? null : adapter.getItem(position));
            
            TextView okBtn = (TextView)dialog.findViewById(ResourceIds.ViewIds.textview_timinglist_removepoup_ok);
            okBtn.setOnClickListener(clickListener);
            okBtn.setTag(dialog);
            
            View cancelBtn = dialog.findViewById(ResourceIds.ViewIds.textview_timinglist_removepoup_cancel);
            cancelBtn.setOnClickListener(clickListener);
            cancelBtn.setTag(dialog);
            
            dialog.show();
            // Returning true consumes the long press, so the item click listener does not also
            // fire.
            return true;
        }
    }
    // -------------------------------------- class ItemLongClickListener end --------------------------------------
    
    // ------------------------------------------ class RetryClickListener begin ------------------------------------------
    class RetryClickListener implements View.OnClickListener {
        
        @Override
        public void onClick(View v) {

            loadTimingList();
        }
    }
    // ------------------------------------------- class RetryClickListener end -------------------------------------------

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        // The host activity must be an AActivity; its channel id reaches the adapter and every
        // update event its rows post.
        adapter = new TimingListAdapter(getActivity(), ((AActivity) getActivity()).getChannelID());
        clickListener = new ActionClickListener();
        refreshListener = new PullToRefreshListener();
        itemClickListener = new ItemClickListener();
        itemLongClickListener = new ItemLongClickListener();
    }

    @Override
    public void onDestroy() {
        
        // Drops the adapter's reference to the list before the adapter itself is released.
        adapter.setListData(null);
        adapter = null;
        clickListener = null;
        refreshListener = null;
        itemClickListener = null;
        itemLongClickListener = null;
        super.onDestroy();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        
        return inflater.inflate(ResourceIds.Layout.fragment_timing_timinglist_soundbox, container, false);
    }
    
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        
        ALog.d(TAG, "onViewCreated()");
        super.onViewCreated(view, savedInstanceState);
        
        // Listeners built in onCreate are attached to freshly created views here, and detached
        // again in onDestroyView.
        addButton.setOnClickListener(clickListener);
        refreshLayout.setOnRefreshListener(refreshListener);
        refreshLayout.setColorSchemeResources(ResourceIds.Color2.color_2ac9de);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(itemClickListener);
        listView.setOnItemLongClickListener(itemLongClickListener);
    }

    @Override
    public void onDestroyView() {
        
        ALog.d(TAG, "onDestroyView()");
        addButton.setOnClickListener(null);
        refreshLayout.setOnRefreshListener(null);
        listView.setOnScrollListener(null);
        listView.setOnItemClickListener(null);
        listView.setOnItemLongClickListener(null);
        super.onDestroyView();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {

        ALog.d(TAG, "onResume()");
        super.onResume();
        
        // Every resume asks for a fresh list, then rechecks the system clock format, so a setting
        // changed while away redraws the rows.
        loadTimingList();
        adapter.setIs24hour(DateFormat.is24HourFormat(getActivity()));
    }

    @Override
    public void onPause() {

        ALog.d(TAG, "onPause()");
        super.onPause();
    }
    
    /**
     * 定时业务数据到达事件，Activity级别事件响应（由框架自动调用）
     * 
     * 添加、删除、更新、查询 定时的响应
     */
    public void onTimingBusinessResultEvent(TimingBusinessResultEvent event) {
        
        // Events that arrive while the fragment is not attached are dropped, because the handlers
        // below use views and getActivity().
        if(null == event || !isAdded()) {
            
            return;
        }

        //删除定时、关闭定时 后显示定时操作
        if("mtop.alink.case.case.action".equals(event.method)) {

            removeTiming((TimingData)event.data);
        }
        //加载列表
        else if("mtop.alink.case.template.case.query".equals(event.method)) {

            // For the list query, a null list tells showTimingList that loading failed.
            @SuppressWarnings("unchecked")
            List<TimingData> listData = (List<TimingData>)event.data;
            showTimingList(listData);
        }
    }
    
    /**
     * 外部模块请求中受更新数据，Activity级别事件响应（由框架自动调用）
     */
    public void onTimingUpdateEvent(TimingUpdateEvent event) {
        
        if(null == event || null == event.data || !isAdded()) {
            
            return;
        }
        
        // The record already holds the new state that the row switch wrote into it.
        TimingBusiness.requestUpdateTimingData(event.data);
    }
    
    /**
     * 页面切换至编辑页面
     */
    private void navigateToDetail2(TimingData data, boolean isAdd) {

        // Editing needs a record with a templateId; adding needs none.
        if(!isAdd && (null == data || TextUtils.isEmpty(data.templateId))) {
            
            ALog.e(TAG, "navigateToDetail()", "bad parameters for the detail pad to edit");
            return;
        }
        
        Bundle args = new Bundle();
        args.putBoolean("KEY_ADD_OR_OFF", isAdd);
        // Only edit mode passes the id and creator; in add mode the bundle carries just the flag.
        if(null != data && !isAdd) {
            
            args.putString("KEY_ID", data.id);
            args.putString("KEY_CREATOR", data.creator);
        }

        // Navigation happens only when the host is a TimingActivity; otherwise the call does
        // nothing.
        if(getActivity() instanceof TimingActivity) {

            ((TimingActivity)getActivity()).switchPage(TimingFragmentManager.PageType.TimingDetail, args, true);
        }
    }
    
    // -------------------------------------------------- 内部逻辑实现（私有方法） --------------------------------------------------
    
    /**
     * 加载列表数据
     */
    private void loadTimingList() {
        // The full-screen loader shows only when nothing is loaded yet; during a refresh the
        // current rows stay visible.
        if(!adapter.hasData()) {

            loadView.showLoading(0, 0);
            refreshLayout.setVisibility(View.GONE);
            addButton.setVisibility(View.GONE);
        }
        
        // Builds a comma-separated list of template ids in the order the device's type strings
        // appear; for types {"on", "off"} it becomes "1000201,1000202". Null entries and unknown
        // types add nothing, so a device with none of these types sends an empty string.
        String data = "";
        String[] type = DeviceInfo.getDeviceInfo().type;
        for (String s : type) {
            if(s!=null){
                if (s.equals("on")){
                    data = TextUtils.isEmpty(data)?"1000201":(data + ",1000201");
                }
                if (s.equals("off")){
                    data = TextUtils.isEmpty(data)?"1000202":(data + ",1000202");
                }
                if (s.equals("on_off")){
                    data = TextUtils.isEmpty(data)?"1000203":(data + ",1000203");
                }
                if (s.equals("delay_on")){
                    data = TextUtils.isEmpty(data)?"1000205":(data + ",1000205");
                }
                if (s.equals("delay_off")){
                    data = TextUtils.isEmpty(data)?"1000204":(data + ",1000204");
                }
                if (s.equals("app_on_off")){
                    data = TextUtils.isEmpty(data)?"1000501":(data + ",1000501");
                }
                if (s.equals("upgrade_on")){
                    data = TextUtils.isEmpty(data)?"1000502":(data + ",1000502");
                }
                if (s.equals("reboot_on")){
                    data = TextUtils.isEmpty(data)?"1000503":(data + ",1000503");
                }
            }
        }
        TimingBusiness.requestTimingList(data);
    }
    
    /**
     * 显示列表
     */
    private void showTimingList(List<TimingData> listData) {
        
        // Stops the pull-to-refresh spinner whatever the outcome.
        refreshLayout.setRefreshing(false);
        if(null != listData) {
            
            // A non-null list, even an empty one, replaces whatever the adapter showed before.
            adapter.setListData(listData);
            if(adapter.hasData()) {
                
                refreshLayout.setVisibility(View.VISIBLE);
                addButton.setVisibility(View.VISIBLE);
                loadView.hide();
                adapter.notifyDataSetChanged();
            }
            else {
                
                refreshLayout.setVisibility(View.GONE);
                // With an empty list the add button stays visible so a first timing can be made,
                // and the load view shows the empty message without a retry.
                addButton.setVisibility(View.VISIBLE);
                loadView.showError(ResourceIds.Drawable2.ic_clock, ResourceIds.StringIds.timing_no_timingdata, false);
            }
        }
        else {
            
            // A null list means the request failed; rows loaded earlier stay on screen with no
            // message.
            if(adapter.hasData()) {

                refreshLayout.setVisibility(View.VISIBLE);
                addButton.setVisibility(View.VISIBLE);
                loadView.hide();
            }
            else {

                // Failed with nothing to show: a toast, a hidden add button and a retry action
                // that reloads the list.
                Toast.makeText(getActivity(), ResourceIds.StringIds.timing_toast_failed_requestTimingList, Toast.LENGTH_SHORT).show();
                refreshLayout.setVisibility(View.GONE);
                addButton.setVisibility(View.GONE);
                loadView.setOnRetryListener(new RetryClickListener());
                loadView.showError(0, 0, true);
            }
        }
    }
    
    /**
     * 移除定时
     */
    private void removeTiming(TimingData timing) {

        // A null record shows a failure toast, but visibility is still recomputed from whatever
        // the adapter holds.
        if(null == timing) {
            
            Toast.makeText(getActivity(), ResourceIds.StringIds.timing_toast_failed_requestRemoveTiming, Toast.LENGTH_SHORT).show();
        }
        else {

            adapter.removeData(timing.id);
        }
        
        if(adapter.hasData()) {
            
            refreshLayout.setVisibility(View.VISIBLE);
            addButton.setVisibility(View.VISIBLE);
            loadView.hide();
        }
        else {
            
            refreshLayout.setVisibility(View.GONE);
            addButton.setVisibility(View.VISIBLE);
            loadView.showError(ResourceIds.Drawable2.ic_clock, ResourceIds.StringIds.timing_no_timingdata, false);
        }
        // removeData does not redraw by itself, so the list is refreshed here on both paths.
        adapter.notifyDataSetChanged();
    }
}

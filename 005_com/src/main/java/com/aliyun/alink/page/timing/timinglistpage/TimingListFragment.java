/*
 * Shows the device's timing list and lets the user add, open, enable or disable, and delete
 * timings. On every resume and on pull-to-refresh it builds a comma-separated list of template ids
 * from the device's types and asks TimingBusiness2 for the list. Results arrive as
 * TimingBusinessResultEvent on the activity channel and are routed by method name, which
 * refreshes, removes from or updates the adapter and switches between the list, loading, empty and
 * error views. A TimingUpdateEvent from a row checkbox is passed on as an update request, a long
 * press opens a removal dialog, and a tap opens the detail page.
 */
package com.aliyun.alink.page.timing.timinglistpage;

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
import com.aliyun.alink.page.timing.TimingActivity;
import com.aliyun.alink.page.timing.business.TimingData;
import com.aliyun.alink.page.timing.business.TimingFragmentManager;
import com.aliyun.alink.page.timing.data.DeviceInfo;
import com.aliyun.alink.page.timing.event.TimingBusinessResultEvent;
import com.aliyun.alink.page.timing.event.TimingUpdateEvent;
import com.aliyun.alink.sdk.injector.InjectView;
import com.aliyun.alink.utils.ALog;

import java.util.List;

import unnamed.ResourceIds;
import unnamed.TimingBusiness2;

/**
 * The method strings here name the handler methods below, so renaming a handler means changing its
 * name here as well.
 */
@InjectAEvent(value = {
        @InjectAEvent.Listener(channel = InjectAEvent.Channel.Activity, eventClass = TimingBusinessResultEvent.class, method = "onTimingBusinessResultEvent"),
        @InjectAEvent.Listener(channel = InjectAEvent.Channel.Activity, eventClass = TimingUpdateEvent.class, method = "onTimingUpdateEvent")
})
public class TimingListFragment extends AFragment {
    private TimingListAdapter listAdapter = null;
    private ButtonClickListener buttonClickListener = null;
    private PullToRefreshListener refreshListener = null;
    private ItemClickListener itemClickListener = null;
    private ItemLongClickListener itemLongClickListener = null;
    private TimingBusiness2 timingManager = null;

    @InjectView("button_timinglist_add")
    private View addButton = null;
    @InjectView("swiperefreshlayout_timinglist_list")
    private SwipeRefreshLayout refreshLayout = null;
    @InjectView("listview_timinglist_list")
    private ListView listView = null;
    @InjectView("aloadview_timinglist_loading")
    private ALoadView loadView = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The adapter and the business object both take the hosting activity's channel id; the
        // adapter's rows post their TimingUpdateEvent on it.
        this.listAdapter = new TimingListAdapter(getActivity(), ((AActivity) getActivity()).getChannelID());
        this.buttonClickListener = new ButtonClickListener();
        this.refreshListener = new PullToRefreshListener();
        this.itemClickListener = new ItemClickListener();
        this.itemLongClickListener = new ItemLongClickListener();
        this.timingManager = new TimingBusiness2(((TimingActivity) getActivity()).getChannelID());
    }

    @Override
    public void onDestroy() {
        // Clears the list data and calls destroy on the business object before dropping the
        // references; handlers check timingManager for null, so events that arrive after this are
        // ignored.
        this.listAdapter.setListData(null);
        this.listAdapter = null;
        this.buttonClickListener = null;
        this.refreshListener = null;
        this.itemClickListener = null;
        this.itemLongClickListener = null;
        this.timingManager.destroy();
        this.timingManager = null;
        super.onDestroy();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(ResourceIds.layout.fragment_timing_timinglist, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        ALog.d("TimingListFragment", "onViewCreated()");
        super.onViewCreated(view, savedInstanceState);
        // The listeners are created once in onCreate and attached again each time a view is
        // created, because the fragment can outlive its view.
        this.addButton.setOnClickListener(this.buttonClickListener);
        this.refreshLayout.setOnRefreshListener(this.refreshListener);
        this.refreshLayout.setColorSchemeResources(ResourceIds.color.color_00c7b2);
        this.listView.setAdapter(this.listAdapter);
        this.listView.setOnItemClickListener(this.itemClickListener);
        this.listView.setOnItemLongClickListener(this.itemLongClickListener);
    }

    @Override
    public void onDestroyView() {
        ALog.d("TimingListFragment", "onDestroyView()");
        // Detaches the listeners when the view goes away, so the old views no longer point at this
        // fragment's listeners.
        this.addButton.setOnClickListener(null);
        this.refreshLayout.setOnRefreshListener(null);
        this.listView.setOnScrollListener(null);
        this.listView.setOnItemClickListener(null);
        this.listView.setOnItemLongClickListener(null);
        super.onDestroyView();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        ALog.d("TimingListFragment", "onResume()");
        super.onResume();
        // Reloads on every resume, then reapplies the system 12/24-hour setting in case it changed
        // while the page was away.
        loadTimingList();
        this.listAdapter.setIs24hour(DateFormat.is24HourFormat(getActivity()));
    }

    @Override
    public void onPause() {
        ALog.d("TimingListFragment", "onPause()");
        super.onPause();
    }

    public void onTimingBusinessResultEvent(TimingBusinessResultEvent event) {
        // Replies are dropped once the activity is finishing or the fragment is detached, because
        // the handlers touch views and use getActivity for toasts.
        if (event != null && getActivity() != null && !getActivity().isFinishing() && isAdded()) {
            // In all three branches a null data means the request failed; the casts assume that
            // each method name always carries the matching data type.
            if ("mtop.alink.case.case.action".equals(event.method)) {
                showRemoveResult((TimingData) event.data);
            } else if ("mtop.alink.case.template.case.update".equals(event.method)) {
                showUpdateResult((TimingData) event.data);
            } else if ("mtop.alink.case.template.case.query".equals(event.method)) {
                showTimingList((List<TimingData>) event.data);
            }
        }
    }

    public void onTimingUpdateEvent(TimingUpdateEvent event) {
        // timingManager is null after onDestroy, so update events that arrive later are dropped.
        if (event != null && event.data != null && this.timingManager != null) {
            this.timingManager.requestUpdateTimingData(event.data);
        }
    }

    // addOrOff true opens the detail page to add a new timing, without id or creator. False
    // requires an entry with a non-empty templateId and passes its id and creator; anything else
    // is logged and no navigation happens.
    private void navigateToDetail(TimingData data, boolean addOrOff) {
        if (addOrOff || (data != null && !TextUtils.isEmpty(data.templateId))) {
            final Bundle params = new Bundle();
            params.putBoolean("KEY_ADD_OR_OFF", addOrOff);
            if (data != null && !addOrOff) {
                params.putString("KEY_ID", data.id);
                params.putString("KEY_CREATOR", data.creator);
            }
            TimingActivity activity = (TimingActivity) getActivity();
            if (activity != null) {
                activity.switchPage(TimingFragmentManager.PageType.TimingDetail, params, true);
            }
        } else {
            ALog.e("TimingListFragment", "navigateToDetail()", "bad parameters for the detail pad to edit");
        }
    }

    private void loadTimingList() {
        // The full-page loading view appears only when there is nothing to show yet; on a refresh
        // with data already loaded the list stays visible while the request runs.
        if (!this.listAdapter.hasData()) {
            this.loadView.showLoading(0, 0);
            this.refreshLayout.setVisibility(View.GONE);
            this.addButton.setVisibility(View.GONE);
        }
        // Example: types {"on", "on_off", null} give "1000201,1000203". Ids follow the order of
        // types, a repeated type adds its id twice, null entries are skipped, and with no match an
        // empty string is requested.
        String[] types = DeviceInfo.getDeviceInfo().type;
        String id = "";
        for (String type : types) {
            if (type != null) {
                if (type.equals("on")) {
                    id = TextUtils.isEmpty(id) ? "1000201" : id + "," + "1000201";
                }
                if (type.equals("off")) {
                    id = TextUtils.isEmpty(id) ? "1000202" : id + "," + "1000202";
                }
                if (type.equals("on_off")) {
                    id = TextUtils.isEmpty(id) ? "1000203" : id + "," + "1000203";
                }
                if (type.equals("delay_on")) {
                    id = TextUtils.isEmpty(id) ? "1000205" : id + "," + "1000205";
                }
                if (type.equals("delay_off")) {
                    id = TextUtils.isEmpty(id) ? "1000204" : id + "," + "1000204";
                }
                if (type.equals("app_on_off")) {
                    id = TextUtils.isEmpty(id) ? "1000501" : id + "," + "1000501";
                }
                if (type.equals("upgrade_on")) {
                    id = TextUtils.isEmpty(id) ? "1000502" : id + "," + "1000502";
                }
                if (type.equals("reboot_on")) {
                    id = TextUtils.isEmpty(id) ? "1000503" : id + "," + "1000503";
                }
            }
        }
        if (this.timingManager != null) {
            this.timingManager.requestTimingList(id);
        }
    }

    private void showTimingList(List<TimingData> data) {
        // Stops the pull-to-refresh spinner whatever the result is.
        this.refreshLayout.setRefreshing(false);
        // A non-null list replaces the adapter data even when it is empty; an empty list shows the
        // no-timing message and keeps the add button visible so the user can create one.
        if (data != null) {
            this.listAdapter.setListData(data);
            if (this.listAdapter.hasData()) {
                this.refreshLayout.setVisibility(View.VISIBLE);
                this.addButton.setVisibility(View.VISIBLE);
                this.loadView.hide();
                this.listAdapter.notifyDataSetChanged();
            } else {
                this.refreshLayout.setVisibility(View.GONE);
                this.addButton.setVisibility(View.VISIBLE);
                this.loadView.showError(ResourceIds.drawable.ic_clock, ResourceIds.string.timing_no_timingdata, false);
            }
        } else {
            // Failure case: any list already shown is kept; with nothing to show, a toast appears,
            // the add button is hidden and an error view with retry is shown, and the retry
            // reloads through loadTimingList.
            if (this.listAdapter.hasData()) {
                this.refreshLayout.setVisibility(View.VISIBLE);
                this.addButton.setVisibility(View.VISIBLE);
                this.loadView.hide();
            } else {
                Toast.makeText(getActivity(), ResourceIds.string.timing_toast_failed_requestTimingList, Toast.LENGTH_SHORT).show();
                this.refreshLayout.setVisibility(View.GONE);
                this.addButton.setVisibility(View.GONE);
                this.loadView.setOnRetryListener(new RetryClickListener());
                this.loadView.showError(0, 0, true);
            }
        }
    }

    private void showRemoveResult(TimingData data) {
        // A null result means the removal failed: a toast is shown and the list is left unchanged.
        // The view state below is recomputed either way, so removing the last entry switches to
        // the empty message.
        if (data == null) {
            Toast.makeText(getActivity(), ResourceIds.string.timing_toast_failed_requestRemoveTiming, Toast.LENGTH_SHORT).show();
        } else {
            this.listAdapter.removeData(data.id);
        }
        if (this.listAdapter.hasData()) {
            this.refreshLayout.setVisibility(View.VISIBLE);
            this.addButton.setVisibility(View.VISIBLE);
            this.loadView.hide();
        } else {
            this.refreshLayout.setVisibility(View.GONE);
            this.addButton.setVisibility(View.VISIBLE);
            this.loadView.showError(ResourceIds.drawable.ic_clock, ResourceIds.string.timing_no_timingdata, false);
        }
        this.listAdapter.notifyDataSetChanged();
    }

    private void showUpdateResult(TimingData data) {
        // Also checks isAdded because getActivity is needed for the failure toast.
        if (isAdded()) {
            if (data == null) {
                Toast.makeText(getActivity(), ResourceIds.string.timing_toast_failed_requestUpdateTiming, Toast.LENGTH_SHORT).show();
            } else {
                this.listAdapter.updateData(data);
                this.listAdapter.notifyDataSetChanged();
            }
            if (this.listAdapter.hasData()) {
                this.refreshLayout.setVisibility(View.VISIBLE);
                this.addButton.setVisibility(View.VISIBLE);
                this.loadView.hide();
                this.listAdapter.notifyDataSetChanged();
            } else {
                // As in the other empty cases, the add button stays visible after an update.
                this.refreshLayout.setVisibility(View.GONE);
                this.addButton.setVisibility(View.VISIBLE);
                this.loadView.showError(ResourceIds.drawable.ic_clock, ResourceIds.string.timing_no_timingdata, false);
            }
        }
    }

    // Pull-to-refresh and the retry button below both just rerun loadTimingList, which reuses the
    // visible list if there is one.
    class PullToRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
        private PullToRefreshListener() {}

        @Override
        public void onRefresh() {
            loadTimingList();
        }
    }

    class RetryClickListener implements View.OnClickListener {
        private RetryClickListener() {}

        @Override
        public void onClick(View v) {
            loadTimingList();
        }
    }

    class ItemLongClickListener implements AdapterView.OnItemLongClickListener {
        private ItemLongClickListener() {}

        @Override
        public boolean onItemLongClick(AdapterView<?> adapterView, View view, int position, long id) {
            // The pressed entry is stored as the dialog's custom context, and both buttons are
            // tagged with the dialog so the shared ButtonClickListener can find it and the entry.
            // Returning true consumes the long press so the item click does not also fire.
            final ASlideDialog dialog = ASlideDialog.newInstance(getActivity(),
                    ASlideDialog.Gravity.Center,
                    ResourceIds.layout.fragment_timing_timinglist_removepopup);
            dialog.setCustomContext(listAdapter != null ? listAdapter.getItem(position) : null);
            TextView okButton = (TextView) dialog.findViewById(ResourceIds.id.textview_timinglist_removepoup_ok);
            okButton.setOnClickListener(buttonClickListener);
            okButton.setTag(dialog);
            okButton.setText(ResourceIds.string.timing_popup_removetiming);
            View cancelButton = dialog.findViewById(ResourceIds.id.textview_timinglist_removepoup_cancel);
            cancelButton.setOnClickListener(buttonClickListener);
            cancelButton.setTag(dialog);
            dialog.show();
            return true;
        }
    }

    class ItemClickListener implements AdapterView.OnItemClickListener {
        private ItemClickListener() {}

        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
            // A position past the end yields null, which navigateToDetail logs and ignores.
            navigateToDetail(listAdapter.getItem(position), false);
        }
    }

    class ButtonClickListener implements View.OnClickListener {
        private ButtonClickListener() {}

        @Override
        public void onClick(View v) {
            final int viewId = v.getId();
            if (viewId == ResourceIds.id.button_timinglist_add) {
                navigateToDetail(null, true);
            } else if (viewId == ResourceIds.id.textview_timinglist_removepoup_ok || viewId == ResourceIds.id.textview_timinglist_removepoup_cancel) {
                final ASlideDialog dialog = (ASlideDialog) v.getTag();
                // Clears the tag so the button no longer refers to the dismissed dialog; any
                // failure while cancelling is logged and the removal request still goes ahead.
                v.setTag(null);
                try {
                    if (dialog.isShowing()) {
                        dialog.cancel();
                    }
                } catch (Exception e) {
                    ALog.e("TimingListFragment", "onClick()", e);
                }
                // Only the confirm button removes anything, and it removes the entry stored in the
                // dialog at long-press time, not one looked up again by position.
                if (v.getId() == ResourceIds.id.textview_timinglist_removepoup_ok && timingManager != null) {
                    timingManager.requestRemove((TimingData) dialog.getCustomContext());
                }
            }
        }
    }
}

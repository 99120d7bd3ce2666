/*
 * Shows the delay timer list. On each resume it builds a comma-separated list of template ids from
 * the device's supported types and asks TimingBusiness2 for matching timers. Results come back as
 * TimingBusinessResultEvent and are routed by method name to the show, remove or update handlers,
 * each of which resets the visibility of the list, add button and load view based on whether the
 * adapter holds data. The add button and row taps open the DelayDetail page, and a long press
 * opens a confirm dialog whose OK button requests removal. Checkbox taps in rows come back as
 * TimingUpdateEvent and are forwarded as update requests. Listeners are created in onCreate,
 * attached in onViewCreated and detached in onDestroyView.
 */
package com.aliyun.alink.page.timing.delaylistpage;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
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
 * The method strings must match the handler names below, or events are not delivered to them.
 */
@InjectAEvent({
        @InjectAEvent.Listener(channel = InjectAEvent.Channel.Activity, eventClass = TimingBusinessResultEvent.class, method = "onTimingBusinessResultEvent"),
        @InjectAEvent.Listener(channel = InjectAEvent.Channel.Activity, eventClass = TimingUpdateEvent.class, method = "onTimingUpdateEvent")
})
public class DelayListFragment extends AFragment {
    private DelayListAdapter adapter = null;
    private ButtonClickListener buttonClickListener = null;
    private PullToRefreshListener refreshListener = null;
    private ItemClickListener itemClickListener = null;
    private ItemLongClickListener itemLongClickListener = null;
    private TimingBusiness2 timingRequester = null;

    @InjectView("button_timinglist_add")
    private TextView addButton = null;
    @InjectView("swiperefreshlayout_timinglist_list")
    private SwipeRefreshLayout refreshLayout = null;
    @InjectView("listview_timinglist_list")
    private ListView listView = null;
    @InjectView("aloadview_timinglist_loading")
    private ALoadView loadView = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both casts require the host activity to be a TimingActivity.
        this.adapter = new DelayListAdapter(getActivity(), ((AActivity) getActivity()).getChannelID());
        this.buttonClickListener = new ButtonClickListener();
        this.refreshListener = new PullToRefreshListener();
        this.itemClickListener = new ItemClickListener();
        this.itemLongClickListener = new ItemLongClickListener();
        this.timingRequester = new TimingBusiness2(((TimingActivity) getActivity()).getChannelID());
    }

    @Override
    public void onDestroy() {
        // Drops the adapter's reference to the last result list before releasing the adapter.
        this.adapter.setListData(null);
        this.adapter = null;
        this.buttonClickListener = null;
        this.refreshListener = null;
        this.itemClickListener = null;
        this.itemLongClickListener = null;
        // The requester is released here. Event handlers check it for null because an event can
        // still arrive afterwards.
        this.timingRequester.destroy();
        this.timingRequester = null;
        super.onDestroy();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view itself.
        return inflater
                .inflate(ResourceIds.Layout.fragment_timing_timinglist, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        ALog.d("TimingListFragment", "onViewCreated()");
        super.onViewCreated(view, savedInstanceState);
        this.addButton.setOnClickListener(buttonClickListener);
        this.addButton.setText(ResourceIds.StringIds.timing_add_delay);
        // refresh layout
        this.refreshLayout.setOnRefreshListener(refreshListener);
        this.refreshLayout.setColorSchemeResources(ResourceIds.Color2.color_00c7b2);
        // listview settings
        this.listView.setAdapter(this.adapter);
        this.listView.setOnItemClickListener(this.itemClickListener);
        this.listView.setOnItemLongClickListener(this.itemLongClickListener);
    }

    @Override
    public void onDestroyView() {
        ALog.d("TimingListFragment", "onDestroyView()");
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
        // Reloads on every resume, so returning from the detail page brings back a fresh list.
        loadTimingList();
    }

    // Picks the handler by request method name, and event.data is cast without a check. For remove
    // and update, null data means the request failed. For the query, null means the list could not
    // be fetched.
    public void onTimingBusinessResultEvent(TimingBusinessResultEvent event) {
        if (event != null) {
            if ("mtop.alink.case.case.action".equals(event.method)) {
                removeTiming((TimingData) event.data);
            } else if ("mtop.alink.case.template.case.update".equals(event.method)) {
                updateTiming((TimingData) event.data);
            } else if ("mtop.alink.case.template.case.query".equals(event.method)) {
                showTimingList((List<TimingData>) event.data);
            }
        }
    }

    public void onTimingUpdateEvent(TimingUpdateEvent event) {
        if (event != null && event.data != null && this.timingRequester != null) {
            // Forwards a row's changed state to the server. The result comes back as an update
            // event.
            this.timingRequester.requestUpdateTimingData(event.data);
        }
    }

    // addOrOff true opens the page to create a timer and passes only that flag, as when the add
    // button calls (null, true). false opens it to edit and needs data with a non-empty
    // templateId; the id and creator are passed in that case.
    private void navigateToDetail(TimingData data, boolean addOrOff) {
        if (addOrOff || (data != null && !TextUtils.isEmpty(data.templateId))) {
            Bundle arguments = new Bundle();
            arguments.putBoolean("KEY_ADD_OR_OFF", addOrOff);
            if (data != null && !addOrOff) {
                arguments.putString("KEY_ID", data.id);
                arguments.putString("KEY_CREATOR", data.creator);
            }
            // getActivity returns null once the fragment is detached, and then nothing happens.
            TimingActivity parentActivity = (TimingActivity) getActivity();
            if (parentActivity != null) {
                parentActivity.switchPage(TimingFragmentManager.PageType.DelayDetail,
                        arguments, true);
            }
        } else {
            ALog.e("TimingListFragment", "navigateToDetail()",
                    "bad parameters for the detail pad to edit");
        }
    }


    // The full-page loader appears only when nothing is shown yet, so a pull-to-refresh over an
    // existing list does not blank it.
    private void loadTimingList() {
        if (!this.adapter.hasData()) {
            this.loadView.showLoading(0, 0);
            this.refreshLayout.setVisibility(View.GONE);
            this.addButton.setVisibility(View.GONE);
        }

        // Maps each supported type to a template id, in the order of the type array. Example:
        // {"on", "delay_off"} gives "1000201,1000204". Null and unknown entries add nothing, and
        // if none match, an empty string is still sent.
        String[] type = DeviceInfo.getDeviceInfo().type;
        String temp = "";
        for (String item : type) {
            if (item == null) {
                continue;
            }
            if (item.equals("on")) {
                temp += temp.equals("") ? "1000201" : ",1000201";
            }
            if (item.equals("off")) {
                temp += temp.equals("") ? "1000202" : ",1000202";
            }
            if (item.equals("on_off")) {
                temp += temp.equals("") ? "1000203" : ",1000203";
            }

            if (item.equals("delay_on")) {
                temp += temp.equals("") ? "1000205" : ",1000205";
            }

            if (item.equals("delay_off")) {
                temp += temp.equals("") ? "1000204" : ",1000204";
            }

            if (item.equals("app_on_off")) {
                temp += temp.equals("") ? "1000501" : ",1000501";
            }

            if (item.equals("upgrade_on")) {
                temp += temp.equals("") ? "1000502" : ",1000502";
            }

            if (item.equals("reboot_on")) {
                temp += temp.equals("") ? "1000503" : ",1000503";
            }

        }

        if (timingRequester != null) {
            timingRequester.requestTimingList(temp);
        }
    }

    // Stops the refresh spinner first in every case. A non-null list replaces the adapter's list
    // outright. An empty list shows the empty state with the add button. A null list keeps
    // whatever is already shown, and with nothing shown it raises a toast and a retryable error.
    private void showTimingList(List<TimingData> data) {
        this.refreshLayout.setRefreshing(false);
        if (data != null) {
            this.adapter.setListData(data);
            if (this.adapter.hasData()) {
                this.refreshLayout.setVisibility(View.VISIBLE);
                this.addButton.setVisibility(View.VISIBLE);
                this.loadView.hide();
                this.adapter.notifyDataSetChanged();
            } else {
                this.refreshLayout.setVisibility(View.GONE);
                this.addButton.setVisibility(View.VISIBLE);
                this.loadView.showError(ResourceIds.Drawable2.ic_clock,
                        ResourceIds.StringIds.timing_no_timingdata, false);
            }
        } else {
            if (this.adapter.hasData()) {
                this.refreshLayout.setVisibility(View.VISIBLE);
                this.addButton.setVisibility(View.VISIBLE);
                this.loadView.hide();
            } else {
                Toast.makeText(getActivity(),
                        ResourceIds.StringIds.timing_toast_failed_requestTimingList,
                        Toast.LENGTH_SHORT).show();
                this.refreshLayout.setVisibility(View.GONE);
                this.addButton.setVisibility(View.GONE);
                // Each failure installs a new retry listener that repeats the same load.
                this.loadView.setOnRetryListener(new RetryListener());
                this.loadView.showError(0, 0, true);
            }
        }
    }

    // Null data means the removal failed: a toast is shown and the list stays as it was. Either
    // way the visibility is set again and the list is redrawn.
    private void removeTiming(TimingData data) {
        if (data == null) {
            Toast.makeText(getActivity(),
                    ResourceIds.StringIds.timing_toast_failed_requestRemoveTiming,
                    Toast.LENGTH_SHORT).show();
        } else {
            this.adapter.removeData(data.id);
        }
        if (this.adapter.hasData()) {
            this.refreshLayout.setVisibility(View.VISIBLE);
            this.addButton.setVisibility(View.VISIBLE);
            this.loadView.hide();
        } else {
            this.refreshLayout.setVisibility(View.GONE);
            this.addButton.setVisibility(View.VISIBLE);
            this.loadView.showError(ResourceIds.Drawable2.ic_clock,
                    ResourceIds.StringIds.timing_no_timingdata, false);
        }
        this.adapter.notifyDataSetChanged();

    }

    // updateData only edits an entry already in the list, so a newly added timer shows up only
    // through the list reloaded here. Null data means the request failed and only raises a toast.
    private void updateTiming(TimingData data) {
        if (data == null) {
            Toast.makeText(getActivity(),
                    ResourceIds.StringIds.timing_toast_failed_requestAddTiming,
                    Toast.LENGTH_SHORT).show();
        } else {
            loadTimingList();
            this.adapter.updateData(data);
            this.adapter.notifyDataSetChanged();
        }
        if (this.adapter.hasData()) {
            this.refreshLayout.setVisibility(View.VISIBLE);
            this.addButton.setVisibility(View.VISIBLE);
            this.loadView.hide();
            // Redraws again after the visibility change; the non-null branch above has already
            // done so once.
            this.adapter.notifyDataSetChanged();
        } else {
            this.refreshLayout.setVisibility(View.GONE);
            // As in the other empty states, the add button stays visible here.
            this.addButton.setVisibility(View.VISIBLE);
            this.loadView.showError(ResourceIds.Drawable2.ic_clock,
                    ResourceIds.StringIds.timing_no_timingdata, false);
        }
    }

    // //////////////////////////////////
    // inner class
    // //////////////////////////////////
    class ButtonClickListener implements View.OnClickListener {

        private ButtonClickListener() {
        }

        @Override
        public void onClick(View v) {
            // This one listener serves the add button and both removal dialog buttons. Each dialog
            // button carries its dialog in its view tag, set by ItemLongClickListener.
            int id = v.getId();
            if (id == ResourceIds.ViewIds.button_timinglist_add) {
                navigateToDetail(null, true);
            } else if (id == ResourceIds.ViewIds.textview_timinglist_removepoup_ok
                    || id == ResourceIds.ViewIds.textview_timinglist_removepoup_cancel) {
                ASlideDialog aDialog = (ASlideDialog) v.getTag();
                // Clears the tag so the button no longer references the dialog after it closes.
                v.setTag(null);
                try {
                    if (aDialog.isShowing()) {
                        aDialog.cancel();
                    }
                } catch (Exception e) {
                    ALog.e("TimingListFragment", "onClick()", e);
                }
                // Only OK sends a removal, using the TimingData stored as the dialog's custom
                // context. The response is then handled by removeTiming.
                if (v.getId() == ResourceIds.ViewIds.textview_timinglist_removepoup_ok
                        && timingRequester != null) {
                    timingRequester.requestRemove((TimingData) aDialog
                            .getCustomContext());
                }
            }
        }

    }

    class PullToRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
        private PullToRefreshListener() {
        }

        @Override
        public void onRefresh() {
            // Pull-to-refresh reuses the normal load. The spinner is stopped in showTimingList
            // when the result arrives.
            loadTimingList();
        }
    }

    class ItemClickListener implements AdapterView.OnItemClickListener {

        private ItemClickListener() {
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // getItem gives null for a stale position. navigateToDetail then only logs an error.
            DelayListFragment.this.navigateToDetail(adapter.getItem(position), false);
        }

    }

    class ItemLongClickListener implements AdapterView.OnItemLongClickListener {

        private ItemLongClickListener() {
        }

        @Override
        public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
            // Builds a new dialog for each long press. Returning true consumes the long press.
            ASlideDialog dialog = ASlideDialog.newInstance(getActivity(), ASlideDialog.Gravity.Center,
                    ResourceIds.Layout.fragment_timing_timinglist_removepopup);
            dialog.setCustomContext(adapter != null ? adapter.getItem(position) : null);
            TextView okButton = (TextView) dialog
                    .findViewById(ResourceIds.ViewIds.textview_timinglist_removepoup_ok);
            okButton.setOnClickListener(buttonClickListener);
            okButton.setTag(dialog);
            okButton.setText(ResourceIds.StringIds.timing_popup_removedelay);
            View cancelButton = dialog
                    .findViewById(ResourceIds.ViewIds.textview_timinglist_removepoup_cancel);
            cancelButton.setOnClickListener(buttonClickListener);
            cancelButton.setTag(dialog);
            dialog.show();
            return true;
        }
    }

    class RetryListener implements View.OnClickListener {

        private RetryListener() {
        }

        @Override
        public void onClick(View v) {
            // Repeats the same load that failed.
            loadTimingList();
        }
    }
}

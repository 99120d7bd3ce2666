/*
 * Lists the programs subscribed on the device's current program channel, with a subscription
 * summary row always first. onLoadData clears the adapter when a page starts at 0, then adds the
 * response's summary, or a blank one, followed by the page's programs. It treats a list holding
 * only that summary as empty. In that state the load view's button and the "add" top-bar menu both
 * open a bottom dialog listing the program providers. Picking one posts a PushFragmentEvent that
 * opens ProgramFragment for that provider.
 */
package com.aliyun.alink.page.soundbox.douglas.program.fragments;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.aliyun.alink.AlinkApplication;
import com.aliyun.alink.auikit.ASlideDialog;
import com.aliyun.alink.auikit.atopbar.ATopBar;
import com.aliyun.alink.page.soundbox.douglas.base.events.PushFragmentEvent;
import com.aliyun.alink.page.soundbox.douglas.base.fragment.SimpleListViewFragment;
import com.aliyun.alink.page.soundbox.douglas.base.requests.PagedRequest;
import com.aliyun.alink.page.soundbox.douglas.home.modules.Provider;
import com.aliyun.alink.page.soundbox.douglas.program.modules.MyProgramList;
import com.aliyun.alink.page.soundbox.douglas.program.modules.Program;
import com.aliyun.alink.page.soundbox.douglas.program.modules.SubscriptionSummary;
import com.aliyun.alink.page.soundbox.douglas.program.requests.GetSubscribedProgramListRequest;
import com.aliyun.alink.page.soundbox.douglas.program.viewtypes.MyProgramViewType;
import com.aliyun.alink.sdk.abus.IChannel;

import java.util.List;

import unnamed.DeviceHolder;
import unnamed.DisplayUtils;
import unnamed.PageData;
import unnamed.ResourceIds;
import unnamed.SubscriptionSummaryAdapter;
import unnamed.ViewTypeRegistry;

/**
 * 我的订阅页面.
 */
public class MyProgramFragment extends SimpleListViewFragment implements Dialog.OnDismissListener, AdapterView.OnItemClickListener {

    public static final String TAG = "my_program";

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // getRequest reads this field, which stays 0 until this line runs.
        channelId = DeviceHolder.getInstance().getProgramChannel().getId();

        topBarHelper.getTopBar().setTitle(DeviceHolder.getInstance().getProgramChannel().getName());
        // The menu code "add" is matched in onMenuClicked.
        topBarHelper.getTopBar().addMenu(ATopBar.Location.Right, ATopBar.Type.Extends, "add", 0, ResourceIds.StringIds.menu_soundbox_add_favorite);
    }

    @Override
    protected PagedRequest getRequest() {
        return new GetSubscribedProgramListRequest()
                .setChannelId(channelId);
    }

    @Override
    protected void prepareDViewTypeManager(ViewTypeRegistry registry) {
        registry.addViewType(SubscriptionSummary.class, new SubscriptionSummaryAdapter());
        registry.addViewType(Program.class, new MyProgramViewType());
    }

    @Override
    protected void onLoadData(PageData pageData) {
        if (null != request && request instanceof PagedRequest) {
            // All data counts as loaded once a page returns fewer items than the page size. For
            // example, 7 items with a page size of 20 ends paging, while a full page of 20 leaves
            // more to load.
            isAllDataLoaded = (pageData.getDataSize() < ((PagedRequest) request).pageSize());
        }

        // On the first page the summary row goes in as row 0. A blank SubscriptionSummary is used
        // when the response has none, so row 0 is always a summary. pageData is cast to
        // MyProgramList here.
        if (0 == pageData.getFrom()) {
            adapter.clear();
            SubscriptionSummary summary = ((MyProgramList) pageData).getSummary();
            if (null == summary) {
                summary = new SubscriptionSummary();
            }
            adapter.append(summary);
        }

        if (null != pageData.getData() && !pageData.getData().isEmpty()) {
            adapter.append(pageData.getData());
        }
        adapter.notifyDataSetChanged();

        // set first position
        if (0 == pageData.getFrom()) {
            listView.setSelection(0);
        }

        // A count of 1 means only the summary row and no programs. The empty state is set before
        // onLoadComplete runs.
        if (1 == adapter.getCount()) {
            onLoadEmpty();
        }

        onLoadComplete();
    }

    /**
     * Once set, the load view's button opens the add dialog instead of retrying; it is reset when
     * a new load starts.
     */
    private boolean loadEmpty = false;

    /**
     * Clears the empty flag before reloading, so the load view's button retries again until
     * another empty result arrives.
     */
    @Override
    protected void doRefresh() {
        loadEmpty = false;
        super.doRefresh();
    }

    @Override
    public void onClick(View v) {
        if (loadEmpty) {
            showDialog();
        } else {
            super.onClick(v);
        }
    }

    /**
     * Fills the load view with the empty-subscription message and an add-program button in the
     * accent colour, then sets it GONE.
     */
    @Override
    protected void onLoadEmpty() {
        loadEmpty = true;
        loadView.showError(
                ResourceIds.Drawable2.ic_loading_1,
                ResourceIds.StringIds.text_soundbox_subscprition_empty,
                true,
                ResourceIds.StringIds.button_soundbox_add_program,
                ResourceIds.Drawable2.soundbox_retry_button_bg,
                getResources().getColor(ResourceIds.Color2.color_00c7b2));
        loadView.setVisibility(View.GONE);
    }

    @Override
    public boolean onMenuClicked(ATopBar.Type type, String code) {
        // Handles only the "add" code and passes every other menu to the base class.
        if (TextUtils.equals("add", code)) {
            showDialog();

            return true;
        }

        return super.onMenuClicked(type, code);
    }

    /**
     * Opens a bottom slide dialog that lists the program providers by name under a title header.
     * Touching outside cancels it.
     */
    private void showDialog() {
        ASlideDialog dialog = ASlideDialog.newInstance(getActivity(), ASlideDialog.Gravity.Bottom, ResourceIds.Layout.soundbox_dialog_listview);
        ListView lv = (ListView) dialog.findViewById(ResourceIds.ViewIds.listview_soundbox_dialog);

        TextView titleView = new TextView(getActivity());
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
        titleView.setTextColor(getResources().getColor(ResourceIds.Color2.color_333333));
        titleView.setGravity(Gravity.CENTER);
        int pt = (int) DisplayUtils.convertDp2Px(getActivity(), 20);
        titleView.setPadding(pt, pt, pt, pt);
        titleView.setText(ResourceIds.StringIds.title_soundbox_dialog_add_program);
        titleView.setBackgroundDrawable(null);
        // The title is made clickable, so taps on it are taken by the view itself instead of
        // reaching the list as an item click.
        titleView.setClickable(true);
        lv.addHeaderView(titleView);

        List<Provider> providers = DeviceHolder.getInstance().getProgramProviders();
        // Names are in provider list order, so each adapter index equals the provider's index in
        // that list.
        String[] names = new String[providers.size()];
        for (int i = 0; i < providers.size(); i++) {
            names[i] = providers.get(i).getName();
        }
        lv.setAdapter(new ArrayAdapter(getActivity(), ResourceIds.Layout.soundbox_listview_item_dialog, names));
        lv.setOnItemClickListener(this);

        dialog.setCanceledOnTouchOutside(true);
        dialog.setOnDismissListener(this);
        dialog.show();

        // Kept so that onItemClick can dismiss it; onDismiss clears it.
        this.dialog = dialog;
    }

    private Dialog dialog;

    private long channelId;

    /**
     * Uses id rather than position. The header shifts every position by one, while the id from the
     * wrapped ArrayAdapter is the provider index; for example, tapping the first provider gives
     * position 1 and id 0.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (id < DeviceHolder.getInstance().getProgramProviders().size()) {
            Bundle extras = new Bundle(1);
            // The provider is cast to Parcelable to travel in the bundle under "provider".
            extras.putParcelable("provider", (Parcelable) DeviceHolder.getInstance().getProgramProviders().get((int) id));
            AlinkApplication.postEvent((IChannel) getActivity(),
                    new PushFragmentEvent(ProgramFragment.class.getName(), extras, "program"));
        }

        // The dialog closes after any pick, including an id outside the provider range.
        if (null != dialog) {
            dialog.dismiss();
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Runs on every kind of dismissal, whether from a pick or an outside touch, so the field
        // never holds a closed dialog.
        this.dialog = null;
    }
}

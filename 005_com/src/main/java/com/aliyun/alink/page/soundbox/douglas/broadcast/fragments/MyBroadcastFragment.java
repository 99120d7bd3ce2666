/*
 * Lists the broadcasts saved on the device's broadcast channel and lets the user add more by
 * provider. onCreate caches the channel id that getRequest puts on each paged list request, and
 * MyBroadcastViewType renders the returned MyBroadcast rows. The top bar's add menu and, on an
 * empty list, the error view's button both call showDialog, which lists the device's broadcast
 * providers by name. Picking a provider posts a PushFragmentEvent that opens BroadcastFragment
 * with that provider in its bundle. The dialog field is set once the dialog is shown and cleared
 * by onDismiss, so onItemClick dismisses only a dialog that is still open.
 */
package com.aliyun.alink.page.soundbox.douglas.broadcast.fragments;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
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
import com.aliyun.alink.page.soundbox.douglas.base.utils.SpannedBuilder;
import com.aliyun.alink.page.soundbox.douglas.broadcast.modules.MyBroadcast;
import com.aliyun.alink.page.soundbox.douglas.broadcast.requests.GetMyBroadcastListRequest;
import com.aliyun.alink.page.soundbox.douglas.broadcast.viewtypes.MyBroadcastViewType;
import com.aliyun.alink.page.soundbox.douglas.home.modules.Provider;
import com.aliyun.alink.sdk.abus.IChannel;

import java.util.List;

import unnamed.DeviceHolder;
import unnamed.DisplayUtils;
import unnamed.ResourceIds;
import unnamed.ViewTypeRegistry;

public class MyBroadcastFragment extends SimpleListViewFragment implements
        DialogInterface.OnDismissListener,
        AdapterView.OnItemClickListener {
    /**
     * Read once in onCreate from the device holder's broadcast channel, so every page request
     * built later carries this same id.
     */
    private long channelId;

    public static final String TAG = "my_broadcast";
    /**
     * The provider dialog now on screen, or null; this fragment is its dismiss listener, so the
     * reference does not outlive the dialog.
     */
    private Dialog dialog;

    /**
     * Set by onLoadEmpty and cleared when a new load starts, so onClick opens the add dialog
     * only while the empty view from the latest load is shown.
     */
    private boolean loadEmpty = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        channelId = DeviceHolder.getInstance().getBroadcastChannel().getId();
    }

    @Override
    protected void registerEvents() {
        super.registerEvents();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        topBarHelper.getTopBar().setTitle(DeviceHolder.getInstance().getBroadcastChannel().getName());
        // The menu id "add" is the one onMenuClicked matches to open the provider dialog.
        topBarHelper.getTopBar().addMenu(ATopBar.Location.Right, ATopBar.Type.Extends, "add", 0,
                ResourceIds.StringIds.menu_soundbox_add_broadcast);
    }

    @Override
    protected void addHeaders(ListView pullRefreshListView) {
        super.addHeaders(pullRefreshListView);
        // Header row above the list items showing the broadcast rule text, grey on light grey with
        // 12dp padding and 12dp text.
        TextView ruleView = new TextView(getActivity());
        ruleView.setTextColor(getResources().getColor(ResourceIds.Color2.color_999999));
        ruleView.setBackgroundColor(getResources().getColor(ResourceIds.Color2.color_f4f4f4));
        final int distance = (int) DisplayUtils.convertDp2Px(getActivity(), 12.0F);
        ruleView.setPadding(distance, distance, distance, distance);
        ruleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
        pullRefreshListView.addHeaderView(ruleView);

        // The icon string and rule text are joined by a space; the spans from 0 to 1 cover only
        // the first character, giving it the icon span, the accent colour and a 14dp size, while
        // the rest keeps the view's style.
        SpannedBuilder builder = new SpannedBuilder(
                AlinkApplication.getInstance().getString(ResourceIds.StringIds.icon_subscription_rule) + " " +
                        AlinkApplication.getInstance().getString(ResourceIds.StringIds.text_soundbox_broadcast_rule));
        int start = 0;
        int end = 1;
        builder.setIconSpan(start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new ForegroundColorSpan(getResources().getColor(ResourceIds.Color2.color_00c7b2)), start, end,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new AbsoluteSizeSpan(14, true), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setup(ruleView);
    }

    @Override
    protected PagedRequest getRequest() {
        GetMyBroadcastListRequest request = new GetMyBroadcastListRequest();
        request.setChannelId(channelId);
        return request;
    }

    @Override
    protected void prepareDViewTypeManager(ViewTypeRegistry registry) {
        // Maps each MyBroadcast item in the paged data to MyBroadcastViewType, which builds and
        // rebinds its row.
        registry.addViewType(MyBroadcast.class, new MyBroadcastViewType());
    }

    @Override
    public boolean onMenuClicked(ATopBar.Type type, String id) {
        // Only the "add" menu added in onViewCreated is handled here; any other id falls through
        // to the base class.
        if (TextUtils.equals(id, "add")) {
            showDialog();
            return true;
        }
        return super.onMenuClicked(type, id);
    }

    private void showDialog() {
        // A new dialog is built on every call, and it is stored in the field only after show.
        final ASlideDialog dialog = ASlideDialog.newInstance(getActivity(),
                ASlideDialog.Gravity.Bottom, ResourceIds.Layout.soundbox_dialog_listview);

        ListView dialogListView = (ListView) dialog.findViewById(ResourceIds.ViewIds.listview_soundbox_dialog);
        TextView headerView = new TextView(getActivity());
        headerView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
        headerView.setTextColor(getResources().getColor(ResourceIds.Color2.color_333333));
        headerView.setGravity(Gravity.CENTER);
        int padding = (int) DisplayUtils.convertDp2Px(getActivity(), 20.0F);
        headerView.setPadding(padding, padding, padding, padding);
        headerView.setText(ResourceIds.StringIds.title_soundbox_add_broadcast);
        headerView.setBackgroundDrawable(null);
        // Clickable header consumes its own touches so it never reaches onItemClick
        headerView.setClickable(true);
        dialogListView.addHeaderView(headerView);

        // Names are copied in provider order, so a clicked row's id maps straight back to the same
        // index in getBroadcastProviders().
        List<Provider> providers = DeviceHolder.getInstance().getBroadcastProviders();
        String[] dialogItems = new String[providers.size()];
        for (int i = 0; i < providers.size(); i++) {
            dialogItems[i] = providers.get(i).getName();
        }
        dialogListView.setAdapter(new ArrayAdapter(getActivity(), ResourceIds.Layout.soundbox_listview_item_dialog, dialogItems));
        dialogListView.setOnItemClickListener(this);

        dialog.setCanceledOnTouchOutside(true);
        dialog.setOnDismissListener(this);
        dialog.show();
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        List<Provider> providers = DeviceHolder.getInstance().getBroadcastProviders();
        // The id is checked against the provider list read now, so an id past its end, such as 3
        // with only 3 providers, posts nothing, yet the dialog is still dismissed below.
        if (id < providers.size()) {
            Bundle bundle = new Bundle(1);
            bundle.putParcelable("provider", providers.get((int) id));
            // The opened fragment gets the provider under the "provider" key; the event is posted
            // to the hosting activity, which must implement IChannel for this cast.
            AlinkApplication.postEvent((IChannel) getActivity(), new PushFragmentEvent(
                    BroadcastFragment.class.getName(), bundle, "broadcast"
            ));
        }

        if (dialog != null) {
            dialog.dismiss();
        }
    }


    @Override
    public void onDismiss(DialogInterface dialog) {
        this.dialog = null;
    }

    @Override
    public void onClick(View v) {
        // On an empty list the error view's button opens the add dialog instead of retrying
        if (loadEmpty) {
            showDialog();
        } else {
            super.onClick(v);
        }
    }

    @Override
    protected void doRefresh() {
        loadEmpty = false;
        super.doRefresh();
    }

    @Override
    protected void onLoadEmpty() {
        loadEmpty = true;
        // Shows the empty-state picture and text with an add button in the accent colour;
        // loadEmpty, set just above, makes that button's click open the provider dialog.
        loadView.showError(ResourceIds.Drawable2.ic_loading_1, ResourceIds.StringIds.text_soundbox_broadcast_empty, true,
                ResourceIds.StringIds.button_soundbox_add_broadcast, ResourceIds.Drawable2.soundbox_retry_button_bg,
                getResources().getColor(ResourceIds.Color2.color_00c7b2));
    }
}

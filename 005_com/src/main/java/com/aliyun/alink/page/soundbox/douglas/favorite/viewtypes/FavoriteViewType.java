/*
 * Renders favorite items as list rows and turns taps into device requests. generateView and
 * updateView both go through bindView, which fills the row, attaches click and long-click
 * listeners and sets the play marker from DeviceHolder's status. A tap sends a switch request; a
 * long press opens a bottom dialog whose choice sends a move-to-top or delete request. All
 * requests share one lazily created dispatcher, and successful top or delete requests post a
 * forced refresh to the row's channel.
 */
package com.aliyun.alink.page.soundbox.douglas.favorite.viewtypes;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.aliyun.alink.AlinkApplication;
import com.aliyun.alink.auikit.ASlideDialog;
import com.aliyun.alink.business.alink.ALinkBusiness;
import com.aliyun.alink.business.alink.ALinkRequest;
import com.aliyun.alink.business.alink.ALinkResponse;
import com.aliyun.alink.page.soundbox.douglas.DougActivity;
import com.aliyun.alink.page.soundbox.douglas.base.events.RefreshEvent;
import com.aliyun.alink.page.soundbox.douglas.base.fragment.BaseListViewFragment;
import com.aliyun.alink.page.soundbox.douglas.base.models.Item;
import com.aliyun.alink.page.soundbox.douglas.base.requests.DRequest;
import com.aliyun.alink.page.soundbox.douglas.favorite.requests.DeleteFromQueueRequest;
import com.aliyun.alink.page.soundbox.douglas.favorite.requests.SwitchChannelRequest;
import com.aliyun.alink.page.soundbox.douglas.favorite.requests.TopQueueRequest;
import com.aliyun.alink.page.soundbox.douglas.home.modules.DeviceStatus;
import com.aliyun.alink.page.soundbox.douglas.uikit.textview.PlayingTextView;
import com.aliyun.alink.page.soundbox.douglas.uikit.textview.PlayingTextView.Status;
import com.aliyun.alink.sdk.abus.IChannel;

import java.util.ArrayList;
import java.util.List;

import unnamed.ALinkDispatcher;
import unnamed.DeviceHolder;
import unnamed.DisplayUtils;
import unnamed.ImageLoader2;
import unnamed.ResourceIds;
import unnamed.ViewType;

/**
 * Row type for favorite items; it keeps the holders of attached rows so the play state can be
 * refreshed on device status changes.
 */
public class FavoriteViewType extends ViewType<Item> {

    /**
     * Per-row cache of the inflated views plus the item last bound, so status changes can repaint
     * rows without a new bind.
     */
    static class ViewHolder {
        private View view;
        TextView titleView;
        TextView infoView;
        ImageView imageView;
        Item item;

        private ViewHolder() {}
    }

    /**
     * Every holder made by generateView; on a status change each is repainted using the item from
     * its last bind.
     */
    private List<ViewHolder> viewHolders = new ArrayList<>();

    private ALinkDispatcher linkBusiness;

    /**
     * Creates the dispatcher on first use and then reuses it, so every listener in this type sends
     * through one instance.
     */
    public ALinkDispatcher getALinkBusiness() {
        if (linkBusiness == null) {
            linkBusiness = new ALinkDispatcher();
        }
        return linkBusiness;
    }

    @Override
    public View generateView(Context context, Item module, ViewGroup parent, IChannel channel) {
        View view = LayoutInflater.from(context).inflate(ResourceIds.Layout.soundbox_listview_item_favorite, parent, false);
        ViewHolder holder = new ViewHolder();
        viewHolders.add(holder);
        keepWhileAttached(view, viewHolders, holder);
        holder.view = view;
        holder.imageView = (ImageView) view.findViewById(ResourceIds.ViewIds.imageview_soundbox_favorite);
        holder.titleView = (TextView) view.findViewById(ResourceIds.ViewIds.textview_soundbox_favorite_title);
        holder.infoView = (TextView) view.findViewById(ResourceIds.ViewIds.textview_soundbox_favorite_info);
        bindView(context, module, holder, channel);
        // updateView reads the holder back from this tag, so it only works on views made by
        // generateView.
        view.setTag(holder);
        return view;
    }

    @Override
    public void updateView(Context context, Item module, View view, IChannel channel) {
        ViewHolder holder = (ViewHolder) view.getTag();
        bindView(context, module, holder, channel);
    }

    /**
     * Rebinds a row to a possibly different item, replacing both listeners and the stored item, so
     * a reused view acts for its new item.
     */
    private void bindView(Context context, Item module, ViewHolder holder, IChannel channel) {
        new ImageLoader2().loadSmallImage(holder.imageView, module.getLogo());
        holder.titleView.setText(module.getName());
        StringBuilder info = new StringBuilder();
        // Provider, artist and optional collection joined by dashes: provider P, artist A,
        // collection C give "P-A-C"; without a collection "P-A".
        info.append(module.getProvider()).append("-").append(module.getArtist());
        if (!TextUtils.isEmpty(module.getCollectionName())) {
            info.append("-").append(module.getCollectionName());
        }
        holder.infoView.setText(info);
        holder.view.setOnClickListener(new ChannelClickListener(module, channel.getChannelID()));
        // isFirstItem() is read at bind time and fixed in the listener, where it decides whether
        // the dialog offers moving to the top.
        holder.view.setOnLongClickListener(new LongClickListener(module, channel, isFirstItem()));
        holder.item = module;
        DeviceStatus status = DeviceHolder.getInstance().getDeviceStatus();
        updatePlayStatus(holder, module, status);
    }

    /**
     * Stop when the device's item id differs from this item's id; otherwise play value "0" gives
     * Playing and any other number Pause, while a non-numeric value makes Integer.valueOf throw.
     */
    private void updatePlayStatus(ViewHolder holder, Item module, DeviceStatus deviceStatus) {
        Status status = Status.Stop;
        if (deviceStatus.getItemId() == module.getId()) {
            int play = Integer.valueOf(deviceStatus.getPlayStatus().getValue());
            if (play == 0) {
                status = Status.Playing;
            } else {
                status = Status.Pause;
            }
        }
        ((PlayingTextView) holder.titleView).setStatus(status);
    }

    @Override
    public void onDeviceStatusChanged(DeviceStatus deviceStatus) {
        super.onDeviceStatusChanged(deviceStatus);
        for (ViewHolder holder : viewHolders) {
            updatePlayStatus(holder, holder.item, deviceStatus);
        }
    }


    /**
     * Long-press handler per row: builds and shows the option dialog, then maps the chosen option
     * to a top or delete request.
     */
    class LongClickListener implements AdapterView.OnItemClickListener, View.OnLongClickListener, DialogInterface.OnDismissListener {

        private Dialog dialog;
        private Item module;
        private IChannel channel;
        private boolean isFirstItem;

        private LongClickListener(Item module, IChannel channel, boolean isFirstItem) {
            this.module = module;
            this.channel = channel;
            this.isFirstItem = isFirstItem;
        }

        @Override
        public boolean onLongClick(View v) {
            Context context = v.getContext();
            ASlideDialog dialog = ASlideDialog.newInstance(context, ASlideDialog.Gravity.Bottom, ResourceIds.Layout.soundbox_dialog_listview);
            ListView listView = (ListView) dialog.findViewById(ResourceIds.ViewIds.listview_soundbox_dialog);
            TextView headerView = new TextView(context);
            headerView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
            headerView.setTextColor(context.getResources().getColor(ResourceIds.Color2.color_333333));
            headerView.setGravity(Gravity.CENTER);
            int padding = (int) (DisplayUtils.convertDp2Px(context, 20));
            headerView.setPadding(padding, padding, padding, padding);
            headerView.setText(ResourceIds.StringIds.title_soundbox_dialog_favorite);
            headerView.setBackgroundDrawable(null);
            headerView.setClickable(true);
            // The header takes list position 0; the ids seen in onItemClick come from the wrapped
            // ArrayAdapter and so ignore it.
            listView.addHeaderView(headerView);
            String[] items = new String[]{context.getString(ResourceIds.StringIds.text_soundbox_top), context.getString(ResourceIds.StringIds.text_soundbox_delete_favorite)};
            // For the first item the options are [delete] instead of [top, delete].
            String[] items2 = isFirstItem ? new String[]{context.getString(ResourceIds.StringIds.text_soundbox_delete_favorite)} : items;
            ArrayAdapter adapter = new ArrayAdapter(context, ResourceIds.Layout.soundbox_listview_item_dialog, items2);
            listView.setAdapter(adapter);
            listView.setOnItemClickListener(this);
            dialog.setCanceledOnTouchOutside(true);
            dialog.show();
            this.dialog = dialog;
            return true;
        }

        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
            if (dialog != null) {
                dialog.dismiss();
            }
            DRequest request = null;
            // ArrayAdapter ids equal the option index, so id 0 is top when both options show; with
            // isFirstItem set every pick, id 0 included, goes to delete.
            if (0 == l && !isFirstItem) {//移到顶部
                TopQueueRequest topRequest = new TopQueueRequest();
                request = topRequest;
                // The request passes itself as its context, as every DRequest does; RequestListener
                // uses a non-null context to tell both apart from a row's switch request.
                topRequest.setContext(request);
                topRequest.setChannelId(DeviceHolder.getInstance().getFavoriteChannel().getId());
                topRequest.setItemId(module.getId());
            } else {
                DeleteFromQueueRequest deleteRequest = new DeleteFromQueueRequest();
                request = deleteRequest;
                // Both requests target DeviceHolder's favorite channel, not the row's IChannel,
                // which only receives the refresh event.
                deleteRequest.setChannelId(DeviceHolder.getInstance().getFavoriteChannel().getId());
                deleteRequest.setItemId(module.getId());
            }
            // Called to make sure the dispatcher exists, since the next two lines use the field
            // directly.
            getALinkBusiness();
            // The listener on the shared dispatcher is replaced at each pick and stays in place
            // for later switch requests sent from row taps.
            linkBusiness.setListener(new RequestListener(channel));
            linkBusiness.request(request);
        }

        @Override
        public void onDismiss(DialogInterface dialog) {
            this.dialog = null;
        }
    }

    class RequestListener implements ALinkBusiness.IListener {

        private IChannel channel;

        public RequestListener(IChannel channel) {
            this.channel = channel;
        }

        @Override
        public void onSuccess(ALinkRequest request, ALinkResponse response) {
            // Only requests with a context (Top and Delete, not a row's switch) trigger the refresh
            // here; only Delete gets the toast.
            if (request.getContext() != null) {
                if (request.getContext() instanceof DeleteFromQueueRequest) {//删除
                    DougActivity.getToast().toast(AlinkApplication.getInstance(), ResourceIds.StringIds.toast_soundbox_album_detail_deleted, Toast.LENGTH_LONG);
                }
                AlinkApplication.postEvent(channel, new RefreshEvent().setForce(true));
            }
        }

        @Override
        public void onFailed(ALinkRequest request, ALinkResponse response) {
            // Any failure, a row's switch request included, shows the response description as a
            // long toast.
            DougActivity.getToast().toast(AlinkApplication.getInstance(), response.getResult().description, Toast.LENGTH_LONG);
        }

        @Override
        public boolean needUISafety() {
            return true;
        }
    }

    /**
     * Tap handler sending a switch request for the row's item; channelId is the row's IChannel id
     * and feeds only the play animation.
     */
    class ChannelClickListener implements View.OnClickListener {

        private Item item;
        private int channelId;

        public ChannelClickListener(Item item, int channelId) {
            this.item = item;
            this.channelId = channelId;
        }

        @Override
        public void onClick(View v) {
            BaseListViewFragment.postPlayAnimatorEvent(channelId, v);
            SwitchChannelRequest request = new SwitchChannelRequest();
            request.setChannelId(DeviceHolder.getInstance().getFavoriteChannel().getId());
            request.setItemId(item.getId());
            request.setUuid(DeviceHolder.getInstance().getUuid());
            request.buildParams();
            // No listener is set here, so the result goes to whichever RequestListener a
            // long-press pick last installed, if any.
            getALinkBusiness().request(request);
        }
    }
}

/*
 * Builds and refreshes the rows of the saved-broadcast list and turns taps on them into device
 * requests. generateView inflates a row, registers its ViewHolder in viewHolders and binds it,
 * while updateView rebinds a recycled row through the holder kept in its tag. Binding fills the
 * logo, title and info line, sets the play indicator from DeviceHolder's current status and
 * attaches fresh tap and long-press listeners. A tap sends a SwitchChannelRequest for the item; a
 * long press offers top and delete, whose results QueueRequestListener turns into toasts and a
 * forced RefreshEvent. onDeviceStatusChanged redraws the play indicator of every kept holder.
 */
package com.aliyun.alink.page.soundbox.douglas.broadcast.viewtypes;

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
import com.aliyun.alink.page.soundbox.douglas.base.requests.DRequest;
import com.aliyun.alink.page.soundbox.douglas.broadcast.modules.MyBroadcast;
import com.aliyun.alink.page.soundbox.douglas.favorite.requests.DeleteFromQueueRequest;
import com.aliyun.alink.page.soundbox.douglas.favorite.requests.SwitchChannelRequest;
import com.aliyun.alink.page.soundbox.douglas.favorite.requests.TopQueueRequest;
import com.aliyun.alink.page.soundbox.douglas.home.modules.DeviceStatus;
import com.aliyun.alink.page.soundbox.douglas.uikit.textview.PlayingTextView;
import com.aliyun.alink.sdk.abus.IChannel;

import java.util.ArrayList;
import java.util.List;

import unnamed.ALinkDispatcher;
import unnamed.DeviceHolder;
import unnamed.DisplayUtils;
import unnamed.ImageLoader2;
import unnamed.ResourceIds;
import unnamed.ViewType;

public class MyBroadcastViewType extends ViewType<MyBroadcast> {

    /**
     * Row views are looked up once in generateView and kept as the item view's tag; broadcast is
     * the item last bound, used when redrawing play status.
     */
    static class ViewHolder {
        View itemView;
        ImageView logo;
        TextView title;
        TextView info;

        MyBroadcast broadcast;

        private ViewHolder() {}
    }

    private ALinkDispatcher business;
    /**
     * Holders of attached rows are kept so onDeviceStatusChanged can refresh all visible rows; a
     * holder is dropped when its row is detached.
     */
    private List<ViewHolder> viewHolders = new ArrayList<>();

    /**
     * Created on the first tap and shared by every row's switch request; unlike the queue
     * dispatcher, it is given no listener here.
     */
    private ALinkDispatcher getBusiness() {
        if (business == null) {
            business = new ALinkDispatcher();
        }
        return business;
    }

    @Override
    public View generateView(Context context, MyBroadcast module, ViewGroup parent, IChannel channel) {
        View itemView = LayoutInflater.from(context).inflate(ResourceIds.Layout.soundbox_listview_item_my_broadcast,
                parent, false);
        ViewHolder holder = new ViewHolder();
        // Registered before binding, so a device status change that arrives later reaches this row
        // too.
        viewHolders.add(holder);
        keepWhileAttached(itemView, viewHolders, holder);
        holder.itemView = itemView;
        holder.logo = (ImageView) itemView.findViewById(ResourceIds.ViewIds.imageview_soundbox_broadcast);
        holder.title = (TextView) itemView.findViewById(ResourceIds.ViewIds.textview_soundbox_broadcast_title);
        holder.info = (TextView) itemView.findViewById(ResourceIds.ViewIds.textview_soundbox_broadcast_info);
        bindView(context, module, holder, channel);
        // updateView reads this tag back, so a recycled row reuses its looked-up views instead of
        // finding them again.
        itemView.setTag(holder);
        return itemView;
    }

    @Override
    public void updateView(Context context, MyBroadcast module, View convertView, IChannel channel) {
        ViewHolder holder = (ViewHolder) convertView.getTag();
        bindView(context, module, holder, channel);
    }

    private void bindView(Context context, MyBroadcast module, ViewHolder holder, IChannel channel) {
        // Stored first so onDeviceStatusChanged redraws this row against the item it now shows,
        // not an earlier one.
        holder.broadcast = module;
        ImageLoader2 imageLoader2 = new ImageLoader2();
        imageLoader2.loadSmallImage(holder.logo, module.getLogo());
        holder.title.setText(module.getName());
        // The info line starts with the provider and adds each non-empty part after "-": provider
        // P, no collection, artist A and 350 listeners give P-A-350人收听.
        StringBuilder builder = new StringBuilder();
        builder.append(module.getProvider());
        if (!TextUtils.isEmpty(module.getCollectionName())) {
            builder.append("-").append(module.getCollectionName());
        }
        if (!TextUtils.isEmpty(module.getArtist())) {
            builder.append("-").append(module.getArtist());
        }
        // From 10000 up the count is shown in units of 10000 by integer division, so 25000 gives 2
        // and 9999 stays exact; a count of 0 or less adds nothing.
        if (10000 <= module.getAudienceCount()) {
            builder.append("-").append(module.getAudienceCount() / 10000).append("万人收听").toString();
        } else {
            if (module.getAudienceCount() > 0) {
                builder.append("-").append(module.getAudienceCount()).append("人收听").toString();
            }
        }
        holder.info.setText(builder.toString());

        // New listeners are set on every bind because a recycled view may now show a different
        // item; the first-item check is read now, so the long-press menu follows the position at
        // bind time.
        holder.itemView.setOnClickListener(new SwitchChannelClickListener(module, channel));
        holder.itemView.setOnLongClickListener(new LongClickListener(module, channel, isFirstItem()));

        // Draws the play indicator from the current device status straight away, before any status
        // change arrives.
        updatePlayStatus(holder, module, DeviceHolder.getInstance().getDeviceStatus());
    }

    private void updatePlayStatus(ViewHolder holder, MyBroadcast module, DeviceStatus deviceStatus) {
        // Only the row whose id matches the device's current item shows Playing, when the play
        // status value is 0, or Pause for any other value; every other row shows Stop.
        PlayingTextView.Status status = PlayingTextView.Status.Stop;
        if (deviceStatus.getItemId() == module.getId()) {
            if (Integer.valueOf(deviceStatus.getPlayStatus().getValue()) == 0) {
                status = PlayingTextView.Status.Playing;
            } else {
                status = PlayingTextView.Status.Pause;
            }
        }
        ((PlayingTextView) holder.title).setStatus(status);
    }

    @Override
    public void onDeviceStatusChanged(DeviceStatus deviceStatus) {
        super.onDeviceStatusChanged(deviceStatus);
        // Each attached row is checked against the new status, so the row that was playing returns
        // to Stop and the new item is marked.
        for (ViewHolder holder : viewHolders) {
            updatePlayStatus(holder, holder.broadcast, deviceStatus);
        }
    }

    /**
     * Handles results of the top and delete requests sent from the long-press dialog: a failure is
     * shown as a toast, and a success posts a forced refresh to the row's channel so the list
     * reloads in its new order.
     */
    class QueueRequestListener implements ALinkBusiness.IListener {

        private IChannel channel;

        public QueueRequestListener(IChannel channel) {
            this.channel = channel;
        }

        @Override
        public void onSuccess(ALinkRequest aLinkRequest, ALinkResponse aLinkResponse) {
            // Both requests carry themselves as context; only the delete request gets the toast
            if (aLinkRequest.getContext() instanceof DeleteFromQueueRequest) {
                DougActivity.getToast().toast(AlinkApplication.getInstance(), ResourceIds.StringIds.toast_soundbox_broadcast_deleted, Toast.LENGTH_LONG);
            }
            AlinkApplication.postEvent(channel, new RefreshEvent().setForce(true));
        }

        @Override
        public void onFailed(ALinkRequest aLinkRequest, ALinkResponse aLinkResponse) {
            // The failure toast shows the response result's description text as it comes.
            DougActivity.getToast().toast(AlinkApplication.getInstance(),
                    aLinkResponse.getResult().description, Toast.LENGTH_LONG);
        }

        @Override
        public boolean needUISafety() {
            return true;
        }
    }

    class SwitchChannelClickListener implements View.OnClickListener {

        private MyBroadcast broadcast;
        private IChannel channel;

        public SwitchChannelClickListener(MyBroadcast broadcast, IChannel channel) {
            this.broadcast = broadcast;
            this.channel = channel;
        }

        @Override
        public void onClick(View v) {
            // The play animation event is posted before the request is sent, so it runs whatever
            // the request's outcome.
            BaseListViewFragment.postPlayAnimatorEvent(channel.getChannelID(), v);
            SwitchChannelRequest request = new SwitchChannelRequest();
            // Channel and device uuid are read from the device holder at click time, and
            // buildParams runs only after all three fields are set.
            request.setChannelId(DeviceHolder.getInstance().getBroadcastChannel().getId());
            request.setItemId(broadcast.getId());
            request.setUuid(DeviceHolder.getInstance().getUuid());
            request.buildParams();
            getBusiness().request(request);
        }
    }

    /**
     * Each bind creates its own instance holding that row's item and first-item flag and, once a
     * choice is made, its own dispatcher wired to QueueRequestListener.
     */
    class LongClickListener implements View.OnLongClickListener,
            AdapterView.OnItemClickListener, DialogInterface.OnDismissListener {

        private MyBroadcast module;
        private IChannel channel;
        private Dialog dialog;

        private boolean isFirstItem;

        private ALinkDispatcher aLinkBusiness;

        private LongClickListener(MyBroadcast module, IChannel channel, boolean isFirstItem) {
            this.module = module;
            this.channel = channel;
            this.isFirstItem = isFirstItem;
        }

        @Override
        public boolean onLongClick(View v) {

            Context context = v.getContext();

            ASlideDialog dialog = ASlideDialog.newInstance(context, ASlideDialog.Gravity.Bottom,
                    ResourceIds.Layout.soundbox_dialog_listview);

            ListView dialogListView = (ListView) dialog.findViewById(ResourceIds.ViewIds.listview_soundbox_dialog);
            TextView headerView = new TextView(context);
            headerView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
            headerView.setTextColor(context.getResources().getColor(ResourceIds.Color2.color_333333));
            headerView.setGravity(Gravity.CENTER);
            int padding = (int) DisplayUtils.convertDp2Px(context, 20.0F);
            headerView.setPadding(padding, padding, padding, padding);
            headerView.setText(ResourceIds.StringIds.title_soundbox_dialog_favorite);
            headerView.setBackgroundDrawable(null);
            // A clickable header takes its own touches, so tapping the title never reaches
            // onItemClick.
            headerView.setClickable(true);
            dialogListView.addHeaderView(headerView);

            String[] dialogItems = new String[]{
                    context.getString(ResourceIds.StringIds.text_soundbox_top),
                    context.getString(ResourceIds.StringIds.text_soundbox_delete_my_broadcast)
            };
            // The first item is already on top, so only deletion is offered
            if (isFirstItem) {
                dialogItems = new String[]{
                        context.getString(ResourceIds.StringIds.text_soundbox_delete_my_broadcast)
                };
            }

            // Row ids follow item order: with two items 0 is top and 1 is delete, and with one
            // item 0 is delete.
            dialogListView.setAdapter(new ArrayAdapter(context, ResourceIds.Layout.soundbox_listview_item_dialog, dialogItems));
            dialogListView.setOnItemClickListener(this);

            dialog.setCanceledOnTouchOutside(true);
            dialog.show();
            this.dialog = dialog;
            return true;
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            if (dialog != null) {
                dialog.dismiss();
            }
            DRequest request;
            // Top is chosen only for id 0 when the top item is offered; for the first row the
            // single item, id 0, falls to delete, as does id 1 otherwise.
            if (0 == id && !isFirstItem) {
                TopQueueRequest topQueueRequest = new TopQueueRequest();
                request = topQueueRequest;
                // The request is its own context, as a delete's is, so QueueRequestListener can
                // tell a top from a delete by its type.
                topQueueRequest.setContext(request);
                topQueueRequest.setChannelId(DeviceHolder.getInstance().getBroadcastChannel().getId());
                topQueueRequest.setItemId(module.getId());
            } else {
                DeleteFromQueueRequest deleteFromQueueRequest = new DeleteFromQueueRequest();
                request = deleteFromQueueRequest;
                deleteFromQueueRequest.setChannelId(DeviceHolder.getInstance().getBroadcastChannel().getId());
                deleteFromQueueRequest.setItemId(module.getId());
            }
            // Created on the first choice and reused for later choices from the same row, with its
            // listener set once.
            if (aLinkBusiness == null) {
                aLinkBusiness = new ALinkDispatcher();
                aLinkBusiness.setListener(new QueueRequestListener(channel));
            }
            aLinkBusiness.request(request);
        }

        @Override
        public void onDismiss(DialogInterface dialog) {
            this.dialog = null;
        }
    }
}

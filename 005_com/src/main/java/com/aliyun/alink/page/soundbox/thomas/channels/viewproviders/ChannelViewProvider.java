/*
 * Builds and refreshes list rows for Channel items, each backed by a ChannelViewHolder that holds
 * the row's views, channel and position. Binding loads the logo and title, wires the detail button
 * and the tap and long-press listeners, and sets the title's play state from the current device
 * status. Holders later recompute that state when a device-status event reaches them. A bottom
 * slide dialog offers top and delete actions, and each is sent through the shared requester. Its
 * ForwardingListener hands success back to the per-request listener carried as the request's
 * context, which then posts a forced RefreshEvent.
 */
package com.aliyun.alink.page.soundbox.thomas.channels.viewproviders;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.aliyun.alink.AlinkApplication;
import com.aliyun.alink.auikit.ASlideDialog;
import com.aliyun.alink.business.alink.ALinkBusiness;
import com.aliyun.alink.business.alink.ALinkRequest;
import com.aliyun.alink.business.alink.ALinkResponse;
import com.aliyun.alink.page.soundbox.thomas.channels.fragments.ChannelDetailFragment;
import com.aliyun.alink.page.soundbox.thomas.channels.modules.Channel;
import com.aliyun.alink.page.soundbox.thomas.channels.requests.TopChannelRequest;
import com.aliyun.alink.page.soundbox.thomas.common.adapters.ListenableViewHolder;
import com.aliyun.alink.page.soundbox.thomas.common.events.DeviceStatusChangedEvent;
import com.aliyun.alink.page.soundbox.thomas.common.events.PushFragmentEvent;
import com.aliyun.alink.page.soundbox.thomas.common.events.RefreshEvent;
import com.aliyun.alink.page.soundbox.thomas.common.models.DeviceStatus;
import com.aliyun.alink.page.soundbox.thomas.discovery.requests.DeleteChannelRequest;
import com.aliyun.alink.page.soundbox.uikit.textview.PlayingTextView;
import com.aliyun.alink.sdk.abus.IChannel;

import unnamed.AlinkRequestRouter;
import unnamed.BaseViewProvider;
import unnamed.ChannelRemoveLongClickListener;
import unnamed.ChannelSwitchClickListener;
import unnamed.CoverImageLoader;
import unnamed.DeviceState;
import unnamed.ResourceIds;
import unnamed.ToastHelperHolder;
import unnamed.DisplayUtils;

public class ChannelViewProvider extends BaseViewProvider<Channel> {
    /**
     * One router serves every request from this provider; its ForwardingListener routes each reply
     * by the listener stored in the request's context, so delete and top replies reach their own
     * handlers.
     */
    public AlinkRequestRouter requester = new AlinkRequestRouter(new ForwardingListener());

    @Override
    public boolean match(Channel module) {
        // Accepts every Channel, so this provider renders all channel modules it is offered.
        return true;
    }

    @Override
    public View generateView(Context context, final Channel channel, ViewGroup viewGroup, final IChannel parent) {
        View view = LayoutInflater.from(context).inflate(ResourceIds.Layout.soundbox_tomas_listview_channel, viewGroup, false);
        ChannelViewHolder viewHolder = new ChannelViewHolder();
        // The holder wraps the inflated view, and the returned view is the one used from here on,
        // including for the lookups below and as the method's result.
        view = viewHolder.wrapper(view);
        viewHolder.channel = channel;
        viewHolder.position = getPosition();
        viewHolder.itemView = view;
        viewHolder.logoView = (ImageView)view.findViewById(ResourceIds.ViewIds.imageview_soundbox_thomas_mychannel);
        viewHolder.infoView = (TextView)view.findViewById(ResourceIds.ViewIds.textview_soundbox_thomas_mychannel_info);
        viewHolder.titleView = (PlayingTextView)view.findViewById(ResourceIds.ViewIds.textview_soundbox_tomas_mychannel_title);
        viewHolder.detailButton = view.findViewById(ResourceIds.ViewIds.textview_soundbox_thomas_mychannel_go_detail);
        bindViewHolder(viewHolder, channel, parent);
        return view;
    }

    @Override
    public void updateView(Context context, final Channel channel, final View view, final IChannel parent) {
        // Reuses the holder taken from the view's tag instead of looking the views up again; only
        // channel and position are refreshed before rebinding, so a view passed here must carry a
        // ChannelViewHolder tag or the cast fails.
        ChannelViewHolder viewHolder = (ChannelViewHolder)view.getTag();
        viewHolder.channel = channel;
        viewHolder.position = getPosition();
        bindViewHolder(viewHolder, channel, parent);
    }

    /**
     * Shared by generateView and updateView, so every listener is replaced on each bind and
     * captures the channel now bound rather than an earlier one.
     */
    void bindViewHolder(final ChannelViewHolder holder, final Channel channel, final IChannel parent) {
        new CoverImageLoader().loadSmallImage(holder.logoView, channel.getLogo());
        holder.titleView.setText(channel.getName());
        holder.infoView.setVisibility(View.GONE);
        // type 34 channels have no detail page
        if (34 == channel.getType()) {
            holder.detailButton.setVisibility(View.GONE);
        } else {
            holder.detailButton.setVisibility(View.VISIBLE);
            // Opens the detail page only when the clicked view's context is an IChannel; the
            // channel travels in the bundle under the key "channel", and the event is posted to
            // that context.
            holder.detailButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (v.getContext() instanceof IChannel) {
                        Bundle args = new Bundle();
                        args.putParcelable("channel", channel);
                        AlinkApplication.postEvent((IChannel)v.getContext(), new PushFragmentEvent(ChannelDetailFragment.class.getName(), args, "ChannelDetailFragment"));
                    }
                }
            });
        }
        holder.itemView.setOnLongClickListener(new ChannelRemoveLongClickListener(this, holder, channel, parent));
        holder.itemView.setOnClickListener(new ChannelSwitchClickListener(this, channel));
        // Initial play state comes from the globally held DeviceState.deviceStatus; later changes
        // arrive through ChannelViewHolder.onAEventDeviceStatusChanged.
        updatePlayStatus(holder, channel, DeviceState.deviceStatus);
    }

    /**
     * A removable channel at position 0 gets only a delete entry, and a non-removable channel gets
     * only a top entry; every other case shows both, with top first.
     */
    public void showMenu(Context context, Channel channel, int channelID, int position) {
        ASlideDialog dialog = ASlideDialog.newInstance(context, ASlideDialog.Gravity.Bottom,
            ResourceIds.Layout.soundbox_dialog_listview);

        dialog.setCanceledOnTouchOutside(true);

        ListView listView = (ListView)dialog.findViewById(ResourceIds.ViewIds.listview_soundbox_dialog);

        // A one-dp divider, converted to pixels for the device density.
        listView.setDividerHeight((int) DisplayUtils.convertDp2Px(context, 1.0F));

        MenuListViewClickListener listener = new MenuListViewClickListener();
        listener.module = channel;
        listener.dialog = dialog;
        listener.channelId = channelID;
        // onlyDelete must match the menu built below: with a single delete entry its index is 0,
        // which onItemClick would otherwise treat as top.
        listener.onlyDelete = (channel.removable && 0 == position);
        listView.setOnItemClickListener(listener);
        Resources resources = context.getResources();
        String[] items = {
            resources.getString(ResourceIds.StringIds.thomas_list_menu_top),
            resources.getString(ResourceIds.StringIds.thomas_list_menu_del)
        };

        if (!channel.removable) {
            items = new String[]{
                resources.getString(ResourceIds.StringIds.thomas_list_menu_top),
            };
        } else if (0 == position) {
            items = new String[]{
                resources.getString(ResourceIds.StringIds.thomas_list_menu_del),
            };
        }
        ArrayAdapter dialogListAdapter = new ArrayAdapter(
            context, ResourceIds.Layout.soundbox_listview_item_dialog, items);

        listView.setAdapter(dialogListAdapter);
        dialog.show();
    }

    class MenuListViewClickListener implements AdapterView.OnItemClickListener {
        Dialog dialog;
        Channel module;
        int channelId;
        boolean onlyDelete;

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Example: a removable channel at position 0 shows just delete at index 0, and
            // onlyDelete sends that tap to delete; a non-removable channel shows just top at index
            // 0 with onlyDelete false, so index 0 goes to top.
            if (1 == position || onlyDelete) {
                deleteChannel(module, channelId);
            } else if (0 == position) {
                topChannel(module, channelId);
            }
            // The dialog closes after every tap on an entry.
            dialog.dismiss();
        }
    }

    void updatePlayStatus(ChannelViewHolder holder, Channel module, DeviceStatus deviceStatus) {
        boolean playing = false;
        // A channel matches when the device's channel id equals its id.
        playing = deviceStatus.getChannelID() == module.getId();
        // Channels with id 0 fall back to itemId; example: id 0, itemId 7 and a device item
        // collection id of 7 counts as playing, while itemId 0 never matches this way.
        if (!playing && 0 == module.getId() && 0 != module.itemId) {
            if (module.itemId == deviceStatus.getItemCollectionId()) {
                playing = true;
            }
        }

        if (!playing) {
            holder.titleView.setStatus(PlayingTextView.Status.Stop);
        } else if (0 == deviceStatus.getPlayStatusValue()) {
            holder.titleView.setStatus(PlayingTextView.Status.Playing);
        } else {
            holder.titleView.setStatus(PlayingTextView.Status.Pause);
        }
    }

    void deleteChannel(Channel module, int channelId) {
        // The request carries the channel's own id, while the channelId argument goes only to the
        // listener, which uses it as the target of the refresh event.
        DeleteChannelRequest request = new DeleteChannelRequest().setChannelId(module.getId());
        DeleteChannelListener listener = new DeleteChannelListener();
        listener.channelId = channelId;
        // Storing the listener as the request context is what lets ForwardingListener find it when
        // the reply arrives.
        request.setContext(listener);
        requester.request(request);
    }

    void topChannel(Channel module, int channelId) {
        // Same flow as deleteChannel, with a TopChannelRequest instead.
        TopChannelRequest request = new TopChannelRequest().setChannelId(module.getId());
        TopChannelListener listener = new TopChannelListener();
        listener.channelId = channelId;
        request.setContext(listener);
        requester.request(request);
    }

    class DeleteChannelListener implements ALinkBusiness.IListener {
        int channelId;

        @Override
        public void onSuccess(ALinkRequest request, ALinkResponse response) {
            // On success, posts a RefreshEvent with force set, addressed to the stored channelId.
            AlinkApplication.postEvent(channelId, new RefreshEvent().setForce(true));
        }

        @Override
        public void onFailed(ALinkRequest request, ALinkResponse response) {
            // Shows the response's result description as a toast on the application context.
            ToastHelperHolder.instance().toast(AlinkApplication.getInstance(), response.getResult().description);
        }

        @Override
        public boolean needUISafety() {
            return true;
        }
    }

    class TopChannelListener implements ALinkBusiness.IListener {
        int channelId;

        @Override
        public void onSuccess(ALinkRequest request, ALinkResponse response) {
            // Same refresh as after a delete, addressed to the stored channelId.
            AlinkApplication.postEvent(channelId, new RefreshEvent().setForce(true));
        }

        @Override
        public void onFailed(ALinkRequest request, ALinkResponse response) {
            ToastHelperHolder.instance().toast(AlinkApplication.getInstance(), response.getResult().description);
        }

        @Override
        public boolean needUISafety() {
            return true;
        }
    }

    class ForwardingListener implements ALinkBusiness.IListener {
        @Override
        public void onSuccess(ALinkRequest request, ALinkResponse response) {
            // Success is passed to the listener stored as the request's context, if there is one;
            // a request without one is dropped silently.
            if (request.getContext() instanceof ALinkBusiness.IListener) {
                ((ALinkBusiness.IListener)request.getContext()).onSuccess(request, response);
            }
        }

        @Override
        public void onFailed(ALinkRequest request, ALinkResponse response) {
            // Failures are not forwarded; the toast is shown here from the response's result
            // description.
            ToastHelperHolder.instance().toast(AlinkApplication.getInstance(), response.getResult().description);
        }

        @Override
        public boolean needUISafety() {
            return true;
        }
    }

    /**
     * Per-row state kept with the view; channel and position are reassigned on every updateView.
     */
    public class ChannelViewHolder extends ListenableViewHolder {
        PlayingTextView titleView;
        ImageView logoView;
        TextView infoView;
        Channel channel;
        View detailButton;
        View itemView;
        public int position;

        @Override
        public void onAEventDeviceStatusChanged(DeviceStatusChangedEvent event) {
            // Recomputes the title state for whichever channel the holder currently holds, using
            // the status carried by the event.
            updatePlayStatus(this, channel, event.getDeviceStatus());
        }
    }
}

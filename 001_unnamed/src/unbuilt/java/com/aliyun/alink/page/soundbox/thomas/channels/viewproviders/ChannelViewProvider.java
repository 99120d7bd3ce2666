/*
 * Builds list rows for channels, each with a logo, a name, an optional more button and a
 * play-state indicator matched against the shared device status. generateView and updateView both
 * lead into bindView, which installs click, long-click and more-button listeners on every bind.
 * showMenu opens a bottom menu of top and delete actions, limited by the channel's removable flag
 * and by cacheStatus, and MenuListViewClickListener turns the tapped position into topChannel or
 * deleteChannel. Both actions go through the single shared requester. Each request carries its own
 * listener as context; DispatchListener forwards successes to that listener so it can post a
 * forced RefreshEvent, and it shows failure toasts itself.
 */
package com.aliyun.alink.page.soundbox.thomas.channels.viewproviders;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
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
import com.aliyun.alink.page.soundbox.thomas.channels.modules.Channel;
import com.aliyun.alink.page.soundbox.thomas.channels.requests.TopChannelRequest;
import com.aliyun.alink.page.soundbox.thomas.common.adapters.ListenableViewHolder;
import com.aliyun.alink.page.soundbox.thomas.common.events.DeviceStatusChangedEvent;
import com.aliyun.alink.page.soundbox.thomas.common.events.RefreshEvent;
import com.aliyun.alink.page.soundbox.thomas.common.models.DeviceStatus;
import com.aliyun.alink.page.soundbox.thomas.discovery.requests.DeleteChannelRequest;
import com.aliyun.alink.page.soundbox.uikit.textview.PlayingTextView;
import com.aliyun.alink.sdk.abus.IChannel;

import unnamed.ALinkRequestHandler;
import unnamed.AppResources3;
import unnamed.ChannelRemoveLongClickListener;
import unnamed.ChannelSwitchClickListener;
import unnamed.DisplayUtils;
import unnamed.ImageLoader3;
import unnamed.OpenChannelDetailListener;
import unnamed.SoundBoxState;
import unnamed.ToastHolder;
import unnamed.ViewProvider;

public class ChannelViewProvider extends ViewProvider<Channel> {

    /**
     * This one handler is shared by every request from this provider; the behaviour of each
     * request comes from the listener stored in its context.
     */
    public ALinkRequestHandler requester = new ALinkRequestHandler(new DispatchListener());

    @Override
    public boolean match(Channel channelItem) {
        // Accepts every Channel, so this provider builds every channel row it is offered.
        return true;
    }

    @Override
    public View generateView(Context context, Channel channelItem, ViewGroup parent, IChannel channel) {
        View v = LayoutInflater.from(context).inflate(AppResources3.LayoutIds.channel_item, parent, false);
        ChannelViewHolder viewHolder = new ChannelViewHolder();
        // updateView casts getTag of the returned view back to ChannelViewHolder, so itemView is
        // the view that carries the holder.
        viewHolder.itemView = viewHolder.wrapper(v);
        viewHolder.channel = channelItem;
        viewHolder.position = getPosition();
        viewHolder.logoView = (ImageView) viewHolder.itemView.findViewById(AppResources3.Ids.logo_image);
        viewHolder.titleView = (TextView) viewHolder.itemView.findViewById(AppResources3.Ids.subtitle_text);
        viewHolder.playingTextView = (PlayingTextView) viewHolder.itemView.findViewById(AppResources3.Ids.playing_text);
        viewHolder.moreButton = viewHolder.itemView.findViewById(AppResources3.Ids.more_button);
        bindView(viewHolder, channelItem, channel);
        return viewHolder.itemView;
    }

    @Override
    public void updateView(Context context, Channel channelItem, View v, IChannel channel) {
        ChannelViewHolder viewHolder = (ChannelViewHolder) v.getTag();
        viewHolder.channel = channelItem;
        viewHolder.position = getPosition();
        bindView(viewHolder, channelItem, channel);
    }

    void bindView(final ChannelViewHolder viewHolder, Channel channel, IChannel eventBusChannel) {
        ImageLoader3 imageLoader = new ImageLoader3();
        imageLoader.loadSmallImage(viewHolder.logoView, channel.getLogo());
        viewHolder.playingTextView.setText(channel.getName());
        // Channel rows never show the subtitle line.
        viewHolder.titleView.setVisibility(View.GONE);

        // Type 34 channels get no visible more button and no new listener on it; every other
        // channel opens its detail list from the button.
        if(34 == channel.getType()) {
            viewHolder.moreButton.setVisibility(View.GONE);
        } else {
            viewHolder.moreButton.setVisibility(View.VISIBLE);
            viewHolder.moreButton.setOnClickListener(new OpenChannelDetailListener(this, channel));
        }
        viewHolder.itemView.setOnLongClickListener(new ChannelRemoveLongClickListener(this, viewHolder, channel, eventBusChannel));
        viewHolder.itemView.setOnClickListener(new ChannelSwitchClickListener(this, channel));
        // The initial state comes from the global SoundBoxState snapshot; later changes come
        // through ChannelViewHolder events.
        updateStatus(viewHolder, channel, SoundBoxState.deviceStatus);
    }

    /**
     * The menu is [top, delete] by default, [top] when the channel is not removable, and [delete]
     * when the channel is removable and cacheStatus is 0. The removable check is made first.
     */
    public void showMenu(Context context, Channel module, int channelId, int cacheStatus) {
        ASlideDialog dialog = ASlideDialog.newInstance(context, ASlideDialog.Gravity.Bottom, AppResources3.LayoutIds.slide_menu_dialog);
        dialog.setCanceledOnTouchOutside(true);
        ListView menuList = (ListView) dialog.findViewById(AppResources3.Ids.menu_list);
        menuList.setDividerHeight((int) DisplayUtils.convertDp2Px(context, 1.0F));
        MenuListViewClickListener clickListener = new MenuListViewClickListener();
        clickListener.module = module;
        clickListener.dialog = dialog;
        clickListener.channelId = channelId;
        // onlyDelete is true only in the [delete]-only case, so a tap at position 0 deletes there
        // instead of topping.
        clickListener.onlyDelete = (module.removable && cacheStatus == 0);
        menuList.setOnItemClickListener(clickListener);
        Resources resources = context.getResources();
        String[] menuItems = new String[]{resources.getString(AppResources3.Ids2.menu_top), resources.getString(AppResources3.Ids2.menu_delete)};
        // 不能删除
        if (!module.removable) {
            menuItems = new String[]{resources.getString(AppResources3.Ids2.menu_top)};
        }
        // 只保留删除操作
        else if (cacheStatus == 0) {
            menuItems = new String[]{resources.getString(AppResources3.Ids2.menu_delete)};
        }
        ArrayAdapter menuAdapter = new ArrayAdapter(context, AppResources3.LayoutIds.menu_list_item, menuItems);
        menuList.setAdapter(menuAdapter);
        dialog.show();
    }

    class MenuListViewClickListener implements AdapterView.OnItemClickListener {

        Channel module;
        int channelId;
        Dialog dialog;
        boolean onlyDelete;

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // With [top, delete], position 1 deletes and position 0 tops. With [top] alone,
            // position 0 tops. With [delete] alone, onlyDelete sends the tap to delete.
            if (position == 1 || onlyDelete) {
                deleteChannel(module, channelId);
            } else if (position == 0) {
                topChannel(module, channelId);
            }
            dialog.dismiss();
        }
    }

    /**
     * A row counts as active when its id equals the status channel id. Failing that, a channel
     * with id 0 matches on a non-zero itemId. For example, id 0 and itemId 42 match a status whose
     * item collection id is 42.
     */
    void updateStatus(final ChannelViewHolder viewHolder, Channel channel, DeviceStatus status) {
        boolean same = status.getChannelID() == channel.getId();
        if(!same) {
            // 频道id为0时按itemId匹配
            long channelId = channel.getId();
            same |= (channelId == 0 && channel.itemId != 0 && channel.itemId == status.getItemCollectionId());
        }
        if (!same) {
            viewHolder.playingTextView.setStatus(PlayingTextView.Status.Stop);
        } else {
            // For the active row, play status 0 shows Playing and any other value shows Pause.
            if (status.getPlayStatusValue() == 0) {
                viewHolder.playingTextView.setStatus(PlayingTextView.Status.Playing);
            } else {
                viewHolder.playingTextView.setStatus(PlayingTextView.Status.Pause);
            }
        }
    }

    /**
     * The request uses channel.getId(), while the int argument only chooses the bus channel that
     * receives the refresh.
     */
    void deleteChannel(Channel channel, int eventBusChannelId) {
        DeleteChannelRequest request = new DeleteChannelRequest().
                setChannelId(channel.getId());
        DeleteChannelListener deleteChannelListener = new DeleteChannelListener();
        deleteChannelListener.eventBusChannelId = eventBusChannelId;
        // The context holds the per-request listener that DispatchListener.onSuccess calls.
        request.setContext(deleteChannelListener);
        requester.request(request);
    }

    void topChannel(Channel channel, int eventBusChannelId) {
        TopChannelRequest request = new TopChannelRequest()
                .setChannelId(channel.getId());
        TopChannelListener topChannelListener = new TopChannelListener();
        topChannelListener.eventBusChannelId = eventBusChannelId;
        request.setContext(topChannelListener);
        requester.request(request);
    }

    /**
     * This listener is reached only through DispatchListener.onSuccess. Its onFailed is not called
     * by the shared requester, whose own onFailed shows the toast.
     */
    class TopChannelListener implements ALinkBusiness.IListener {

        int eventBusChannelId;

        @Override
        public void onSuccess(ALinkRequest request, ALinkResponse response) {
            AlinkApplication.postEvent(eventBusChannelId, new RefreshEvent().setForce(true));
        }

        @Override
        public void onFailed(ALinkRequest request, ALinkResponse response) {
            ToastHolder.instance().toast(AlinkApplication.getInstance(), response.getResult().description);
        }

        @Override
        public boolean needUISafety() {
            return true;
        }
    }

    class DeleteChannelListener implements ALinkBusiness.IListener {

        int eventBusChannelId;

        @Override
        public void onSuccess(ALinkRequest request, ALinkResponse response) {
            // A forced RefreshEvent on the stored bus channel follows a successful delete.
            AlinkApplication.postEvent(eventBusChannelId, new RefreshEvent().setForce(true));
        }

        @Override
        public void onFailed(ALinkRequest request, ALinkResponse response) {
            ToastHolder.instance().toast(AlinkApplication.getInstance(), response.getResult().description);
        }

        @Override
        public boolean needUISafety() {
            return true;
        }
    }

    class DispatchListener implements ALinkBusiness.IListener {

        @Override
        public void onSuccess(ALinkRequest request, ALinkResponse response) {
            // The instanceof check means a request without a listener context succeeds without any
            // further action.
            if (request.getContext() instanceof ALinkBusiness.IListener) {
                ((ALinkBusiness.IListener) request.getContext()).onSuccess(request, response);
            }
        }

        @Override
        public void onFailed(ALinkRequest request, ALinkResponse response) {
            // Failures are toasted here for every request, without going through the per-request
            // context.
            ToastHolder.instance().toast(AlinkApplication.getInstance(), response.getResult().description);
        }

        @Override
        public boolean needUISafety() {
            return true;
        }
    }


    /**
     * Holds a channel row's subviews and the channel currently bound, and redraws the play state
     * when a device status event arrives.
     */
    public class ChannelViewHolder extends ListenableViewHolder {
        Channel channel;
        View itemView;
        ImageView logoView;
        TextView titleView;
        PlayingTextView playingTextView;
        View moreButton;
        public int position;

        ChannelViewHolder() {}

        @Override
        public void onAEventDeviceStatusChanged(DeviceStatusChangedEvent event) {
            // Reads the channel field, so events after a rebind compare against the row's current
            // channel.
            updateStatus(this, channel, event.getDeviceStatus());
        }
    }

}

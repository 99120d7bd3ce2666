/*
 * Renders each home-screen Channel as a list row with a title, a playing indicator and up to three
 * sub-item tiles, and turns taps into device requests or fragment pushes. generateView inflates a
 * row and builds a ChannelViewHolder, then bindViewHolder fills it; updateView rebinds a recycled
 * row through the holder stored in the view tag. Play state is read from the DeviceHolder
 * singleton rather than from the bound data, so onDeviceStatusChanged can repaint every tracked
 * holder by calling updatePlayingState again. Row taps go to ChannelClickListener, which posts a
 * PushFragmentEvent on the channel bus. Sub-item taps go to one of two listeners chosen by channel
 * type, each sending requests through its own ALinkDispatcher.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.aliyun.alink.AlinkApplication;
import com.aliyun.alink.business.alink.ALinkBusiness;
import com.aliyun.alink.business.alink.ALinkRequest;
import com.aliyun.alink.business.alink.ALinkResponse;
import com.aliyun.alink.page.soundbox.douglas.DougActivity;
import com.aliyun.alink.page.soundbox.douglas.base.events.PushFragmentEvent;
import com.aliyun.alink.page.soundbox.douglas.broadcast.fragments.MyBroadcastFragment;
import com.aliyun.alink.page.soundbox.douglas.casual.CasualFragment;
import com.aliyun.alink.page.soundbox.douglas.favorite.fragments.MyFavoriteFragment;
import com.aliyun.alink.page.soundbox.douglas.favorite.requests.SwitchChannelRequest;
import com.aliyun.alink.page.soundbox.douglas.home.modules.Channel;
import com.aliyun.alink.page.soundbox.douglas.home.modules.DeviceStatus;
import com.aliyun.alink.page.soundbox.douglas.home.modules.SubItem;
import com.aliyun.alink.page.soundbox.douglas.home.request.PlayControlRequest;
import com.aliyun.alink.page.soundbox.douglas.musicbroadcast.MusicBroadcastFragment;
import com.aliyun.alink.page.soundbox.douglas.musicbroadcast.requests.SetCurrentMusicBroadcast;
import com.aliyun.alink.page.soundbox.douglas.program.fragments.MyProgramFragment;
import com.aliyun.alink.page.soundbox.douglas.qingting.QtCustomFragment;
import com.aliyun.alink.page.soundbox.douglas.uikit.textview.PlayingTextView;
import com.aliyun.alink.page.soundbox.douglas.uikit.textview.SubItemHorizontalView;
import com.aliyun.alink.page.soundbox.douglas.uikit.textview.SubItemVerticalView;
import com.aliyun.alink.sdk.abus.IChannel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ChannelListAdapter extends ViewType<Channel> {
    /**
     * Holders are added in generateView and dropped when their row is detached, so
     * onDeviceStatusChanged refreshes attached rows; a holder that was recycled keeps pointing at
     * the channel it was last bound to.
     */
    private List<ChannelViewHolder> viewHolders = new ArrayList<ChannelViewHolder>(10);

    @Override
    public void updateView(Context context, Channel channelData, View view, IChannel channelBus) {
        // The cast assumes the view came from generateView, which stores its ChannelViewHolder as
        // the tag; a view built any other way fails here.
        bindViewHolder(context, (ChannelViewHolder) view.getTag(), channelData, channelBus);
    }

    @Override
    public View generateView(Context context, Channel channelData, ViewGroup parent, IChannel channelBus) {
        // Inflating with the parent but attachToRoot false gives the row the parent's layout
        // params without adding it, leaving the list to attach it.
        View view = LayoutInflater.from(parent.getContext()).inflate(ResourceIds.Layout.soundbox_listview_item_home_channel, parent, false);

        ChannelViewHolder viewHolder = new ChannelViewHolder();

        viewHolder.rootView = view;

        viewHolder.titleView = (TextView) view.findViewById(ResourceIds.ViewIds.textview_soundbox_home_item);
        viewHolder.playingIndicator = (PlayingTextView) view.findViewById(ResourceIds.ViewIds.playingtextview_sooundbox_home_item_arrow);

        viewHolder.horizontalContainer = view.findViewById(ResourceIds.ViewIds.linearLayout_soundbox_channel_subitem_horizontal);
        // Each layout has exactly three slots, so a channel shows at most its first three
        // sub-items; bindViewHolder and updatePlayingState both stop at the array length.
        viewHolder.horizontalSubItemViews = new SubItemHorizontalView[3];
        viewHolder.horizontalSubItemViews[0] = (SubItemHorizontalView) view.findViewById(ResourceIds.ViewIds.channelitemhorizontalview_soundbox_channel_subitem_1);
        viewHolder.horizontalSubItemViews[1] = (SubItemHorizontalView) view.findViewById(ResourceIds.ViewIds.channelitemhorizontalview_soundbox_channel_subitem_2);
        viewHolder.horizontalSubItemViews[2] = (SubItemHorizontalView) view.findViewById(ResourceIds.ViewIds.channelitemhorizontalview_soundbox_channel_subitem_3);

        viewHolder.verticalContainer = view.findViewById(ResourceIds.ViewIds.linearLayout_soundbox_channel_subitem_vertical);
        viewHolder.verticalSubItemViews = new SubItemVerticalView[3];
        viewHolder.verticalSubItemViews[0] = (SubItemVerticalView) view.findViewById(ResourceIds.ViewIds.channelitemverticalview_soundbox_channel_subitem_1);
        viewHolder.verticalSubItemViews[1] = (SubItemVerticalView) view.findViewById(ResourceIds.ViewIds.channelitemverticalview_soundbox_channel_subitem_2);
        viewHolder.verticalSubItemViews[2] = (SubItemVerticalView) view.findViewById(ResourceIds.ViewIds.channelitemverticalview_soundbox_channel_subitem_3);

        // Listing the holder before binding means a status change that arrives later reaches this
        // row too.
        viewHolders.add(viewHolder);
        keepWhileAttached(view, viewHolders, viewHolder);

        // updateView reads the holder back from the tag, so the tag must be set before the row is
        // handed out for reuse.
        bindViewHolder(context, viewHolder, channelData, channelBus);
        view.setTag(viewHolder);

        return view;
    }

    /**
     * The channel is stored on the holder first because onDeviceStatusChanged repaints from
     * holder.channel, not from the adapter's data. Each bind installs new click listeners,
     * replacing the ones from the row's previous channel.
     */
    private void bindViewHolder(Context context, ChannelViewHolder viewHolder, Channel channelData, IChannel channelBus) {
        viewHolder.channel = channelData;
        viewHolder.titleView.setText(channelData.getName());
        viewHolder.rootView.setOnClickListener(new ChannelClickListener(channelData, channelBus));

        // A null or empty sub-item list hides both containers, leaving only the title row;
        // updatePlayingState then returns right after setting the row indicator.
        if (channelData.getSubItems() == null || channelData.getSubItems().isEmpty()) {
            viewHolder.horizontalContainer.setVisibility(View.GONE);
            viewHolder.verticalContainer.setVisibility(View.GONE);
        } else {
            // Channel type 6 is the only type laid out vertically, and every other type uses the
            // horizontal tiles. updatePlayingState makes the same choice, so the two must change
            // together.
            if (6 != channelData.getChannelType()) {
                viewHolder.verticalContainer.setVisibility(View.GONE);
                viewHolder.horizontalContainer.setVisibility(View.VISIBLE);

                for (int i = 0; i < viewHolder.horizontalSubItemViews.length; i++) {
                    SubItemHorizontalView subItemView = viewHolder.horizontalSubItemViews[i];
                    // Slots past the end of the list get null. Example: with two sub-items, slots
                    // 0 and 1 are filled and slot 2 gets null.
                    SubItem data = channelData.getSubItems().size() > i ? channelData.getSubItems().get(i) : null;

                    if (data == null) {
                        // INVISIBLE keeps the empty tile's space in the layout, so the filled
                        // horizontal tiles keep their positions.
                        subItemView.setVisibility(View.INVISIBLE);
                    } else {
                        subItemView.setVisibility(View.VISIBLE);
                        subItemView.setItem(data);
                        setSubItemClickListener(channelData, data, subItemView);
                    }
                }
            } else {
                viewHolder.verticalContainer.setVisibility(View.VISIBLE);
                viewHolder.horizontalContainer.setVisibility(View.GONE);

                for (int i = 0; i < viewHolder.verticalSubItemViews.length; i++) {
                    SubItemVerticalView subItemView = viewHolder.verticalSubItemViews[i];
                    SubItem data = channelData.getSubItems().size() > i ? channelData.getSubItems().get(i) : null;

                    if (data == null) {
                        // In the vertical layout an empty slot is GONE, so the column collapses to
                        // the number of sub-items present.
                        subItemView.setVisibility(View.GONE);
                    } else {
                        subItemView.setVisibility(View.VISIBLE);
                        subItemView.setSubItem(data);
                        setSubItemClickListener(channelData, data, subItemView);
                    }
                }
            }
        }

        updatePlayingState(viewHolder, channelData);
    }

    /**
     * Channel type 5 gets MusicBroadcastSubItemListener, which updates sub-item selection on
     * success. Every other type gets SubItemClickListener.
     */
    private void setSubItemClickListener(Channel channelData, SubItem data, View view) {
        if (5 != channelData.getChannelType()) {
            SubItemClickListener subItemClickListener = new SubItemClickListener();
            subItemClickListener.channel = channelData;
            subItemClickListener.subItem = data;
            view.setOnClickListener(subItemClickListener);
        } else {
            MusicBroadcastSubItemListener subItemClickListener = new MusicBroadcastSubItemListener();
            subItemClickListener.channel = channelData;
            subItemClickListener.subItem = data;
            view.setOnClickListener(subItemClickListener);
        }
    }

    /**
     * The row indicator has two modes. With a non-zero DeviceHolder channel id, only the row with
     * that id shows Playing or Pause and all others show Stop. With a zero channel id, the row is
     * matched by pairing the device's item type with the channel type: 1 with 3, 2 with 6, and 3
     * with 4.
     */
    private void updatePlayingState(ChannelViewHolder viewHolder, Channel channelData) {
        if (0 != DeviceHolder.getInstance().getChannelId()) {
            if ((channelData.getId() == DeviceHolder.getInstance().getChannelId())) {
                // A play status value of 0 maps to Playing and any other value to Pause; each
                // matching branch below repeats the same rule.
                viewHolder.playingIndicator.setStatus(
                        0 == DeviceHolder.getInstance().getDeviceStatus().getPlayStatusValue()
                                ? PlayingTextView.Status.Playing
                                : PlayingTextView.Status.Pause);
            } else {
                viewHolder.playingIndicator.setStatus(PlayingTextView.Status.Stop);
            }
        } else {
            // Example: channel id 0, item type 2 and a type 6 row with play status value 0 reach
            // the second branch and show Playing, while a type 3 row in the same state shows Stop.
            if (1 == DeviceHolder.getInstance().getItemType() && 3 == channelData.getChannelType()) {
                viewHolder.playingIndicator.setStatus(
                        0 == DeviceHolder.getInstance().getDeviceStatus().getPlayStatusValue()
                                ? PlayingTextView.Status.Playing
                                : PlayingTextView.Status.Pause);
            } else if (2 == DeviceHolder.getInstance().getItemType() && 6 == channelData.getChannelType()) {
                viewHolder.playingIndicator.setStatus(
                        0 == DeviceHolder.getInstance().getDeviceStatus().getPlayStatusValue()
                                ? PlayingTextView.Status.Playing
                                : PlayingTextView.Status.Pause);
            } else if ((3 == DeviceHolder.getInstance().getItemType()) && (4 == channelData.getChannelType())) {
                viewHolder.playingIndicator.setStatus(
                        0 == DeviceHolder.getInstance().getDeviceStatus().getPlayStatusValue()
                                ? PlayingTextView.Status.Playing
                                : PlayingTextView.Status.Pause);
            } else {
                viewHolder.playingIndicator.setStatus(PlayingTextView.Status.Stop);
            }
        }

        // No tiles were filled for an empty list, so no tile is left to update.
        if ((null == channelData.getSubItems()) || (channelData.getSubItems().isEmpty())) {
            return;
        }

        // Tiles are compared with the device only when this row's id equals DeviceHolder's channel
        // id; otherwise every tile is set to not playing.
        boolean isSubItemPlaying = channelData.getId() == DeviceHolder.getInstance().getChannelId();

        if (6 != channelData.getChannelType()) {
            // The loop is bounded by both the list size and the three tile slots, so a channel
            // with five sub-items updates only tiles 0 to 2.
            for (int i = 0; i < channelData.getSubItems().size() && i < viewHolder.horizontalSubItemViews.length; i++) {
                SubItemHorizontalView subItemView = viewHolder.horizontalSubItemViews[i];
                SubItem subItem = channelData.getSubItems().get(i);
                if (isSubItemPlaying) {
                    updateHorizontalSubItemState(channelData, subItem, subItemView);
                } else {
                    subItemView.setPlaying(false);
                }
            }
        } else {
            for (int i = 0; i < channelData.getSubItems().size() && i < viewHolder.verticalSubItemViews.length; i++) {
                SubItemVerticalView subItemView = viewHolder.verticalSubItemViews[i];
                SubItem subItem = channelData.getSubItems().get(i);
                if (isSubItemPlaying) {
                    updateVerticalSubItemState(channelData, subItem, subItemView);
                } else {
                    subItemView.setPlaying(false);
                }
            }
        }
    }

    /**
     * For types other than 5, a tile is playing when its sub-item id equals DeviceHolder's item id
     * and getPlayStatus() is 0. For type 5 it uses the sub-item's select flag, which
     * MusicBroadcastSubItemListener sets on success, together with the channel match and the same
     * play status.
     */
    private void updateHorizontalSubItemState(Channel channelData, SubItem subItem, SubItemHorizontalView subItemView) {
        if (5 != channelData.getChannelType()) {
            boolean isThisSubItemPlaying = subItem.getId() == DeviceHolder.getInstance().getItemId();
            subItemView.setPlaying(isThisSubItemPlaying && (0 == DeviceHolder.getInstance().getPlayStatus()));
        } else {
            subItemView.setPlaying(subItem.isSelect()
                    && DeviceHolder.getInstance().getChannelId() == channelData.getId()
                    && (0 == DeviceHolder.getInstance().getPlayStatus()));
        }
    }

    /**
     * Applies the same rules as updateHorizontalSubItemState, but to vertical tiles.
     */
    private void updateVerticalSubItemState(Channel channelData, SubItem subItem, SubItemVerticalView subItemView) {
        if (5 != channelData.getChannelType()) {
            boolean isThisSubItemPlaying = subItem.getId() == DeviceHolder.getInstance().getItemId();
            subItemView.setPlaying(isThisSubItemPlaying && (0 == DeviceHolder.getInstance().getPlayStatus()));
        } else {
            subItemView.setPlaying(subItem.isSelect()
                    && DeviceHolder.getInstance().getChannelId() == channelData.getId()
                    && (0 == DeviceHolder.getInstance().getPlayStatus()));
        }
    }

    @Override
    public void onDeviceStatusChanged(DeviceStatus status) {
        // The base class is notified first. Each listed holder is then repainted from its stored
        // channel, without rebinding text or listeners.
        super.onDeviceStatusChanged(status);
        for (ChannelViewHolder viewHolder : viewHolders) {
            updatePlayingState(viewHolder, viewHolder.channel);
        }
    }


    /**
     * Holds the views of one row, found once in generateView so that rebinding skips repeated
     * findViewById lookups. The adapter sets its fields directly.
     */
    static class ChannelViewHolder {
        private View rootView;
        private TextView titleView;
        private PlayingTextView playingIndicator;
        private View horizontalContainer;
        private SubItemHorizontalView[] horizontalSubItemViews;
        private View verticalContainer;
        private SubItemVerticalView[] verticalSubItemViews;
        /**
         * The channel last bound to this row, which onDeviceStatusChanged reads.
         */
        private Channel channel;

        private ChannelViewHolder() {}
    }

    /**
     * setSubItemClickListener assigns both fields right after construction, and onClick reads them
     * directly.
     */
    static class SubItemClickListener implements View.OnClickListener {
        public SubItem subItem;
        public Channel channel;
        private ALinkDispatcher requestSender = new ALinkDispatcher();

        private SubItemClickListener() {}

        @Override
        public void onClick(View v) {
            // A tile that is not playing sends a SwitchChannelRequest for this channel and
            // sub-item, and a playing tile sends a pause instead. A view of neither tile class
            // also falls to the pause branch.
            if (((v instanceof SubItemVerticalView) && (!((SubItemVerticalView) v).isPlaying()))
                    || ((v instanceof SubItemHorizontalView) && (!((SubItemHorizontalView) v).isPlaying()))) {
                SwitchChannelRequest request = new SwitchChannelRequest();
                request.setChannelId(channel.getId());
                request.setItemId(subItem.getId());
                request.setUuid(DeviceHolder.getInstance().getUuid());
                // Channel, item and uuid are all set before buildParams, the same order used for
                // every request in this file.
                request.buildParams();
                requestSender.request(request);
            } else {
                PlayControlRequest request = PlayControlRequest.buildPauseRequest();
                request.setUuid(DeviceHolder.getInstance().getUuid());
                request.buildParams();
                requestSender.request(request);
            }
        }
    }

    /**
     * Handles taps on type-5 tiles and listens for the results of its own requests, so it can keep
     * the channel's sub-item selection in step.
     */
    static class MusicBroadcastSubItemListener implements View.OnClickListener, ALinkBusiness.IListener {
        public SubItem subItem;
        public Channel channel;
        ALinkDispatcher requestSender = new ALinkDispatcher();

        private MusicBroadcastSubItemListener() {}

        @Override
        public void onClick(View v) {
            // The listener is set on every tap so that onSuccess and onFailed report back to this
            // instance.
            requestSender.setListener(this);

            // The cast holds because only type-5 tiles get this listener, and type 5 is never the
            // vertical type 6, so bindViewHolder always lays them out horizontally.
            if (((SubItemHorizontalView) v).isPlaying()) {
                //暂停
                PlayControlRequest request = PlayControlRequest.buildPauseRequest();
                request.setUuid(DeviceHolder.getInstance().getUuid());
                request.buildParams();
                requestSender.request(request);
            } else {
                //播放
                if (!subItem.isSelect()) {
                    // An unselected sub-item is first made the current music broadcast by id and
                    // provider. If that request's method is not setDeviceStatus, onSuccess then
                    // marks the sub-item selected.
                    SetCurrentMusicBroadcast setCurrentMusicBroadcast = new SetCurrentMusicBroadcast();
                    setCurrentMusicBroadcast.setId(subItem.getId()).setProvider(subItem.getProviderId());
                    requestSender.request(setCurrentMusicBroadcast);
                } else if (DeviceHolder.getInstance().getMusicBroadcastChannel().getId() == DeviceHolder.getInstance().getChannelId()) {
                    // 启动播放
                    PlayControlRequest request = PlayControlRequest.buildPlayRequest();
                    // A selected sub-item resumes with a play request when the device's current
                    // channel is already the music broadcast channel. Otherwise the next branch
                    // switches the device to this channel.
                    request.setUuid(DeviceHolder.getInstance().getUuid());
                    request.buildParams();
                    requestSender.request(request);
                } else {
                    // 点播放
                    SwitchChannelRequest request = new SwitchChannelRequest();
                    // Only the channel id is set here, with no item id, unlike the request in
                    // SubItemClickListener.
                    request.setChannelId(channel.getId());
                    request.setUuid(DeviceHolder.getInstance().getUuid());
                    request.buildParams();
                    requestSender.request(request);
                }
            }
        }

        @Override
        public boolean needUISafety() {
            return false;
        }

        @Override
        public void onSuccess(ALinkRequest request, ALinkResponse response) {
            //开始播放时设置subItem为选中，且其他subItem变为未选中
            if (!TextUtils.equals(request.getMethod(), "setDeviceStatus")) {
                // Selection is compared by reference, so only entries that are this same sub-item
                // object become selected and all others are cleared. Requests whose method is
                // setDeviceStatus leave the selection unchanged.
                Iterator<SubItem> iterator = channel.getSubItems().iterator();
                while (iterator.hasNext()) {
                    SubItem item = iterator.next();
                    item.setSelect(item == subItem ? true : false);
                }
            }
        }

        @Override
        public void onFailed(ALinkRequest request, ALinkResponse response) {
            // Shows the response's result description to the user as a toast.
            DougActivity.getToast().toast(AlinkApplication.getInstance(), response.getResult().description, 1 /*Toast.LENGTH_LONG*/);
        }
    }

    /**
     * An inner class, so each listener holds a reference to the adapter as well as to its channel
     * and bus.
     */
    class ChannelClickListener implements View.OnClickListener {
        Channel channel;
        IChannel channelBus;

        public ChannelClickListener(Channel channel, IChannel bus) {
            this.channel = channel;
            this.channelBus = bus;
        }

        @Override
        public void onClick(View v) {
            // Each handled type pushes its own fragment through the channel bus, tagged with the
            // string in its event. Types other than 3, 4, 5, 6, 7 and 10 do nothing on a row tap,
            // and types 3 and 10 share the tag collection.
            if (3 == channel.getChannelType()) {
                Bundle args = new Bundle(1);
                AlinkApplication.postEvent(
                        channelBus,
                        new PushFragmentEvent(MyFavoriteFragment.class.getName(), args, "collection"));
            } else if (4 == channel.getChannelType()) {
                Bundle args = new Bundle(1);
                AlinkApplication.postEvent(
                        channelBus,
                        new PushFragmentEvent(MyBroadcastFragment.class.getName(), args, "my_broadcast"));
            } else if (5 == channel.getChannelType()) {
                Bundle args = new Bundle(1);
                AlinkApplication.postEvent(
                        channelBus,
                        new PushFragmentEvent(MusicBroadcastFragment.class.getName(), args, "musicbroadcast"));
            } else if (6 == channel.getChannelType()) {
                Bundle args = new Bundle(1);
                AlinkApplication.postEvent(
                        channelBus,
                        new PushFragmentEvent(MyProgramFragment.class.getName(), args, "my_program"));
            } else if (7 == channel.getChannelType()) {
                // Type 7 passes null arguments rather than an empty Bundle.
                AlinkApplication.postEvent(
                        channelBus,
                        new PushFragmentEvent(CasualFragment.class.getName(), null, "casual"));
            } else if (10 == channel.getChannelType()) {
                // Only type 10 passes data: the channel's id, name and type. The Bundle size is
                // only an initial capacity, so the third entry still fits.
                Bundle args = new Bundle(2);
                args.putLong("collection_id", channel.getId());
                args.putString("collection_name", channel.getName());
                args.putInt("channel_type", channel.getChannelType());
                AlinkApplication.postEvent(
                        channelBus,
                        new PushFragmentEvent(QtCustomFragment.class.getName(), args, "collection"));
            }
        }
    }
}

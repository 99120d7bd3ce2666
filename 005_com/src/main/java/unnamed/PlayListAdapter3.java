/*
 * Supplies list rows for play items. generateView inflates a row, stores a view holder in the
 * view's tag and hands off to updateView. updateView fills the title and info line, installs a
 * click listener bound to the current item and sets the playing state from the shared DeviceState.
 * Each holder also reacts to device status events by recomputing its own row's state. A click
 * sends a switch-channel request for the item, and a failure shows the server description as a
 * toast.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.aliyun.alink.AlinkApplication;
import com.aliyun.alink.business.alink.ALinkBusiness;
import com.aliyun.alink.business.alink.ALinkRequest;
import com.aliyun.alink.business.alink.ALinkResponse;
import com.aliyun.alink.page.soundbox.thomas.common.adapters.ListenableViewHolder;
import com.aliyun.alink.page.soundbox.thomas.common.events.DeviceStatusChangedEvent;
import com.aliyun.alink.page.soundbox.thomas.common.models.DeviceStatus;
import com.aliyun.alink.page.soundbox.thomas.common.requests.SwitchChannelRequest;
import com.aliyun.alink.page.soundbox.thomas.play.modules.PlayItem;
import com.aliyun.alink.page.soundbox.uikit.textview.PlayingTextView;
import com.aliyun.alink.sdk.abus.IChannel;

/**
 * 内容列表适配器
 */
public class PlayListAdapter3 extends ViewProvider<PlayItem> {

    @Override
    public boolean match(PlayItem item) {
        // Returns true for every item, so this provider builds every row of the list.
        return true;
    }

    @Override
    public View generateView(Context context, PlayItem item, ViewGroup parent, IChannel listener) {
        View view = LayoutInflater.from(context).inflate(R.layout.soundbox_thomas_listview_item_play_list, null);
        PlayListViewHolder holder = new PlayListViewHolder();
        // The view returned by wrapper replaces the inflated one; that wrapped view is the one
        // tagged, bound and returned.
        view = holder.wrapper(view);
        holder.itemView = view;
        holder.titleView = (PlayingTextView) view.findViewById(R.id.playingtextview_soundbox_douglas_play_list_title);
        holder.infoView = (TextView) view.findViewById(R.id.playingtextview_soundbox_douglas_play_list_info);
        // The tag must be set before updateView runs, because updateView reads the holder back
        // from the tag.
        view.setTag(holder);
        updateView(context, item, view, listener);
        return view;
    }

    @Override
    public void updateView(Context context, PlayItem item, View view, IChannel listener) {
        // Precondition: the view was built by generateView; any other view has no
        // PlayListViewHolder tag and fails the cast.
        PlayListViewHolder holder = (PlayListViewHolder) view.getTag();
        holder.item = item;
        holder.titleView.setText(item.getName());
        // Builds "provider - artist - duration", skipping empty parts: provider "X", artist "A",
        // duration "3:20" gives "X - A - 3:20"; a null provider with the same artist and duration
        // gives " - A - 3:20".
        String provider = item.getProvider() == null ? "" : item.getProvider();
        StringBuilder infoBuilder = new StringBuilder(provider);
        if (!TextUtils.isEmpty(item.getArtist())) {
            infoBuilder.append(" - ").append(item.getArtist());
        }
        if (!TextUtils.isEmpty(item.getDuration())) {
            infoBuilder.append(" - ").append(item.getDuration());
        }
        holder.infoView.setText(infoBuilder.toString());
        // A new listener is made on every bind, so after a view is reused its click acts on the
        // newly bound item, not the old one.
        PlayItemClickListener playItemClickListener = new PlayItemClickListener();
        playItemClickListener.holder = holder;
        playItemClickListener.item = item;
        holder.itemView.setOnClickListener(playItemClickListener);
        // Initial state comes from the global DeviceState snapshot; later changes arrive through
        // onAEventDeviceStatusChanged.
        updateStatus(holder, item, DeviceState.deviceStatus);
    }

    private void updateStatus(PlayListViewHolder holder, PlayItem item, DeviceStatus deviceStatus) {
        // Only the item whose id equals the device's current item is marked: play status 0 shows
        // Playing, any other value shows Pause, and all other rows show Stop.
        if (item.getId() == deviceStatus.getItemId()) {
            holder.titleView.setStatus(deviceStatus.getPlayStatusValue() == 0 ? PlayingTextView.Status.Playing : PlayingTextView.Status.Pause);
        } else {
            holder.titleView.setStatus(PlayingTextView.Status.Stop);
        }
    }

    class PlayListViewHolder extends ListenableViewHolder {
        View itemView;
        PlayingTextView titleView;
        TextView infoView;
        /**
         * Updated on each bind so that status events recompute against the item the row currently
         * shows.
         */
        PlayItem item;

        private PlayListViewHolder() {}

        @Override
        public void onAEventDeviceStatusChanged(DeviceStatusChangedEvent event) {
            updateStatus(this, item, event.getDeviceStatus());
        }
    }

    class PlayItemClickListener implements View.OnClickListener, ALinkBusiness.IListener {
        PlayListViewHolder holder;
        PlayItem item;

        private PlayItemClickListener() {}

        @Override
        public void onClick(View v) {
            SwitchChannelRequest request = new SwitchChannelRequest();
            // Builds the request from the item's channel and id plus the device uuid held in
            // DeviceState.
            request.setChannelId(item.theChannelId).setItemId(item.getId()).setUuid(DeviceState.uuid).buildParams();
            new ALinkDispatcher(this).request(request);
        }

        @Override
        public void onSuccess(ALinkRequest request, ALinkResponse response) {
        }

        @Override
        public void onFailed(ALinkRequest request, ALinkResponse response) {
            ToastHelper3.instance().toast(AlinkApplication.getInstance(), response.getResult().description, 1);
        }

        @Override
        public boolean needUISafety() {
            return true;
        }
    }
}

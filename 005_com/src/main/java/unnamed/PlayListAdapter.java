/*
 * Renders a play list of PlayItem rows; each title shows a play indicator, and tapping a row
 * switches the device to that item. generateView builds and tags a PlayListViewHolder, then hands
 * all binding to updateView, so first binds and rebinds fill the row the same way. Play state is
 * matched by item id against a DeviceStatus, which comes from onDeviceStatusChanged or is read
 * from DeviceHolder during binding.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.aliyun.alink.AlinkApplication;
import com.aliyun.alink.business.alink.ALinkBusiness;
import com.aliyun.alink.business.alink.ALinkRequest;
import com.aliyun.alink.business.alink.ALinkResponse;
import com.aliyun.alink.page.soundbox.douglas.DougActivity;
import com.aliyun.alink.page.soundbox.douglas.base.models.Item;
import com.aliyun.alink.page.soundbox.douglas.favorite.requests.SwitchChannelRequest;
import com.aliyun.alink.page.soundbox.douglas.home.modules.DeviceStatus;
import com.aliyun.alink.page.soundbox.douglas.play.modules.PlayItem;
import com.aliyun.alink.page.soundbox.douglas.uikit.textview.PlayingTextView;
import com.aliyun.alink.sdk.abus.IChannel;

import java.util.ArrayList;
import java.util.List;

public class PlayListAdapter extends ViewType<PlayItem> {

    /**
     * Holders of built rows, which are repainted on every status change; each is also passed to
     * keepWhileAttached.
     */
    private List<PlayListViewHolder> viewHolders = new ArrayList<PlayListViewHolder>();

    @Override
    public void onDeviceStatusChanged(DeviceStatus status) {
        // Repaints each holder from its stored item against the new status, leaving the text and
        // listener as they were bound.
        for (PlayListViewHolder viewHolder : viewHolders) {
            updatePlayingState(viewHolder, viewHolder.item, status);
        }
    }

    @Override
    public View generateView(Context context, PlayItem data, ViewGroup parent, IChannel channelBus) {
        View view = LayoutInflater.from(context).inflate(ResourceIds.Layout.soundbox_douglas_listview_item_play_list, null);
        PlayListViewHolder viewHolder = new PlayListViewHolder();
        viewHolder.rootView = view;

        viewHolder.titleView = (PlayingTextView) view.findViewById(ResourceIds.ViewIds.playingtextview_soundbox_douglas_play_list_title);
        viewHolder.infoView = (TextView) view.findViewById(ResourceIds.ViewIds.playingtextview_soundbox_douglas_play_list_info);
        view.setTag(viewHolder);

        viewHolders.add(viewHolder);

        keepWhileAttached(view, viewHolders, viewHolder);

        // Binding goes through updateView, which needs the tag set above.
        updateView(context, data, view, channelBus);

        return view;
    }

    @Override
    public void updateView(Context context, PlayItem data, View view, IChannel channelBus) {
        PlayListViewHolder viewHolder = (PlayListViewHolder) view.getTag();
        viewHolder.item = data;
        // Example: seqNum 3 and name Song give 3.Song.
        viewHolder.titleView.setText(data.seqNum + "." + data.getName());
        // Provider, artist and duration are joined with " - ", skipping an empty artist or
        // duration. Example: provider P, artist A and duration 3:20 give P - A - 3:20, and with no
        // artist the result is P - 3:20.
        StringBuilder builder = new StringBuilder(data.getProvider() == null ? "" : data.getProvider());
        if (!TextUtils.isEmpty(data.getArtist())) {
            builder.append(" - ").append(data.getArtist());
        }
        if (!TextUtils.isEmpty(data.getDuration())) {
            builder.append(" - ").append(data.getDuration());
        }
        viewHolder.infoView.setText(builder.toString());

        PlayItemClickListener listener = new PlayItemClickListener();
        listener.holder = viewHolder;
        listener.playItem = data;
        viewHolder.rootView.setOnClickListener(listener);


        // Binding reads the current status from DeviceHolder, so a freshly bound row matches the
        // device before the next status change.
        updatePlayingState(viewHolder, data, DeviceHolder.getInstance().getDeviceStatus());
    }

    private void updatePlayingState(PlayListViewHolder viewHolder, Item data, DeviceStatus status) {
        // Only the row whose item id equals the status item id shows Playing (play status value 0)
        // or Pause; all others show Stop.
        if (data.getId() == status.getItemId()) {
            viewHolder.titleView.setStatus(
                    0 == status.getPlayStatusValue()
                            ? PlayingTextView.Status.Playing
                            : PlayingTextView.Status.Pause);
        } else {
            viewHolder.titleView.setStatus(PlayingTextView.Status.Stop);
        }
    }

    class PlayListViewHolder {
        View rootView;
        PlayingTextView titleView;
        TextView infoView;
        Item item;

        private PlayListViewHolder() {}
    }

    class PlayItemClickListener implements View.OnClickListener, ALinkBusiness.IListener {
        PlayItem playItem;
        PlayListViewHolder holder;

        private PlayItemClickListener() {}

        @Override
        public void onClick(View v) {
            // The request targets the item's own channel through theChannelId, together with the
            // item's id, so tapping a row plays that exact item.
            SwitchChannelRequest request = new SwitchChannelRequest()
                    .setChannelId(playItem.theChannelId)
                    .setItemId(playItem.getId())
                    .setUuid(DeviceHolder.getInstance().getUuid());
            request.buildParams();
            // A new dispatcher is made for each tap, and this listener receives its result.
            new ALinkDispatcher(this).request(request);
        }

        @Override
        public boolean needUISafety() {
            return true;
        }

        /**
         * Success needs no action here; the row indicator changes only when onDeviceStatusChanged
         * next runs.
         */
        @Override
        public void onSuccess(ALinkRequest request, ALinkResponse response) {

        }

        @Override
        public void onFailed(ALinkRequest request, ALinkResponse response) {
            DougActivity.getToast().toast(AlinkApplication.getInstance(), response.getResult().description, Toast.LENGTH_LONG);
        }
    }
}

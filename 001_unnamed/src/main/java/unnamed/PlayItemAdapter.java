/*
 * Builds and refreshes list rows for play items, showing the item's name, an info line, and a
 * playing, paused or stopped marker. generateView inflates the row, caches its views in an
 * ItemViewHolder stored as the view tag, then calls updateView, which reads that tag back. Tapping
 * a row sends a channel-switch request for that item; if the request fails, the server's
 * description is shown in a toast. The marker compares the item with the shared
 * SoundBoxState.deviceStatus.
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
import com.aliyun.alink.page.soundbox.thomas.common.models.DeviceStatus;
import com.aliyun.alink.page.soundbox.thomas.common.requests.SwitchChannelRequest;
import com.aliyun.alink.page.soundbox.thomas.play.modules.PlayItem;
import com.aliyun.alink.page.soundbox.uikit.textview.PlayingTextView;
import com.aliyun.alink.sdk.abus.IChannel;

public class PlayItemAdapter extends ViewProvider<PlayItem> {

    @Override
    public boolean match(PlayItem module) {
        // Accepts every PlayItem, so this provider handles all items it is offered.
        return true;
    }

    @Override
    public View generateView(Context context, PlayItem module, ViewGroup viewGroup, IChannel ichannel) {
        // Inflated with no parent, so the layout is not attached here; the caller places the
        // returned view.
        View convertView = LayoutInflater.from(context).inflate(AppResources3.LayoutIds.play_item, null);
        ItemViewHolder viewHolder = new ItemViewHolder();
        viewHolder.itemView = convertView;
        viewHolder.playingView = (PlayingTextView) convertView.findViewById(AppResources3.Ids.play_item_name);
        viewHolder.infoText = (TextView) convertView.findViewById(AppResources3.Ids.play_item_info);
        // updateView reads the holder from this tag, so the tag must be set before the call below.
        convertView.setTag(viewHolder);
        updateView(context, module, convertView, ichannel);
        return convertView;
    }

    @Override
    public void updateView(Context context, PlayItem module, View parentView, IChannel ichannel) {
        ItemViewHolder viewHolder = (ItemViewHolder) parentView.getTag();

        viewHolder.item = module;
        viewHolder.playingView.setText(module.getName());
        // A null provider becomes an empty prefix. For example, provider "A", artist "B" and
        // duration "3:20" give "A - B - 3:20", while no provider with only artist "B" gives " -
        // B".
        String infoString = module.getProvider() == null ? "" : module.getProvider();
        StringBuilder builder = new StringBuilder(infoString);
        if (!TextUtils.isEmpty(module.getArtist())) {
            builder.append(" - ").append(module.getArtist());
        }
        if (!TextUtils.isEmpty(module.getDuration())) {
            builder.append(" - ").append(module.getDuration());
        }
        viewHolder.infoText.setText(builder.toString());

        // A new listener is attached on every update, so a reused row always targets the item it
        // currently shows.
        ItemClickListener itemClickListener = new ItemClickListener();
        itemClickListener.holder = viewHolder;
        itemClickListener.item = module;
        viewHolder.itemView.setOnClickListener(itemClickListener);

        updateStatus(viewHolder, module, SoundBoxState.deviceStatus);
    }


    private void updateStatus(ItemViewHolder holder, PlayItem item, DeviceStatus status) {

        // Only the item whose id matches the device's current item shows playing or paused; every
        // other item shows stopped.
        if (item.getId() == status.getItemId()) {
            holder.playingView.setStatus(status.getPlayStatusValue() == DeviceStatus.STATUS_PLAY ? PlayingTextView.Status.Playing : PlayingTextView.Status.Pause);
        } else {
            holder.playingView.setStatus(PlayingTextView.Status.Stop);
        }
    }

    class ItemClickListener implements View.OnClickListener, ALinkBusiness.IListener {
        ItemViewHolder holder;
        PlayItem item;

        private ItemClickListener() {
        }

        @Override
        public void onClick(View view) {
            // The request carries the item's channel id, the item's id and the shared device uuid,
            // and its params are built before sending.
            SwitchChannelRequest switchReq = new SwitchChannelRequest().setChannelId(item.theChannelId).setItemId(item.getId()).setUuid(SoundBoxState.uuid);
            switchReq.buildParams();
            new ALinkRequestHandler(this).request(switchReq);
        }

        @Override
        public void onSuccess(ALinkRequest aRequest, ALinkResponse aResponse) {
        }

        @Override
        public boolean needUISafety() {
            // Returns true, while BaseABListener returns false; onFailed shows a toast.
            return true;
        }

        @Override
        public void onFailed(ALinkRequest aRequest, ALinkResponse aResponse) {
            ALinkResponse.Result result = aResponse.getResult();
            ToastHolder.instance().toast(AlinkApplication.getInstance(), result.description, Toast.LENGTH_LONG);
        }
    }

    class ItemViewHolder {
        View itemView;
        PlayingTextView playingView;
        TextView infoText;
        PlayItem item;

        private ItemViewHolder() {
        }
    }
}

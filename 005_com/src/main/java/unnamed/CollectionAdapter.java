/*
 * Renders album rows that open a detail page when tapped and that show whether the device is
 * playing something from that album. generateView and updateView both record the current
 * collection in the CollectionViewHolder before calling bindView, so device status events that
 * reach the holder are applied to the album it shows now. bindView fills the logo, title and info,
 * sets the tap handler and applies the last known status from DeviceState.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.aliyun.alink.AlinkApplication;
import com.aliyun.alink.page.soundbox.douglasv2.search.fragments.CollectionDetailFragment;
import com.aliyun.alink.page.soundbox.thomas.common.adapters.ListenableViewHolder;
import com.aliyun.alink.page.soundbox.thomas.common.events.DeviceStatusChangedEvent;
import com.aliyun.alink.page.soundbox.thomas.common.events.PushFragmentEvent;
import com.aliyun.alink.page.soundbox.thomas.common.models.DeviceStatus;
import com.aliyun.alink.page.soundbox.thomas.discovery.modules.Collection;
import com.aliyun.alink.page.soundbox.uikit.textview.PlayingTextView;
import com.aliyun.alink.sdk.abus.IChannel;

/**
 * 专辑
 */

public class CollectionAdapter extends BaseViewProvider<Collection> {

    class CollectionViewHolder extends ListenableViewHolder {

        Collection collection;
        View itemView;
        ImageView logoView;
        PlayingTextView titleView;
        TextView infoView;

        @Override
        public void onAEventDeviceStatusChanged(DeviceStatusChangedEvent event) {
            updatePlayingStatus(this, collection, event.getDeviceStatus());
        }

    }

    /**
     * Accepts every collection, so this provider handles any Collection it is given.
     */
    @Override
    public boolean match(Collection item) {
        return true;
    }

    @Override
    public View generateView(android.content.Context context, Collection item, android.view.ViewGroup parent, com.aliyun.alink.sdk.abus.IChannel theChannel) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(ResourceIds.Layout.soundbox_tomas_listview_collection, parent, false);
        CollectionViewHolder holder = new CollectionViewHolder();
        View itemView = holder.wrapper(view);
        holder.collection = item;
        holder.itemView = itemView;
        holder.logoView = (ImageView) itemView.findViewById(ResourceIds.ViewIds.imageview_soundbox_thomas_mychannel);
        holder.infoView = (TextView) itemView.findViewById(ResourceIds.ViewIds.textview_soundbox_thomas_mychannel_info);
        holder.titleView = (PlayingTextView) itemView.findViewById(ResourceIds.ViewIds.textview_soundbox_tomas_mychannel_title);
        itemView.setTag(holder);
        bindView(context, holder, item);
        return itemView;
    }

    @Override
    public void updateView(Context context, Collection item, View currentView, com.aliyun.alink.sdk.abus.IChannel theChannel) {
        CollectionViewHolder holder = (CollectionViewHolder) currentView.getTag();
        // Replaced before rebinding because a recycled row may have shown another album, and
        // status events read this field.
        holder.collection = item;
        bindView(context, holder, item);
    }

    void bindView(android.content.Context context, CollectionViewHolder holder, final Collection collection) {
        new CoverImageLoader().loadSmallImage(holder.logoView, collection.getLogo());
        // Info reads provider, optional artist and, when positive, the track count followed by 首;
        // for example, provider P with no artist and 12 tracks gives P-12首, and a count of 0 adds
        // nothing.
        StringBuilder builder = new StringBuilder(collection.getProvider());
        if (!TextUtils.isEmpty(collection.getArtist())) {
            builder.append("-").append(collection.getArtist());
        }
        if (collection.getAudioCount() > 0) {
            builder.append("-").append(collection.getAudioCount()).append("首");
        }
        holder.infoView.setText(builder.toString());
        holder.titleView.setText(collection.getName());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The detail page is pushed as an event on the context's channel, so if the
                // context does not implement IChannel the tap does nothing.
                if (!(v.getContext() instanceof IChannel)) {
                    return;
                }
                // The detail fragment receives the album id and name under these keys.
                Bundle b = new Bundle(1);
                b.putLong("key_collection_id", collection.getId());
                b.putString("key_collection_name", collection.getName());
                PushFragmentEvent event = new PushFragmentEvent(CollectionDetailFragment.class.getName(), b, "CollectionDetailFragment");
                AlinkApplication.postEvent((IChannel) v.getContext(), event);
            }
        });
        updatePlayingStatus(holder, collection, DeviceState.deviceStatus);
    }

    void updatePlayingStatus(CollectionViewHolder holder, Collection collection, DeviceStatus status) {
        // Matches on the collection id of the item the device reports. An album row shows Playing
        // when the play status is 0 and Pause otherwise while any of its tracks is current, and
        // every other album shows Stop.
        if (status.getItemCollectionId() == collection.getId()) {
            PlayingTextView.Status playStatus = (PlayingTextView.Status.Playing);
            if (status.getPlayStatusValue() == 0) {
                playStatus = PlayingTextView.Status.Playing;
            } else {
                playStatus = PlayingTextView.Status.Pause;
            }
            holder.titleView.setStatus(playStatus);
        } else {
            holder.titleView.setStatus(PlayingTextView.Status.Stop);
        }
    }
}

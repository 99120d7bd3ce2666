/*
 * Renders an album row with cover, title and info line, and opens the album's detail page when it
 * is tapped. generateView and updateView share bindView through a CollectionHolder tagged on the
 * wrapper view. bindView loads the small cover, builds the info text, installs the click handler
 * and sets the playing indicator from DeviceState.deviceStatus. Later device status events reach
 * the holder, which re-checks the indicator against whichever collection it holds at that moment.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.aliyun.alink.AlinkApplication;
import com.aliyun.alink.page.soundbox.thomas.common.adapters.ListenableViewHolder;
import com.aliyun.alink.page.soundbox.thomas.common.events.DeviceStatusChangedEvent;
import com.aliyun.alink.page.soundbox.thomas.common.events.PushFragmentEvent;
import com.aliyun.alink.page.soundbox.thomas.common.models.DeviceStatus;
import com.aliyun.alink.page.soundbox.thomas.discovery.fragments.CollectionDetailFragment;
import com.aliyun.alink.page.soundbox.thomas.discovery.modules.Collection;
import com.aliyun.alink.page.soundbox.uikit.textview.PlayingTextView;
import com.aliyun.alink.sdk.abus.IChannel;

/**
 * 专辑
 */

public class CollectionViewBinder extends BaseViewProvider<Collection> {
    @Override
    public boolean match(Collection data) {
        return true;
    }

    @Override
    public View generateView(Context context, Collection data, ViewGroup parent, IChannel channel) {
        View view = LayoutInflater.from(context).inflate(ResourceIds.Layout.soundbox_tomas_listview_collection, parent, false);
        CollectionHolder holder = new CollectionHolder();

        // The holder's wrapper, not the raw inflated view, is the row root that carries the tag
        // and the click listener.
        View wrapper = holder.wrapper(view);

        holder.collection = data;
        holder.itemView = wrapper;

        holder.coverImage = (ImageView) wrapper.findViewById(ResourceIds.ViewIds.imageview_soundbox_thomas_mychannel);
        holder.infoText = (TextView) wrapper.findViewById(ResourceIds.ViewIds.textview_soundbox_thomas_mychannel_info);
        holder.titleView = (PlayingTextView) wrapper.findViewById(ResourceIds.ViewIds.textview_soundbox_tomas_mychannel_title);

        wrapper.setTag(holder);

        bindView(context, holder, data);
        return wrapper;
    }

    @Override
    public void updateView(Context context, Collection data, View view, IChannel channel) {
        CollectionHolder holder = (CollectionHolder) view.getTag();
        // Updating holder.collection keeps status events on a recycled row tied to the new album.
        holder.collection = data;
        bindView(context, holder, data);
    }

    void bindView(Context context, final CollectionHolder holder, final Collection collection) {
        CoverImageLoader imageLoader = new CoverImageLoader();
        imageLoader.loadSmallImage(holder.coverImage, collection.getLogo());

        // The info text is the provider, then the artist if non-empty, then the track count with
        // the 首 suffix only when it is positive; for example provider P, no artist and 12 tracks
        // give "P-12首".
        StringBuilder builder = new StringBuilder(collection.getProvider());
        if (!TextUtils.isEmpty(collection.getArtist())) {
            builder.append("-").append(collection.getArtist());
        }
        if (collection.getAudioCount() > 0) {
            builder.append("-").append(collection.getAudioCount()).append("首");
        }

        holder.infoText.setText(builder.toString());
        holder.titleView.setText(collection.getName());

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Navigation is posted as a PushFragmentEvent on the context's channel, carrying
                // the collection id and name in a Bundle; if the context is not an IChannel, the
                // click does nothing.
                if (v.getContext() instanceof IChannel) {
                    Bundle data = new Bundle(1);
                    data.putLong("key_collection_id", collection.getId());
                    data.putString("key_collection_name", collection.getName());

                    PushFragmentEvent event = new PushFragmentEvent(CollectionDetailFragment.class.getName(), data, "CollectionDetailFragment");
                    AlinkApplication.postEvent(((IChannel) v.getContext()), event);
                }
            }
        });

        updatePlayingStatus(holder, collection, DeviceState.deviceStatus);
    }

    void updatePlayingStatus(CollectionHolder holder, Collection collection, DeviceStatus deviceStatus) {
        // The device's current item collection id is matched against this album's id, so the
        // playing album's row shows Playing when the status is 0 and Pause otherwise, and every
        // other row shows Stop.
        if (deviceStatus.getItemCollectionId() == collection.getId()) {
            // 关联起来
            holder.titleView.setStatus(deviceStatus.getPlayStatusValue() == 0 ? PlayingTextView.Status.Playing : PlayingTextView.Status.Pause);
        } else {
            holder.titleView.setStatus(PlayingTextView.Status.Stop);
        }
    }

    class CollectionHolder extends ListenableViewHolder {
        View itemView;
        ImageView coverImage;
        PlayingTextView titleView;
        TextView infoText;

        Collection collection;

        @Override
        public void onAEventDeviceStatusChanged(DeviceStatusChangedEvent deviceStatusChangedEvent) {
            updatePlayingStatus(this, collection, deviceStatusChangedEvent.getDeviceStatus());
        }
    }
}

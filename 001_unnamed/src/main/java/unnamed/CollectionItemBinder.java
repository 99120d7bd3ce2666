/*
 * Builds and refreshes list rows for collections: logo, a summary line, a name with play-state
 * marker, and a click that opens the collection. generateView inflates a row, stores the holder in
 * the view tag and binds; updateView reads that tag back and rebinds. Play state is taken from
 * SoundBoxState.deviceStatus at bind time and from device status events afterwards.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.aliyun.alink.page.soundbox.thomas.common.adapters.ListenableViewHolder;
import com.aliyun.alink.page.soundbox.thomas.common.events.DeviceStatusChangedEvent;
import com.aliyun.alink.page.soundbox.thomas.common.models.DeviceStatus;
import com.aliyun.alink.page.soundbox.thomas.discovery.modules.Collection;
import com.aliyun.alink.page.soundbox.uikit.textview.PlayingTextView;
import com.aliyun.alink.sdk.abus.IChannel;

public class CollectionItemBinder extends ViewProvider<Collection> {

    @Override
    public boolean match(Collection data) {
        // Accepts every collection.
        return true;
    }

    @Override
    public View generateView(Context context, Collection data, ViewGroup parent, IChannel channel) {
        View view = LayoutInflater.from(context).inflate(AppResources3.LayoutIds.collectionItem, parent, false);
        CollectionViewHolder holder = new CollectionViewHolder();
        view = holder.wrapper(view);
        holder.collection = data;
        holder.itemView = view;
        holder.logo = (ImageView) view.findViewById(AppResources3.Ids.logo);
        holder.titleText = (TextView) view.findViewById(AppResources3.Ids.collectionInfo);
        holder.playingText = (PlayingTextView) view.findViewById(AppResources3.Ids.collectionName);
        view.setTag(holder);
        bindView(context, holder, data);
        return view;
    }

    @Override
    public void updateView(Context context, Collection data, View view, IChannel channel) {
        CollectionViewHolder holder = (CollectionViewHolder) view.getTag();
        holder.collection = data;
        bindView(context, holder, data);
    }

    /**
     * The click listener is replaced on every bind so a reused row opens its current collection.
     */
    void bindView(Context context, CollectionViewHolder holder, Collection data) {
        new ImageLoader2().loadSmallImage(holder.logo, data.getLogo());
        // Provider must be non-null for the StringBuilder constructor; artist "A", provider "P"
        // and 12 audio items give "P-A-12" plus a fixed suffix character, and a count of zero or
        // less drops the count part.
        StringBuilder sb = new StringBuilder(data.getProvider());
        if (!TextUtils.isEmpty(data.getArtist())) {
            sb.append("-").append(data.getArtist());
        }
        if (data.getAudioCount() > 0) {
            sb.append("-").append(data.getAudioCount()).append("\u9996");
        }
        holder.titleText.setText(sb.toString());
        holder.playingText.setText(data.getName());
        holder.itemView.setOnClickListener(new CollectionOpenClickListener(this, data));
        updateStatus(holder, data, SoundBoxState.deviceStatus);
    }

    void updateStatus(CollectionViewHolder holder, Collection data, DeviceStatus deviceStatus) {
        // Matches on the collection id of the playing item, so any row for the collection being
        // played shows Playing or Pause and all other rows show Stop.
        if (deviceStatus.getItemCollectionId() == data.getId()) {
            holder.playingText.setStatus(DeviceStatus.STATUS_PLAY == deviceStatus.getPlayStatusValue()
                    ? PlayingTextView.Status.Playing : PlayingTextView.Status.Pause);
        } else {
            holder.playingText.setStatus(PlayingTextView.Status.Stop);
        }
    }

    class CollectionViewHolder extends ListenableViewHolder {

        Collection collection;
        View itemView;
        ImageView logo;
        PlayingTextView playingText;
        TextView titleText;

        @Override
        public void onAEventDeviceStatusChanged(DeviceStatusChangedEvent event) {
            updateStatus(this, collection, event.getDeviceStatus());
        }

    }

}

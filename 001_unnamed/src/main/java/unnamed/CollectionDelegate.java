/*
 * Builds and rebinds list rows for Collection modules and accepts every module. generateView
 * inflates the row, wraps it in a CollectionViewHolder and stores the holder as the view's tag.
 * updateView reads that tag back, so it works only on views made by generateView. bindView fills
 * the cover, info line, title and click handler, then sets the playing indicator from
 * DeviceState.deviceStatus; the holder sets the indicator again on each device status change
 * event.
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

/**
 * 精选集
 */
public class CollectionDelegate extends ViewProvider<Collection>{
    @Override
    public boolean match(Collection module) {
        return true;
    }

    @Override
    public View generateView(Context context,Collection module, ViewGroup viewGroup, IChannel channel) {
        View itemView = LayoutInflater.from(context).inflate(AppResources3.LayoutIds.fb, viewGroup,false);

        CollectionViewHolder holder = new CollectionViewHolder();
        // The view returned by the holder's wrapper, not the inflated one, is the one searched,
        // tagged and returned.
        View convertView = holder.wrapper(itemView);
        holder.collection = module;
        holder.itemView = convertView;
        holder.coverView = (ImageView) convertView.findViewById(AppResources3.Ids.ju);
        holder.infoView = (TextView) convertView.findViewById(AppResources3.Ids.tH);
        holder.playingView = (PlayingTextView) convertView.findViewById(AppResources3.Ids.tP);
        convertView.setTag(holder);
        bindView(context,holder,module);
        return convertView;
    }

    @Override
    public void updateView(Context context,Collection module, View itemView, IChannel channel) {
        CollectionViewHolder holder = (CollectionViewHolder) itemView.getTag();
        holder.collection = module;
        bindView(context,holder,module);
    }

    void bindView(Context context,CollectionViewHolder holder,Collection collection){
        ImageLoader2 imageLoader3 = new ImageLoader2();
        imageLoader3.loadSmallImage(holder.coverView,collection.getLogo());

        // The info line is the provider, then "-artist" if the artist is non-empty, then "-count首"
        // if the count is positive. For example, provider P with no artist and 12 audios gives
        // "P-12首".
        StringBuilder info = new StringBuilder(collection.getProvider());
        if(!TextUtils.isEmpty(collection.getArtist())){
            info.append("-").append(collection.getArtist());
        }
        if(collection.getAudioCount()>0){
            info.append("-").append(collection.getAudioCount()).append("首");
        }
        holder.infoView.setText(info.toString());

        holder.playingView.setText(collection.getName());
        // A new click listener is made on each bind, so it always refers to the collection the row
        // currently shows.
        holder.itemView.setOnClickListener(new CollectionChannelClickListener(this,collection));
        updateStatus(holder,collection,DeviceState.deviceStatus);

    }
    void updateStatus(CollectionViewHolder holder,Collection collection,DeviceStatus deviceStatus){
        // Matches on the playing item's collection id. On a match the indicator shows Playing for
        // STATUS_PLAY and Pause for any other play status; otherwise it shows Stop.
        if(deviceStatus.getItemCollectionId()==collection.getId()){
            holder.playingView.setStatus(deviceStatus.getPlayStatusValue()== DeviceStatus.STATUS_PLAY ? PlayingTextView.Status.Playing :PlayingTextView.Status.Pause);
        }else {
            holder.playingView.setStatus(PlayingTextView.Status.Stop);
        }
    }

    class CollectionViewHolder extends ListenableViewHolder{
        Collection collection;
        View itemView;
        ImageView coverView;
        PlayingTextView playingView;
        TextView infoView;

        @Override
        public void onAEventDeviceStatusChanged(DeviceStatusChangedEvent event) {
            updateStatus(this,collection,event.getDeviceStatus());
        }
    }
}

/*
 * Builds and rebinds list rows for whole collections. generateView inflates a row, stores a view
 * holder as the root view's tag and calls bindView; updateView takes that holder back from the
 * tag. bindView loads the cover, fills the info line and title, and makes a tap open the
 * collection detail page. The play indicator is matched by collection id against the shared
 * DeviceState status on each bind and again on each device status change the holder receives.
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
import com.aliyun.alink.page.soundbox.douglasv2.search.fragments.CollectionDetailFragment;
import com.aliyun.alink.page.soundbox.thomas.common.adapters.ListenableViewHolder;
import com.aliyun.alink.page.soundbox.thomas.common.events.DeviceStatusChangedEvent;
import com.aliyun.alink.page.soundbox.thomas.common.events.PushFragmentEvent;
import com.aliyun.alink.page.soundbox.thomas.common.models.DeviceStatus;
import com.aliyun.alink.page.soundbox.thomas.discovery.modules.Collection;
import com.aliyun.alink.page.soundbox.uikit.textview.PlayingTextView;
import com.aliyun.alink.sdk.abus.IChannel;
import com.pnf.dex2jar2;

public class CollectionItem extends ViewProvider<Collection> {

    @Override
    public boolean match(Collection arg) {
        // Accepts every collection, so this provider handles any Collection it is offered.
        return true;
    }

    @Override
    public View generateView(Context context, final Collection collection, ViewGroup container, IChannel iChannel) {
        dex2jar2.b(dex2jar2.a() ? 1 : 0);
        View collectionView = LayoutInflater.from(context).inflate(AppResources.Layout.soundbox_tomas_listview_collection, container, false);

        CollectionViewHolder holder = new CollectionViewHolder();
        // The holder wraps the inflated view and returns the root that is tagged, searched and
        // returned.
        View rootView = holder.wrapper(collectionView);

        holder.collection = collection;
        holder.rootView = rootView;
        holder.coverView = (ImageView) rootView.findViewById(AppResources.Id.imageview_soundbox_thomas_mychannel);
        holder.infoView = (TextView) rootView.findViewById(AppResources.Id.textview_soundbox_thomas_mychannel_info);
        holder.titleView = (PlayingTextView) rootView.findViewById(AppResources.Id.textview_soundbox_tomas_mychannel_title);
        rootView.setTag(holder);

        bindView(context, holder, collection);

        return rootView;
    }

    @Override
    public void updateView(Context context, Collection collection, View view, IChannel iChannel) {
        // Assumes the view came from generateView; the holder keeps the new collection so later
        // status events compare against it.
        CollectionViewHolder holder = (CollectionViewHolder) view.getTag();
        holder.collection = collection;
        bindView(context, holder, collection);
    }

    void bindView(Context context, final CollectionViewHolder holder, final Collection collection) {
        dex2jar2.b(dex2jar2.a() ? 1 : 0);
        (new ImageLoaderHelper()).loadSmallImage(holder.coverView, collection.getLogo());

        // Provider always starts the line; artist is added only when non-empty and the count only
        // when above 0, e.g. provider P, artist A, 12 items gives "P-A-12" plus the unit suffix.
        StringBuilder builder = new StringBuilder(collection.getProvider());
        if(!TextUtils.isEmpty(collection.getArtist())){
            builder.append("-").append(collection.getArtist());
        }
        if(collection.getAudioCount() > 0){
            builder.append("-").append(collection.getAudioCount()).append("首");
        }
        holder.infoView.setText(builder.toString());

        holder.titleView.setText(collection.getName());

        // Each bind replaces the click listener, so a recycled row opens the collection it now
        // shows.
        holder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dex2jar2.b(dex2jar2.a() ? 1 : 0);
                // The detail page opens through a posted push-fragment event, which needs the
                // context to be an IChannel; with any other context the tap does nothing.
                if (v.getContext() instanceof IChannel) {
                    // The capacity of 1 is only an initial size hint; the bundle still holds both
                    // the id and the name.
                    Bundle args = new Bundle(1);
                    args.putLong("key_collection_id", collection.getId());
                    args.putString("key_collection_name", collection.getName());
                    PushFragmentEvent event = new PushFragmentEvent(CollectionDetailFragment.class.getName(), args, "CollectionDetailFragment");

                    AlinkApplication.postEvent(((IChannel) v.getContext()), event);
                }
            }
        });

        // Uses the shared DeviceState status so a freshly bound row shows the current play state
        // before any change event arrives.
        updatePlayStatus(holder, collection, DeviceState.deviceStatus);
    }

    void updatePlayStatus(final CollectionViewHolder holder, final Collection collection, DeviceStatus deviceStatus) {
        dex2jar2.b(dex2jar2.a() ? 1 : 0);
        // Compares the playing item's collection id, so the row of the collection being played
        // lights up: value 0 shows Playing, any other value Pause, no match Stop.
        if (deviceStatus.getItemCollectionId() == collection.getId()) {
            if (deviceStatus.getPlayStatusValue() == 0) {
                holder.titleView.setStatus(PlayingTextView.Status.Playing);
            } else {
                holder.titleView.setStatus(PlayingTextView.Status.Pause);
            }
        } else {
            holder.titleView.setStatus(PlayingTextView.Status.Stop);
        }
    }

    /**
     * Holder that also receives device status change events and refreshes the indicator for the
     * collection it holds at that moment.
     */
    class CollectionViewHolder extends ListenableViewHolder {

        Collection collection;
        View rootView;
        ImageView coverView;
        PlayingTextView titleView;
        TextView infoView;

        @Override
        public void onAEventDeviceStatusChanged(DeviceStatusChangedEvent event) {
            dex2jar2.b(dex2jar2.a() ? 1 : 0);
            updatePlayStatus(this, collection, event.getDeviceStatus());
        }
    }
}

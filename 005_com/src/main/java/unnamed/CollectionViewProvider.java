/*
 * Builds and rebinds one list row for a CollectionDetail. generateView inflates the row and caches
 * its child views in a CollectionViewHolder stored as the row's tag, and updateView gets that
 * holder back from a recycled row. Both paths end in bindHolder, which fills the cover, numbered
 * title and info text, and wires the favorite toggle and a quick-play click on the whole row.
 * Favorite requests report back through AddFavListener or RemoveFavListener, which flip the loved
 * flag, may post a PlayingItemLovedEvent, and rebind the row. Play marks come from the shared
 * DeviceState.deviceStatus at bind time and from device status events after that.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.aliyun.alink.AlinkApplication;
import com.aliyun.alink.business.alink.ALinkBusiness;
import com.aliyun.alink.business.alink.ALinkRequest;
import com.aliyun.alink.business.alink.ALinkResponse;
import com.aliyun.alink.page.soundbox.thomas.common.adapters.ListenableViewHolder;
import com.aliyun.alink.page.soundbox.thomas.common.events.DeviceStatusChangedEvent;
import com.aliyun.alink.page.soundbox.thomas.common.events.PlayingItemLovedEvent;
import com.aliyun.alink.page.soundbox.thomas.common.models.DeviceStatus;
import com.aliyun.alink.page.soundbox.thomas.common.requests.AddItemToFavRequest;
import com.aliyun.alink.page.soundbox.thomas.common.requests.QuickPlayRequest;
import com.aliyun.alink.page.soundbox.thomas.common.requests.RemoveItemFromFavRequest;
import com.aliyun.alink.page.soundbox.thomas.discovery.modules.CollectionDetail;
import com.aliyun.alink.page.soundbox.uikit.textview.PlayingTextView;
import com.aliyun.alink.sdk.abus.IChannel;
import com.pnf.dex2jar2;

public class CollectionViewProvider extends ViewProvider<CollectionDetail> {

    @Override
    public boolean match(CollectionDetail model) {
        // Accepts every CollectionDetail, so this provider never turns a model down.
        return true;
    }

    @Override
    public View generateView(Context context, final CollectionDetail detail, ViewGroup viewGroup, IChannel channel) {
        dex2jar2.b(dex2jar2.a() ? 1 : 0);

        // attachToRoot is false, so the caller is the one that adds the returned view to the
        // parent.
        View convertView = LayoutInflater.from(context).inflate(AppResources.Layout.soundbox_thomas_listview_singles, viewGroup, false);

        CollectionViewHolder holder = new CollectionViewHolder();

        // Lookups and the tag go on the view returned by holder.wrapper, because that is the view
        // handed back and later passed to updateView.
        View wrapper = holder.wrapper(convertView);
        holder.detail = detail;
        // index keeps the row position so bindHolder can number the title from 1.
        holder.index = position;
        holder.rootView = wrapper;
        holder.addFavoriteView = (TextView) wrapper.findViewById(AppResources.ViewIds.textview_soundbox_thomas_collection_detail_add_favorite);
        holder.titleView = (PlayingTextView) wrapper.findViewById(AppResources.ViewIds.textview_soundbox_tomas_record_title);
        holder.infoView = (TextView) wrapper.findViewById(AppResources.ViewIds.textview_soundbox_tomas_record_info);
        holder.coverView = (ImageView) wrapper.findViewById(AppResources.ViewIds.imageview_soundbox_thomas_mychannel);
        // The tag lets updateView get the cached child views back without calling findViewById
        // again.
        wrapper.setTag(holder);

        bindHolder(holder, detail);

        return wrapper;
    }

    @Override
    public void updateView(Context context, final CollectionDetail detail, View convertView, IChannel channel) {
        dex2jar2.b(dex2jar2.a() ? 1 : 0);
        // The convertView must be one that generateView produced; otherwise the tag is not a
        // CollectionViewHolder and the cast or the later field access fails.
        CollectionViewHolder holder = (CollectionViewHolder) convertView.getTag();
        // detail is replaced before binding so that status events and the favorite listeners'
        // identity check refer to the item now shown.
        holder.detail = detail;
        holder.index = position;

        bindHolder(holder, detail);
    }

    void bindHolder(final CollectionViewHolder holder, final CollectionDetail detail) {
        dex2jar2.b(dex2jar2.a() ? 1 : 0);
        ImageLoader2 loader = new ImageLoader2();
        loader.loadSmallImage(holder.coverView, detail.getLogo());

        // Numbering is one-based, for example index 0 and name "Song" give "1.Song".
        holder.titleView.setText((holder.index + 1) + "." + detail.getName());

        // The provider always comes first and must not be null, because the StringBuilder
        // constructor throws on null; empty artist or duration is skipped, e.g. provider "P",
        // artist "A", duration "" gives "P-A".
        StringBuilder sb = new StringBuilder(detail.getProvider());
        if (!TextUtils.isEmpty(detail.getArtist())) {
            sb.append("-").append(detail.getArtist());
        }

        if (!TextUtils.isEmpty(detail.getDuration())) {
            sb.append("-").append(detail.getDuration());
        }
        holder.infoView.setText(sb.toString());

        // The loved flag chooses both the look and the click action, and the listener is replaced
        // on every bind, so a click always sends the request that matches the state shown.
        if (detail.isLoved()) {
            holder.addFavoriteView.setSelected(true);
            holder.addFavoriteView.setText(AppResources.StringRes.thomas_collection_detail_remove_favorite);
            holder.addFavoriteView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dex2jar2.b(dex2jar2.a() ? 1 : 0);
                    RemoveItemFromFavRequest request = new RemoveItemFromFavRequest();
                    request.setItemId(detail.getId());

                    // The listener gets both holder and detail so that on success it can tell
                    // whether the holder still shows this same item.
                    RemoveFavListener listener = new RemoveFavListener();
                    listener.detail = detail;
                    listener.holder = holder;
                    new ALinkDispatcher(listener).request(request);
                }
            });
        } else {
            holder.addFavoriteView.setSelected(false);
            holder.addFavoriteView.setText(AppResources.StringRes.thomas_collection_detail_add_favorite);
            holder.addFavoriteView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dex2jar2.b(dex2jar2.a() ? 1 : 0);
                    AddItemToFavRequest request = new AddItemToFavRequest();
                    request.setItemId(detail.getId());
                    AddFavListener listener = new AddFavListener();

                    listener.holder = holder;
                    listener.detail = detail;
                    new ALinkDispatcher(listener).request(request);
                }
            });
        }

        holder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dex2jar2.b(dex2jar2.a() ? 1 : 0);
                QuickPlayRequest request = new QuickPlayRequest();
                // The audition type starts at 1 and is overridden to 4 when the collection id is
                // 0; for example collectionId 0 and item 12 send type 4 with item 12.
                request.setAuditionType(1).setCollectionId(detail.getCollectionId()).
                        setItemId(detail.getId());
                if (0 == detail.getCollectionId()) {
                    request.setAuditionType(4);
                }
                // No listener is given, so the result of the quick-play request is not handled
                // here.
                new ALinkDispatcher().request(request);
            }
        });

        // The first play mark comes from the shared device status; later changes arrive through
        // the holder's event callback.
        updatePlayStatus(holder, detail, DeviceState.deviceStatus);
    }

    void updatePlayStatus(CollectionViewHolder holder, CollectionDetail detail, DeviceStatus deviceStatus) {
        dex2jar2.b(dex2jar2.a() ? 1 : 0);
        // Only the item the device reports gets a live state: play status value 0 shows Playing,
        // any other value shows Pause, and every other row shows Stop.
        if (deviceStatus.getItemId() == detail.getId()) {
            holder.titleView.setStatus(deviceStatus.getPlayStatusValue() == 0 ? PlayingTextView.Status.Playing : PlayingTextView.Status.Pause);
        } else {
            holder.titleView.setStatus(PlayingTextView.Status.Stop);
        }
    }

    /**
     * Gets device status events through ListenableViewHolder and re-marks play state for whatever
     * detail it holds at that moment.
     */
    class CollectionViewHolder extends ListenableViewHolder {
        TextView addFavoriteView;
        PlayingTextView titleView;
        ImageView coverView;
        CollectionDetail detail;
        View rootView;
        TextView infoView;
        int index;

        @Override
        public void onAEventDeviceStatusChanged(DeviceStatusChangedEvent event) {
            dex2jar2.b(dex2jar2.a() ? 1 : 0);
            updatePlayStatus(this, detail, event.getDeviceStatus());
        }
    }

    class RemoveFavListener implements ALinkBusiness.IListener {
        CollectionViewHolder holder;
        CollectionDetail detail;

        @Override
        public void onSuccess(ALinkRequest request, ALinkResponse response) {
            dex2jar2.b(dex2jar2.a() ? 1 : 0);

            // The shared detail object is changed, so any later bind of this item shows it as not
            // loved.
            detail.setLoved(false);
            // The event is posted only when the removed item is the one the device reports and the
            // row's context is an IChannel; the trailing 1 is passed as it stands.
            if (DeviceState.deviceStatus.getItemId() == detail.getId()
                    && holder.rootView.getContext() instanceof IChannel) {
                AlinkApplication.postEvent((IChannel) holder.rootView.getContext(), PlayingItemLovedEvent.build(detail.getId(), false, 1));
            }

            // Identity check: if the holder was rebound to another item before the response came,
            // that row is left alone.
            if (holder.detail == detail) {
                bindHolder(holder, detail);
            }
        }

        @Override
        public void onFailed(ALinkRequest request, ALinkResponse response) {
            dex2jar2.b(dex2jar2.a() ? 1 : 0);
            // On failure the loved flag and the row stay as they were, and the response's
            // description is shown as a toast.
            ToastHelper3.instance().toast(AlinkApplication.getInstance(), response.getResult().description);
        }

        @Override
        public boolean needUISafety() {
            return true;
        }
    }

    /**
     * Mirrors RemoveFavListener but sets loved to true and posts the event with true.
     */
    class AddFavListener implements ALinkBusiness.IListener {
        CollectionViewHolder holder;
        CollectionDetail detail;

        @Override
        public void onSuccess(ALinkRequest request, ALinkResponse response) {
            dex2jar2.b(dex2jar2.a() ? 1 : 0);

            detail.setLoved(true);
            if (DeviceState.deviceStatus.getItemId() == detail.getId()
                    && holder.rootView.getContext() instanceof IChannel) {
                AlinkApplication.postEvent((IChannel) holder.rootView.getContext(), PlayingItemLovedEvent.build(detail.getId(), true, 1));
            }

            if (holder.detail == detail) {
                bindHolder(holder, detail);
            }
        }

        @Override
        public void onFailed(ALinkRequest request, ALinkResponse response) {
            dex2jar2.b(dex2jar2.a() ? 1 : 0);
            ToastHelper3.instance().toast(AlinkApplication.getInstance(), response.getResult().description);
        }

        @Override
        public boolean needUISafety() {
            return true;
        }
    }
}

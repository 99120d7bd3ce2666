/*
 * Builds and rebinds list rows for the entries of a collection. generateView inflates a row,
 * stores a view holder as the root view's tag and calls bindDetail; updateView takes that holder
 * back from the tag and binds again. bindDetail fills the numbered title and the info line, sets
 * up the favorite button from the loved flag and makes a tap on the row request playback. A
 * favorite request's listener flips the loved flag on success, may post a loved event, and rebinds
 * the row only if it still shows the same entry. Play state comes from the shared DeviceState
 * status on every bind and again from each device status change event the holder receives.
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
import com.aliyun.alink.page.soundbox.thomas.common.events.PlayingItemLovedEvent;
import com.aliyun.alink.page.soundbox.thomas.common.models.DeviceStatus;
import com.aliyun.alink.page.soundbox.thomas.common.requests.AddItemToFavRequest;
import com.aliyun.alink.page.soundbox.thomas.common.requests.QuickPlayRequest;
import com.aliyun.alink.page.soundbox.thomas.common.requests.RemoveItemFromFavRequest;
import com.aliyun.alink.page.soundbox.thomas.discovery.modules.CollectionDetail;
import com.aliyun.alink.page.soundbox.uikit.textview.PlayingTextView;
import com.aliyun.alink.sdk.abus.IChannel;
import com.pnf.dex2jar2;

public class CollectionDetailItem extends ViewProvider<CollectionDetail> {

    @Override
    public boolean match(CollectionDetail arg) {
        // Accepts every entry, so this provider handles any CollectionDetail it is offered.
        return true;
    }

    @Override
    public View generateView(Context context, final CollectionDetail detail, ViewGroup container, IChannel iChannel) {
        dex2jar2.b(dex2jar2.a() ? 1 : 0);
        // Inflated with attachToRoot false, so the caller's container decides where the row goes.
        View detailView = LayoutInflater.from(context).inflate(AppResources.Layout.soundbox_tomas_listview_collection_detail, container, false);

        final CollectionDetailViewHolder holder = new CollectionDetailViewHolder();
        // The holder wraps the inflated view and returns the root actually used; all lookups, the
        // tag and the row click listener go on that returned view.
        View rootView = holder.wrapper(detailView);
        holder.detail = detail;
        // position is read from the provider at this call, so the shown row number is whatever
        // position it holds now.
        holder.position = position;
        holder.rootView = rootView;

        holder.favoriteButton = (TextView) rootView.findViewById(AppResources.Id.textview_soundbox_thomas_collection_detail_add_favorite);
        holder.titleView = (PlayingTextView) rootView.findViewById(AppResources.Id.textview_soundbox_tomas_record_title);
        holder.infoView = (TextView) rootView.findViewById(AppResources.Id.textview_soundbox_tomas_record_info);

        // The tag links the row to its holder; updateView depends on it to rebind recycled rows.
        rootView.setTag(holder);

        bindDetail(holder, detail);

        return rootView;
    }

    @Override
    public void updateView(Context context, final CollectionDetail data, final View view, IChannel iChannel) {
        dex2jar2.b(dex2jar2.a() ? 1 : 0);
        // The cast assumes the view came from generateView of this class; any other tag type
        // throws ClassCastException.
        CollectionDetailViewHolder holder = (CollectionDetailViewHolder) view.getTag();
        holder.detail = data;
        holder.position = position;
        bindDetail(holder, data);
    }


    void bindDetail(final CollectionDetailViewHolder holder, final CollectionDetail detail) {
        dex2jar2.b(dex2jar2.a() ? 1 : 0);
        // Evaluated left to right, so the int sum comes first: position 0 and name "Song" give
        // "1.Song".
        holder.titleView.setText(holder.position + 1 + "." + detail.getName()); // start from 1
        // Provider always starts the line; artist and duration are appended with dashes only when
        // non-empty, e.g. provider P, no artist, duration 3:20 gives "P-3:20".
        StringBuilder builder = new StringBuilder(detail.getProvider());
        if (!TextUtils.isEmpty(detail.getArtist())) {
            builder.append("-").append(detail.getArtist());
        }

        if (!TextUtils.isEmpty(detail.getDuration())) {
            builder.append("-").append(detail.getDuration());
        }
        holder.infoView.setText(builder.toString());

        // Selected state, text and click action all follow the loved flag, and each bind replaces
        // the previous click listener, so a recycled row never acts on the entry it showed before.
        if (detail.isLoved()) {
            holder.favoriteButton.setSelected(true);
            holder.favoriteButton.setText(AppResources.StringRes.thomas_collection_detail_remove_favorite);
            holder.favoriteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dex2jar2.b(dex2jar2.a() ? 1 : 0);
                    RemoveItemFromFavRequest request =
                            new RemoveItemFromFavRequest().setItemId(detail.getId());
                    // Item type 5 removes from the music favorite channel, type 4 from the program
                    // favorite channel; any other type sends the request with no channel id set.
                    if (detail.getItemType() == 5) {
                        request.setChannelId(ConfigBridge.musicFavoriteChannelId);
                    } else if (detail.getItemType() == 4) {
                        request.setChannelId(ConfigBridge.programFavoriteChannelId);
                    }

                    // The listener keeps both the entry and the holder so the response can check
                    // whether the row still shows this entry.
                    RemoveFavListener listener = new RemoveFavListener();
                    listener.detail = detail;
                    listener.holder = holder;
                    new ALinkDispatcher(listener).request(request);
                }
            });
        } else {
            holder.favoriteButton.setSelected(false);
            holder.favoriteButton.setText(AppResources.StringRes.thomas_collection_detail_add_favorite);
            holder.favoriteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dex2jar2.b(dex2jar2.a() ? 1 : 0);
                    AddItemToFavRequest request = new AddItemToFavRequest().setItemId(detail.getId());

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
                // Playback is only requested when the offline check does not report the device as
                // possibly offline; otherwise the tap does nothing here.
                if (!new DeviceOfflineChecker().maybeDeviceOffline(v.getContext())) {
                    QuickPlayRequest request = new QuickPlayRequest().setAuditionType(1)
                            .setCollectionId(detail.getCollectionId()).setItemId(detail.getId());
                    // items without a collection use another audition type
                    if (0L == detail.getCollectionId()) {
                        request.setAuditionType(4);
                    }
                    (new ALinkDispatcher()).request(request);
                }
            }
        });
        // Uses the shared DeviceState status so a freshly bound row shows the current play state
        // before any change event arrives.
        updatePlayStatus(holder, detail, DeviceState.deviceStatus);

    }


    /**
     * Matches by item id: the matching row shows Playing when the play status value is 0 and Pause
     * for any other value; every other row shows Stop.
     */
    void updatePlayStatus(final CollectionDetailViewHolder holder, final CollectionDetail detail, DeviceStatus deviceStatus) {
        dex2jar2.b(dex2jar2.a() ? 1 : 0);
        if (deviceStatus.getItemId() == detail.getId()) {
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
     * Holder that also receives device status change events and refreshes the play indicator for
     * whatever entry it holds at that moment.
     */
    class CollectionDetailViewHolder extends ListenableViewHolder {

        View rootView;
        CollectionDetail detail;
        TextView favoriteButton;
        PlayingTextView titleView;
        TextView infoView;
        int position;

        @Override
        public void onAEventDeviceStatusChanged(DeviceStatusChangedEvent event) {
            dex2jar2.b(dex2jar2.a() ? 1 : 0);
            updatePlayStatus(this, detail, event.getDeviceStatus());
        }
    }


    /**
     * Handles the add-to-favorite response for one entry and the holder that sent it.
     */
    class AddFavListener implements ALinkBusiness.IListener {

        CollectionDetail detail;
        CollectionDetailViewHolder holder;

        @Override
        public void onSuccess(ALinkRequest aLinkRequest, ALinkResponse aLinkResponse) {
            dex2jar2.b(dex2jar2.a() ? 1 : 0);
            // The flag is set on the entry object itself, so later binds of the same entry show it
            // as loved even after the row is recycled.
            detail.setLoved(true);
            // A loved event is posted only when this entry is the one the device is playing and
            // the row's context is an IChannel that can carry events.
            if (DeviceState.deviceStatus.getItemId() == detail.getId()) {
                if (holder.rootView.getContext() instanceof IChannel) {
                    AlinkApplication.postEvent(((IChannel) holder.rootView.getContext()),
                            PlayingItemLovedEvent.build(detail.getId(), true, 1));
                }
            }
            // Identity check: if the holder was rebound to another entry while the request ran,
            // the row is left alone.
            if (holder.detail == detail) {
                bindDetail(holder, detail);
            }

        }

        @Override
        public void onFailed(ALinkRequest aLinkRequest, ALinkResponse aLinkResponse) {
            dex2jar2.b(dex2jar2.a() ? 1 : 0);
            // On failure the loved flag and the row stay unchanged; only the response description
            // is shown as a toast through the application context.
            ToastHelper3.instance().toast(AlinkApplication.getInstance(), aLinkResponse.getResult().description);
        }

        @Override
        public boolean needUISafety() {
            return true;
        }
    }

    /**
     * Mirror of AddFavListener that clears the loved flag and posts a not-loved event with the
     * same conditions.
     */
    class RemoveFavListener implements ALinkBusiness.IListener {

        CollectionDetail detail;
        CollectionDetailViewHolder holder;

        @Override
        public void onSuccess(ALinkRequest aLinkRequest, ALinkResponse aLinkResponse) {
            dex2jar2.b(dex2jar2.a() ? 1 : 0);
            detail.setLoved(false);
            if (DeviceState.deviceStatus.getItemId() == detail.getId()) {
                if (holder.rootView.getContext() instanceof IChannel) {
                    AlinkApplication.postEvent(((IChannel) holder.rootView.getContext()),
                            PlayingItemLovedEvent.build(detail.getId(), false, 1));
                }
            }
            if (holder.detail == detail) {
                bindDetail(holder, detail);
            }
        }

        @Override
        public void onFailed(ALinkRequest aLinkRequest, ALinkResponse aLinkResponse) {
            dex2jar2.b(dex2jar2.a() ? 1 : 0);
            ToastHelper3.instance().toast(AlinkApplication.getInstance(), aLinkResponse.getResult().description);
        }

        @Override
        public boolean needUISafety() {
            return true;
        }
    }
}

/*
 * Renders one track of an album as a list row and lets the user play it or toggle it as a
 * favourite. generateView inflates the row, wraps it through the holder and caches its child views
 * in a CollectionDetailHolder tagged on the wrapper. Both generateView and updateView then call
 * bindView, which writes the numbered title and the info line, installs click listeners that route
 * favourite or quick-play requests through AlinkRequestRouter, and sets the playing indicator from
 * the shared DeviceState.deviceStatus. Favourite callbacks flip the model's loved flag and rebind
 * only if the holder still shows that same item, and device status events reaching the holder
 * refresh the indicator.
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

/**
 * 专辑详情
 */

public class CollectionDetailViewBinder extends BaseViewProvider<CollectionDetail> {
    @Override
    public boolean match(CollectionDetail data) {
        return true;
    }

    @Override
    public View generateView(Context context, CollectionDetail data, ViewGroup parent, IChannel channel) {
        View view = LayoutInflater.from(context).inflate(ResourceIds.Layout.soundbox_tomas_listview_collection_detail, parent, false);
        CollectionDetailHolder holder = new CollectionDetailHolder();

        // The wrapper returned by the holder, not the inflated view, becomes the row root: it
        // carries the tag and the row click, so updateView must be handed that wrapper.
        View wrapper = holder.wrapper(view);

        holder.detail = data;
        // position is read from the provider's own field at call time and feeds the 1-based index
        // in the title.
        holder.position = position;
        holder.itemView = wrapper;
        holder.favoriteText = (TextView) wrapper.findViewById(ResourceIds.ViewIds.textview_soundbox_thomas_collection_detail_add_favorite);
        holder.titleView = (PlayingTextView) wrapper.findViewById(ResourceIds.ViewIds.textview_soundbox_tomas_record_title);
        holder.infoText = (TextView) wrapper.findViewById(ResourceIds.ViewIds.textview_soundbox_tomas_record_info);

        wrapper.setTag(holder);

        bindView(holder, data);
        return wrapper;
    }

    @Override
    public void updateView(Context context, CollectionDetail data, View view, IChannel channel) {
        // detail is reassigned before bindView because the favourite listeners compare
        // holder.detail with their own item to tell whether this recycled row still shows it.
        CollectionDetailHolder holder = (CollectionDetailHolder) view.getTag();
        holder.detail = data;
        holder.position = position;
        bindView(holder, data);
    }

    void bindView(final CollectionDetailHolder holder, final CollectionDetail detail) {
        // Numbering starts at 1, so position 0 with the name "Song" reads "1.Song".
        holder.titleView.setText((holder.position + 1) + "." + detail.getName());

        // The info line starts with the provider and adds artist and duration only when they are
        // non-empty, each after a dash; for example provider P, artist A and an empty duration
        // give "P-A".
        StringBuilder builder = new StringBuilder(detail.getProvider());
        if (!TextUtils.isEmpty(detail.getArtist())) {
            builder.append("-").append(detail.getArtist());
        }
        if (!TextUtils.isEmpty(detail.getDuration())) {
            builder.append("-").append(detail.getDuration());
        }
        holder.infoText.setText(builder.toString());

        // The loved flag chooses the label text, the selected state and which request a click
        // sends; both branches replace the click listener, so a recycled row does not keep the
        // previous item's action.
        if (detail.isLoved()) {
            holder.favoriteText.setSelected(true);
            holder.favoriteText.setText(ResourceIds.StringIds.thomas_collection_detail_remove_favorite);
            holder.favoriteText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    RemoveItemFromFavRequest request = new RemoveItemFromFavRequest().setItemId(detail.getId());
                    RemoveFavoriteListener listener = new RemoveFavoriteListener();
                    listener.detail = detail;
                    listener.holder = holder;
                    new AlinkRequestRouter(listener).request(request);
                }
            });
        } else {
            holder.favoriteText.setSelected(false);
            holder.favoriteText.setText(ResourceIds.StringIds.thomas_collection_detail_add_favorite);
            holder.favoriteText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AddItemToFavRequest request = new AddItemToFavRequest().setItemId(detail.getId());
                    AddFavoriteListener listener = new AddFavoriteListener();
                    listener.holder = holder;
                    listener.detail = detail;
                    new AlinkRequestRouter(listener).request(request);
                }
            });
        }

        // A tap asks the device to play this track with audition type 1, which is switched to 4
        // when the collection id is 0.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 点播歌曲
                QuickPlayRequest request = new QuickPlayRequest().setAuditionType(1)
                        .setCollectionId(detail.getCollectionId())
                        .setItemId(detail.getId());
                if (0L == detail.getCollectionId()) {
                    request.setAuditionType(4);
                }
                new AlinkRequestRouter().request(request);
            }
        });

        updatePlayingStatus(holder, detail, DeviceState.deviceStatus);
    }

    /**
     * Item ids are compared: the matching track shows Playing when the play status is 0 and Pause
     * for any other status, and every other track shows Stop.
     */
    void updatePlayingStatus(CollectionDetailHolder holder, CollectionDetail detail, DeviceStatus deviceStatus) {
        if (deviceStatus.getItemId() == detail.getId()) {
            holder.titleView.setStatus(deviceStatus.getPlayStatusValue() == 0 ? PlayingTextView.Status.Playing : PlayingTextView.Status.Pause);
        } else {
            holder.titleView.setStatus(PlayingTextView.Status.Stop);
        }
    }

    /**
     * Callback for a remove-favourite request; holder and detail are set before the request is
     * sent because onSuccess dereferences both.
     */
    class RemoveFavoriteListener implements ALinkBusiness.IListener {
        CollectionDetailHolder holder;
        CollectionDetail detail;

        @Override
        public void onSuccess(ALinkRequest request, ALinkResponse response) {
            detail.setLoved(false);

            // The loved-change event is posted only when this track is the one the device reports
            // and the row's context can serve as the IChannel to post on.
            if (DeviceState.deviceStatus.getItemId() == detail.getId() && holder.itemView.getContext() instanceof IChannel) {
                // 发送某歌曲不再喜欢事件
                AlinkApplication.postEvent((IChannel) holder.itemView.getContext(),
                        PlayingItemLovedEvent.build(detail.getId(), false, 1));
            }

            // The model flag changes either way, but the row is redrawn only if it has not been
            // recycled to another item meanwhile.
            if (holder.detail == detail) {
                bindView(holder, detail);
            }
        }

        @Override
        public void onFailed(ALinkRequest request, ALinkResponse response) {
            ToastHelperHolder.instance().toast(AlinkApplication.getInstance(), response.getResult().description);
        }

        @Override
        public boolean needUISafety() {
            return true;
        }
    }

    /**
     * Mirror of RemoveFavoriteListener: on success it marks the item loved, posts the loved event
     * for the currently playing track and rebinds the row if it still shows this item; on failure
     * it only toasts the result description.
     */
    class AddFavoriteListener implements ALinkBusiness.IListener {
        CollectionDetailHolder holder;
        CollectionDetail detail;

        @Override
        public void onSuccess(ALinkRequest request, ALinkResponse response) {
            detail.setLoved(true);

            if (DeviceState.deviceStatus.getItemId() == detail.getId() && holder.itemView.getContext() instanceof IChannel) {
                // 发送某歌曲被喜欢事件
                AlinkApplication.postEvent((IChannel) holder.itemView.getContext(),
                        PlayingItemLovedEvent.build(detail.getId(), true, 1));
            }

            if (holder.detail == detail) {
                bindView(holder, detail);
            }
        }

        @Override
        public void onFailed(ALinkRequest request, ALinkResponse response) {
            ToastHelperHolder.instance().toast(AlinkApplication.getInstance(), response.getResult().description);
        }

        @Override
        public boolean needUISafety() {
            return true;
        }
    }

    /**
     * Per-row cache of child views plus the bound item and its position; detail is the item that
     * device status events are checked against.
     */
    class CollectionDetailHolder extends ListenableViewHolder {
        View itemView;

        int position;

        PlayingTextView titleView;
        TextView infoText;
        TextView favoriteText;

        CollectionDetail detail;

        @Override
        public void onAEventDeviceStatusChanged(DeviceStatusChangedEvent deviceStatusChangedEvent) {
            updatePlayingStatus(this, detail, deviceStatusChangedEvent.getDeviceStatus());
        }
    }
}

/*
 * Binds the rows of a collection's track list. Each CollectionDetail is inflated into a row, and
 * the row's views are cached in a CollectionItemViewHolder stored as the row's tag. bindView then
 * fills the title, info text, loved toggle and play indicator. Reused rows go through updateView,
 * which reads the holder back from the tag and rebinds it. The play indicator compares each row's
 * id against the shared SoundBoxState.deviceStatus at bind time and again whenever the holder
 * receives a device status event. The favourite listeners flip the loved flag after a successful
 * request, notify the channel when the affected item is the one playing, and rebind the row.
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
import com.aliyun.alink.page.soundbox.thomas.discovery.modules.CollectionDetail;
import com.aliyun.alink.page.soundbox.uikit.textview.PlayingTextView;
import com.aliyun.alink.sdk.abus.IChannel;

/**
 * 合辑列表adapter
 */
public class CollectionBinder extends ViewProvider<CollectionDetail> {

    /**
     * Holder kept in the row's tag; detail and index are rewritten on every bind, so event
     * callbacks and favourite listeners see what the row currently shows.
     */
    class CollectionItemViewHolder extends ListenableViewHolder {
        View rootView;
        CollectionDetail detail;
        TextView lovedButton;
        PlayingTextView playingView;
        TextView infoView;
        int index;

        /**
         * Re-evaluates the play indicator for the detail this holder shows now, using the status
         * carried by the event.
         */
        @Override
        public void onAEventDeviceStatusChanged(DeviceStatusChangedEvent event) {
            updatePlayingStatus(this, detail, event.getDeviceStatus());
        }
    }

    /**
     * Accepts every detail, so this provider handles all rows it is offered.
     */
    @Override
    public boolean match(CollectionDetail detail) {
        return true;
    }

    @Override
    public View generateView(Context context, CollectionDetail detail, ViewGroup parent, IChannel channel) {
        View rootView = LayoutInflater.from(context).inflate(LayoutIds.collectionItemRow, parent, false);
        CollectionItemViewHolder holder = new CollectionItemViewHolder();
        // The view returned by wrapper replaces the inflated one and is the one stored, tagged and
        // returned, so later lookups go through the wrapped root.
        rootView = holder.wrapper(rootView);
        holder.detail = detail;
        // position is read at bind time and only numbers the row title.
        holder.index = position;
        holder.rootView = rootView;
        holder.lovedButton = (TextView) rootView.findViewById(Ids.collectionLoved);
        holder.playingView = (PlayingTextView) rootView.findViewById(Ids.collectionPlaying);
        holder.infoView = (TextView) rootView.findViewById(Ids.collectionInfo);
        // updateView recovers the holder only through getTag, so the tag must be set before the
        // row is handed out.
        rootView.setTag(holder);

        bindView(holder, detail);
        return rootView;
    }

    @Override
    public void updateView(Context context, CollectionDetail data, View convertView, IChannel channel) {
        // Assumes convertView came from generateView; any other tag fails the cast.
        CollectionItemViewHolder holder = (CollectionItemViewHolder) convertView.getTag();
        holder.detail = data;
        holder.index = position;
        bindView(holder, data);
    }

    void bindView(CollectionItemViewHolder holder, CollectionDetail detail){
        // The addition runs before the concatenation, so index 0 with name "Intro" shows
        // "1.Intro".
        holder.playingView.setText(holder.index + 1 + "." + detail.getName());

        // Info text is the provider, then "-artist" and "-duration" only when non-empty; e.g.
        // provider P, empty artist, duration 03:20 gives "P-03:20".
        StringBuilder sb = new StringBuilder(detail.getProvider());
        if (!TextUtils.isEmpty(detail.getArtist())) {
            sb.append("-").append(detail.getArtist());
        }

        if (!TextUtils.isEmpty(detail.getDuration())) {
            sb.append("-").append(detail.getDuration());
        }

        holder.infoView.setText(sb.toString());
        // Selected state, label and click listener are switched together, so clicking a loved row
        // removes the favourite and clicking an unloved row adds it.
        if (detail.isLoved()) {
            holder.lovedButton.setSelected(true);
            holder.lovedButton.setText(Ids2.lovedLabel);
            holder.lovedButton.setOnClickListener(new RemoveFavClickListener(this, detail, holder));
        } else {
            holder.lovedButton.setSelected(false);
            holder.lovedButton.setText(Ids2.notLovedLabel);
            holder.lovedButton.setOnClickListener(new AddFavClickListener(this, detail, holder));
        }

        holder.rootView.setOnClickListener(new QuickPlayClickListener(this, detail));

        // Uses the shared last-known device status so a freshly bound row already shows the right
        // indicator.
        updatePlayingStatus(holder, detail, SoundBoxState.deviceStatus);
    }

    void updatePlayingStatus(CollectionBinder.CollectionItemViewHolder holder, CollectionDetail detail,
                             DeviceStatus deviceStatus) {
        // Only the row whose id equals the device's current item shows Playing or Pause; every
        // other row is set to Stop, which also clears a stale indicator on a recycled row.
        if (deviceStatus.getItemId() == detail.getId()) {
            holder.playingView.setStatus(deviceStatus.getPlayStatusValue() == DeviceStatus.STATUS_PLAY ?
                    PlayingTextView.Status.Playing : PlayingTextView.Status.Pause);
        } else {
            holder.playingView.setStatus(PlayingTextView.Status.Stop);
        }
    }

    /**
     * Callback for an add-favourite request; detail_ and holder must be set before the request
     * completes, since onSuccess dereferences both.
     */
    class AddFavListener implements ALinkBusiness.IListener {
        CollectionDetail detail_;
        CollectionItemViewHolder holder;

        @Override
        public boolean needUISafety() {
            return true;
        }

        @Override
        public void onSuccess(ALinkRequest request, ALinkResponse response) {
            CollectionDetail detail = detail_;

            detail.setLoved(true);

            // The event is posted only when the favourited item is the one currently playing and
            // the row's context is an IChannel.
            if (SoundBoxState.deviceStatus.getItemId() == detail.getId()
                    && holder.rootView.getContext() instanceof IChannel) {
                AlinkApplication.postEvent((IChannel) holder.rootView.getContext(),
                        PlayingItemLovedEvent.build(detail.getId(), true, 1));
            }

            // The row may have been recycled for another detail while the request ran; the
            // identity check avoids rebinding a row that now shows different data.
            if (holder.detail == detail) {
                bindView(holder, detail);
            }
        }

        @Override
        public void onFailed(ALinkRequest request, ALinkResponse response) {
            // On failure the loved flag stays unchanged and the response's result description is
            // shown.
            ToastHolder.instance().toast(AlinkApplication.getInstance(), response.getResult().description);
        }
    }

    /**
     * Mirror of AddFavListener: it clears the loved flag and posts the event with loved set to
     * false.
     */
    class RemoveFavListener implements ALinkBusiness.IListener {
        CollectionDetail detail_;
        CollectionItemViewHolder holder;

        @Override
        public boolean needUISafety() {
            return true;
        }

        @Override
        public void onSuccess(ALinkRequest request, ALinkResponse response) {
            CollectionDetail detail = detail_;

            detail.setLoved(false);

            if (SoundBoxState.deviceStatus.getItemId() == detail.getId()
                    && holder.rootView.getContext() instanceof IChannel) {
                AlinkApplication.postEvent((IChannel) holder.rootView.getContext(),
                        PlayingItemLovedEvent.build(detail.getId(), false, 1));
            }

            if (holder.detail == detail) {
                bindView(holder, detail);
            }
        }

        @Override
        public void onFailed(ALinkRequest request, ALinkResponse response) {
            ToastHolder.instance().toast(AlinkApplication.getInstance(), response.getResult().description);
        }
    }
}

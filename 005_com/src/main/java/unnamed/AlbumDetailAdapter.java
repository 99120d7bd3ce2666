/*
 * Each list row shows one track of an album: a numbered title, a provider-artist-duration line and
 * an add button that shows whether the track is in favourites. A tap on the row asks the device to
 * play the track, and a tap on the add button adds it to favourites or removes it. One listener
 * handles both views and tells them apart by view class. Rows put their holders into a shared list
 * only while attached to a window. onDeviceStatusChanged uses that list to repaint the play state
 * and loved state of every visible row. A favourite change that succeeds updates the track's loved
 * flag, posts a non-forced refresh and shows a toast.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aliyun.alink.AlinkApplication;
import com.aliyun.alink.business.alink.ALinkBusiness;
import com.aliyun.alink.business.alink.ALinkRequest;
import com.aliyun.alink.business.alink.ALinkResponse;
import com.aliyun.alink.page.soundbox.douglas.DougActivity;
import com.aliyun.alink.page.soundbox.douglas.base.events.RefreshEvent;
import com.aliyun.alink.page.soundbox.douglas.base.fragment.BaseListViewFragment;
import com.aliyun.alink.page.soundbox.douglas.favorite.modules.AlbumDetail;
import com.aliyun.alink.page.soundbox.douglas.favorite.requests.DeleteFromQueueRequest;
import com.aliyun.alink.page.soundbox.douglas.favorite.requests.QuickPlayRequest;
import com.aliyun.alink.page.soundbox.douglas.home.modules.DeviceStatus;
import com.aliyun.alink.page.soundbox.douglas.home.request.LoveAudioRequest;
import com.aliyun.alink.page.soundbox.douglas.uikit.textview.PlayingTextView;
import com.aliyun.alink.sdk.abus.IChannel;

import java.util.ArrayList;
import java.util.List;

public class AlbumDetailAdapter extends ViewType<AlbumDetail> {

    /**
     * The toast helper is fetched once, when the adapter is created, and reused by each listener's
     * onSuccess.
     */
    private ToastHelper toaster = DougActivity.getToast();

    /**
     * Holders of rows attached to the window are kept for repainting on device status changes.
     */
    private List<AlbumDetailViewHolder> holders = new ArrayList<>();

    @Override
    public View generateView(Context context, final AlbumDetail detail, ViewGroup parent, IChannel channel) {
        View view = LayoutInflater.from(context).inflate(ResourceIds.Layout.soundbox_listview_item_album_detail, parent, false);
        final AlbumDetailViewHolder holder = new AlbumDetailViewHolder();
        // The holder is not listed at creation. It joins the list on attach and leaves it on
        // detach, so only rows on screen get status repaints. The contains check stops a duplicate
        // entry if the attach callback fires twice.
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                if (!holders.contains(holder)) {
                    holders.add(holder);
                    // By the time the row attaches, bindView has already set holder.detail, so
                    // this repaint uses the bound track and the current device status.
                    updatePlayStatus(holder, holder.detail, DeviceHolder.getInstance().getDeviceStatus());
                }
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                holders.remove(holder);
            }
        });

        holder.root = view;
        holder.title = (TextView) view.findViewById(ResourceIds.ViewIds.textview_soundbox_album_detail_title);
        holder.info = (TextView) view.findViewById(ResourceIds.ViewIds.textview_soundbox_album_detail_info);
        holder.addButton = (TextView) view.findViewById(ResourceIds.ViewIds.textview_soundbox_album_detail_add);

        bindView(context, detail, holder, channel);

        view.setTag(holder);
        return view;
    }

    @Override
    public void updateView(Context context, final AlbumDetail detail, View view, IChannel channel) {
        AlbumDetailViewHolder holder = (AlbumDetailViewHolder) view.getTag();
        bindView(context, detail, holder, channel);
    }

    private void bindView(Context context, final AlbumDetail detail, AlbumDetailViewHolder holder, IChannel channel) {

        holder.detail = detail;
        // The int addition runs before the string concatenation, so a zero-based position 0 and
        // the name "Intro" give "1.Intro".
        holder.title.setText(getPosition() + 1 + "." + detail.getName());
        // Provider and artist always appear joined by "-", and the duration is added with another
        // "-" only when it is not empty. For example, "P", "A" and "3:20" give "P-A-3:20".
        StringBuilder infoBuilder = new StringBuilder()
                .append(detail.getProvider())
                .append("-")
                .append(detail.getArtist());

        if (!TextUtils.isEmpty(detail.getDuration())) {
            infoBuilder.append("-").append(detail.getDuration());
        }

        holder.info.setText(infoBuilder.toString());
        // The button's selected state shows the track's loved flag. updatePlayStatus below may
        // switch it to selected.
        holder.addButton.setSelected(detail.isLoved());

        // A new listener is made on every bind, so the row and the button always act on the track
        // bound last.
        AlbumDetailActionListener listener = new AlbumDetailActionListener(channel, detail);
        holder.root.setOnClickListener(listener);
        holder.addButton.setOnClickListener(listener);
        updatePlayStatus(holder, detail, DeviceHolder.getInstance().getDeviceStatus());
    }

    /**
     * The row shows Playing or Pause only when the device's item id equals this track's id. The
     * play status value is parsed as an integer, where 0 means Playing and anything else Pause, so
     * a value that is not numeric throws NumberFormatException. Every other row shows Stop.
     */
    private void updatePlayStatus(AlbumDetailViewHolder holder, AlbumDetail detail, DeviceStatus status) {
        PlayingTextView.Status status1 = PlayingTextView.Status.Stop;
        if (status.getItemId() == detail.getId()) {
            int s = Integer.valueOf(status.getPlayStatus().getValue());
            status1 = s == 0 ? PlayingTextView.Status.Playing : PlayingTextView.Status.Pause;
        }

        ((PlayingTextView) holder.title).setStatus(status1);
        // An id of 0 means no item was just loved. A matching non-zero id marks the track loved on
        // both the button and the model. This path only ever sets loved; it never clears it.
        long id = status.getLoveAudioItemId();
        if (0L != id && detail.getId() == id) {
            holder.addButton.setSelected(true);
            detail.setLoved(true);
        }
    }

    @Override
    public void onDeviceStatusChanged(DeviceStatus status) {
        super.onDeviceStatusChanged(status);
        for (AlbumDetailViewHolder holder : holders) {
            updatePlayStatus(holder, holder.detail, status);
        }
    }

    /**
     * Each instance belongs to one bound track and serves as both its click handler and the result
     * listener of its own dispatcher, so each response comes back to the track that sent the
     * request.
     */
    class AlbumDetailActionListener implements View.OnClickListener, ALinkBusiness.IListener {

        private ALinkDispatcher sender;
        private IChannel channel;
        private AlbumDetail detail;

        public AlbumDetailActionListener(IChannel channel, AlbumDetail detail) {
            this.channel = channel;
            this.detail = detail;
            this.sender = new ALinkDispatcher(this);
        }

        @Override
        public void onClick(View v) {
            // The row root is the only RelativeLayout click this code expects, and any other view
            // is treated as the add button. If the button itself were a RelativeLayout, its taps
            // would start playback.
            if (v instanceof RelativeLayout) {
                BaseListViewFragment.postPlayAnimatorEvent(channel.getChannelID(), v);
                // Quick play sends audition type 1 with the track id, the device uuid and the
                // collection id.
                QuickPlayRequest request = new QuickPlayRequest().setAuditionType(1)
                        .setItemId(detail.getId())
                        .setUUID(DeviceHolder.getInstance().getUuid())
                        .setCollectionId(detail.getCollectionId());
                sender.request(request);
            } else if (detail.isLoved()) {
                DeleteFromQueueRequest request = new DeleteFromQueueRequest();
                request.setChannelId(DeviceHolder.getInstance().getFavoriteChannel().getId());
                request.setItemId(detail.getId());

                sender.request(request);
            } else {
                LoveAudioRequest request = new LoveAudioRequest()
                        .setUuid(DeviceHolder.getInstance().getUuid())
                        .setItemId(detail.getId())
                        .setItemCollectionId(detail.getCollectionId());
                sender.request(request);
            }
        }

        @Override
        public void onSuccess(ALinkRequest request, ALinkResponse response) {
            // The request's context is checked against the request classes to find out what was
            // sent. Quick play results are ignored here. Any other success sets loved to true,
            // unless the request was a delete.
            if (!(request.getContext() instanceof QuickPlayRequest)) {
                boolean loved = !(request.getContext() instanceof DeleteFromQueueRequest);
                detail.setLoved(loved);
                // The refresh is posted with setForce(false) before the toast is shown.
                AlinkApplication.postEvent(channel, new RefreshEvent().setForce(false));
                int res = detail.isLoved() ? ResourceIds.StringIds.toast_soundbox_album_detail_added : ResourceIds.StringIds.toast_soundbox_album_detail_deleted;
                toaster.toast(AlinkApplication.getInstance(), res, 1);
            }
        }

        @Override
        public void onFailed(ALinkRequest request, ALinkResponse response) {
            // Failures of every request type, quick play included, only show the server's result
            // description.
            DougActivity.getToast().toast(AlinkApplication.getInstance(), response.getResult().description, 1);
        }

        @Override
        public boolean needUISafety() {
            return true;
        }
    }

    private class AlbumDetailViewHolder {
        View root;
        TextView title;
        TextView info;
        TextView addButton;
        AlbumDetail detail;
    }
}

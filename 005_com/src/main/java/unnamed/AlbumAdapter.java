/*
 * Each list row shows one album: its cover, its name and a provider/artist/track-count line. A tap
 * on the row posts an event that pushes the album detail page, carrying the album's ids, its
 * title, this adapter's type and its provider. The adapter keeps the holder of every row it
 * builds, so that a device status change can repaint the playing state of all of them.
 * generateView inflates a row and wires its holder, and updateView rebinds a recycled row through
 * that same holder. Both routes end in bindView, which sets the row's text and click handler and
 * then its play status.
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
import com.aliyun.alink.page.soundbox.douglas.base.events.PushFragmentEvent;
import com.aliyun.alink.page.soundbox.douglas.favorite.fragments.AlbumDetailFragment;
import com.aliyun.alink.page.soundbox.douglas.favorite.modules.Album;
import com.aliyun.alink.page.soundbox.douglas.home.modules.DeviceStatus;
import com.aliyun.alink.page.soundbox.douglas.home.modules.Provider;
import com.aliyun.alink.page.soundbox.douglas.uikit.textview.PlayingTextView;
import com.aliyun.alink.sdk.abus.IChannel;

import java.util.ArrayList;
import java.util.List;

public class AlbumAdapter extends ViewType<Album> {

    /**
     * Holders are added when a row is built and also passed to keepWhileAttached together with
     * their view. onDeviceStatusChanged walks this list to repaint each row's play state.
     */
    private List<AlbumViewHolder> holders = new ArrayList<>();
    /**
     * Defaults to 1. It is read inside the click handler at click time, so a later setType also
     * changes rows that were already bound.
     */
    private int type = 1;

    public int getType() {
        return type;
    }

    /**
     * Returns this so the call can be chained right after construction.
     */
    public AlbumAdapter setType(int type) {
        this.type = type; return this;
    }

    @Override
    public View generateView(Context context, final Album album, ViewGroup parent, final IChannel channel) {
        View view = LayoutInflater.from(context).inflate(ResourceIds.Layout.soundbox_listview_item_album, parent, false);
        AlbumViewHolder holder = new AlbumViewHolder();
        holders.add(holder);
        // The holder is registered before its fields are set. It holds no album until bindView
        // runs a few lines below.
        keepWhileAttached(view, holders, holder);

        holder.root = view;
        holder.cover = (ImageView) view.findViewById(ResourceIds.ViewIds.imageview_soundbox_album);
        holder.title = (TextView) view.findViewById(ResourceIds.ViewIds.textview_soundbox_album_title);
        holder.info = (TextView) view.findViewById(ResourceIds.ViewIds.textview_soundbox_album_info);

        bindView(context, album, holder, channel);

        // The tag is how updateView gets this holder back from a recycled view, so it must be set
        // before the view is reused.
        view.setTag(holder);
        return view;
    }

    @Override
    public void updateView(Context context, Album album, View view, IChannel channel) {
        AlbumViewHolder holder = (AlbumViewHolder) view.getTag();
        bindView(context, album, holder, channel);
    }

    /**
     * Every field of the holder is set again on each call, including a new click listener, so a
     * recycled row never keeps the previous album's data or action.
     */
    private void bindView(Context context, final Album album, AlbumViewHolder holder, final IChannel channel) {

        new ImageLoader2().loadSmallImage(holder.cover, album.getLogo());
        holder.title.setText(album.getName());
        // The info text starts with the provider, then adds "-artist" only when the artist is not
        // empty, then "-N首" only when the track count is not zero. For example, provider "P",
        // artist "A" and 12 tracks give "P-A-12首", and an empty artist with 0 tracks gives just
        // "P".
        StringBuilder builder = new StringBuilder()
                .append(album.getProvider());

        // The emptiness check reads the artist field directly, but the text appends getArtist().
        if (!TextUtils.isEmpty(album.artist)) {
            builder.append("-").append(album.getArtist());
        }

        if (0 != album.getAudioCount()) {
            builder.append("-").append(album.getAudioCount()).append("首");
        }

        holder.info.setText(builder.toString());
        holder.root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener captures the album and channel from this bind. After a rebind the
                // new listener replaces it, so a tap always uses the album that was bound last.
                Bundle bundle = new Bundle(5);
                bundle.putLong("id", album.getId());
                // "id" carries the album's own id, and "albumId" carries its outside id from
                // getOutId().
                bundle.putLong("albumId", album.getOutId());
                bundle.putString("title", album.getName());
                bundle.putInt("type", getType());

                // The detail page gets the provider as a Parcelable built from the album's
                // provider id and name, not the album's own provider object.
                Provider provider = new Provider();
                provider.setId(album.getProviderId());
                provider.setName(album.getProvider());
                bundle.putParcelable("provider", provider);
                AlinkApplication.postEvent(channel, new PushFragmentEvent(AlbumDetailFragment.class.getName(), bundle, "album_detail").setAdd(true));
            }
        });

        // The album is stored on the holder so onDeviceStatusChanged can repaint this row later
        // without the adapter's data.
        holder.album = album;
        updatePlayStatus(holder, album, DeviceHolder.getInstance().getDeviceStatus());
    }

    /**
     * A row counts as current when the device's item collection id equals the album id. The
     * playing flag then comes from DeviceHolder, not from the status passed in: 0 means Playing
     * and any other value means Pause. Every other row shows Stop. The title view must be a
     * PlayingTextView in the layout, or the cast fails.
     */
    private void updatePlayStatus(AlbumViewHolder holder, Album album, DeviceStatus status) {
        PlayingTextView.Status status1 = PlayingTextView.Status.Stop;
        if (status.getItemCollectionId() == album.getId()) {
            int s = DeviceHolder.getInstance().getPlayStatus();
            status1 = s == 0 ? PlayingTextView.Status.Playing : PlayingTextView.Status.Pause;
        }
        ((PlayingTextView) holder.title).setStatus(status1);
    }

    @Override
    public void onDeviceStatusChanged(DeviceStatus status) {
        // The base class is called first, then every kept holder is repainted with the new status.
        super.onDeviceStatusChanged(status);

        for (AlbumViewHolder holder : holders) {
            updatePlayStatus(holder, holder.album, status);
        }
    }

    static class AlbumViewHolder {
        private Album album;
        private View root;
        private ImageView cover;
        private TextView title;
        private TextView info;
    }
}

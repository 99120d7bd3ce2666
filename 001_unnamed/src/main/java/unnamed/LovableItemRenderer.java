/*
 * Builds and rebinds list rows for LovableItem models. Each row shows a logo, a name with a
 * play-state marker, a provider-artist-duration line and a love toggle. Because the rows' holders
 * are tracked, onDeviceStatusChanged can repaint play and love state on each tracked row without
 * the list rebinding. Clicks go through a per-bind ItemClickListener, which issues a play,
 * favourite-removal or love request through its own ALinkDispatcher. When a love change succeeds,
 * the listener flips the model, shows a toast and posts a RefreshEvent to the channel.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aliyun.alink.AlinkApplication;
import com.aliyun.alink.business.alink.ALinkBusiness;
import com.aliyun.alink.business.alink.ALinkRequest;
import com.aliyun.alink.business.alink.ALinkResponse;
import com.aliyun.alink.page.soundbox.douglas.DougActivity;
import com.aliyun.alink.page.soundbox.douglas.base.events.RefreshEvent;
import com.aliyun.alink.page.soundbox.douglas.base.fragment.BaseListViewFragment;
import com.aliyun.alink.page.soundbox.douglas.casual.modules.LovableItem;
import com.aliyun.alink.page.soundbox.douglas.favorite.requests.DeleteFromQueueRequest;
import com.aliyun.alink.page.soundbox.douglas.favorite.requests.QuickPlayRequest;
import com.aliyun.alink.page.soundbox.douglas.home.modules.DeviceStatus;
import com.aliyun.alink.page.soundbox.douglas.home.request.LoveAudioRequest;
import com.aliyun.alink.page.soundbox.douglas.uikit.textview.PlayingTextView;
import com.aliyun.alink.sdk.abus.IChannel;

import java.util.ArrayList;
import java.util.List;

/**
 * Renders one lovable audio item row and keeps the holders of its rows while they are attached so
 * device status changes can repaint them.
 */
public class LovableItemRenderer extends ViewType<LovableItem> {

    /**
     * The toast helper is fetched once when the renderer is built and used for success toasts.
     * Failure toasts fetch it again.
     */
    private ToastHelper toaster = DougActivity.getToast();
    /**
     * Holders are added when their row is created or attached and removed when it is detached.
     */
    private List<ViewHolder> holders = new ArrayList<>();

    @Override
    public View generateView(Context ctx, LovableItem model, ViewGroup container, IChannel theChannel) {
        View v = LayoutInflater.from(ctx).inflate(AppResources.Layout.soundbox_listview_item_casual_music, container, false);
        final ViewHolder holder = new ViewHolder();
        // The holder is added at once because the view is not attached yet. The attach listener
        // adds it back after a detach, and its contains() check prevents a duplicate on the first
        // attach.
        holders.add(holder);
        v.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View view) {
                if (!holders.contains(holder)) {
                    holders.add(holder);
                }
            }

            @Override
            public void onViewDetachedFromWindow(View view) {
                // Dropping the holder on detach stops status changes from repainting rows that are
                // no longer on screen.
                holders.remove(holder);
            }
        });
        holder.root = v;
        holder.logo = (ImageView)v.findViewById(AppResources.ViewIds.imageview_soundbox_casual_music);
        holder.nameText = (TextView)v.findViewById(AppResources.ViewIds.textview_soundbox_album_detail_title);
        holder.infoText = (TextView)v.findViewById(AppResources.ViewIds.textview_soundbox_album_detail_info);
        holder.loveButton = (TextView)v.findViewById(AppResources.ViewIds.textview_soundbox_album_detail_add);

        // Binding runs before setTag, but updateView reads the holder back from the tag. The tag
        // therefore must be set before any update.
        bindView(ctx, model, holder, theChannel);

        v.setTag(holder);
        return v;
    }

    @Override
    public void updateView(Context ctx, LovableItem model, View v, IChannel theChannel) {
        // Precondition: v came from generateView, because only those views carry a ViewHolder tag.
        ViewHolder holder = (ViewHolder)v.getTag();
        bindView(ctx, model, holder, theChannel);
    }

    private void bindView(Context ctx, LovableItem model, ViewHolder holder, IChannel theChannel) {
        new ImageLoader2().loadSmallImage(holder.logo, model.getLogo());

        holder.nameText.setText(model.getName());
        // The fields are joined with a bare hyphen and no null checks. For example, provider A,
        // artist B and duration 3:20 give A-B-3:20, and a null part appears as the text null.
        holder.infoText.setText(model.getProvider() + "-" + model.getArtist() + "-" + model.getDuration());
        // The love state comes from the model first. updatePlayStatus may then force it on from
        // the device status.
        holder.loveButton.setSelected(model.isLoved());

        // A new listener is created on every bind, so clicks act on the model currently bound to
        // this row.
        ItemClickListener clickListener = new ItemClickListener(theChannel, model);
        holder.root.setOnClickListener(clickListener);
        holder.loveButton.setOnClickListener(clickListener);

        holder.item = model;
        // Reading the shared DeviceHolder status lets a freshly bound row show the current play
        // state immediately.
        updatePlayStatus(holder, model, DeviceHolder.getInstance().getDeviceStatus());
    }

    private void updatePlayStatus(ViewHolder holder, LovableItem item, DeviceStatus status) {
        PlayingTextView.Status playStatus;
        // Only the row whose id matches the device's current item shows Playing or Pause; every
        // other row shows Stop.
        if (status.getItemId() != item.getId()) {
            playStatus = PlayingTextView.Status.Stop;
        } else if (Integer.valueOf(status.getPlayStatus().getValue()) == 0) { // PLAY
            playStatus = PlayingTextView.Status.Playing;
        } else {
            playStatus = PlayingTextView.Status.Pause;
        }
        ((PlayingTextView)holder.nameText).setStatus(playStatus);

        // The love state is only ever set to true here, never cleared. A love id of 0 means none;
        // if the device reports id 7, only the row for item 7 turns selected and its model is
        // marked loved.
        if (0 != status.getLoveAudioItemId() && item.getId() == status.getLoveAudioItemId()) {
            holder.loveButton.setSelected(true);
            item.setLoved(true);
        }
    }

    @Override
    public void onDeviceStatusChanged(DeviceStatus status) {
        // The superclass handler runs first. Then each tracked row is repainted against the status
        // passed in, not the DeviceHolder copy.
        super.onDeviceStatusChanged(status);
        for (ViewHolder holder : holders) {
            updatePlayStatus(holder, holder.item, status);
        }
    }

    static class ViewHolder {
        private ImageView logo;
        private TextView nameText;
        private TextView infoText;
        private TextView loveButton;
        private View root;
        /**
         * This is the model last bound to this row, so status repaints use the row's current model
         * rather than the one it was created with.
         */
        LovableItem item;

        private ViewHolder() {}
    }

    /**
     * Handles both the row body and the love button. The clicked view decides which request is
     * sent, and the same object receives that request's result.
     */
    class ItemClickListener implements View.OnClickListener, ALinkBusiness.IListener {

        private IChannel channel;
        private LovableItem item;
        private ALinkDispatcher requester;

        public ItemClickListener(IChannel channel, LovableItem item) {
            this.channel = channel;
            this.item = item;
            // Each listener owns a dispatcher that reports back to it, so results update the model
            // this listener was built for.
            this.requester = new ALinkDispatcher();
            this.requester.setListener(this);
        }

        @Override
        public void onClick(View view) {
            // The row root is told apart from the love button by type. A RelativeLayout is taken
            // as the row and any other view as the love button, so changing either layout's view
            // type changes which action runs.
            if (view instanceof RelativeLayout) { // Play
                BaseListViewFragment.postPlayAnimatorEvent(channel.getChannelID(), view);
                QuickPlayRequest request = new QuickPlayRequest().setItemId(item.getId()).setAuditionType(QuickPlayRequest.AUDITION_TYPE_SINGLES).setUUID(DeviceHolder.getInstance().getUuid());
                requester.request(request);
            } else { // Like
                // The choice follows the model's current loved flag. A loved item is deleted from
                // DeviceHolder's favourite channel; any other item is sent in a love request.
                if (item.isLoved()) { // 已经收藏
                    DeleteFromQueueRequest request = new DeleteFromQueueRequest();
                    request.setChannelId(DeviceHolder.getInstance().getFavoriteChannel().getId());
                    request.setItemId(item.getId());
                    requester.request(request);
                } else { // 未收藏
                    LoveAudioRequest request = new LoveAudioRequest().setItem(item);
                    requester.request(request);
                }
            }
        }

        @Override
        public void onSuccess(ALinkRequest request, ALinkResponse response) {
            // A play request needs no UI change when it succeeds.
            if (request.getContext() instanceof QuickPlayRequest) {
            } else {
                // The new loved state is inferred from which request succeeded: a delete means not
                // loved, and a love request means loved.
                item.setLoved(!(request.getContext() instanceof DeleteFromQueueRequest));
                // The toast text is chosen after the flag is updated, so it reports the new state.
                toaster.toast(AlinkApplication.getInstance(), item.isLoved() ? "已收藏" : "已取消收藏", 1);
                // The RefreshEvent is posted on this row's channel.
                AlinkApplication.postEvent(channel, new RefreshEvent());
            }
        }

        @Override
        public void onFailed(ALinkRequest request, ALinkResponse response) {
            // Any failure, including a failed play, shows the response's description. The model is
            // left untouched, so the love state stays as it was.
            DougActivity.getToast().toast(AlinkApplication.getInstance(), response.getResult().description, 1);
        }

        @Override
        public boolean needUISafety() {
            return true;
        }
    }

}

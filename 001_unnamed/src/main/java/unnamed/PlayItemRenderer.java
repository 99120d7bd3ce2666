/*
 * Builds and rebinds rows for PlayItem models, each showing the name with a play-state marker and
 * an info line joined from provider, artist and duration. match accepts every item, so this
 * provider handles any PlayItem it is offered. Each bind attaches a fresh click listener that asks
 * the device to switch to the item's channel and item. The row's ListenableViewHolder repaints the
 * play state when a DeviceStatusChangedEvent arrives.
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
import com.aliyun.alink.page.soundbox.douglasv2.play.modules.PlayItem;
import com.aliyun.alink.page.soundbox.thomas.common.adapters.ListenableViewHolder;
import com.aliyun.alink.page.soundbox.thomas.common.events.DeviceStatusChangedEvent;
import com.aliyun.alink.page.soundbox.thomas.common.models.DeviceStatus;
import com.aliyun.alink.page.soundbox.thomas.common.requests.SwitchChannelRequest;
import com.aliyun.alink.page.soundbox.uikit.textview.PlayingTextView;
import com.aliyun.alink.sdk.abus.IChannel;

public class PlayItemRenderer extends ViewProvider<PlayItem> {

    @Override
    public boolean match(PlayItem item) {
        return true;
    }

    @Override
    public View generateView(Context ctx, PlayItem model, ViewGroup container, IChannel theChannel) {
        View v = LayoutInflater.from(ctx).inflate(AppResources.LayoutIds.playItem, container, false);
        PlayItemViewHolder holder = new PlayItemViewHolder();
        // wrapper may return a different view from the inflated one. For that reason v is
        // reassigned, and the holder, the lookups and the tag all use the returned view.
        v = holder.wrapper(v);
        holder.root = v;
        holder.nameText = (PlayingTextView) v.findViewById(AppResources.Ids.playItemName);
        holder.infoText = (TextView) v.findViewById(AppResources.Ids.playItemInfo);
        v.setTag(holder);
        // Binding goes through updateView after setTag, because updateView reads the holder from
        // the tag.
        updateView(ctx, model, v, theChannel);

        return v;
    }

    @Override
    public void updateView(Context ctx, PlayItem model, View v, IChannel theChannel) {
        PlayItemViewHolder holder = (PlayItemViewHolder)v.getTag();
        // The item is stored on the holder so later status events repaint against the currently
        // bound item.
        holder.item = model;

        holder.nameText.setText(model.getName());

        // A null provider becomes empty, and an empty artist or duration is skipped. For example,
        // provider P, no artist and duration 3:20 give P - 3:20, while with no provider the same
        // item gives " - 3:20".
        String provider = model.getProvider() == null ? "" : model.getProvider();
        StringBuilder mark = new StringBuilder(provider);
        if (!TextUtils.isEmpty(model.getArtist())) {
            mark.append(" - ").append(model.getArtist());
        }
        if (!TextUtils.isEmpty(model.getDuration())) {
            mark.append(" - ").append(model.getDuration());
        }

        holder.infoText.setText(mark.toString());

        // A new listener per bind points at the current model, so a reused row switches to the
        // right item.
        PlayItemClickListener clickListener = new PlayItemClickListener();
        clickListener.holder = holder;
        clickListener.item = model;
        holder.root.setOnClickListener(clickListener);

        // SoundBoxState.deviceStatus supplies the initial state. Later changes arrive through the
        // holder's event hook.
        bindPlayStatus(holder, model, SoundBoxState.deviceStatus);
    }

    void bindPlayStatus(PlayItemViewHolder holder, PlayItem item, DeviceStatus status) {
        // Only the matching item shows a marker: Playing when its value equals
        // DeviceStatus.STATUS_PLAY, otherwise Pause. All other items show Stop.
        if (item.getId() == status.getItemId()) {
            holder.nameText.setStatus(status.getPlayStatusValue() == DeviceStatus.STATUS_PLAY ? PlayingTextView.Status.Playing : PlayingTextView.Status.Pause);
        } else {
            holder.nameText.setStatus(PlayingTextView.Status.Stop);
        }
    }

    class PlayItemClickListener implements View.OnClickListener, ALinkBusiness.IListener {

        PlayItemViewHolder holder;
        PlayItem item;

        private PlayItemClickListener() {}

        @Override
        public void onClick(View view) {
            // The switch request carries the item's theChannelId, its id and the shared device
            // uuid. buildParams runs only after all setters.
            SwitchChannelRequest request = new SwitchChannelRequest()
                    .setChannelId(item.theChannelId)
                    .setItemId(item.getId())
                    .setUuid(SoundBoxState.deviceUuid);
            request.buildParams();
            // Passing this listener routes the result back here. Success needs no action; on
            // failure the response description is shown as a toast.
            new ALinkRequestHandler(this).request(request);
        }

        @Override
        public void onSuccess(ALinkRequest request, ALinkResponse response) {

        }

        @Override
        public void onFailed(ALinkRequest request, ALinkResponse response) {
            ToastHolder.instance().toast(AlinkApplication.getInstance(), response.getResult().description, 1);
        }

        @Override
        public boolean needUISafety() {
            return true;
        }
    }

    class PlayItemViewHolder extends ListenableViewHolder {

        View root;
        PlayingTextView nameText;
        TextView infoText;
        PlayItem item;

        private PlayItemViewHolder() {}

        @Override
        public void onAEventDeviceStatusChanged(DeviceStatusChangedEvent event) {
            // Repaints from the event's status rather than SoundBoxState, using whichever item was
            // last bound to this holder.
            bindPlayStatus(this, item, event.getDeviceStatus());
        }
    }
}

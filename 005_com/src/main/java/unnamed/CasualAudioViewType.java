/*
 * Builds list rows for lovable casual audio items, showing name, provider, artist, update time and
 * live play state. generateView inflates a row, registers its holder in holders, tags the view and
 * binds it; updateView rebinds the tagged holder. bindView fills the row and installs a click
 * listener that switches the device's casual channel to the item, or subscribes or unsubscribes
 * the item's collection. onDeviceStatusChanged repaints play state on every registered holder. A
 * handled subscription reply updates the item's loved flag, shows a toast and posts a RefreshEvent
 * to the channel instead of touching the row's button.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.aliyun.alink.AlinkApplication;
import com.aliyun.alink.business.alink.ALinkBusiness;
import com.aliyun.alink.business.alink.ALinkRequest;
import com.aliyun.alink.business.alink.ALinkResponse;
import com.aliyun.alink.page.soundbox.douglas.DougActivity;
import com.aliyun.alink.page.soundbox.douglas.base.events.RefreshEvent;
import com.aliyun.alink.page.soundbox.douglas.base.fragment.BaseListViewFragment;
import com.aliyun.alink.page.soundbox.douglas.casual.modules.LovableItem;
import com.aliyun.alink.page.soundbox.douglas.favorite.requests.SwitchChannelRequest;
import com.aliyun.alink.page.soundbox.douglas.home.modules.DeviceStatus;
import com.aliyun.alink.page.soundbox.douglas.program.requests.SubscribeProgramRequest;
import com.aliyun.alink.page.soundbox.douglas.program.requests.UnsubscribeProgramRequest;
import com.aliyun.alink.page.soundbox.douglas.uikit.textview.PlayingTextView;
import com.aliyun.alink.sdk.abus.IChannel;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class CasualAudioViewType extends ViewType<LovableItem> {
    /**
     * Inner, not static, class; item is the data last bound and is read back when device status
     * changes.
     */
    class CasualAudioHolder {
        public View root;
        public ImageView cover;
        public PlayingTextView title;
        public TextView info;
        public TextView addButton;
        LovableItem item;

        private CasualAudioHolder() {
        }
    }

    private ToastHelper toast;
    /**
     * Holders are dropped when their row is detached, so status updates reach attached rows.
     */
    private List<CasualAudioHolder> holders;

    public CasualAudioViewType() {
        super();
        toast = DougActivity.getToast();
        holders = new ArrayList<>();
    }

    @Override
    public View generateView(Context context, LovableItem data, ViewGroup parent, IChannel channel) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View itemView = inflater.inflate(R.layout.soundbox_listview_item_casual_audio, parent, false);

        CasualAudioHolder holder = new CasualAudioHolder();
        holders.add(holder);
        // The holder joins holders before binding; keepWhileAttached is handed the row view, the
        // list and this holder.
        keepWhileAttached(itemView, holders, holder);
        holder.root = itemView;
        holder.cover = (ImageView) itemView.findViewById(R.id.imageview_soundbox_casual_audio);
        holder.title = (PlayingTextView) itemView.findViewById(R.id.textview_soundbox_program_detail_title);
        holder.info = (TextView) itemView.findViewById(R.id.textview_soundbox_program_detail_info);
        holder.addButton = (TextView) itemView.findViewById(R.id.textview_soundbox_casual_audio_add);
        // The tag is set before bindView here; updateView later reads it back to reuse the holder.
        itemView.setTag(holder);
        bindView(context, data, holder, channel);
        return itemView;
    }

    @Override
    public void updateView(Context context, LovableItem data, View cacheView, IChannel channel) {
        // cacheView must come from generateView, since its tag is cast to CasualAudioHolder.
        CasualAudioHolder holder = (CasualAudioHolder) cacheView.getTag();
        bindView(context, data, holder, channel);
    }

    /**
     * Rebinds the whole row with a fresh listener bound to this item, so a recycled row acts on
     * what it now shows.
     */
    private void bindView(Context context, LovableItem item, CasualAudioHolder holder, IChannel channel) {
        ImageLoader2 loadHelper = new ImageLoader2();
        loadHelper.loadSmallImage(holder.cover, item.getLogo());
        // Button selection mirrors the loved flag; bindPlayStatus below may still set it.
        if (item.isLoved()) {
            holder.addButton.setSelected(true);
        } else {
            holder.addButton.setSelected(false);
        }
        holder.title.setText(item.getName());
        // Info has the provider on its own line, then the artist and a separator if present, then
        // an update time. A creation time on the same calendar day as now is formatted with a
        // fixed prefix and HH:mm; any other day goes through DateUtils4.formatDay.
        StringBuilder sb = new StringBuilder();
        sb.append(item.getProvider()).append("\r\n");
        if (!TextUtils.isEmpty(item.getArtist())) {
            sb.append(item.getArtist()).append("-");
        }
        sb.append("更新时间:").append(
                (DateUtils4.isSameDay(Calendar.getInstance().getTimeInMillis(),
                        item.getGmtCreate())) ? DateUtils4.format("今天 HH:mm", item.getGmtCreate())
                        : DateUtils4.formatDay(item.getGmtCreate()));
        holder.info.setText(sb.toString());
        // One listener handles both the row and the add button; onClick tells them apart by view
        // class.
        CasualAudioClickListener listener = new CasualAudioClickListener(item, channel);
        holder.root.setOnClickListener(listener);
        holder.addButton.setOnClickListener(listener);
        // Stored before bindPlayStatus so later status changes repaint against this item.
        holder.item = item;
        bindPlayStatus(holder, item, DeviceHolder.getInstance().getDeviceStatus());
    }


    /**
     * Device item id 7 with play value 0 shows Playing on a row with id 7; the same row shows
     * Pause for any other value, and rows with other ids show Stop.
     */
    private void bindPlayStatus(CasualAudioHolder holder, LovableItem casual, DeviceStatus deviceStatus) {
        PlayingTextView.Status status = PlayingTextView.Status.Stop;
        if (deviceStatus.getItemId() == casual.getId()) {
            if (Integer.valueOf(deviceStatus.getPlayStatus().getValue()) == 0) {
                status = PlayingTextView.Status.Playing;
            } else {
                status = PlayingTextView.Status.Pause;
            }
        } else {
            status = PlayingTextView.Status.Stop;
        }
        holder.title.setStatus(status);
        // A love item id of 0 is ignored, and a match only ever sets loved, never clears it.
        if (0 != deviceStatus.getLoveAudioItemId() && casual.getId() == deviceStatus.getLoveAudioItemId()) {
            holder.addButton.setSelected(true);
            casual.setLoved(true);
        }
    }

    @Override
    public void onDeviceStatusChanged(DeviceStatus status) {
        super.onDeviceStatusChanged(status);
        // Repaints each registered holder against its last bound item, using the status passed in
        // rather than the one stored in DeviceHolder.
        for (CasualAudioHolder holder : holders) {
            bindPlayStatus(holder, holder.item, status);
        }
    }

    /**
     * Tied to one item and channel; its dispatcher is built in the constructor with this as
     * listener, so each bind creates one.
     */
    class CasualAudioClickListener implements View.OnClickListener, ALinkBusiness.IListener {
        private LovableItem item;
        private ALinkDispatcher business;
        private IChannel channel;

        public CasualAudioClickListener(LovableItem item, IChannel channel) {
            super();
            this.channel = channel;
            this.item = item;
            business = new ALinkDispatcher();
            business.setListener(CasualAudioClickListener.this);
        }

        @Override
        public void onClick(View v) {
            // The row root is a RelativeLayout; a tap there switches the device's casual channel
            // to this item, with params built before the request is sent. Any other view is the
            // add button.
            if (v instanceof RelativeLayout) {
                BaseListViewFragment.postPlayAnimatorEvent(channel.getChannelID(), v);
                SwitchChannelRequest request = new SwitchChannelRequest();
                request.setChannelId(DeviceHolder.getInstance().getCasualChannel().getId());
                request.setItemId(item.getId());
                request.setUuid(DeviceHolder.getInstance().getUuid());
                request.buildParams();
                business.request(request);
            } else {
                // Subscription uses the item's collection id, not its own id; the current loved
                // flag chooses unsubscribe or subscribe.
                if (item.isLoved()) {
                    UnsubscribeProgramRequest request = new UnsubscribeProgramRequest();
                    request.setProgramId(item.getCollectionId());
                    business.request(request);
                } else {
                    SubscribeProgramRequest request = new SubscribeProgramRequest();
                    request.setProgramId(item.getCollectionId());
                    business.request(request);
                }
            }
        }

        @Override
        public void onSuccess(ALinkRequest request, ALinkResponse response) {
            // Replies whose method is not audio.appService are ignored.
            if (!TextUtils.equals("audio.appService", request.getMethod())) {
                return;
            }
            // Loved becomes false after an unsubscribe and true after any other handled reply; the
            // toast uses the application context, and the row's button is left for the next bind
            // to set.
            item.setLoved(!(request.getContext() instanceof UnsubscribeProgramRequest));
            DougActivity.getToast().toast(AlinkApplication.getInstance(),
                    item.isLoved() ? R.string.toast_soundbox_program_subscribed : R.string.toast_soundbox_program_unsubscribed,
                    Toast.LENGTH_LONG);
            AlinkApplication.postEvent(channel, new RefreshEvent());
        }

        @Override
        public void onFailed(ALinkRequest request, ALinkResponse response) {
            // Any failure shows the response's result description, whatever the request was.
            DougActivity
                    .getToast()
                    .toast(
                            AlinkApplication.getInstance(),
                            response.getResult().description,
                            Toast.LENGTH_LONG);
        }

        @Override
        public boolean needUISafety() {
            return true;
        }

    }
}

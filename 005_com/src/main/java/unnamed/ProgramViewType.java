/*
 * Renders LovableItem rows in the shared broadcast row layout and refreshes their play and
 * favourite state. generateView inflates a row, builds a ProgramHolder, records it in holders and
 * tags the view with it. bindView then fills the row, and updateView reuses that same path through
 * the tag. onDeviceStatusChanged re-runs bindStatus on every recorded holder. Clicks either send a
 * play request or a love or unlove request through ALinkDispatcher. On success the loved flag is
 * flipped, a toast is shown and a RefreshEvent is posted.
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

import com.aliyun.alink.AlinkApplication;
import com.aliyun.alink.business.alink.ALinkBusiness;
import com.aliyun.alink.business.alink.ALinkRequest;
import com.aliyun.alink.business.alink.ALinkResponse;
import com.aliyun.alink.page.soundbox.douglas.DougActivity;
import com.aliyun.alink.page.soundbox.douglas.base.events.RefreshEvent;
import com.aliyun.alink.page.soundbox.douglas.base.fragment.BaseListViewFragment;
import com.aliyun.alink.page.soundbox.douglas.casual.modules.LovableItem;
import com.aliyun.alink.page.soundbox.douglas.favorite.requests.DeleteFromQueueRequest;
import com.aliyun.alink.page.soundbox.douglas.favorite.requests.SwitchChannelRequest;
import com.aliyun.alink.page.soundbox.douglas.home.modules.DeviceStatus;
import com.aliyun.alink.page.soundbox.douglas.home.request.LoveAudioRequest;
import com.aliyun.alink.page.soundbox.douglas.uikit.textview.PlayingTextView;
import com.aliyun.alink.sdk.abus.IChannel;
import com.pnf.dex2jar2;

import java.util.ArrayList;
import java.util.List;

/**
 * 专辑
 */
public class ProgramViewType extends ViewType<LovableItem> {
    private ToastHelper toast = DougActivity.getToast();
    /**
     * Every holder created by generateView is recorded here, so device status changes can reach
     * rows that are already on screen.
     */
    private List<ProgramHolder> holders = new ArrayList<>();

    @Override
    public View generateView(Context context, LovableItem data, ViewGroup viewGroup, IChannel channel) {
        dex2jar2.b(dex2jar2.a() ? 1 : 0);
        //和broadcast共用一套布局
        View generateView = LayoutInflater.from(context).inflate(R.layout.soundbox_listview_item_broadcast, viewGroup, false);

        ProgramHolder holder = new ProgramHolder();
        holders.add(holder);
        keepWhileAttached(generateView, holders, holder);
        holder.itemView = generateView;
        holder.logoView = (ImageView) generateView.findViewById(R.id.imageview_soundbox_broadcast);
        holder.titleView = (PlayingTextView) generateView.findViewById(R.id.textview_soundbox_broadcast_title);
        holder.infoView = (TextView) generateView.findViewById(R.id.textview_soundbox_broadcast_info);
        holder.addView = (TextView) generateView.findViewById(R.id.textview_soundbox_broadcast_add);
        // updateView relies on this tag. A view whose tag is not a ProgramHolder makes its cast
        // throw ClassCastException.
        generateView.setTag(holder);

        bindView(context, data, holder, channel);
        return generateView;
    }

    @Override
    public void updateView(final Context context, LovableItem data, View bindView, IChannel channel) {
        bindView(context, data, (ProgramHolder) bindView.getTag(), channel);
    }

    private void bindView(final Context context, LovableItem data, final ProgramHolder holder, IChannel channel) {
        dex2jar2.b(dex2jar2.a() ? 1 : 0);
        holder.titleView.setText(data.getName());

        // Parts are joined with "-", and empty collection or artist names are skipped. For
        // example, provider "P", artist "A" and 23456 listeners give "P-A-收听人气:2万人", because
        // integer division floors 2.3456 to 2. A count of zero or less adds nothing.
        StringBuilder info = new StringBuilder();
        info.append(data.getProvider());
        if (!TextUtils.isEmpty(data.getCollectionName())) {
            info.append("-").append(data.getCollectionName());
        }
        if (!TextUtils.isEmpty(data.getArtist())) {
            info.append("-").append(data.getArtist());
        }
        //收听人气:1234人
        if (10000 <= data.getAudienceCount()) {
            info.append("-").append("收听人气:").append(data.getAudienceCount() / 10000).append("万人").toString();
        } else if (data.getAudienceCount() > 0) {
            info.append("-").append("收听人气:").append(data.getAudienceCount()).append("人").toString();
        }
        holder.infoView.setText(info.toString());
        // This starts from the item's own flag; bindStatus below may still force it on from the
        // device status.
        holder.addView.setSelected(data.isLoved());

        new ImageLoader2().loadSmallImage(holder.logoView, data.getLogo());
        // A fresh listener is made on each bind, so a recycled row acts on the item it now shows,
        // not on the one it first held.
        ProgramClickListener clickListener = new ProgramClickListener(channel, data);
        holder.itemView.setOnClickListener(clickListener);
        holder.addView.setOnClickListener(clickListener);
        // Stored so that onDeviceStatusChanged can rebind this row without the adapter.
        holder.item = data;

        bindStatus(holder, data, DeviceHolder.getInstance().getDeviceStatus());
    }

    /**
     * The title shows Playing only when the device's current item id equals this item's id and the
     * play status value is 0. Any other value gives Pause. Any other item gives Stop.
     */
    private void bindStatus(ProgramHolder holder, LovableItem data, DeviceStatus status) {
        dex2jar2.b(dex2jar2.a() ? 1 : 0);
        //如果正在播放当前的item
        PlayingTextView.Status playingStatus = PlayingTextView.Status.Stop;
        if (status.getItemId() == data.getId()) {
            if (Integer.valueOf(status.getPlayStatus().getValue()) == 0) {
                playingStatus = PlayingTextView.Status.Playing;
            } else {
                playingStatus = PlayingTextView.Status.Pause;
            }
        }
        holder.titleView.setStatus(playingStatus);
        // This can only turn the favourite mark on, never off. A love audio id of 0 is treated as
        // none.
        if (0 != status.getLoveAudioItemId() && data.getId() == status.getLoveAudioItemId()) {
            holder.addView.setSelected(true);
            data.setLoved(true);
        }

    }

    @Override
    public void onDeviceStatusChanged(DeviceStatus status) {
        dex2jar2.b(dex2jar2.a() ? 1 : 0);
        super.onDeviceStatusChanged(status);
        for (ProgramHolder holder : holders) {
            bindStatus(holder, holder.item, status);
        }
    }

    static class ProgramHolder {
        LovableItem item;
        private View itemView;
        private PlayingTextView titleView;
        private ImageView logoView;
        private TextView infoView;
        private TextView addView;

        private ProgramHolder() {}
    }

    class ProgramClickListener implements View.OnClickListener, ALinkBusiness.IListener {

        private IChannel channel;
        private LovableItem item;
        private ALinkDispatcher business;

        public ProgramClickListener(IChannel channel, LovableItem item) {
            this.channel = channel;
            this.item = item;
            business = new ALinkDispatcher();
            business.setListener(this);
        }

        @Override
        public void onClick(View v) {
            dex2jar2.b(dex2jar2.a() ? 1 : 0);
            // The row root is told apart from the add TextView by its class. A tap on the row asks
            // the device to play this item in the casual channel.
            if (v instanceof RelativeLayout) {//点击播放
                BaseListViewFragment.postPlayAnimatorEvent(channel.getChannelID(), v);
                SwitchChannelRequest request = new SwitchChannelRequest();
                request.setChannelId(DeviceHolder.getInstance().getCasualChannel().getId());
                request.setItemId(item.getId());
                request.setUuid(DeviceHolder.getInstance().getUuid());
                request.buildParams();
                business.request(request);
            } else {//点击加号
                // A loved item is removed from the broadcast channel's queue. Otherwise it is
                // favourited through the love audio request.
                if (item.isLoved()) {//删除收藏
                    DeleteFromQueueRequest request = new DeleteFromQueueRequest();
                    request.setChannelId(DeviceHolder.getInstance().getBroadcastChannel().getId());
                    request.setItemId(item.getId());
                    business.request(request);
                } else {//用loveAudio接口
                    LoveAudioRequest request = new LoveAudioRequest();
                    request.setItemId(item.getId());
                    business.request(request);
                }
            }
        }

        @Override
        public void onSuccess(ALinkRequest aLinkRequest, ALinkResponse aLinkResponse) {
            dex2jar2.b(dex2jar2.a() ? 1 : 0);
            //已收藏  已取消收藏  然而toast到broadcast上
            if (TextUtils.equals("audio.appService", aLinkRequest.getMethod())) {
                boolean isDelete = aLinkRequest.getContext() instanceof DeleteFromQueueRequest;
                item.setLoved(!isDelete);
                toast.toast(AlinkApplication.getInstance(), item.isLoved() ? R.string.toast_soundbox_broadcast_added : R.string.toast_soundbox_broadcast_deleted, 1);
                AlinkApplication.postEvent(channel, new RefreshEvent());
            }
        }

        @Override
        public void onFailed(ALinkRequest aLinkRequest, ALinkResponse aLinkResponse) {
            dex2jar2.b(dex2jar2.a() ? 1 : 0);
            // On failure the item's state is left unchanged, and only the server's result
            // description is shown.
            DougActivity.getToast().toast(AlinkApplication.getInstance(), aLinkResponse.getResult().description, 1);
        }

        @Override
        public boolean needUISafety() {
            return true;
        }
    }
}

/*
 * Builds and refreshes second-level rows for ProgramDetail entries, each with a numbered
 * play-state title and a provider/artist/update-time line. generateView stores a
 * ProgramDetailViewHolder as the view's tag and binds it, and updateView binds again through that
 * tag. All holders stay in holders so that onDeviceStatusChanged can refresh them. Clicking a row
 * sends a QuickPlayRequest for that entry unless DeviceOfflineChecker reports that the device may
 * be offline.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.aliyun.alink.page.soundbox.douglas.base.fragment.BaseListViewFragment;
import com.aliyun.alink.page.soundbox.douglas.favorite.requests.QuickPlayRequest;
import com.aliyun.alink.page.soundbox.douglas.home.modules.DeviceStatus;
import com.aliyun.alink.page.soundbox.douglas.program.modules.ProgramDetail;
import com.aliyun.alink.page.soundbox.douglas.uikit.textview.PlayingTextView;
import com.aliyun.alink.sdk.abus.IChannel;
import com.pnf.dex2jar2;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 节目单第二层，item adapter
 */
public class ProgramDetailAdapter extends ViewType<ProgramDetail> {

    /**
     * Every holder created by generateView, never removed, so status changes reach all rows.
     */
    private List<ProgramDetailViewHolder> holders = new ArrayList<ProgramDetailViewHolder>();

    @Override
    public View generateView(Context context, ProgramDetail data, ViewGroup viewGroup, IChannel channel) {
        dex2jar2.b(dex2jar2.a() ? 1 : 0);
        View view = LayoutInflater.from(context).inflate(AppResources.Layout.soundbox_listview_item_program_detail, viewGroup, false);

        ProgramDetailViewHolder viewHolder = new ProgramDetailViewHolder();
        holders.add(viewHolder);
        viewHolder.itemView = view;
        viewHolder.titleView = (PlayingTextView) view.findViewById(AppResources.ViewIds.textview_soundbox_program_detail_title);
        viewHolder.infoView = (TextView) view.findViewById(AppResources.ViewIds.textview_soundbox_program_detail_info);

        // The tag is set before binding here; updateView reads it to reuse the holder.
        view.setTag(viewHolder);
        bindView(context, data, viewHolder, channel);
        return view;
    }

    @Override
    public void updateView(Context context, ProgramDetail data, View view, IChannel channel) {
        ProgramDetailViewHolder viewHolder = (ProgramDetailViewHolder) view.getTag();
        bindView(context, data, viewHolder, channel);
    }

    private void bindView(Context context, ProgramDetail data, ProgramDetailViewHolder holder, IChannel channel) {
        dex2jar2.b(dex2jar2.a() ? 1 : 0);
        // The number comes from getPosition() at bind time plus one, so an entry named Intro at
        // position 0 shows as 1.Intro.
        int position = getPosition();       // 位置
        holder.titleView.setText(position + 1 + "." + data.getName());

        StringBuilder sb = new StringBuilder();
        sb.append(data.getProvider());

        // The artist is added only when it is non-empty.
        if (!TextUtils.isEmpty(data.getArtist())) {
            sb.append("-").append(data.getArtist());
        }
        if (0 != data.getUpdateTime()) {
            // The dash is skipped when nothing precedes it. An empty provider, no artist and an
            // update today at 08:00 give 更新时间:今天 08:00, while provider P gives P-更新时间:今天 08:00.
            if (sb.length() > 0) {
                sb.append("-");
            }
            sb.append("更新时间:");
            long now = Calendar.getInstance().getTimeInMillis();
            if (DateUtils4.isSameDay(now, data.getUpdateTime())) {
                sb.append(DateUtils4.format("今天 HH:mm", data.getUpdateTime()));
            } else {
                sb.append(DateUtils4.formatDay(data.getUpdateTime()));
            }
        }
        holder.infoView.setText(sb.toString());

        // A new listener on each bind, so a click always plays the entry currently shown.
        holder.itemView.setOnClickListener(new ProgramDetailClickListener(data, channel));
        holder.detail = data;
        setPlayingStatus(holder, data, DeviceHolder.getInstance().getDeviceStatus());
    }

    /**
     * 设置节目播放状态
     */
    private void setPlayingStatus(ProgramDetailViewHolder holder, ProgramDetail data,
                                  DeviceStatus status) {
        dex2jar2.b(dex2jar2.a() ? 1 : 0);
        PlayingTextView.Status playingStatu = PlayingTextView.Status.Stop; // 停止状态
        // Matched on the entry's own item id. The playing entry shows Playing for a status value
        // of 0 and Pause for any other value; all other entries show Stop.
        if (status.getItemId() == data.getId()) {            // 每个节目的id
            playingStatu = Integer.valueOf(status.getPlayStatus().getValue()) == 0
                    // 0 开始播放，获取播放状态
                    ? PlayingTextView.Status.Playing
                    : PlayingTextView.Status.Pause;
        }
        holder.titleView.setStatus(playingStatu); // 播放状态
    }

    @Override
    public void onDeviceStatusChanged(DeviceStatus deviceStatus) {
        dex2jar2.b(dex2jar2.a() ? 1 : 0);
        super.onDeviceStatusChanged(deviceStatus);
        // Re-evaluates every created row, using the detail each row was last bound to.
        for (ProgramDetailViewHolder holder : holders) {
            setPlayingStatus(holder, holder.detail, deviceStatus);
        }
    }

    /**
     * 条目点击监听
     */
    class ProgramDetailClickListener implements View.OnClickListener {
        /**
         * Each listener owns its own dispatcher, created together with the listener.
         */
        ALinkDispatcher requester = new ALinkDispatcher();
        ProgramDetail detail;
        IChannel channel;

        public ProgramDetailClickListener(ProgramDetail detail, IChannel channel) {
            this.detail = detail;
            this.channel = channel;
        }

        @Override
        public void onClick(View v) {
            dex2jar2.b(dex2jar2.a() ? 1 : 0);
            DeviceOfflineChecker offlineHelper = new DeviceOfflineChecker();
            // When the device may be offline, nothing is sent and no animation is posted.
            if (!offlineHelper.maybeDeviceOffline(v.getContext())) {
                BaseListViewFragment.postPlayAnimatorEvent(channel.getChannelID(), v);
                // The request carries the entry's collection id, its item id and the device uuid;
                // the audition type is fixed at 3.
                QuickPlayRequest request = new QuickPlayRequest()
                        .setAuditionType(3)
                        .setCollectionId(detail.getCollectionId())
                        .setItemId(detail.getId())
                        .setUUID(DeviceHolder.getInstance().getUuid());
                requester.request(request);
            }

        }
    }

    class ProgramDetailViewHolder {
        ProgramDetail detail;
        public PlayingTextView titleView; // 名字
        public TextView infoView;   // 提供者-艺术家-更新时间
        public View itemView;

        private ProgramDetailViewHolder() {
        }
    }
}

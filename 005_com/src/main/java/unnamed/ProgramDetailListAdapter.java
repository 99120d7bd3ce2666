/*
 * Builds and rebinds numbered list rows for program episodes, each with a title carrying a play
 * indicator and a provider-artist-update-time line. Holders of created rows are kept so that
 * device status pushes can refresh their indicators. updateView rebinds through the holder stored
 * as the view tag. Tapping a row starts the play animation and sends a quick-play request for the
 * episode within its collection, unless the device looks offline.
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

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class ProgramDetailListAdapter extends ViewType<ProgramDetail> {
    private List<ProgramDetailHolder> holders = new ArrayList<>();


    @Override
    public View generateView(Context context, ProgramDetail item, ViewGroup parent, IChannel channel) {
        View view = LayoutInflater.from(context)
                .inflate(ResourceIds.Layout.soundbox_listview_item_program_detail, parent, false);
        ProgramDetailHolder holder = new ProgramDetailHolder();
        // A holder is dropped when its view is detached and added back when it is attached again.
        holders.add(holder);
        keepWhileAttached(view, holders, holder);
        holder.itemView = view;
        holder.titleView = (PlayingTextView) view.findViewById(ResourceIds.ViewIds.textview_soundbox_program_detail_title);
        holder.infoView = (TextView) view.findViewById(ResourceIds.ViewIds.textview_soundbox_program_detail_info);
        // Here the tag is set before binding; updateView needs it to be a ProgramDetailHolder.
        view.setTag(holder);
        bindView(context, item, holder, channel);
        return view;
    }


    @Override
    public void updateView(Context context, ProgramDetail item, View view, IChannel channel) {
        ProgramDetailHolder holder = (ProgramDetailHolder) view.getTag();
        bindView(context, item, holder, channel);
    }

    private void bindView(Context context, ProgramDetail item, ProgramDetailHolder holder, IChannel channel) {
        // Rows are numbered from getPosition() plus one, so position 0 shows as "1.Name".
        holder.titleView.setText((getPosition() + 1) + "." + item.getName());
        StringBuilder builder = new StringBuilder();
        builder.append(item.getProvider());
        if (!TextUtils.isEmpty(item.getArtist())) {
            builder.append("-").append(item.getArtist());
        }
        // An update time of 0 leaves the date part out. When a date is shown, a "-" goes before it
        // only if the builder already holds text.
        if (0 != item.getUpdateTime()) {
            if (builder.length() > 0) {
                builder.append("-");
            }
            // Same-day times show "今天" with hour and minute, and others go through formatDay. For
            // example, provider P, no artist and an update today at 08:05 give "P-更新时间:今天 08:05".
            builder.append("更新时间:").append(DateUtils4.isSameDay(Calendar.getInstance().getTimeInMillis(), item.getUpdateTime()) ?
                    DateUtils4.format("今天 HH:mm", item.getUpdateTime()) : DateUtils4.formatDay(item.getUpdateTime()));
        }
        holder.infoView.setText(builder.toString());
        holder.itemView.setOnClickListener(new ProgramDetailClickListener(item, channel));
        holder.detail = item;
        updatePlayStatus(holder, item, DeviceHolder.getInstance().getDeviceStatus());
    }


    /**
     * Matches the device's current item id against the episode id. On a match, a play-status value
     * of 0 gives Playing and any other value gives Pause; with no match the indicator is Stop.
     */
    private void updatePlayStatus(ProgramDetailHolder holder, ProgramDetail item, DeviceStatus deviceStatus) {
        PlayingTextView.Status status = PlayingTextView.Status.Stop;
        if (deviceStatus.getItemId() == item.getId()) {
            status = Integer.valueOf(deviceStatus.getPlayStatus().getValue()) == 0 ? PlayingTextView.Status.Playing : PlayingTextView.Status.Pause;
        }
        holder.titleView.setStatus(status);
    }

    @Override
    public void onDeviceStatusChanged(DeviceStatus status) {
        super.onDeviceStatusChanged(status);
        // Each tracked holder is refreshed with the pushed status; texts and listeners remain from
        // the last bind.
        for (ProgramDetailHolder holder : holders) {
            updatePlayStatus(holder, holder.detail, status);
        }
    }


    class ProgramDetailHolder {
        public View itemView;
        public PlayingTextView titleView;
        public TextView infoView;
        ProgramDetail detail;
    }


    class ProgramDetailClickListener implements View.OnClickListener {
        ProgramDetail detail;
        IChannel channel;
        /**
         * Each listener sends through its own dispatcher and registers no response listener here.
         */
        ALinkDispatcher requester = new ALinkDispatcher();

        public ProgramDetailClickListener(ProgramDetail detail, IChannel channel) {
            this.detail = detail;
            this.channel = channel;
        }


        @Override
        public void onClick(View view) {
            DeviceOfflineChecker checker = new DeviceOfflineChecker();

            // 离线了，不走播放
            if (checker.maybeDeviceOffline(view.getContext())) {
                // Returning here also skips the play animation, so the row shows no sign that
                // playback started.
                return;
            }

            BaseListViewFragment.postPlayAnimatorEvent(channel.getChannelID(), view);

            // This quick-play request also carries the episode's collection id, along with
            // audition type 3.
            QuickPlayRequest request = new QuickPlayRequest()
                    .setAuditionType(3)
                    .setCollectionId(detail.getCollectionId())
                    .setItemId(detail.getId())
                    .setUUID(DeviceHolder.getInstance().getUuid());
            //请求播放
            requester.request(request);

        }
    }

}

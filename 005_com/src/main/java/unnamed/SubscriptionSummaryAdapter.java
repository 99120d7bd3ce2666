/*
 * Builds and rebinds rows for subscription summaries. Each row shows a title with a play indicator
 * and, when the summary has a modified time, a date and an episode count. Holders of created rows
 * are kept so that device status pushes can refresh the indicator in place. updateView rebinds
 * through the holder stored as the view tag. Tapping the row posts an event that pushes
 * MyAudioFragment onto the channel.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.aliyun.alink.AlinkApplication;
import com.aliyun.alink.page.soundbox.douglas.base.events.PushFragmentEvent;
import com.aliyun.alink.page.soundbox.douglas.home.modules.DeviceStatus;
import com.aliyun.alink.page.soundbox.douglas.program.fragments.MyAudioFragment;
import com.aliyun.alink.page.soundbox.douglas.program.modules.SubscriptionSummary;
import com.aliyun.alink.page.soundbox.douglas.uikit.textview.PlayingTextView;
import com.aliyun.alink.sdk.abus.IChannel;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class SubscriptionSummaryAdapter extends ViewType<SubscriptionSummary> {
    private List<SubscriptionSummaryHolder> holders = new ArrayList<>();

    @Override
    public View generateView(Context context, SubscriptionSummary item, ViewGroup parent, IChannel channel) {
        View view = LayoutInflater.from(context)
                .inflate(ResourceIds.Layout.soundbox_listview_item_subscription_summary, parent, false);
        SubscriptionSummaryHolder holder = new SubscriptionSummaryHolder();
        holders.add(holder);
        keepWhileAttached(view, holders, holder);
        holder.itemView = view;
        holder.titleView = (PlayingTextView) view.findViewById(ResourceIds.ViewIds.textview_soundbox_program_title);
        holder.infoView = (TextView) view.findViewById(ResourceIds.ViewIds.textview_soundbox_program_info);
        view.setTag(holder);
        bindView(context, item, holder, channel);
        return view;
    }

    @Override
    public void updateView(Context context, SubscriptionSummary item, View view, IChannel channel) {
        SubscriptionSummaryHolder holder = (SubscriptionSummaryHolder) view.getTag();
        bindView(context, item, holder, channel);
    }

    private void bindView(Context context, SubscriptionSummary item, SubscriptionSummaryHolder holder, IChannel channel) {
        // A modified time of 0 selects the empty title and hides the info line.
        if (0 != item.getModified()) {
            Date date = new Date(item.getModified());
            // Locale.ENGLISH keeps the yyyy-MM-dd output independent of the device locale.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
            holder.titleView.setText(ResourceIds.StringIds.text_soundbox_subscription_summary_title);
            // The info line is made visible again because updateView reuses rows that an earlier
            // empty summary may have hidden.
            holder.infoView.setVisibility(View.VISIBLE);
            // A count of 5 gives the formatted date followed by "-5个节目".
            holder.infoView.setText(sdf.format(date) + "-" + item.getCount() + "个节目");
        } else {
            holder.titleView.setText(ResourceIds.StringIds.text_soundbox_subscription_summary_title_empty);
            holder.infoView.setVisibility(View.GONE);
        }
        holder.itemView.setOnClickListener(new SubscriptionSummaryClickListener(channel));
        holder.summary = item;

        updatePlayStatus(holder, holder.summary, DeviceHolder.getInstance().getDeviceStatus());
    }


    private void updatePlayStatus(SubscriptionSummaryHolder holder, SubscriptionSummary summary, DeviceStatus deviceStatus) {
        PlayingTextView.Status status = PlayingTextView.Status.Stop;
        // The row shows playback whenever the device's channel id equals DeviceHolder's program
        // channel id. Then a play-status value of 0 gives Playing and anything else gives Pause;
        // other channels give Stop.
        if (deviceStatus.getChannelID() == DeviceHolder.getInstance().getProgramChannel().getId()) {
            status = deviceStatus.getPlayStatusValue() == 0 ? PlayingTextView.Status.Playing : PlayingTextView.Status.Pause;
        }
        holder.titleView.setStatus(status);
    }

    @Override
    public void onDeviceStatusChanged(DeviceStatus status) {
        super.onDeviceStatusChanged(status);
        // Each tracked holder gets the new status; the title text and info line stay from the last
        // bind.
        for (SubscriptionSummaryHolder holder : holders) {
            updatePlayStatus(holder, holder.summary, status);
        }
    }


    class SubscriptionSummaryHolder {
        private View itemView;
        private PlayingTextView titleView;
        private TextView infoView;
        SubscriptionSummary summary;
    }


    class SubscriptionSummaryClickListener implements View.OnClickListener {

        private IChannel channel;

        SubscriptionSummaryClickListener(IChannel channel) {
            this.channel = channel;
        }

        @Override
        public void onClick(View view) {
            // No bundle is passed, and the fragment is pushed under the tag "my_audio".
            AlinkApplication.postEvent(channel, new PushFragmentEvent(MyAudioFragment.class.getName(), null, "my_audio"));
        }
    }

}

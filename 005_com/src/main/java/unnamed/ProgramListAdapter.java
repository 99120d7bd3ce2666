/*
 * Builds and rebinds list rows for programs, each with a cover, a title with a play indicator, a
 * two-line info text and a subscribe toggle. Holders of created rows are kept so that device
 * status pushes can refresh the indicator and subscribe state in place. updateView rebinds through
 * the holder stored as the view tag. One listener per row handles the subscribe toggle, which
 * sends a subscribe or unsubscribe request and reports the result with a toast and a refresh
 * event. It also handles taps on the row itself, which push a program detail fragment onto the
 * channel.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.aliyun.alink.AlinkApplication;
import com.aliyun.alink.business.alink.ALinkBusiness;
import com.aliyun.alink.business.alink.ALinkRequest;
import com.aliyun.alink.business.alink.ALinkResponse;
import com.aliyun.alink.page.soundbox.douglas.DougActivity;
import com.aliyun.alink.page.soundbox.douglas.base.events.PushFragmentEvent;
import com.aliyun.alink.page.soundbox.douglas.base.events.RefreshEvent;
import com.aliyun.alink.page.soundbox.douglas.base.requests.DRequest;
import com.aliyun.alink.page.soundbox.douglas.home.modules.DeviceStatus;
import com.aliyun.alink.page.soundbox.douglas.home.modules.Provider;
import com.aliyun.alink.page.soundbox.douglas.program.fragments.ProgrameDetailFragment;
import com.aliyun.alink.page.soundbox.douglas.program.modules.Program;
import com.aliyun.alink.page.soundbox.douglas.program.requests.SubscribeProgramRequest;
import com.aliyun.alink.page.soundbox.douglas.program.requests.UnsubscribeProgramRequest;
import com.aliyun.alink.page.soundbox.douglas.uikit.textview.PlayingTextView;
import com.aliyun.alink.sdk.abus.IChannel;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class ProgramListAdapter extends ViewType<Program> {
    /**
     * Holders of rows that status pushes refresh; onDeviceStatusChanged walks this list.
     */
    private List<ProgramHolder> holders = new ArrayList<>();


    @Override
    public void updateView(Context context, Program item, View view, IChannel channel) {
        ProgramHolder holder = (ProgramHolder) view.getTag();
        bindView(context, item, holder, channel);
    }

    @Override
    public View generateView(Context context, Program item, ViewGroup parent, IChannel channel) {
        View view = LayoutInflater.from(context)
                .inflate(ResourceIds.Layout.soundbox_listview_item_program, parent, false);

        ProgramHolder holder = new ProgramHolder();
        holders.add(holder);
        keepWhileAttached(view, holders, holder);
        holder.itemView = view;
        holder.coverView = (ImageView) view.findViewById(ResourceIds.ViewIds.imageview_soundbox_program);
        holder.titleView = (PlayingTextView) view.findViewById(ResourceIds.ViewIds.textview_soundbox_program_title);
        holder.infoView = (TextView) view.findViewById(ResourceIds.ViewIds.textview_soundbox_program_info);
        holder.subscribeView = (TextView) view.findViewById(ResourceIds.ViewIds.textview_soundbox_program_subscribe);
        bindView(context, item, holder, channel);
        // updateView casts this tag back when the list reuses the row.
        view.setTag(holder);
        return view;
    }


    private void bindView(Context context, Program item, ProgramHolder holder, IChannel channel) {
        ImageLoader2 imageLoader = new ImageLoader2();
        imageLoader.loadSmallImage(holder.coverView, item.getLogo());

        holder.titleView.setText(item.getName());
        StringBuilder builder = new StringBuilder();
        // The provider always fills the first line, ended by "\r\n"; the parts below go on the
        // second line.
        builder.append(item.getProvider()).append("\r\n");
        // Subscriber count, latest update and episode count each appear only when nonzero, with a
        // "-" only after an earlier part. For example, favCount 0, an update on another day and
        // audioCount 12 give "最近更新:<day>-12个节目".
        if (item.getFavCount() != 0) {
            builder.append("订阅:").append(item.getFavCount()).append("人");
        }
        if (0 != item.getUpdateTime()) {
            if (item.getFavCount() != 0) {
                builder.append("-");
            }
            // Updates from today show "今天" with hour and minute; older ones use formatDay.
            if (DateUtils4.isSameDay(item.getUpdateTime(), Calendar.getInstance().getTimeInMillis())) {
                builder.append("最近更新:")
                        .append(DateUtils4.format("今天 HH:mm", item.getUpdateTime()));
            } else {
                builder.append("最近更新:")
                        .append(DateUtils4.formatDay(item.getUpdateTime()));
            }
        }
        if (item.getAudioCount() != 0) {
            if (item.getFavCount() != 0 || 0 != item.getUpdateTime()) {
                builder.append("-");
            }
            builder.append(item.getAudioCount()).append("个节目");
        }
        holder.infoView.setText(builder.toString());
        // The subscribe state starts from the program, but updatePlayStatus may still force it on.
        holder.subscribeView.setSelected(item.isLoved());

        ProgramClickListener listener = new ProgramClickListener(item, channel);
        holder.subscribeView.setOnClickListener(listener);
        holder.itemView.setOnClickListener(listener);
        holder.program = item;

        // Uses the last status held by DeviceHolder, so a new row shows the right indicator at
        // once.
        updatePlayStatus(holder, holder.program, DeviceHolder.getInstance().getDeviceStatus());
    }


    private void updatePlayStatus(ProgramHolder holder, Program program, DeviceStatus deviceStatus) {
        PlayingTextView.Status status = PlayingTextView.Status.Stop;
        // Compares the device's current collection id, not its item id, with the program id, so a
        // playing episode of the program marks it. A value of 0 gives Playing, another value gives
        // Pause, and no match gives Stop.
        if (deviceStatus.getItemCollectionId() == program.getId()) {
            status = Integer.valueOf(deviceStatus.getPlayStatus().getValue()) == 0 ? PlayingTextView.Status.Playing : PlayingTextView.Status.Pause;
        }
        holder.titleView.setStatus(status);

        // Runs only when the device reports a nonzero loved item id, then compares the loved
        // collection id with the program id. A match sets the subscribe state and never clears it.
        if (0 != deviceStatus.getLoveAudioItemId()) {
            if (program.getId() == deviceStatus.getLoveAudioCollectionId()) {
                holder.subscribeView.setSelected(true);
                program.setLoved(true);
            }
        }

    }

    @Override
    public void onDeviceStatusChanged(DeviceStatus status) {
        super.onDeviceStatusChanged(status);
        // Only the indicator and subscribe state change; text and listeners stay from the last
        // bind.
        for (ProgramHolder holder : holders) {
            updatePlayStatus(holder, holder.program, status);
        }
    }

    class ProgramHolder {
        View itemView;
        ImageView coverView;
        PlayingTextView titleView;
        TextView infoView;
        TextView subscribeView;
        Program program;
    }


    class ProgramClickListener implements View.OnClickListener, ALinkBusiness.IListener {
        Program program;
        IChannel channel;
        ALinkDispatcher requester;

        ProgramClickListener(Program item, IChannel channel) {
            this.program = item;
            this.channel = channel;
            this.requester = new ALinkDispatcher(this);
        }


        @Override
        public void onClick(View view) {

            // The subscribe control takes the TextView branch, and the row view takes the other
            // one, so the row root must not be a TextView.
            if (view instanceof TextView) {
                DRequest request;
                // The current loved flag picks the request: a program that is not loved gets a
                // subscribe, and a loved one gets an unsubscribe.
                if (!program.isLoved()) {
                    request = new SubscribeProgramRequest().setProgram(program);
                } else {
                    request = new UnsubscribeProgramRequest().setProgram(program);
                }
                requester.request(request);
            } else {

                // Capacity 4 matches the four entries put below: title, id, outId and provider.
                Bundle bundle = new Bundle(4);
                bundle.putString("title", program.getName());
                bundle.putLong("id", program.getId());
                bundle.putLong("outId", program.getOutId());
                // A Provider holding only a name and id is built from the program so the detail
                // fragment receives it as a Parcelable.
                Provider provider = new Provider();
                provider.setName(program.getProvider());
                provider.setId(program.getProviderId());
                bundle.putParcelable("provider", provider);
                AlinkApplication.postEvent(channel,
                        new PushFragmentEvent(ProgrameDetailFragment.class.getName(), bundle, "program_detail").setAdd(true));
            }
        }


        @Override
        public void onSuccess(ALinkRequest request, ALinkResponse response) {
            // Any success other than an unsubscribe marks the program loved.
            boolean isLoved = !(request.getContext() instanceof UnsubscribeProgramRequest);
            program.setLoved(isLoved);
            RefreshEvent event = new RefreshEvent().setForce(false);
            AlinkApplication.postEvent(channel, event);

            // The toast text is chosen from the flag set just above, so it reports the new state.
            DougActivity.getToast().toast(AlinkApplication.getInstance(), program.isLoved() ? ResourceIds.StringIds.toast_soundbox_program_subscribed : ResourceIds.StringIds.toast_soundbox_program_unsubscribed, Toast.LENGTH_LONG);
        }

        @Override
        public void onFailed(ALinkRequest request, ALinkResponse response) {
            // Failures show the response result's description for whichever request failed.
            DougActivity.getToast().toast(AlinkApplication.getInstance(), response.getResult().description, Toast.LENGTH_LONG);
        }


        @Override
        public boolean needUISafety() {
            return true;
        }
    }
}

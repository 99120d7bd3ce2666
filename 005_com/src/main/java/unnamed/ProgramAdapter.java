/*
 * Builds and refreshes the first-level list rows for Programs, each with a logo, a name, a
 * multi-part info line, a subscribe toggle and a play-state title. Rows come from generateView or
 * are refreshed by updateView, and both go through bindView. bindView installs one
 * ProgramClickListener on both the subscribe view and the row. That listener either sends a
 * subscribe or unsubscribe request and, on success, sets the program's loved flag, posts a refresh
 * and shows a toast, or it posts an event that pushes ProgrameDetailFragment. All holders are kept
 * so that onDeviceStatusChanged can update the play and subscribe state of every row.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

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
import com.pnf.dex2jar2;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 节目单第一层，item的adapter
 */
public class ProgramAdapter extends ViewType<Program> {

    /**
     * Every holder created by generateView, never removed. bindView sets holder.program before
     * onDeviceStatusChanged can visit the holder.
     */
    private List<ProgramViewHolder> holders = new ArrayList<ProgramViewHolder>();

    @Override
    public void updateView(Context context, Program data, View view, IChannel channel) {
        ProgramViewHolder holder = (ProgramViewHolder) view.getTag();
        bindView(context, data, holder, channel);
    }

    @Override
    public View generateView(Context context, Program data, ViewGroup viewGroup, IChannel channel) {
        dex2jar2.b(dex2jar2.a() ? 1 : 0);

        View view = LayoutInflater.from(context).inflate(AppResources.Layout.soundbox_listview_item_program, viewGroup, false);

        ProgramViewHolder viewHolder = new ProgramViewHolder();
        holders.add(viewHolder);
        viewHolder.itemView = view;
        viewHolder.logoView = (ImageView) view.findViewById(AppResources.ViewIds.imageview_soundbox_program);
        // Cast to PlayingTextView because setPlayingStatus drives the play indicator through this
        // title.
        viewHolder.titleView = (PlayingTextView) view.findViewById(AppResources.ViewIds.textview_soundbox_program_title);
        viewHolder.infoView = (TextView) view.findViewById(AppResources.ViewIds.textview_soundbox_program_info);
        viewHolder.subscribeView = (TextView) view.findViewById(AppResources.ViewIds.textview_soundbox_program_subscribe);

        bindView(context, data, viewHolder, channel);      // 绑定数据

        view.setTag(viewHolder);
        return view;
    }

    private void bindView(Context context, Program data, ProgramViewHolder holder, IChannel channel) {
        dex2jar2.b(dex2jar2.a() ? 1 : 0);
        ImageLoader2 loader = new ImageLoader2();
        loader.loadSmallImage(holder.logoView, data.getLogo());
        holder.titleView.setText(data.getName());           // 名字

        // The provider always comes first, followed by CR LF. Each later part is added only when
        // it is non-zero, and it gets a leading dash only if an earlier optional part was written.
        // For provider P, 12 subscribers, an update today at 09:30 and 40 audios, the text is P, a
        // line break, then 订阅:12人-最近更新:今天 09:30-40个节目. With only 40 audios it is P, a line break,
        // then 40个节目.
        StringBuilder sb = new StringBuilder();
        sb.append(data.getProvider()).append("\r\n");       // 服务者

        if (data.getFavCount() != 0) {   // 收藏量
            sb.append("订阅:").append(data.getFavCount()).append("人");
        }
        if (0 != data.getUpdateTime()) {    // 更新时间
            if (data.getFavCount() != 0) {      // 订阅
                sb.append("-");
            }
            sb.append("最近更新:");

            // An update on the current calendar day shows only its time; older updates are
            // formatted by DateUtils4.formatDay.
            long now = Calendar.getInstance().getTimeInMillis();    // 当前时间
            if (DateUtils4.isSameDay(data.getUpdateTime(), now)) {
                sb.append(DateUtils4.format("今天 HH:mm", data.getUpdateTime()));
            } else {
                sb.append(DateUtils4.formatDay(data.getUpdateTime()));
            }
        }
        if (data.getAudioCount() != 0) {
            if (data.getFavCount() != 0 || 0 != data.getUpdateTime()) {
                sb.append("-");
            }
            sb.append(data.getAudioCount()).append("个节目");
        }
        holder.infoView.setText(sb.toString());

        // The initial selection comes from the program's loved flag; setPlayingStatus below can
        // still turn it on from the device status.
        holder.subscribeView.setSelected(data.isLoved());   // 订阅状态
        // One listener serves both views, and onClick tells them apart by view type.
        ProgramClickListener clickListener = new ProgramClickListener(data, channel);
        holder.subscribeView.setOnClickListener(clickListener);
        holder.itemView.setOnClickListener(clickListener);

        holder.program = data;                          // 供 onDeviceStatusChanged 使用
        setPlayingStatus(holder, holder.program, DeviceHolder.getInstance().getDeviceStatus());
    }

    /**
     * Play state is matched on the collection id. The row whose program contains the playing item
     * shows Playing for a status value of 0 and Pause for any other value; every other row shows
     * Stop.
     */
    private void setPlayingStatus(ProgramViewHolder holder, Program data, DeviceStatus status) {
        dex2jar2.b(dex2jar2.a() ? 1 : 0);
        PlayingTextView.Status playingStatu = PlayingTextView.Status.Stop; // Stop
        if (status.getItemCollectionId() == data.getId()) { // 正在播放该节目单：播放或暂停
            playingStatu = Integer.valueOf(status.getPlayStatus().getValue()) == 0
                    ? PlayingTextView.Status.Playing
                    : PlayingTextView.Status.Pause;
        }
        holder.titleView.setStatus(playingStatu); // 状态通知，比如按钮播放pause
        // Marks the program subscribed when the device reports a non-zero loved audio item in this
        // collection. This path only ever sets the flag to true and never clears it.
        if (0 != status.getLoveAudioItemId() && data.getId() == status.getLoveAudioCollectionId()) {
            holder.subscribeView.setSelected(true); // 已订阅
            data.setLoved(true);
        }
    }

    @Override
    public void onDeviceStatusChanged(DeviceStatus deviceStatus) {
        dex2jar2.b(dex2jar2.a() ? 1 : 0);
        super.onDeviceStatusChanged(deviceStatus);
        // Re-evaluates every created row against the new status, using the program each row was
        // last bound to.
        for (ProgramViewHolder holder : holders) {
            setPlayingStatus(holder, holder.program, deviceStatus);
        }
    }

    /**
     * 节目单第一层的点击监听
     */
    class ProgramClickListener implements View.OnClickListener, ALinkBusiness.IListener {

        Program program;
        IChannel channel;
        /**
         * Created with this listener as its callback, so onSuccess and onFailed below receive the
         * results of its requests.
         */
        ALinkDispatcher requester;

        ProgramClickListener(Program program, IChannel channel) {
            this.program = program;
            this.channel = channel;
            this.requester = new ALinkDispatcher(this);
        }

        @Override
        public void onClick(View v) {
            dex2jar2.b(dex2jar2.a() ? 1 : 0);
            // A click on a TextView is taken as the subscribe toggle and a click on anything else
            // as the row. This relies on the row's root view not being a TextView.
            if (v instanceof TextView) {
                // text
                DRequest request = null;
                // The current loved flag picks the request: a program that is not loved gets a
                // subscribe and a loved one gets an unsubscribe. The flag itself changes only in
                // onSuccess.
                if (!program.isLoved()) {//订阅
                    request = new SubscribeProgramRequest().setProgram(program);
                } else {//取消订阅
                    request = new UnsubscribeProgramRequest().setProgram(program);
                }
                requester.request(request);

            } else {
                // Capacity 4 matches the four entries: title, id, outId and provider.
                Bundle arguments = new Bundle(4);
                arguments.putString("title", program.getName());
                arguments.putLong("id", program.getId());
                arguments.putLong("outId", program.getOutId());
                // A Provider is rebuilt from the program's provider name and id so that the detail
                // page receives it as one parcelable.
                Provider provider = new Provider();
                provider.setName(program.getProvider());
                provider.setId(program.getProviderId());
                arguments.putParcelable("provider", provider);

                PushFragmentEvent event = new PushFragmentEvent(ProgrameDetailFragment.class.getName(), arguments, "program_detail");
                event.setAdd(true);
                AlinkApplication.postEvent(channel, event);
            }
        }

        @Override
        public void onSuccess(ALinkRequest request, ALinkResponse response) {
            dex2jar2.b(dex2jar2.a() ? 1 : 0);
            // 是否取消订阅
            boolean isSubscription = !(request.getContext() instanceof UnsubscribeProgramRequest);
            program.setLoved(isSubscription);           // 状态
            // post event to refresh page
            AlinkApplication.postEvent(channel, new RefreshEvent().setForce(false)); // 刷新

            // The message is chosen from the flag just set, so it reports the new state.
            DougActivity.getToast().toast(AlinkApplication.getInstance(),
                    program.isLoved() ? AppResources.StringRes.toast_soundbox_program_subscribed
                            : AppResources.StringRes.toast_soundbox_program_unsubscribed,
                    1);
        }

        @Override
        public void onFailed(ALinkRequest request, ALinkResponse response) {
            dex2jar2.b(dex2jar2.a() ? 1 : 0);
            // A failure leaves the loved flag unchanged and shows the description from the
            // response result.
            DougActivity.getToast().toast(AlinkApplication.getInstance(), response.getResult().description, 1);
        }

        @Override
        public boolean needUISafety() {
            return true;
        }
    }

    class ProgramViewHolder {
        Program program;
        View itemView;
        ImageView logoView;
        TextView infoView;
        TextView subscribeView;
        PlayingTextView titleView;            // button effect

        private ProgramViewHolder() {
        }
    }
}

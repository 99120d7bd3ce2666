/*
 * Builds and binds list rows for subscribed programs, each showing a logo, a title with a
 * play-state marker and a provider/artist/count line. generateView inflates the row and stores a
 * ViewHolder as its tag, and updateView reads that tag back, so both paths end in bindView. A tap
 * posts an event that pushes CollectionDetailFragment for the program. A long tap opens a bottom
 * dialog whose single entry sends an unsubscribe request through the provider-wide dispatcher. Its
 * listener toasts the outcome and, on success, posts a forced refresh on the channel.
 */
package com.aliyun.alink.page.soundbox.douglasv2.program.viewprovider;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.aliyun.alink.AlinkApplication;
import com.aliyun.alink.auikit.ASlideDialog;
import com.aliyun.alink.business.alink.ALinkBusiness;
import com.aliyun.alink.business.alink.ALinkRequest;
import com.aliyun.alink.business.alink.ALinkResponse;
import com.aliyun.alink.page.soundbox.douglas.DougActivity;
import com.aliyun.alink.page.soundbox.douglas.program.requests.UnsubscribeProgramRequest;
import com.aliyun.alink.page.soundbox.douglas.uikit.textview.PlayingTextView;
import com.aliyun.alink.page.soundbox.douglasv2.program.modules.Program;
import com.aliyun.alink.page.soundbox.douglasv2.search.fragments.CollectionDetailFragment;
import com.aliyun.alink.page.soundbox.thomas.common.adapters.ListenableViewHolder;
import com.aliyun.alink.page.soundbox.thomas.common.events.DeviceStatusChangedEvent;
import com.aliyun.alink.page.soundbox.thomas.common.events.PushFragmentEvent;
import com.aliyun.alink.page.soundbox.thomas.common.events.RefreshEvent;
import com.aliyun.alink.page.soundbox.thomas.common.models.DeviceStatus;
import com.aliyun.alink.sdk.abus.IChannel;

import unnamed.ALinkDispatcher;
import unnamed.BaseViewProvider;
import unnamed.DeviceState;
import unnamed.DisplayUtils;
import unnamed.ImageLoader2;
import unnamed.ResourceIds;

/**
 * 收藏的专辑的viewProviders
 *
 */
public class MyProgramViewProvider extends BaseViewProvider<Program> {
    /**
     * Created lazily on the first unsubscribe and then shared by every row of this provider. Its
     * listener keeps the channel passed when it was created, so later results are reported on that
     * channel.
     */
    private ALinkDispatcher dispatcher;

    @Override
    public void updateView(Context context, Program item, View convertView, IChannel channel) {
        // The tag must be the ViewHolder set in generateView, so convertView has to be a view this
        // provider produced.
        bindView(context, item, (ViewHolder) convertView.getTag(), channel);
    }

    @Override
    public View generateView(Context context, Program item, ViewGroup parent, IChannel channel) {
        View result = LayoutInflater.from(context).inflate(ResourceIds.Layout.soundbox_listview_item_my_program, parent, false);
        ViewHolder vh = new ViewHolder();
        // The holder's wrapped view becomes the row, and the tag goes on that view because
        // updateView reads it back from the view it is given.
        vh.itemView = vh.wrapper(result);
        vh.itemView.setTag(vh);

        vh.logoView = (ImageView) vh.itemView.findViewById(ResourceIds.ViewIds.imageview_soundbox_program);
        vh.titleView = (PlayingTextView) vh.itemView.findViewById(ResourceIds.ViewIds.textview_soundbox_program_title);
        vh.infoView = (TextView) vh.itemView.findViewById(ResourceIds.ViewIds.textview_soundbox_program_info);

        bindView(context, item, vh, channel);
        return vh.itemView;
    }

    /**
     * Rebinds every visible field and both click listeners, because a recycled row would otherwise
     * keep the previous program's handlers and status.
     */
    private void bindView(Context context, Program item, ViewHolder vh, IChannel channel) {
        new ImageLoader2().
                loadSmallImage(vh.logoView, item.getLogo());

        vh.titleView.setText(item.getName());

        // The info line is the provider, then an optional artist, then the audio count, joined by
        // dashes. Provider P, artist A and 12 audios give "P-A-12个节目"; an empty artist gives
        // "P-12个节目".
        StringBuilder sb = new StringBuilder(item.getProvider());
        sb.append("-");
        if (!TextUtils.isEmpty(item.getArtist())) {
            sb.append(item.getArtist()).append("-");
        }
        sb.append(item.getAudioCount())
                .append("个节目");

        vh.infoView.setText(sb.toString());

        vh.itemView.setOnClickListener(new ClickListener(item, channel));
        vh.itemView.setOnLongClickListener(new LongClickListener(item, channel));
        // Stored so device-status events received by the holder recompute the state for the
        // program this row shows now.
        vh.program = item;

        // The initial state comes from the global DeviceState snapshot; later changes arrive
        // through the holder's event handler.
        updatePlayingStatus(vh, item, DeviceState.deviceStatus);
    }

    /**
     * A row whose id differs from the device's current collection id shows Stop. A matching row
     * shows Playing when the play-status value equals 0 and Pause for any other value. For
     * example, item 7 with device collection 7 and value 0 gives Playing, and value 1 gives Pause.
     */
    private void updatePlayingStatus(ViewHolder vh, Program item, DeviceStatus deviceStatus) {
        PlayingTextView.Status status = PlayingTextView.Status.Stop;
        if (deviceStatus.getItemCollectionId() == item.getId()) {
            // 播放的是该item的内容
            status = Integer.valueOf(deviceStatus.getPlayStatus().getValue()) == 0 ? PlayingTextView.Status.Playing : PlayingTextView.Status.Pause;
        }

        vh.titleView.setStatus(status);
    }


    class ViewHolder extends ListenableViewHolder {
        View itemView;

        ImageView logoView;

        PlayingTextView titleView;

        TextView infoView;

        Program program;

        private ViewHolder() {}

        @Override
        public void onAEventDeviceStatusChanged(DeviceStatusChangedEvent aEvent) {
            // Uses the program last bound by bindView, so the marker follows whichever item the
            // recycled row shows now.
            updatePlayingStatus(this, program, aEvent.getDeviceStatus());
        }
    }

    class ClickListener implements View.OnClickListener {
        Program module;

        IChannel channel;

        ClickListener(Program module, IChannel channel) {
            this.module = module;
            this.channel = channel;
        }

        @Override
        public void onClick(View v) {
            Bundle params = new Bundle(2);
            params.putString("key_collection_name", module.getName());
            params.putLong("key_collection_id", module.getId());
            // Passes the name and id under the keys that CollectionDetailFragment reads in
            // onCreate, so those key strings must stay in sync.
            AlinkApplication.postEvent(channel, new PushFragmentEvent(CollectionDetailFragment.class.getName(), params, "CollectionDetailFragment"));

        }
    }

    /**
     * bindView creates one instance per bind. It holds the row's program and channel and remembers
     * the dialog it opened, so a list choice can close it.
     */
    class LongClickListener implements View.OnLongClickListener, AdapterView.OnItemClickListener, DialogInterface.OnDismissListener {
        private Program module;

        private IChannel channel;

        private Dialog dialog;

        private LongClickListener(Program module, IChannel channel) {
            this.module = module;
            this.channel = channel;
        }

        @Override
        public boolean onLongClick(View v) {
            Context context = v.getContext();

            // Builds a fresh bottom slide dialog on each long tap. Returning true marks the long
            // press as consumed, so the plain click listener does not also fire.
            ASlideDialog dialog = ASlideDialog.newInstance(context, ASlideDialog.Gravity.Bottom, ResourceIds.Layout.soundbox_dialog_listview);
            ListView lv = (ListView) dialog.findViewById(ResourceIds.ViewIds.listview_soundbox_dialog);

            TextView header = new TextView(context);
            header.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
            header.setTextColor(context.getResources().getColor(ResourceIds.Color2.color_333333));
            header.setGravity(Gravity.CENTER);
            int padding = (int) DisplayUtils.convertDp2Px(context, 20);
            header.setPadding(padding, padding, padding, padding);
            header.setText(ResourceIds.StringIds.title_soundbox_dialog_favorite);
            header.setBackgroundDrawable(null);
            // A clickable header takes its own taps, so touching the title does not reach
            // onItemClick, which would otherwise unsubscribe.
            header.setClickable(true);
            lv.addHeaderView(header);

            // The only entry is the unsubscribe action. onItemClick ignores the position, so any
            // list row triggers it.
            String[] contents = new String[]{
                    context.getString(ResourceIds.StringIds.text_soundbox_delete_unsubscribe_program)
            };

            lv.setAdapter(new ArrayAdapter<String>(context, ResourceIds.Layout.soundbox_listview_item_dialog, contents));
            lv.setOnItemClickListener(this);

            dialog.setCanceledOnTouchOutside(true);
            dialog.show();

            this.dialog = dialog;

            return true;
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Closes the dialog before sending the request; the check skips this when no dialog is
            // stored.
            if (dialog != null) {
                dialog.dismiss();
            }

            UnsubscribeProgramRequest request = new UnsubscribeProgramRequest()
                    .setProgramId(module.getId());

            // Only the first unsubscribe creates the dispatcher, binding its listener to this
            // row's channel.
            if (dispatcher == null) {
                dispatcher = new ALinkDispatcher();
                dispatcher.setListener(new ALinkListener(channel));
            }

            dispatcher.request(request);
        }

        @Override
        public void onDismiss(DialogInterface dialog) {
            this.dialog = null;
        }
    }

    class ALinkListener implements ALinkBusiness.IListener {
        private IChannel channel;

        public ALinkListener(IChannel channel) {
            this.channel = channel;
        }

        @Override
        public void onSuccess(ALinkRequest request, ALinkResponse result) {
            DougActivity.getToast().toast(AlinkApplication.getInstance(),
                    ResourceIds.StringIds.toast_soundbox_program_unsubscribed,
                    1);

            // Forcing a refresh on the channel makes the owning list reload, so the unsubscribed
            // program drops out.
            AlinkApplication.postEvent(channel, new RefreshEvent().setForce(true));
        }

        @Override
        public void onFailed(ALinkRequest request, ALinkResponse result) {
            // Shows the server's failure description and leaves the list as it is.
            DougActivity.getToast().toast(AlinkApplication.getInstance(),
                    result.getResult().description,
                    1);
        }

        @Override
        public boolean needUISafety() {
            return true;
        }
    }

}

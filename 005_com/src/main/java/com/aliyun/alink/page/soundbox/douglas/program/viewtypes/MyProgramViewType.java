/*
 * Shows each subscribed program as a list row with a cover, a title with a play-state mark and an
 * info line, and handles taps and long presses on it. generateView inflates a row, records its
 * holder in viewHolders and binds it, while updateView rebinds a reused row through the holder
 * stored in its tag. On device status changes every recorded holder is repainted against the
 * program it last bound. A tap posts an event that opens the program detail screen, and a long
 * press offers an unsubscribe option. That option sends a request through one dispatcher shared by
 * all rows, and success forces the list to refresh.
 */
package com.aliyun.alink.page.soundbox.douglas.program.viewtypes;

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
import com.aliyun.alink.page.soundbox.douglas.base.events.PushFragmentEvent;
import com.aliyun.alink.page.soundbox.douglas.base.events.RefreshEvent;
import com.aliyun.alink.page.soundbox.douglas.home.modules.DeviceStatus;
import com.aliyun.alink.page.soundbox.douglas.home.modules.Provider;
import com.aliyun.alink.page.soundbox.douglas.program.fragments.ProgrameDetailFragment;
import com.aliyun.alink.page.soundbox.douglas.program.modules.Program;
import com.aliyun.alink.page.soundbox.douglas.program.requests.UnsubscribeProgramRequest;
import com.aliyun.alink.page.soundbox.douglas.uikit.textview.PlayingTextView;
import com.aliyun.alink.sdk.abus.IChannel;

import java.util.ArrayList;
import java.util.List;

import unnamed.ALinkDispatcher;
import unnamed.DeviceHolder;
import unnamed.DisplayUtils;
import unnamed.ImageLoader2;
import unnamed.R;
import unnamed.ViewType;

/**
 * Renders one subscribed program row, with a cover, a title carrying a play-state indicator and an
 * info line, and keeps the holders of attached rows so device status changes can repaint them all
 * at once.
 */
public class MyProgramViewType extends ViewType<Program> {

    /**
     * Caches a row's child views plus the program last bound to it, so the play state can be
     * repainted later without rebinding the whole row.
     */
    class ViewHolder {
        View itemView;
        ImageView cover;
        PlayingTextView title;
        TextView info;
        Program program;
    }

    /**
     * Gets one entry for each row that generateView creates, and onDeviceStatusChanged walks every
     * entry.
     */
    private List<ViewHolder> viewHolders = new ArrayList<ViewHolder>();

    @Override
    public void updateView(Context context, Program module, View view, IChannel channel) {
        // Relies on generateView having stored a ViewHolder as the tag, and the cast throws for a
        // view whose tag is anything else.
        ViewHolder viewHolder = (ViewHolder) view.getTag();
        bindView(context, module, viewHolder, channel);
    }

    @Override
    public View generateView(Context context, Program module, ViewGroup parent, IChannel channel) {
        View view = LayoutInflater.from(context).inflate(R.layout.soundbox_listview_item_my_program, parent, false);
        ViewHolder viewHolder = new ViewHolder();
        // The holder is recorded before its fields are filled in, so its program is only set once
        // bindView below has run.
        viewHolders.add(viewHolder);
        keepWhileAttached(view, viewHolders, viewHolder);
        viewHolder.itemView = view;
        viewHolder.cover = view.findViewById(R.id.imageview_soundbox_program);
        viewHolder.title = view.findViewById(R.id.textview_soundbox_program_title);
        viewHolder.info = view.findViewById(R.id.textview_soundbox_program_info);
        bindView(context, module, viewHolder, channel);
        // Storing the holder as the tag is what lets updateView rebind this row later without
        // looking its views up again.
        view.setTag(viewHolder);
        return view;
    }

    /**
     * Fills every view from the program and replaces both listeners, so a reused row acts on the
     * program it now shows rather than on an earlier one.
     */
    private void bindView(Context context, Program module, ViewHolder viewHolder, IChannel channel) {
        new ImageLoader2().loadSmallImage(viewHolder.cover, module.getLogo());
        viewHolder.title.setText(module.getName());

        // For provider "P", artist "A" and 12 audios this builds "P-A-12个节目", and with an empty or
        // null artist it builds "P-12个节目".
        StringBuilder stringBuilder = new StringBuilder(module.getProvider()).append("-");
        if (!TextUtils.isEmpty(module.getArtist())) {
            stringBuilder.append(module.getArtist()).append("-");
        }
        stringBuilder.append(module.getAudioCount())
                .append("个节目");
        viewHolder.info.setText(stringBuilder.toString());
        viewHolder.itemView.setOnClickListener(new ProgramClickListener(module, channel));
        viewHolder.itemView.setOnLongClickListener(new LongClickListener(module, channel));
        // onDeviceStatusChanged compares this program's id with the id of the collection playing
        // on the device.
        viewHolder.program = module;

        // Takes the current status from the shared DeviceHolder, so a freshly bound row shows the
        // right state before any change event arrives.
        DeviceStatus deviceStatus = DeviceHolder.getInstance().getDeviceStatus();
        updatePlayStatus(viewHolder, module, deviceStatus);
    }

    /**
     * Maps the device status to a title state: a non-matching id gives Stop, and for a matching id
     * "0" gives Playing while any other number gives Pause.
     */
    private void updatePlayStatus(ViewHolder viewHolder, Program module, DeviceStatus deviceStatus) {
        PlayingTextView.Status status = PlayingTextView.Status.Stop;
        // only the program currently on the device shows a play state; value 0 means playing
        if (deviceStatus.getItemCollectionId() == module.getId()) {
            String playStatus = deviceStatus.getPlayStatus().getValue();
            // Integer.valueOf throws NumberFormatException if the status value is not numeric.
            status = Integer.valueOf(playStatus) == 0
                    ? PlayingTextView.Status.Playing : PlayingTextView.Status.Pause;
        }
        viewHolder.title.setStatus(status);
    }

    @Override
    public void onDeviceStatusChanged(DeviceStatus deviceStatus) {
        super.onDeviceStatusChanged(deviceStatus);
        // Repaints from each holder's own stored program, so every recorded row is updated,
        // whichever program it shows.
        for (ViewHolder viewHolder : viewHolders) {
            updatePlayStatus(viewHolder, viewHolder.program, deviceStatus);
        }
    }

    class ProgramClickListener implements View.OnClickListener {

        Program module;

        IChannel channel;

        ProgramClickListener(Program module, IChannel channel) {
            this.module = module;
            this.channel = channel;
        }

        @Override
        public void onClick(View v) {
            // Sized for the four entries put below, which ProgrameDetailFragment reads by these
            // keys.
            final Bundle bundle = new Bundle(4);
            bundle.putString("title", module.getName());
            bundle.putLong("id", module.getId());
            bundle.putLong("outId", module.getOutId());
            // Rebuilds a Provider from the program's name and id fields so the detail screen
            // receives it as one parcelable.
            Provider provider = new Provider();
            provider.setName(module.getProvider());
            provider.setId(module.getProviderId());
            bundle.putParcelable("provider", provider);
            // Asks the host, through the channel, to push the detail fragment under the
            // "program_detail" tag.
            AlinkApplication.postEvent(channel, new PushFragmentEvent(ProgrameDetailFragment.class.getName(), bundle, "program_detail"));
        }
    }

    /**
     * Opens a bottom slide dialog whose only list row is the unsubscribe entry, and sends the
     * unsubscribe request when that row is chosen.
     */
    class LongClickListener implements DialogInterface.OnDismissListener, View.OnLongClickListener, AdapterView.OnItemClickListener {

        private Dialog dialog;
        private Program module;
        private IChannel channel;

        private LongClickListener(Program module, IChannel channel) {
            this.module = module;
            this.channel = channel;
        }

        @Override
        public boolean onLongClick(View v) {
            final Context context = v.getContext();
            ASlideDialog alertDialog = ASlideDialog.newInstance(context, ASlideDialog.Gravity.Bottom,
                    R.layout.soundbox_dialog_listview);
            ListView listView = (ListView) alertDialog.findViewById(R.id.listview_soundbox_dialog);
            TextView headerView = new TextView(context);
            headerView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18.0f);
            headerView.setTextColor(context.getResources().getColor(R.color.color_333333));
            headerView.setGravity(Gravity.CENTER);
            int padding = (int) DisplayUtils.convertDp2Px(context, 20.0f);
            headerView.setPadding(padding, padding, padding, padding);
            headerView.setText(R.string.title_soundbox_dialog_favorite);
            headerView.setBackgroundDrawable(null);
            // Being clickable, the header handles its own taps, so they do not reach onItemClick
            // as a list position.
            headerView.setClickable(true);
            listView.addHeaderView(headerView);

            String[] strings = new String[]{
                    context.getString(R.string.text_soundbox_delete_unsubscribe_program)
            };
            ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(context, R.layout.soundbox_listview_item_dialog, strings);
            listView.setAdapter(arrayAdapter);
            listView.setOnItemClickListener(this);
            alertDialog.setCanceledOnTouchOutside(true);
            alertDialog.show();
            // Kept so onItemClick can close the dialog, and onDismiss sets it back to null.
            dialog = alertDialog;
            return true;
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            if (null != dialog) {
                dialog.dismiss();
            }
            UnsubscribeProgramRequest request = new UnsubscribeProgramRequest().setProgram(module);
            // The dispatcher is created once and then reused by every row of this view type, and
            // its listener keeps the channel from the first row that unsubscribed.
            if (null == unsubscribeRequester) {
                unsubscribeRequester = new ALinkDispatcher();
                unsubscribeRequester.setListener(new UnsubscribeListener(channel));
            }
            unsubscribeRequester.request(request);
        }

        @Override
        public void onDismiss(DialogInterface dialogInterface) {
            dialog = null;
        }
    }

    /**
     * Shared by all rows and created on the first unsubscribe request.
     */
    private ALinkDispatcher unsubscribeRequester;

    class UnsubscribeListener implements ALinkBusiness.IListener {

        private IChannel channel;

        public UnsubscribeListener(IChannel channel) {
            this.channel = channel;
        }

        @Override
        public void onSuccess(ALinkRequest aLinkRequest, ALinkResponse aLinkResponse) {
            DougActivity.getToast().toast(AlinkApplication.getInstance(), R.string.toast_soundbox_program_unsubscribed, 1);
            // A forced refresh makes the list reload, so the unsubscribed program is dropped from
            // the rows.
            AlinkApplication.postEvent(channel, new RefreshEvent().setForce(true));
        }

        @Override
        public void onFailed(ALinkRequest aLinkRequest, ALinkResponse aLinkResponse) {
            // Shows the error description returned by the server in the response result.
            DougActivity.getToast().toast(AlinkApplication.getInstance(), aLinkResponse.getResult().description, 1);
        }

        @Override
        public boolean needUISafety() {
            return true;
        }
    }
}

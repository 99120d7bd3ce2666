/*
 * Renders Item rows that show a numbered title, an info line and a play-state indicator driven by
 * the device status in DeviceHolder. A tap sends a SwitchChannelRequest so the device plays that
 * item on the program channel. A long press opens a bottom dialog whose single option sends a
 * DeleteFromQueueRequest. On success, a forced RefreshEvent is posted to the list's channel; on
 * failure, a toast appears. The holders of attached rows are kept so that a device status change
 * can repaint every visible row's play state without rebinding it.
 */
package com.aliyun.alink.page.soundbox.douglas.program.viewtypes;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.aliyun.alink.AlinkApplication;
import com.aliyun.alink.auikit.ASlideDialog;
import com.aliyun.alink.business.alink.ALinkBusiness;
import com.aliyun.alink.business.alink.ALinkRequest;
import com.aliyun.alink.business.alink.ALinkResponse;
import com.aliyun.alink.page.soundbox.douglas.DougActivity;
import com.aliyun.alink.page.soundbox.douglas.base.events.RefreshEvent;
import com.aliyun.alink.page.soundbox.douglas.base.fragment.BaseListViewFragment;
import com.aliyun.alink.page.soundbox.douglas.base.models.Item;
import com.aliyun.alink.page.soundbox.douglas.favorite.requests.DeleteFromQueueRequest;
import com.aliyun.alink.page.soundbox.douglas.favorite.requests.SwitchChannelRequest;
import com.aliyun.alink.page.soundbox.douglas.home.modules.DeviceStatus;
import com.aliyun.alink.page.soundbox.douglas.uikit.textview.PlayingTextView;
import com.aliyun.alink.sdk.abus.IChannel;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import unnamed.ALinkDispatcher;
import unnamed.DateUtils4;
import unnamed.DeviceHolder;
import unnamed.DisplayUtils;
import unnamed.ResourceIds;
import unnamed.ViewType;

public class AudioViewType extends ViewType<Item> {
    /**
     * Holders of attached rows are kept here so device status changes can repaint them; a holder
     * is dropped when its row is detached.
     */
    private List<ViewHolder> holders = new ArrayList<ViewHolder>();

    @Override
    public View generateView(Context context, Item module, ViewGroup container, IChannel channel) {
        // Inflates a fresh row, registers its holder for status repaints, and tags the view with
        // that holder so updateView can reuse it.
        View view = LayoutInflater.from(context).inflate(ResourceIds.layout.soundbox_listview_item_subscribed_audio, container, false);
        ViewHolder holder = new ViewHolder();
        holders.add(holder);
        keepWhileAttached(view, holders, holder);
        holder.itemView = view;
        holder.titleView = (PlayingTextView) view.findViewById(ResourceIds.id.textview_soundbox_subscribed_audio_title);
        holder.infoView = (TextView) view.findViewById(ResourceIds.id.textview_soundbox_subscribed_audio_info);
        view.setTag(holder);

        bindView(context, module, holder, channel);
        return view;
    }

    @Override
    public void updateView(Context context, Item module, View view, IChannel channel) {
        // Recycled views always carry the holder that generateView stored as their tag.
        ViewHolder holder = (ViewHolder) view.getTag();
        bindView(context, module, holder, channel);
    }


    private void bindView(Context context, Item module, ViewHolder holder, IChannel channel) {
        String name = module.getName();
        // The position is shifted by one for display, so position 0 with name "A" shows "1.A".
        holder.titleView.setText((getPosition() + 1) + "." + name);

        StringBuilder sb = new StringBuilder();

        // The info line joins its parts with "-". With provider "P", collection "C" and artist
        // "R", it reads "P-C-R-" followed by the date; an empty artist gives "P-C-" followed by
        // the date.
        sb.append(module.getProvider())
                .append("-")
                .append(module.getCollectionName()).append("-");
        if (!TextUtils.isEmpty(module.getArtist())) {
            sb.append(module.getArtist())
                    .append("-");
        }
        long ts = module.getGmtCreate();
        // Items created on the current calendar day show a time-of-day format; older items show
        // formatDay.
        sb.append(DateUtils4.isSameDay(ts, Calendar.getInstance().getTimeInMillis()) ? DateUtils4.format("今天 HH:mm", ts) : DateUtils4.formatDay(ts));
        holder.infoView.setText(sb.toString());
        // Listeners are replaced on every bind, so a recycled row acts on its current item and not
        // on the one it showed before.
        holder.itemView.setOnClickListener(new PlayClickListener(module, channel));
        holder.itemView.setOnLongClickListener(new LongClickListener(module, channel));
        // The bound item is stored so onDeviceStatusChanged can recompute play state without the
        // adapter.
        holder.item = module;
        updatePlayStatus(holder, module, DeviceHolder.getInstance().getDeviceStatus());
    }

    private void updatePlayStatus(ViewHolder holder, Item module, DeviceStatus status) {
        // A row shows Stop unless the device's current item id equals this item's id. In that case
        // the play status is parsed as an integer, where "0" gives Playing and any other number
        // gives Pause.
        PlayingTextView.Status pts = PlayingTextView.Status.Stop;
        if (status.getItemId() == module.getId()) {
            String playStatus = status.getPlayStatus().getValue();
            if (Integer.valueOf(playStatus) == 0) {
                pts = PlayingTextView.Status.Playing;
            } else {
                pts = PlayingTextView.Status.Pause;
            }
        }
        holder.titleView.setStatus(pts);
    }


    @Override
    public void onDeviceStatusChanged(DeviceStatus status) {
        super.onDeviceStatusChanged(status);
        // Only attached holders are in the list, so detached rows are not repainted.
        for (ViewHolder holder : holders) {
            updatePlayStatus(holder, holder.item, status);
        }
    }

    class ViewHolder {
        public View itemView;
        public PlayingTextView titleView;
        public TextView infoView;
        Item item;

        private ViewHolder() {
        }
    }

    class PlayClickListener implements View.OnClickListener {
        Item item;
        /**
         * Created lazily on the first click and reused for later clicks on the same listener.
         */
        ALinkDispatcher sender;
        IChannel channel;

        public PlayClickListener(Item item, IChannel channel) {
            this.item = item;
            this.channel = channel;
        }

        @Override
        public void onClick(View v) {
            // The play animation is posted using the list's channel id before the request is sent.
            BaseListViewFragment.postPlayAnimatorEvent(channel.getChannelID(), v);

            final SwitchChannelRequest request = new SwitchChannelRequest();
            // The request targets the program channel from DeviceHolder, not the IChannel passed
            // in, which is only used for the animation.
            request.setChannelId(DeviceHolder.getInstance().getProgramChannel().getId());
            request.setItemId(item.getId());
            request.setUuid(DeviceHolder.getInstance().getUuid());
            // Called after all setters so the built parameters include the channel, item and uuid.
            request.buildParams();
            if (sender == null) {
                sender = new ALinkDispatcher();
            }
            sender.request(request);
        }
    }


    /**
     * One object serves as the long-press trigger, the dialog list's click handler and a dismiss
     * callback for the same item.
     */
    class LongClickListener implements DialogInterface.OnDismissListener, View.OnLongClickListener, AdapterView.OnItemClickListener {
        private Item module;
        private Dialog dialog;
        private IChannel channel;

        private LongClickListener(Item module, IChannel channel) {
            this.module = module;
            this.channel = channel;
        }

        @Override
        public boolean onLongClick(View view) {
            Context context = view.getContext();
            ASlideDialog dialog = ASlideDialog.newInstance(context, ASlideDialog.Gravity.Bottom, ResourceIds.layout.soundbox_dialog_listview);
            ListView listView = (ListView) dialog.findViewById(ResourceIds.id.listview_soundbox_dialog);
            TextView header = new TextView(context);
            header.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
            header.setTextColor(context.getResources().getColor(ResourceIds.color.color_333333));
            header.setGravity(Gravity.CENTER);
            int padding = (int) DisplayUtils.convertDp2Px(context, 20);
            header.setPadding(padding, padding, padding, padding);
            header.setText(ResourceIds.string.title_soundbox_dialog_favorite);
            header.setBackgroundDrawable(null);
            // Making the header clickable lets it consume its own taps.
            header.setClickable(true);
            listView.addHeaderView(header);

            // The dialog offers a single option, and onItemClick ignores the clicked position, so
            // any list row click deletes the item.
            String[] items = new String[]{
                    context.getString(ResourceIds.string.text_soundbox_delete),
            };
            ArrayAdapter adapter = new ArrayAdapter(context, ResourceIds.layout.soundbox_listview_item_dialog, items);
            listView.setAdapter(adapter);
            listView.setOnItemClickListener(this);

            dialog.setCanceledOnTouchOutside(true);
            dialog.show();
            // Kept so that onItemClick can close the dialog before sending the delete.
            this.dialog = dialog;
            return true;
        }

        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
            if (dialog != null) {
                dialog.dismiss();
            }

            // The delete targets the program channel from DeviceHolder and removes the item by its
            // id.
            final DeleteFromQueueRequest request = new DeleteFromQueueRequest();
            request.setChannelId(DeviceHolder.getInstance().getProgramChannel().getId())
                    .setItemId(module.getId());

            // The listener gets the list's channel so the refresh after deletion reaches the list
            // that showed the row.
            ALinkDispatcher dispatcher = new ALinkDispatcher(new RefreshListener(channel));
            dispatcher.request(request);
        }


        @Override
        public void onDismiss(DialogInterface dialogInterface) {
            // Dropping the reference stops a later onItemClick from dismissing a dialog that is
            // already closed.
            dialog = null;
        }
    }

    class RefreshListener implements ALinkBusiness.IListener {

        private IChannel channel;

        public RefreshListener(IChannel channel) {
            this.channel = channel;
        }

        @Override
        public void onSuccess(ALinkRequest request, ALinkResponse response) {
            // The refresh is forced so the deleted item disappears from the list.
            AlinkApplication.postEvent(channel, new RefreshEvent().setForce(true));
        }

        @Override
        public void onFailed(ALinkRequest request, ALinkResponse response) {
            // A network-error code gets its description replaced with a local message before the
            // toast; other failures show the server's description as is.
            if (TextUtils.equals("INVOKE_NET_ERROR", response.getResult().code)) {
                response.getResult().description = AlinkApplication.getInstance().getString(ResourceIds.string.error_network_lost);
            }
            DougActivity.getToast().toast(AlinkApplication.getInstance(), response.getResult().description, Toast.LENGTH_LONG);
        }

        @Override
        public boolean needUISafety() {
            return true;
        }
    }
}

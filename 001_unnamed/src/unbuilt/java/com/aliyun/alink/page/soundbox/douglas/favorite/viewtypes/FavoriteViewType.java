/*
 * Renders each favorite-queue row with a logo, a name, a provider-artist-collection line and a
 * play-state marker, and wires taps to the device. generateView inflates a row, keeps its
 * ViewHolder in the shared holders list and binds it, while updateView rebinds a reused view
 * through its tag. A tap sends a SwitchChannelRequest for the favorite channel. A long tap opens a
 * dialog whose choice sends a move-to-top or delete request, after which RefreshListener posts a
 * forced RefreshEvent. Device status changes repaint the play state of every holder stored in
 * holders.
 */
package com.aliyun.alink.page.soundbox.douglas.favorite.viewtypes;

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
import android.widget.ImageView;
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
import com.aliyun.alink.page.soundbox.douglas.base.requests.DRequest;
import com.aliyun.alink.page.soundbox.douglas.favorite.requests.DeleteFromQueueRequest;
import com.aliyun.alink.page.soundbox.douglas.favorite.requests.SwitchChannelRequest;
import com.aliyun.alink.page.soundbox.douglas.favorite.requests.TopQueueRequest;
import com.aliyun.alink.page.soundbox.douglas.home.modules.DeviceStatus;
import com.aliyun.alink.page.soundbox.douglas.uikit.textview.PlayingTextView;
import com.aliyun.alink.sdk.abus.IChannel;

import java.util.ArrayList;
import java.util.List;

import unnamed.ActionRequester;
import unnamed.AppManager;
import unnamed.BaseItemRenderer;
import unnamed.DensityUtils;
import unnamed.ImageLoader2;
import unnamed.ResourceIds2;

public class FavoriteViewType extends BaseItemRenderer<Item> {

    /**
     * Created lazily by getALinkBusiness and used for every request this renderer sends.
     */
    private ActionRequester business;

    public ActionRequester getALinkBusiness() {
        if (business == null) {
            business = new ActionRequester();
        }
        return business;
    }

    /**
     * Holders are added in generateView and read in onDeviceStatusChanged to repaint each row's
     * play state.
     */
    private List<ViewHolder> holders = new ArrayList<>();

    @Override
    public View generateView(Context context, Item m, ViewGroup parent, IChannel channel) {


        View view = LayoutInflater.from(context).inflate(ResourceIds2.LayoutIds.favorite_list_item, parent, false);

        ViewHolder holder = new ViewHolder();

        holders.add(holder);

        holder.root = view;
        holder.logo = (ImageView) (view.findViewById(ResourceIds2.ViewIds.item_logo));
        holder.name = (TextView) (view.findViewById(ResourceIds2.ViewIds.item_name));
        holder.detail = (TextView) (view.findViewById(ResourceIds2.ViewIds.item_detail));

        bindView(context, m, holder, channel);

        view.setTag(holder);
        return view;
    }

    @Override
    public void updateView(Context context, Item m, View view, IChannel channel) {
        // The tag set in generateView is the holder, so this cast assumes the view came from this
        // renderer.
        ViewHolder holder = (ViewHolder) view.getTag();
        bindView(context, m, holder, channel);
    }

    private void bindView(Context context, final Item m, final ViewHolder holder, IChannel channel) {


        ImageLoader2 imageLoader = new ImageLoader2();
        imageLoader.loadSmallImage(holder.logo, m.getLogo());

        holder.name.setText(m.getName());
        // Builds "provider-artist" and adds "-collection" only when a collection name is present,
        // e.g. P, A, C gives "P-A-C" and P, A, empty gives "P-A"; a null provider or artist is
        // appended as the text null.
        StringBuilder builder = new StringBuilder();
        builder.append(m.getProvider()).append("-").append(m.getArtist());
        if (!TextUtils.isEmpty(m.getCollectionName())) {
            builder.append("-").append(m.getCollectionName());
        }
        holder.detail.setText(builder);

        // Fresh listeners on each bind make a reused view act on its current item; the long-click
        // listener captures isFirstItem() as it is at bind time.
        holder.root.setOnClickListener(new PlayClickListener(m, channel.getChannelID()));
        holder.root.setOnLongClickListener(new LongClickListener(m, channel, isFirstItem()));

        // holder.item must be updated on every bind so onDeviceStatusChanged compares device state
        // with the row's current item, not the one the view was created for.
        holder.item = m;
        updatePlayStatus(holder, m, AppManager.getInstance().getDeviceStatus());

    }

    /**
     * Shows Stop unless the device's current item id equals this row's id; then a play-status
     * value of 0 means Playing and any other number Pause, e.g. item 7 with value "1" paints
     * Pause. A non-numeric value throws NumberFormatException, and the name view must be a
     * PlayingTextView in the layout or the final cast fails.
     */
    private void updatePlayStatus(ViewHolder holder, Item m, DeviceStatus status) {
        PlayingTextView.Status playStatus = PlayingTextView.Status.Stop;
        if (status.getItemId() == m.getId()) {
            int pstatus = Integer.valueOf(status.getPlayStatus().getValue());
            if (pstatus == 0) {
                playStatus = PlayingTextView.Status.Playing;
            } else {
                playStatus = PlayingTextView.Status.Pause;
            }
        }
        ((PlayingTextView) (holder.name)).setStatus(playStatus);
    }

    @Override
    public void onDeviceStatusChanged(DeviceStatus status) {
        // After the base handling, repaints every stored holder with the new status rather than
        // the status AppManager held at bind time.
        super.onDeviceStatusChanged(status);

        for (ViewHolder holder : holders) {
            updatePlayStatus(holder, holder.item, status);
        }
    }

    static class ViewHolder {
        View root;
        ImageView logo;
        TextView name;
        TextView detail;
        Item item;

        private ViewHolder() {}
    }

    /**
     * One instance per bind; it builds the action dialog, turns the chosen row into a queue
     * request and keeps the open dialog so a choice can close it.
     */
    class LongClickListener implements android.view.View.OnLongClickListener, AdapterView.OnItemClickListener, DialogInterface.OnDismissListener {
        private Item module;
        private IChannel channel;
        private Dialog dialog;
        private boolean isFirstItem;

        private LongClickListener(Item module, IChannel channel, boolean isFirstItem) {
            this.module = module;
            this.channel = channel;
            this.isFirstItem = isFirstItem;
        }

        @Override
        public boolean onLongClick(View v) {
            final Context context = v.getContext();
            // The header goes in as a ListView header view, so it sits above the option rows
            // without being one of the adapter's items.
            ASlideDialog dialog = ASlideDialog.newInstance(context, ASlideDialog.Gravity.Bottom, ResourceIds2.LayoutIds.dialog_list);
            final ListView view = (ListView) dialog.findViewById(ResourceIds2.ViewIds.list_view);
            TextView header = new TextView(context);
            header.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
            header.setTextColor(context.getResources().getColor(ResourceIds2.ResourceSetC.header_text_color));
            header.setGravity(Gravity.CENTER);
            int padding = (int) DensityUtils.convertDp2Px(context, 20);
            header.setPadding(padding, padding, padding, padding);
            header.setText(ResourceIds2.Ids2.favorite_action_title);
            header.setBackgroundDrawable(null);
            header.setClickable(true);
            view.addHeaderView(header);

            // 第一项不显示置顶选项
            String[] items = new String[]{
                    context.getString(ResourceIds2.Ids2.move_to_top),
                    context.getString(ResourceIds2.Ids2.remove_from_queue),
            };
            // items2 keeps move-to-top before remove, and that order fixes the ids onItemClick
            // checks.
            String[] items2 = isFirstItem ? new String[]{context.getString(ResourceIds2.Ids2.remove_from_queue)} : items;
            ArrayAdapter<String> adapter = new ArrayAdapter<>(context, ResourceIds2.LayoutIds.dialog_list_item, items2);
            view.setAdapter(adapter);
            view.setOnItemClickListener(this);
            dialog.setCanceledOnTouchOutside(true);
            dialog.show();

            // Stored so onItemClick can dismiss it; until here the local variable shadows the
            // field.
            this.dialog = dialog;
            return true;
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            if (dialog != null) {
                dialog.dismiss();
            }

            DRequest request;
            // ArrayAdapter ids are positions within its own rows, and header rows are not counted,
            // so id 0 is move-to-top when both options show. For the first item, the only row,
            // remove, is also id 0, which is why the isFirstItem check sends it to delete.
            if (0l == id && !isFirstItem) {
                TopQueueRequest topQueueRequest = new TopQueueRequest();
                request = topQueueRequest;
                // The request becomes its own context, which RefreshListener.onSuccess needs
                // before it refreshes.
                topQueueRequest.setContext(request);
                topQueueRequest.setChannelId(AppManager.getInstance().getFavoriteChannel().getId());
                topQueueRequest.setItemId(module.getId());
            } else {
                DeleteFromQueueRequest deleteFromQueueRequest = new DeleteFromQueueRequest();
                request = deleteFromQueueRequest;
                deleteFromQueueRequest.setChannelId(AppManager.getInstance().getFavoriteChannel().getId());
                deleteFromQueueRequest.setItemId(module.getId());
            }
            // A new RefreshListener bound to this row's channel is set before each request, so the
            // refresh event reaches the list that showed the dialog.
            getALinkBusiness().setListener(new RefreshListener(channel));
            getALinkBusiness().request(request);

        }

        @Override
        public void onDismiss(DialogInterface dialog) {
            this.dialog = null;
        }
    }

    class PlayClickListener implements View.OnClickListener {
        private Item item;
        private int channelId;

        public PlayClickListener(Item item, int channelId) {
            this.item = item;
            this.channelId = channelId;
        }

        @Override
        public void onClick(View v) {
            // Posts the play animation for the row's list channel, then asks the device to switch
            // to the favorite channel at this item, using the uuid from AppManager.
            BaseListViewFragment.postPlayAnimatorEvent(channelId, v);

            SwitchChannelRequest mReq = new SwitchChannelRequest();
            mReq.setChannelId(AppManager.getInstance().getFavoriteChannel().getId());
            mReq.setItemId(item.getId());
            mReq.setUuid(AppManager.getInstance().getUuid());
            // buildParams must follow the three setters, since it copies their current values into
            // the request params.
            mReq.buildParams();
            getALinkBusiness().request(mReq);
        }
    }

    class RefreshListener implements ALinkBusiness.IListener {

        private IChannel channel;

        public RefreshListener(IChannel channel) {
            this.channel = channel;
        }

        @Override
        public void onSuccess(ALinkRequest aLinkRequest, ALinkResponse aLinkResponse) {
            // Only requests that carry a context, such as the move-to-top and delete requests,
            // trigger a refresh; only the delete request gets the toast.
            if (aLinkRequest.getContext() != null) {
                if (aLinkRequest.getContext() instanceof DeleteFromQueueRequest) {
                    DougActivity.getToast().toast(AlinkApplication.getInstance(), ResourceIds2.Ids2.favorite_refresh_toast, Toast.LENGTH_LONG);
                }
                AlinkApplication.postEvent(channel, new RefreshEvent().setForce(true));
            }
        }

        @Override
        public void onFailed(ALinkRequest aLinkRequest, ALinkResponse aLinkResponse) {
            // Shows the server's failure description as a long toast; no refresh is posted on
            // failure.
            DougActivity.getToast().toast(AlinkApplication.getInstance(), aLinkResponse.getResult().description, Toast.LENGTH_LONG);
        }

        @Override
        public boolean needUISafety() {
            return true;
        }
    }
}

/*
 * Builds and refreshes the list rows that show the items of one channel, and drives the per-item
 * menu. generateView inflates a row, fills a ChannelViewHolder and calls bindView; updateView
 * reuses the holder kept in the view's tag and binds again. bindView sets the cover, title and
 * info text, the click, long-click and cache listeners, and the play status. A long click, allowed
 * only when editable, leads to showMenu, whose MenuListViewClickListener turns a tapped position
 * into topChannel, deleteChannel or showRenameDialog. Top and delete send requests that post a
 * forced RefreshEvent on eventBusChannelId when they succeed, and the setters must be called
 * before rows are built because bind and menu code read them.
 */
package com.aliyun.alink.page.soundbox.thomas.channels.viewproviders;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.text.TextUtils;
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
import com.aliyun.alink.page.soundbox.thomas.channels.modules.ChannelDetail;
import com.aliyun.alink.page.soundbox.thomas.channels.requests.DeleteChannelDetailRequest;
import com.aliyun.alink.page.soundbox.thomas.channels.requests.TopChannelDetailRequest;
import com.aliyun.alink.page.soundbox.thomas.common.adapters.ListenableViewHolder;
import com.aliyun.alink.page.soundbox.thomas.common.events.DeviceStatusChangedEvent;
import com.aliyun.alink.page.soundbox.thomas.common.events.RefreshEvent;
import com.aliyun.alink.page.soundbox.thomas.common.models.DeviceStatus;
import com.aliyun.alink.page.soundbox.uikit.textview.PlayingTextView;
import com.aliyun.alink.sdk.abus.IChannel;

import unnamed.ButtonDialog;
import unnamed.AlinkRequestRouter;
import unnamed.BaseViewProvider;
import unnamed.ChannelDetailCacheClickListener;
import unnamed.ChannelDetailLongClickListener;
import unnamed.ChannelDetailSwitchListener;
import unnamed.CoverImageLoader;
import unnamed.RenameChannelDialogListener;
import unnamed.DeviceState;
import unnamed.DisplayUtils;
import unnamed.ResourceIds;
import unnamed.ToastHelperHolder;

public class ChannelDetailViewProvider extends BaseViewProvider<ChannelDetail> {
    /**
     * Read by bindView: only when true does a long click on a row get a listener that opens the
     * item menu.
     */
    boolean editable;
    public long channelId;
    public int eventBusChannelId;
    public int cacheType;
    /**
     * Copied into each holder's type and checked by showMenu: only the value 32, the same value as
     * Channel.TYPE_SOUND_RECORD, adds the rename option.
     */
    int     channelType;
    boolean supportCache;

    public void setChannelId(long channelId) {
        this.channelId = channelId;
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    public void setSupportCache(boolean supportCache) {
        this.supportCache = supportCache;
    }

    public void setEventBusChannelId(int eventBusChannelId) {
        this.eventBusChannelId = eventBusChannelId;
    }

    public void setCacheType(int cacheType) {
        this.cacheType = cacheType;
    }

    public void setChannelType(int channelType) {
        this.channelType = channelType;
    }

    @Override
    public boolean match(ChannelDetail aMTModule) {
        // Accepts every ChannelDetail, so this provider renders all items handed to it.
        return true;
    }

    @Override
    public View generateView(Context context, final ChannelDetail module, ViewGroup parent, IChannel channel) {
        final View v = LayoutInflater.from(context).inflate(ResourceIds.Layout.soundbox_tomas_listview_channel_detail,
                parent, false);

        final ChannelViewHolder holder = new ChannelViewHolder();
        // updateView later casts the reused view's tag to ChannelViewHolder, so the view returned
        // here must carry this holder as its tag.
        final View rootView = holder.wrapper(v);
        holder.rootView = rootView;
        holder.module = module;
        holder.type = channelType;
        holder.logoView = (ImageView) rootView.findViewById(ResourceIds.ViewIds.imageview_soundbox_thomas_mychannel);
        holder.infoView = (TextView) rootView.findViewById(ResourceIds.ViewIds.textview_soundbox_thomas_mychannel_info);
        holder.titleView = (PlayingTextView) rootView
                .findViewById(ResourceIds.ViewIds.textview_soundbox_tomas_mychannel_title);
        holder.cacheButton = rootView.findViewById(ResourceIds.ViewIds.textview_soundbox_thomas_channel_detail_cache);

        bindView(holder, module);

        return rootView;
    }

    @Override
    public void updateView(Context context, ChannelDetail module, View contentView, IChannel channel) {
        // Only the module and type change on reuse; the child view references found in
        // generateView stay valid because the layout is the same.
        final ChannelViewHolder holder = (ChannelViewHolder) contentView.getTag();
        holder.module = module;
        holder.type = channelType;
        bindView(holder, module);
    }

    private void bindView(final ChannelViewHolder holder, final ChannelDetail detail) {
        /// image
        new CoverImageLoader().loadSmallImage(holder.logoView, detail.getLogo());
        /// title
        holder.titleView.setText(detail.getName());
        /// info
        final StringBuilder builder = new StringBuilder(detail.getProvider() == null ? "null" : detail.getProvider());
        // The info line is the provider followed by "-artist" and "-collectionName", each added
        // only when non-empty; provider A, artist B and an empty collection give A-B.
        if (!TextUtils.isEmpty(detail.getArtist())) {
            builder.append("-").append(detail.getArtist());
        }
        if (!TextUtils.isEmpty(detail.getCollectionName())) {
            builder.append("-").append(detail.getCollectionName());
        }

        StringBuilder infoBuilder = builder;
        // Item type 6 replaces that text with the artist, or an empty string when it is null, then
        // "-" and the collection name even when that is empty; artist B with an empty collection
        // gives B-.
        if (6 == detail.getItemType()) {
            infoBuilder = new StringBuilder(detail.getArtist() == null ? "" : detail.getArtist()).append("-").append(detail.getCollectionName());
        }

        holder.infoView.setText(infoBuilder.toString());

        /// on click
        holder.rootView.setOnClickListener(new ChannelDetailSwitchListener(this, detail));
        /// on long click
        if (editable) {
            holder.rootView.setOnLongClickListener(new ChannelDetailLongClickListener(this, detail, holder));
        }
        // The cache listener is attached on every bind, whether or not the button ends up hidden.
        holder.cacheButton.setOnClickListener(new ChannelDetailCacheClickListener(this, detail));

        if (!supportCache) {
            holder.cacheButton.setVisibility(View.GONE);
        }

        // The first paint uses the globally held DeviceState.deviceStatus; later changes reach the
        // holder through onAEventDeviceStatusChanged.
        updatePlayStatus(holder, detail, DeviceState.deviceStatus);
    }

    void updatePlayStatus(final ChannelViewHolder holder, ChannelDetail detail, DeviceStatus deviceStatus) {
        // Only the row whose id equals the device's current item id shows activity: Playing when
        // the play status value is 0, Pause for any other value, and Stop for every other row. A
        // matching row with status value 1 therefore shows Pause.
        if (detail.getId() != deviceStatus.getItemId()) {
            holder.titleView.setStatus(PlayingTextView.Status.Stop);
        } else {
            if (deviceStatus.getPlayStatusValue() != 0) {
                holder.titleView.setStatus(PlayingTextView.Status.Pause);
            } else {
                holder.titleView.setStatus(PlayingTextView.Status.Playing);
            }
        }
    }

    /**
     * The type argument decides only whether the top entry exists, while the channelType field
     * decides whether rename is offered.
     */
    public void showMenu(final Context context, final ChannelDetail module, final ChannelViewHolder holder, long channelId,
                  int eventBusChannelId, int type) {
        final ASlideDialog dialog = ASlideDialog.newInstance(context, ASlideDialog.Gravity.Bottom,
                ResourceIds.Layout.soundbox_dialog_listview);
        dialog.setCanceledOnTouchOutside(true);
        final ListView dialogLV = (ListView) dialog.findViewById(ResourceIds.ViewIds.listview_soundbox_dialog);
        // 1 dp is converted to pixels so the divider keeps the same physical height at every
        // screen density.
        dialogLV.setDividerHeight((int) DisplayUtils.convertDp2Px(context, 1.0f));

        final boolean hasRename = (32 == channelType);

        final MenuListViewClickListener l = new MenuListViewClickListener();
        l.module = module;
        l.viewHolder = holder;
        l.dialog = dialog;
        l.channelId = channelId;
        l.eventBusChannelId = eventBusChannelId;
        // type 0 means the menu has no top option, so both the item list and the click mapping
        // drop it.
        l.onlyDelete = (type == 0);
        l.hasRename = hasRename;

        dialogLV.setOnItemClickListener(l);
        final Resources res = context.getResources();
        String[] list = {
                res.getString(ResourceIds.StringIds.thomas_list_menu_top),
                res.getString(ResourceIds.StringIds.thomas_list_menu_del),
        };

        //没有置顶选项的情况
        if (type == 0) {
            list = new String[]{
                    res.getString(ResourceIds.StringIds.thomas_list_menu_del),
            };
        }

        // Four menus result, and MenuListViewClickListener relies on their positions: [top,
        // delete], [delete] when type is 0, [top, delete, rename] with rename, and [delete,
        // rename] with rename and type 0.
        if (hasRename) {
            list = new String[]{
                    res.getString(ResourceIds.StringIds.thomas_list_menu_top),
                    res.getString(ResourceIds.StringIds.thomas_list_menu_del),
                    res.getString(ResourceIds.StringIds.thomas_list_menu_rename),
            };

            if (type == 0) {
                list = new String[]{
                        res.getString(ResourceIds.StringIds.thomas_list_menu_del),
                        res.getString(ResourceIds.StringIds.thomas_list_menu_rename),
                };
            }
        }

        final ArrayAdapter<String> adapter = new ArrayAdapter<>(context,
                ResourceIds.Layout.soundbox_listview_item_dialog, list);
        dialogLV.setAdapter(adapter);
        dialog.show();
    }

    void deleteChannel(ChannelDetail module, long channelId, int eventBusChannelId) {
        final DeleteChannelDetailRequest request = new DeleteChannelDetailRequest();
        // The request names both the channel and the item's id; DeleteChannelListener posts a
        // forced refresh on success so the list drops the item.
        request.setChannelId(channelId).setItemId(module.getId());
        DeleteChannelListener listener = new DeleteChannelListener();
        listener.eventBusChannelId = eventBusChannelId;
        new AlinkRequestRouter(listener).request(request);
    }

    void topChannel(ChannelDetail module, long channelId, int eventBusChannelId) {
        final TopChannelDetailRequest request = new TopChannelDetailRequest();
        // Built the same way as in deleteChannel; on success the forced refresh reloads the list
        // so it shows the new order.
        request.setChannelId(channelId).setItemId(module.getId());
        TopChannelListener topChannelListener = new TopChannelListener();
        topChannelListener.eventBusChannelId = eventBusChannelId;
        new AlinkRequestRouter(topChannelListener).request(request);
    }

    void showRenameDialog(final ChannelDetail module, final ChannelViewHolder holder) {
        final Context context = holder.rootView.getContext();
        final ButtonDialog buttonDialog = new ButtonDialog(context);
        buttonDialog.setTitle("重命名录音");
        // The edit field starts with the current name, so the user edits it rather than typing it
        // again.
        buttonDialog.setEditText(module.getName());
        buttonDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        // Input is trimmed, so a name of only spaces is rejected. An unchanged name closes the
        // dialog without sending a request (unnamed.RenameChannelDialogListener).
        buttonDialog.setButton(DialogInterface.BUTTON_POSITIVE, "重命名", new RenameChannelDialogListener(this, buttonDialog, module, holder));
        buttonDialog.setCanceledOnTouchOutside(true);
        buttonDialog.showEditText();
        buttonDialog.show();

    }

    /**
     * newName, viewHolder and module must all be set before the request returns, because onSuccess
     * uses each of them.
     */
    public class RenameListener implements ALinkBusiness.IListener {

        public String newName;
        public ChannelViewHolder viewHolder;
        public ChannelDetail module;

        @Override
        public void onSuccess(ALinkRequest request, ALinkResponse alinkResponse) {
            // The title view and the module are both updated, so a later rebind of this row shows
            // the new name without a refresh.
            viewHolder.titleView.setText(newName);
            module.setName(newName);
        }

        @Override
        public void onFailed(ALinkRequest request, ALinkResponse alinkResponse) {
            // A failure shows the description from the response's result as a toast; nothing needs
            // undoing, since the name is changed only on success.
            ToastHelperHolder.instance().toast(AlinkApplication.getInstance(),
                    alinkResponse.getResult().description);
        }

        @Override
        public boolean needUISafety() {
            return true;
        }
    }

    class TopChannelListener implements ALinkBusiness.IListener {

        int eventBusChannelId;

        @Override
        public void onSuccess(ALinkRequest alinkRequest, ALinkResponse alinkResponse) {
            // The forced refresh goes to the bus channel given by the caller, so the screen
            // listening there reloads the item list.
            final RefreshEvent event = new RefreshEvent().setForce(true);
            AlinkApplication.postEvent(eventBusChannelId, event);
        }

        @Override
        public void onFailed(ALinkRequest alinkRequest, ALinkResponse alinkResponse) {
            ToastHelperHolder.instance().toast(AlinkApplication.getInstance(),
                    alinkResponse.getResult().description);
        }

        @Override
        public boolean needUISafety() {
            return true;
        }
    }

    class DeleteChannelListener implements ALinkBusiness.IListener {

        int eventBusChannelId;

        @Override
        public void onSuccess(ALinkRequest alinkRequest, ALinkResponse alinkResponse) {
            // This is the same refresh as after topping; the deleted item disappears only when
            // that reload arrives.
            final RefreshEvent event = new RefreshEvent().setForce(true);
            AlinkApplication.postEvent(eventBusChannelId, event);
        }

        @Override
        public void onFailed(ALinkRequest alinkRequest, ALinkResponse alinkResponse) {
            ToastHelperHolder.instance().toast(AlinkApplication.getInstance(),
                    alinkResponse.getResult().description);
        }

        @Override
        public boolean needUISafety() {
            return true;
        }
    }

    public class CacheFileListener implements ALinkBusiness.IListener {

        @Override
        public void onSuccess(ALinkRequest alinkRequest, ALinkResponse alinkResponse) {
            // Success only announces that caching has started; the list is not refreshed.
            ToastHelperHolder.instance().toast(AlinkApplication.getInstance(),
                    ResourceIds.StringIds.thomas_list_channel_details_start_cache);
        }

        @Override
        public void onFailed(ALinkRequest alinkRequest, ALinkResponse alinkResponse) {
            ToastHelperHolder.instance().toast(AlinkApplication.getInstance(),
                    alinkResponse.getResult().description);
        }

        @Override
        public boolean needUISafety() {
            return true;
        }
    }

    /**
     * Row state is shared between binds and device events, and every updateView rewrites module
     * and type, so events act on the item currently shown.
     */
    public class ChannelViewHolder extends ListenableViewHolder {
        public int type;
        ChannelDetail module;
        View rootView;
        ImageView logoView;
        TextView infoView;
        PlayingTextView titleView;
        View cacheButton;

        /**
         * Repeats the Stop/Pause/Playing choice using the status carried by the event instead of
         * the global one.
         */
        @Override
        public void onAEventDeviceStatusChanged(DeviceStatusChangedEvent event) {
            //state changed
            updatePlayStatus(this, module, event.getDeviceStatus());
        }
    }

    class MenuListViewClickListener implements AdapterView.OnItemClickListener {
        Dialog dialog;
        ChannelDetail module;
        ChannelViewHolder viewHolder;
        long channelId;
        int eventBusChannelId;
        boolean onlyDelete;
        boolean hasRename;

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Positions follow the menu built in showMenu. Without rename, an only-delete menu has
            // one entry, so any tap deletes; otherwise 0 tops and 1 deletes.
            if (!hasRename) {
                if (position == 1 || onlyDelete) {
                    deleteChannel(module, channelId, eventBusChannelId);
                } else if (position == 0) {
                    topChannel(module, channelId, eventBusChannelId);
                }
            } else {
                // With rename, the only-delete menu maps 0 to delete and 1 to rename, and the full
                // menu maps 0 to top, 1 to delete and 2 to rename.
                if (onlyDelete) {
                    if (position == 0) {
                        deleteChannel(module, channelId, eventBusChannelId);
                    } else if (position == 1) {
                        showRenameDialog(module, viewHolder);
                    }
                } else {
                    if (position == 0) {
                        topChannel(module, channelId, eventBusChannelId);
                    } else if (position == 1) {
                        deleteChannel(module, channelId, eventBusChannelId);
                    } else if (position == 2) {
                        showRenameDialog(module, viewHolder);
                    }
                }

            }
            // The menu closes after any tap, including the one that opens the rename dialog.
            dialog.dismiss();
        }
    }
}

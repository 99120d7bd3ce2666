/*
 * Builds and refreshes list rows for the items of one channel, each showing a logo, a name, a
 * provider/artist/collection subtitle and a play-state indicator driven by the shared device
 * status. generateView inflates a row and fills a DetailViewHolder, while updateView reuses the
 * holder stored as the view's tag. Both then go through bindDetail, which attaches click,
 * long-click and cache listeners and finally calls updateStatus. showMenu opens a bottom slide
 * menu whose entries depend on cacheStatus and on channelType, and MenuListViewClickListener maps
 * the tapped position back to top, delete or rename. Top and delete send requests whose listeners
 * post a forced RefreshEvent on the given bus channel on success, or toast the response
 * description on failure.
 */
package com.aliyun.alink.page.soundbox.thomas.channels.viewproviders;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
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

import unnamed.ALinkRequestHandler;
import unnamed.AppResources3;
import unnamed.ChannelDetailCacheClickListener;
import unnamed.ChannelDetailLongClickListener;
import unnamed.ChannelDetailSwitchListener;
import unnamed.ConfirmDialog;
import unnamed.DisplayUtils;
import unnamed.EmptyDialogClickListener3;
import unnamed.ImageLoader3;
import unnamed.RenameChannelDialogListener;
import unnamed.SoundBoxState;
import unnamed.ToastHolder;
import unnamed.ViewProvider;

public class ChannelDetailViewProvider extends ViewProvider<ChannelDetail> {

    public long channelId;
    /**
     * When true, bindDetail also attaches a long-click listener to the row; it is read at bind
     * time, so it only affects rows bound after it is set.
     */
    boolean editable;
    /**
     * When false, bindDetail hides the cache button, though the button's click listener is still
     * attached.
     */
    boolean supportCache;
    public int eventBusChannelId;
    /**
     * Read by showMenu, where only the value 32 adds the rename entry.
     */
    int channelType;
    public int cacheType;

    @Override
    public boolean match(ChannelDetail module) {
        return true;
    }

    public void setChannelId(long id) {
        this.channelId = id;
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    public void setSupportCache(boolean support) {
        this.supportCache = support;
    }

    public void setEventBusChannelId(int eventBusChannelId) {
        this.eventBusChannelId = eventBusChannelId;
    }

    public void setCacheType(int type) {
        this.cacheType = type;
    }

    public void setChannelType(int type) {
        this.channelType = type;
    }

    @Override
    public View generateView(Context context, ChannelDetail module, ViewGroup parent, IChannel channel) {
        // The row is inflated without being attached, so the list adds it to parent itself.
        View v = LayoutInflater.from(context).inflate(AppResources3.LayoutIds.channel_detail_item, parent, false);
        DetailViewHolder viewHolder = new DetailViewHolder();
        // updateView later recovers this holder with getTag on the returned view, so itemView is
        // the view that has to carry it.
        viewHolder.itemView = viewHolder.wrapper(v);
        viewHolder.detail = module;
        // Copies the provider's current position into the holder at build time.
        viewHolder.position = position;
        viewHolder.logoView = (ImageView) viewHolder.itemView.findViewById(AppResources3.Ids.logo_image);
        viewHolder.providerView = (TextView) viewHolder.itemView.findViewById(AppResources3.Ids.subtitle_text);
        viewHolder.playingTextView = (PlayingTextView) viewHolder.itemView.findViewById(AppResources3.Ids.playing_text);
        viewHolder.moreButton = viewHolder.itemView.findViewById(AppResources3.Ids.cache_button);
        bindDetail(viewHolder, module);
        return viewHolder.itemView;
    }

    @Override
    public void updateView(Context context, ChannelDetail module, View v, IChannel channel) {
        // A recycled row keeps its subviews; only the bound detail and the position are replaced
        // before rebinding.
        DetailViewHolder viewHolder = (DetailViewHolder) v.getTag();
        viewHolder.detail = module;
        viewHolder.position = position;
        bindDetail(viewHolder, module);
    }

    private void bindDetail(DetailViewHolder viewHolder, ChannelDetail detail) {
        ImageLoader3 imageLoader = new ImageLoader3();
        imageLoader.loadSmallImage(viewHolder.logoView, detail.getLogo());
        viewHolder.playingTextView.setText(detail.getName());
        // The subtitle starts with the provider, or the literal text "null" when it is missing,
        // and appends "-artist" and "-collection" only when they are non-empty. For example,
        // provider A, artist B and no collection give "A-B".
        StringBuilder builder = new StringBuilder(detail.getProvider() == null ? "null" : detail.getProvider());
        if (!TextUtils.isEmpty(detail.getArtist())) {
            builder.append("-").append(detail.getArtist());
        }
        if (!TextUtils.isEmpty(detail.getCollectionName())) {
            builder.append("-").append(detail.getCollectionName());
        }
        // 类型6只显示歌手名和专辑名
        if (6 == detail.getItemType()) {
            // For type 6 the provider is dropped, so artist B and collection C give "B-C", and a
            // null artist gives "-C".
            builder = new StringBuilder(detail.getArtist() == null ? "" : detail.getArtist()).append("-").append(detail.getCollectionName());
        }
        viewHolder.providerView.setText(builder.toString());
        // Listeners are created on every bind so they capture the detail now shown, not the one
        // the recycled row was first built for.
        viewHolder.itemView.setOnClickListener(new ChannelDetailSwitchListener(this, detail));
        if (editable) {
            viewHolder.itemView.setOnLongClickListener(new ChannelDetailLongClickListener(this, detail, viewHolder));
        }
        viewHolder.moreButton.setOnClickListener(new ChannelDetailCacheClickListener(this, detail));
        // 不支持缓存时隐藏缓存图标
        if (!supportCache) {
            viewHolder.moreButton.setVisibility(View.GONE);
        }
        // The initial play state comes from the global SoundBoxState snapshot; later changes
        // arrive through DetailViewHolder.onAEventDeviceStatusChanged.
        updateStatus(viewHolder, detail, SoundBoxState.deviceStatus);
    }

    /**
     * Only the row whose id equals the status item id shows activity: play status 0 means Playing
     * and any other value Pause, while every other row shows Stop.
     */
    void updateStatus(DetailViewHolder viewHolder, ChannelDetail detail, DeviceStatus status) {
        if (detail.getId() != status.getItemId()) {
            viewHolder.playingTextView.setStatus(PlayingTextView.Status.Stop);
        } else {
            if (status.getPlayStatusValue() != 0) {
                viewHolder.playingTextView.setStatus(PlayingTextView.Status.Pause);
            } else {
                viewHolder.playingTextView.setStatus(PlayingTextView.Status.Playing);
            }
        }
    }

    /**
     * The entries built here and the position mapping in MenuListViewClickListener have to stay in
     * step. With rename, the menu is [top, delete, rename], or [delete, rename] when cacheStatus
     * is 0. Without rename, it is [top, delete], or [delete] when cacheStatus is 0.
     */
    public void showMenu(Context context, ChannelDetail detail, DetailViewHolder viewHolder, long channelId, int eventBusChannelId, int cacheStatus) {
        ASlideDialog dialog = ASlideDialog.newInstance(context, ASlideDialog.Gravity.Bottom, AppResources3.LayoutIds.slide_menu_dialog);
        dialog.setCanceledOnTouchOutside(true);
        ListView menuList = (ListView) dialog.findViewById(AppResources3.Ids.menu_list);
        menuList.setDividerHeight((int) DisplayUtils.convertDp2Px(context, 1.0F));
        boolean hasRename = false;
        // 频道类型32支持重命名
        if (32 == channelType) {
            hasRename = true;
        } else {
            hasRename = false;
        }
        MenuListViewClickListener clickListener = new MenuListViewClickListener();
        clickListener.module = detail;
        clickListener.viewHolder = viewHolder;
        clickListener.dialog = dialog;
        clickListener.channelId = channelId;
        clickListener.eventBusChannelId = eventBusChannelId;
        // onlyDelete tells the listener that the top entry was left out, which shifts every later
        // entry up one position.
        clickListener.onlyDelete = (cacheStatus == 0);
        clickListener.hasRename = hasRename;
        menuList.setOnItemClickListener(clickListener);
        Resources resources = context.getResources();
        String[] menuItems = new String[]{resources.getString(AppResources3.Ids2.menu_top), resources.getString(AppResources3.Ids2.menu_delete)};
        if (cacheStatus == 0) {
            menuItems = new String[]{resources.getString(AppResources3.Ids2.menu_delete)};
        }
        // 支持重命名
        if (hasRename) {
            menuItems = new String[]{
                    resources.getString(AppResources3.Ids2.menu_top),
                    resources.getString(AppResources3.Ids2.menu_delete),
                    resources.getString(AppResources3.Ids2.menu_rename)
            };
            if (cacheStatus == 0) {
                menuItems = new String[]{
                        resources.getString(AppResources3.Ids2.menu_delete),
                        resources.getString(AppResources3.Ids2.menu_rename)
                };
            }
        }
        ArrayAdapter menuAdapter = new ArrayAdapter(context, AppResources3.LayoutIds.menu_list_item, menuItems);
        menuList.setAdapter(menuAdapter);
        dialog.show();
    }


    class MenuListViewClickListener implements AdapterView.OnItemClickListener {

        ChannelDetail module;
        DetailViewHolder viewHolder;
        long channelId;
        int eventBusChannelId;
        Dialog dialog;
        boolean onlyDelete;
        boolean hasRename;

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Without rename, onlyDelete means the single entry is delete, so any tap deletes;
            // otherwise position 0 tops and position 1 deletes.
            if(!hasRename) {
                if (position == 1 || onlyDelete) {
                    deleteDetail(module, channelId, eventBusChannelId);
                } else if (position == 0) {
                    topDetail(module, channelId, eventBusChannelId);
                }
            } else {
                // With rename and no top entry, the menu is [delete, rename], so position 0
                // deletes and position 1 renames.
                if(onlyDelete) {
                    if (position == 0) {
                        deleteDetail(module, channelId, eventBusChannelId);
                    } else if(position == 1) {
                        showRenameDialog(module, viewHolder);
                    }
                } else {
                    if(position == 0) {
                        topDetail(module, channelId, eventBusChannelId);
                    } else if(position == 1) {
                        deleteDetail(module, channelId, eventBusChannelId);
                    } else if(position == 2) {
                        showRenameDialog(module, viewHolder);
                    }
                }
            }
            // The dialog is dismissed after any tap, including a position that matches no action.
            dialog.dismiss();
        }
    }

    /**
     * Each call builds its own handler around a fresh listener that carries the bus channel, so
     * the refresh after success goes to the channel given by the caller.
     */
    void deleteDetail(ChannelDetail module, long channelId, int eventBusChannelId) {
        DeleteChannelDetailRequest request = new DeleteChannelDetailRequest()
                .setChannelId(channelId)
                .setItemId(module.getId());
        DeleteDetailListener deleteDetailListener = new DeleteDetailListener();
        deleteDetailListener.eventBusChannelId = eventBusChannelId;
        new ALinkRequestHandler(deleteDetailListener).request(request);
    }

    void topDetail(ChannelDetail module, long channelId, int eventBusChannelId) {
        TopChannelDetailRequest request = new TopChannelDetailRequest()
                .setChannelId(channelId)
                .setItemId(module.getId());
        TopDetailListener topDetailListener = new TopDetailListener();
        topDetailListener.eventBusChannelId = eventBusChannelId;
        new ALinkRequestHandler(topDetailListener).request(request);
    }

    class DeleteDetailListener implements ALinkBusiness.IListener {
        int eventBusChannelId;

        @Override
        public void onSuccess(ALinkRequest request, ALinkResponse response) {
            // On success only a forced RefreshEvent is posted; the row itself is left unchanged
            // here.
            AlinkApplication.postEvent(eventBusChannelId, new RefreshEvent().setForce(true));
        }

        @Override
        public void onFailed(ALinkRequest request, ALinkResponse response) {
            // On failure the server's result description is shown as a toast.
            ToastHolder.instance().toast(AlinkApplication.getInstance(), response.getResult().description);
        }

        @Override
        public boolean needUISafety() {
            return true;
        }
    }

    /**
     * Mirrors DeleteDetailListener: a forced refresh on success, and a toast of the result
     * description on failure.
     */
    class TopDetailListener implements ALinkBusiness.IListener {

        int eventBusChannelId;

        @Override
        public void onSuccess(ALinkRequest request, ALinkResponse response) {
            AlinkApplication.postEvent(eventBusChannelId, new RefreshEvent().setForce(true));
        }

        @Override
        public void onFailed(ALinkRequest request, ALinkResponse response) {
            ToastHolder.instance().toast(AlinkApplication.getInstance(), response.getResult().description);
        }

        @Override
        public boolean needUISafety() {
            return true;
        }
    }

    /**
     * Holds a row's subviews and the detail currently bound. As a ListenableViewHolder it receives
     * device status events and redraws the play state against that current detail.
     */
    public class DetailViewHolder extends ListenableViewHolder {
        View itemView;
        ChannelDetail detail;
        ImageView logoView;
        TextView providerView;
        PlayingTextView playingTextView;
        View moreButton;
        public int position;

        DetailViewHolder() {}

        @Override
        public void onAEventDeviceStatusChanged(DeviceStatusChangedEvent event) {
            // Uses the detail field rather than a captured one, so after updateView rebinds the
            // row, events compare against the new item.
            updateStatus(this, detail, event.getDeviceStatus());
        }
    }

    /**
     * 显示重命名对话框
     */
    void showRenameDialog(ChannelDetail detail, final DetailViewHolder viewHolder) {
        // Uses the row's own context for the dialog, and the edit field starts with the item's
        // current name.
        Context context = viewHolder.itemView.getContext();
        ConfirmDialog dialog = new ConfirmDialog(context);
        dialog.setTitle("重命名录音");
        dialog.setEditText(detail.getName());
        // Cancel gets an empty handler, so tapping it only closes the dialog.
        dialog.setButton(AlertDialog.BUTTON_NEGATIVE, "取消", new EmptyDialogClickListener3(this));
        dialog.setButton(AlertDialog.BUTTON_POSITIVE, "重命名",
                new RenameChannelDialogListener(this, dialog, detail, viewHolder));
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    /**
     * 重命名录音回调函数
     */
    public class RenameListener implements ALinkBusiness.IListener{
        public DetailViewHolder holder;
        public ChannelDetail detail;
        public String newName;

        @Override
        public void onSuccess(ALinkRequest request, ALinkResponse response) {
            // Both the visible text and the model are updated, so a later rebind of the same
            // detail shows the new name without a reload.
            holder.playingTextView.setText(newName);
            detail.setName(newName);
        }

        @Override
        public void onFailed(ALinkRequest request, ALinkResponse response) {
            ToastHolder.instance().toast(AlinkApplication.getInstance(), response.getResult().description);
        }

        @Override
        public boolean needUISafety() {
            return true;
        }
    }

    /**
     * 成功时弹出提示，失败时提示错误描述
     */
    public class ToastListener implements ALinkBusiness.IListener {
        @Override
        public void onSuccess(ALinkRequest request, ALinkResponse response) {
            // Success shows a fixed success message from resources, whatever the response holds.
            ToastHolder.instance().toast(AlinkApplication.getInstance(), AppResources3.Ids2.success_message);
        }

        @Override
        public void onFailed(ALinkRequest request, ALinkResponse response) {
            ToastHolder.instance().toast(AlinkApplication.getInstance(), response.getResult().description);
        }

        @Override
        public boolean needUISafety() {
            return true;
        }
    }
}

/*
 * Renders each cached item as a list row. generateView inflates the row and builds a holder, and
 * updateView reuses the holder kept as the view's tag; both go through bindView, which fills the
 * cover, title, cache-state text and click handlers, then sets the play indicator from the shared
 * DeviceState.deviceStatus. When a device status event arrives, the holder runs updateStatus
 * again. showMenu opens a one-entry delete dialog that sends a DeleteCacheRequest; on success a
 * CacheDetailDeletedEvent is posted to the given event channel, and on failure the response
 * description is shown as a toast.
 */
package com.aliyun.alink.page.soundbox.thomas.cache.viewproviders;

import android.app.Dialog;
import android.content.Context;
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
import com.aliyun.alink.page.soundbox.thomas.cache.events.CacheDetailDeletedEvent;
import com.aliyun.alink.page.soundbox.thomas.cache.modules.CacheDetail;
import com.aliyun.alink.page.soundbox.thomas.cache.request.DeleteCacheRequest;
import com.aliyun.alink.page.soundbox.thomas.common.adapters.ListenableViewHolder;
import com.aliyun.alink.page.soundbox.thomas.common.events.DeviceStatusChangedEvent;
import com.aliyun.alink.page.soundbox.thomas.common.models.DeviceStatus;
import com.aliyun.alink.page.soundbox.uikit.textview.PlayingTextView;
import com.aliyun.alink.sdk.abus.IChannel;

import unnamed.BaseViewProvider;
import unnamed.CacheDetailLongClickListener;
import unnamed.AlinkRequestRouter;
import unnamed.CoverImageLoader;
import unnamed.DeviceState;
import unnamed.ToastHelperHolder;
import unnamed.DisplayUtils;
import unnamed.PlayOrRetryClickListener;
import unnamed.ResourceIds;

/**
 * 缓存随列ViewProvider
 *
 */

public class CacheDetailViewProvider extends BaseViewProvider<CacheDetail> {
    @Override
    public boolean match(CacheDetail cacheDetail) {
        // Returns true, so this provider accepts every CacheDetail.
        return true;
    }

    @Override
    public View generateView(Context context, CacheDetail cacheDetail, ViewGroup parentView, IChannel channel) {
        View view = LayoutInflater.from(context).inflate(ResourceIds.layout.soundbox_thomas_listview_cache_detail, parentView, false);
        CacheDetailViewHolder holder = new CacheDetailViewHolder();

        // updateView later casts view.getTag() to CacheDetailViewHolder, so the view returned here
        // has to carry this holder as its tag.
        holder.itemView = holder.wrapper(view);
        holder.module = cacheDetail;

        holder.logoView = (ImageView) holder.itemView.findViewById(ResourceIds.id.imageview_soundbox_thomas_mychannel);
        holder.infoView = (TextView) holder.itemView.findViewById(ResourceIds.id.textview_soundbox_thomas_mychannel_info);
        holder.titleView = (PlayingTextView) holder.itemView.findViewById(ResourceIds.id.textview_soundbox_tomas_mychannel_title);

        bindView(holder, cacheDetail, channel);
        return holder.itemView;
    }

    @Override
    public void updateView(Context context, CacheDetail cacheDetail, View view, IChannel channel) {
        CacheDetailViewHolder holder = (CacheDetailViewHolder) view.getTag();
        // The module is replaced so that later status events are compared with the item now shown,
        // not the one the reused row showed before.
        holder.module = cacheDetail;

        bindView(holder, cacheDetail, channel);
    }

    void bindView(final CacheDetailViewHolder holder, final CacheDetail item, final IChannel channel) {
        CoverImageLoader coverImageLoader = new CoverImageLoader();
        coverImageLoader.loadSmallImage(holder.logoView, item.logo);

        holder.titleView.setText(item.getName());

        // Status 0 means cached, 1 caching and 2 failed, with orange text for failure; any other
        // value leaves the text and colour from an earlier bind.
        if (item.status == 0) {
            holder.infoView.setText("已缓存");
            holder.infoView.setTextColor(holder.itemView.getContext().getResources().getColor(ResourceIds.color.color_999999));
        } else if (1 == item.status) {
            holder.infoView.setText("正在缓存...");
            holder.infoView.setTextColor(holder.itemView.getContext().getResources().getColor(ResourceIds.color.color_999999));
        } else if (2 == item.status) {
            holder.infoView.setText("缓存失败，请点击重试！");
            holder.infoView.setTextColor(holder.itemView.getContext().getResources().getColor(ResourceIds.color.color_ff5500));
        }

        // The listeners are rebuilt on every bind so they act on the current item rather than a
        // stale one.
        holder.itemView.setOnClickListener(new PlayOrRetryClickListener(this, item));
        holder.itemView.setOnLongClickListener(new CacheDetailLongClickListener(this, item, channel));

        // This sets the first play state from global device state; later changes arrive through
        // the holder's event callback.
        updateStatus(holder, item, DeviceState.deviceStatus);
    }

    void updateStatus(CacheDetailViewHolder holder, CacheDetail module, DeviceStatus status) {
        // Only the row whose id equals the device's current item shows playback: with itemId 7,
        // row 7 shows Playing when playStatusValue is 0 and Pause for any other value, while row 8
        // shows Stop.
        if (module.getId() != status.getItemId()) {
            holder.titleView.setStatus(PlayingTextView.Status.Stop);
        } else {
            if (status.getPlayStatusValue() == 0) {
                //playing
                holder.titleView.setStatus(PlayingTextView.Status.Playing);
            } else {
                //pause
                holder.titleView.setStatus(PlayingTextView.Status.Pause);
            }
        }
    }

    public void showMenu(final Context context, final CacheDetail module, final int eventBusChannelId) {
        final ASlideDialog slideDialog = ASlideDialog.newInstance(context,
                ASlideDialog.Gravity.Bottom,
                ResourceIds.layout.soundbox_dialog_listview);
        slideDialog.setCanceledOnTouchOutside(true);
        ListView listView = (ListView) slideDialog.findViewById(ResourceIds.id.listview_soundbox_dialog);
        listView.setDividerHeight((int) DisplayUtils.convertDp2Px(context, 1));
        MenuListViewClickListener listener = new MenuListViewClickListener();
        listener.module = module;
        listener.dialog = slideDialog;
        listener.eventBusChannelId = eventBusChannelId;
        listView.setOnItemClickListener(listener);
        // The dialog list holds a single entry, the delete label, so any click in it triggers
        // deletion.
        String[] names = new String[1];
        names[0] = context.getResources().getString(ResourceIds.string.thomas_list_menu_del);
        listView.setAdapter(new ArrayAdapter<>(context, ResourceIds.layout.soundbox_listview_item_dialog, names));
        slideDialog.show();
    }

    class MenuListViewClickListener implements AdapterView.OnItemClickListener {
        CacheDetail module;
        Dialog dialog;
        int eventBusChannelId;

        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
            // The clicked position is ignored, because the only menu entry is delete.
            DeleteCacheRequest deleteCacheRequest = new DeleteCacheRequest().setItemId(module.getId());
            DeleteCacheListener listener = new DeleteCacheListener();
            listener.module = this.module;
            listener.eventBusChannelId = this.eventBusChannelId;
            AlinkRequestRouter router = new AlinkRequestRouter(listener);
            router.request(deleteCacheRequest);

            // The dialog closes as soon as the request is sent, without waiting for the response.
            dialog.dismiss();
        }
    }

    /**
     * This listener is static, so it keeps no link to the provider; it carries only the item and
     * the event channel it needs once the response arrives.
     */
    static class DeleteCacheListener implements ALinkBusiness.IListener {

        CacheDetail module;
        int eventBusChannelId;

        private DeleteCacheListener() {}

        @Override
        public void onSuccess(ALinkRequest aRequest, ALinkResponse aResponse) {
           CacheDetailDeletedEvent evt=new CacheDetailDeletedEvent();
            evt.detail=module;
            AlinkApplication.postEvent(eventBusChannelId,evt);
        }

        @Override
        public void onFailed(ALinkRequest aRequest, ALinkResponse aResponse) {
            // The toast text is the description taken from the failed response's result.
            ToastHelperHolder.instance().toast(AlinkApplication.getInstance(), aResponse.getResult().description);
        }

        @Override
        public boolean needUISafety() {
            return true;
        }
    }

    /**
     * The holder keeps its row's current item so that incoming device status events can be matched
     * against it.
     */
    class CacheDetailViewHolder extends ListenableViewHolder {
        View itemView;
        ImageView logoView;
        PlayingTextView titleView;
        TextView infoView;
        CacheDetail module;

        @Override
        public void onAEventDeviceStatusChanged(DeviceStatusChangedEvent evt) {
            updateStatus(this, module, evt.getDeviceStatus());
        }
    }
}

/*
 * Renders one list row per CacheDetail and handles deleting it. generateView inflates the row and
 * fills a CacheDetailHolder, and updateView takes the holder back from the view's tag. Both then
 * call bindView, which sets the icon, name, status text and colour, click handlers and play state.
 * The holder also receives device-status events and refreshes the play indicator from them.
 * showDeleteMenu opens a bottom slide dialog with one delete entry. Choosing it sends a
 * DeleteCacheRequest: on success a CacheDetailDeletedEvent is posted on the caller's event-bus
 * channel, and on failure the server's description is shown as a toast.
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

import unnamed.AppResources3;
import unnamed.ALinkRequestHandler;
import unnamed.CacheDetailLongClickListener;
import unnamed.ImageLoader3;
import unnamed.PlayOrRetryClickListener;
import unnamed.SoundBoxState;
import unnamed.ToastHolder;
import unnamed.DisplayUtils;
import unnamed.ViewProvider;

public class CacheDetailViewProvider extends ViewProvider<CacheDetail> {
    @Override
    public boolean match(CacheDetail module) {
        // Accepts every CacheDetail, so this provider handles all items of this type.
        return true;
    }

    @Override
    public View generateView(Context context, CacheDetail module, ViewGroup parent, IChannel abus) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View convertView = inflater.inflate(AppResources3.LayoutIds.cache_detail_item, parent, false);
        CacheDetailHolder holder = new CacheDetailHolder();
        // The wrapped view is the one returned and stored. updateView later casts view.getTag() to
        // CacheDetailHolder, so this view must carry the holder as its tag.
        convertView = holder.wrapper(convertView);
        holder.itemView = convertView;
        holder.detail = module;
        holder.icon = (ImageView) convertView.findViewById(AppResources3.Ids.cache_detail_icon);
        holder.statusText = (TextView) convertView.findViewById(AppResources3.Ids.cache_detail_status);
        holder.playingText = (PlayingTextView) convertView.findViewById(AppResources3.Ids.cache_detail_name);
        bindView(holder, module, abus);
        return convertView;
    }

    @Override
    public void updateView(Context context, CacheDetail module, View view, IChannel abus) {
        CacheDetailHolder holder = (CacheDetailHolder) view.getTag();
        // The holder's detail must be replaced on reuse, otherwise later device-status events
        // would compare against the previous row's item.
        holder.detail = module;
        bindView(holder, module, abus);
    }

    void bindView(CacheDetailHolder holder, CacheDetail detail, IChannel abus) {
        // A new loader is created on every bind.
        ImageLoader3 imageLoader = new ImageLoader3();
        imageLoader.loadSmallImage(holder.icon, detail.logo);
        holder.playingText.setText(detail.getName());
        // Status 0 is cached, 1 is caching and 2 is failed. Any other value leaves the text and
        // colour unchanged, which on a reused row keeps the previous item's status.
        if (detail.status == 0) {
            holder.statusText.setText("已缓存");
            holder.statusText.setTextColor(holder.itemView.getContext().getResources().getColor(AppResources3.ResourceSetC.cache_status_normal));
        } else if (1 == detail.status) {
            holder.statusText.setText("正在缓存...");
            holder.statusText.setTextColor(holder.itemView.getContext().getResources().getColor(AppResources3.ResourceSetC.cache_status_normal));
        } else if (2 == detail.status) {
            holder.statusText.setText("缓存失败，请点击重试！");
            holder.statusText.setTextColor(holder.itemView.getContext().getResources().getColor(AppResources3.ResourceSetC.cache_status_failed));
        }

        // The listeners are rebuilt on each bind so that they capture the current detail, not the
        // one from a recycled row.
        holder.itemView.setOnClickListener(new PlayOrRetryClickListener(this, detail));
        holder.itemView.setOnLongClickListener(new CacheDetailLongClickListener(this, detail, abus));

        // The initial play state comes from the shared device status; later changes arrive through
        // the holder's event callback.
        updatePlayState(holder, detail, SoundBoxState.deviceStatus);
    }

    void updatePlayState(CacheDetailHolder holder, CacheDetail detail, DeviceStatus state) {
        // Only the item whose id matches the device's current item shows Playing or Pause; every
        // other row shows Stop.
        if (detail.getId() != state.getItemId()) {
            holder.playingText.setStatus(PlayingTextView.Status.Stop);
        } else {
            int playStatusValue = state.getPlayStatusValue();
            // 0 means the item is playing
            if (playStatusValue == 0) {
                holder.playingText.setStatus(PlayingTextView.Status.Playing);
            } else {
                holder.playingText.setStatus(PlayingTextView.Status.Pause);
            }
        }
    }

    /**
     * The channel id is carried through to DeleteResultListener, so the deleted event reaches the
     * same bus channel the caller supplied.
     */
    public void showDeleteMenu(Context context, CacheDetail module, final int eventBusChannelId) {
        final ASlideDialog dialog = ASlideDialog.newInstance(context, ASlideDialog.Gravity.Bottom, AppResources3.LayoutIds.slide_menu_dialog);
        dialog.setCanceledOnTouchOutside(true);
        // init list view
        ListView listView = (ListView) dialog.findViewById(AppResources3.Ids.slide_menu_list);
        // The divider is 1 dp converted to pixels for the device's density.
        listView.setDividerHeight((int) DisplayUtils.convertDp2Px(context, 1.0F));
        MenuListViewClickListener menuListViewClickListener = new MenuListViewClickListener();
        menuListViewClickListener.module = module;
        menuListViewClickListener.dialog = dialog;
        menuListViewClickListener.eventBusChannelId = eventBusChannelId;
        listView.setOnItemClickListener(menuListViewClickListener);
        // The menu holds a single entry, so onItemClick ignores the position and always deletes.
        String[] items = new String[1];
        items[0] = context.getResources().getString(AppResources3.Ids2.menu_delete);
        listView.setAdapter(new ArrayAdapter<String>(context, AppResources3.LayoutIds.slide_menu_item, items));

        // show dialog
        dialog.show();
    }

    class MenuListViewClickListener implements AdapterView.OnItemClickListener {
        CacheDetail module;
        Dialog dialog;
        int eventBusChannelId;

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The request is built from the detail captured when the menu opened, not from the
            // row's current binding.
            DeleteCacheRequest deleteCacheRequest = new DeleteCacheRequest().setItemId(module.getId());
            DeleteResultListener listener = new DeleteResultListener();
            listener.detail = module;
            listener.channelId = eventBusChannelId;
            ALinkRequestHandler deleteHandler = new ALinkRequestHandler(listener);
            deleteHandler.request(deleteCacheRequest);
            // The dialog closes right away without waiting for the response; the result is handled
            // only by DeleteResultListener.
            dialog.dismiss();
        }
    }

    /**
     * Static, so it keeps no reference to the provider. needUISafety returns true for the business
     * layer.
     */
    static class DeleteResultListener implements ALinkBusiness.IListener {
        CacheDetail detail;
        int channelId;

        private DeleteResultListener() {
        }

        @Override
        public void onSuccess(ALinkRequest request, ALinkResponse response) {
            CacheDetailDeletedEvent event = new CacheDetailDeletedEvent();
            event.detail = detail;
            // The detail is posted on the channel passed to showDeleteMenu; the provider itself
            // does not remove the row.
            AlinkApplication.postEvent(channelId, event);
        }

        @Override
        public void onFailed(ALinkRequest request, ALinkResponse response) {
            // Shows the description from the failed response's result.
            ToastHolder.instance().toast(AlinkApplication.getInstance(), response.getResult().description);
        }

        @Override
        public boolean needUISafety() {
            return true;
        }
    }

    /**
     * An inner class, so it can call the provider's updatePlayState from the event callback.
     */
    public class CacheDetailHolder extends ListenableViewHolder {
        CacheDetail detail;
        View itemView;
        ImageView icon;
        TextView statusText;
        PlayingTextView playingText;

        CacheDetailHolder() {
        }

        @Override
        public void onAEventDeviceStatusChanged(DeviceStatusChangedEvent event) {
            // Uses the status carried by the event rather than the shared SoundBoxState value.
            updatePlayState(this, detail, event.getDeviceStatus());
        }
    }
}

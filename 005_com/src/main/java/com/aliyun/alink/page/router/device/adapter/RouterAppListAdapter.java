/*
 * Shows one device's apps as a horizontal row of icons and names, with apps whose internetState is
 * "0" moved to the end and their icons drawn in grey. update() reorders the incoming list in
 * place, and it calls notifyDataSetChanged only when the items differ from the ones already held.
 * A parent that rebinds the same device therefore does not redraw the row. Each ViewHolder reloads
 * its icon only when the icon address or the internet state changes. A per-load AppImageListener
 * paints the result, and it checks itself against the view tag so a late load cannot overwrite a
 * row that was rebound.
 */
package com.aliyun.alink.page.router.device.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.aliyun.alink.page.router.common.data.RouterAppData;
import com.aliyun.alink.page.router.device.detail.RouterAppDetailActivity;
import com.taobao.phenix.intf.event.IPhenixListener;

import java.util.ArrayList;
import java.util.List;

import unnamed.DisplayUtils;
import unnamed.ImageLoader3;
import com.taobao.phenix.intf.event.SuccPhenixEvent;
import unnamed.ImageUrlUtils;
import unnamed.ResourceIds;
import unnamed.AppItemClickListener;
import unnamed.RouterUtils;

public class RouterAppListAdapter extends RecyclerView.Adapter<RouterAppListAdapter.ViewHolder> {

    public List<RouterAppData> data;
    public Context context;
    /**
     * Device uuid of the owning row, set by setDevice on every bind from the device list; it is
     * public along with data, so the click listener that receives this adapter can read both.
     */
    public String uuid;

    public RouterAppListAdapter(Context context) {
        this.context = context;
    }

    @Override
    public RouterAppListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(ResourceIds.Layout.listitem_router_device_app, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        RouterAppData data = this.data.get(position);
        holder.position = position;
        holder.bindView(data);
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    /**
     * The list must not be null, and it is changed in place: offline apps move behind the others
     * and keep their relative order. Example: A(1), B(0), C(1), D(0) gives deleteList [B, D];
     * moving B yields A, C, D, B, then moving D yields A, C, B, D.
     */
    public void update(List<RouterAppData> data) {
        List<RouterAppData> deleteList = new ArrayList<>();
        //非上线的app往后排
        for (RouterAppData appData : data) {
            if (TextUtils.equals("0", appData.internetState)) {
                deleteList.add(appData);
            }
        }
        for (RouterAppData appData : deleteList) {
            data.remove(appData);
            data.add(appData);
        }

        // When the reordered items match the held ones index by index, only the reference is
        // swapped and no redraw is requested, so visible rows keep their images.
        if (this.data != null && dataEquals(data)) {
            this.data = data;
            return;
        }
        this.data = data;
        notifyDataSetChanged();
    }

    public void setDevice(String uuid) {
        this.uuid = uuid;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        /**
         * Position last bound, written by onBindViewHolder; -1 until the first bind.
         */
        public int position = -1;
        ImageView appImage;
        TextView appName;
        public RouterAppData appData;
        public final RouterAppListAdapter adapter = RouterAppListAdapter.this;

        public ViewHolder(View itemView) {
            super(itemView);
            if (itemView != null) {
                appImage = (ImageView) itemView.findViewById(ResourceIds.ViewIds.router_device_app_listitem_image);
                appName = (TextView) itemView.findViewById(ResourceIds.ViewIds.router_device_app_listitem_name);

                // The click listener gets both this holder and the outer adapter, so at click time
                // it has the bound position, appData and the adapter's uuid.
                itemView.setOnClickListener(new AppItemClickListener(this, RouterAppListAdapter.this));
            }
        }

        public void bindView(RouterAppData appData) {
            if (appData.appName != null) {
                appName.setText(appData.appName);
            }

            // A reload happens when there is no previous entry, when the previous icon address is
            // null or differs, or when the previous internet state is null or differs; otherwise
            // the icon already shown is kept. Example: the same address with the state changing
            // from "1" to "0" reloads the icon, so it turns grey.
            if ((this.appData == null || this.appData.iconUrl == null
                    || !this.appData.iconUrl.equals(appData.iconUrl))
                    || (this.appData.internetState == null
                    || !this.appData.internetState.equals(appData.internetState))) {
                // The placeholder goes in first, also for an entry without an icon address.
                appImage.setImageResource(ResourceIds.Drawable2.router_image_default);
                // Clearing the tag orphans any load still pending for the old entry; its listener
                // will see the tag changed and ignore the result.
                appImage.setTag(null);
                if (!TextUtils.isEmpty(appData.iconUrl)) {

                    // The target size is 33dp converted to pixels, passed through
                    // getValidImageSize before it is put into the image address.
                    int viewSize = (int)DisplayUtils.convertDp2Px(context, 33);
                    double w = ImageUrlUtils.getValidImageSize(viewSize, true);
                    String url = ImageUrlUtils.picUrlProcessWithQ75(appData.iconUrl, (int)w);

                    // The bitmap is set later by the listener, not by an into() target; the tag
                    // marks the load this view still waits for.
                    AppImageListener listener = new AppImageListener(appImage, appData.internetState);
                    appImage.setTag(listener);
                    ImageLoader3.instance().with(context).load(url).succListener(listener).fetch();

                }
            }

            // The bound entry is remembered so the next bind can compare its icon address and
            // state against it.
            this.appData = appData;

        }

    }

    /**
     * Success listener for one icon load. It keeps the internet state from request time, so
     * greying follows the entry that started the load.
     */
    class AppImageListener implements IPhenixListener<SuccPhenixEvent> {

        private ImageView imageView;
        private String internetState;

        public AppImageListener(ImageView imageView, String internetState) {
            this.imageView = imageView;
            this.internetState = internetState;
        }

        @Override
        public boolean onHappen(SuccPhenixEvent imageSuccessEvent) {
            boolean succ = false;
            // A rebind has replaced the tag with a newer listener or with null, so this result
            // belongs to an old entry and is dropped with false.
            if (imageView.getTag() != this) {
                return succ;
            }
            BitmapDrawable drawable = null;
            if (imageSuccessEvent != null) {
                drawable = imageSuccessEvent.getDrawable();
            }
            if (drawable != null) {
                final Bitmap src = drawable.getBitmap();
                if (src != null) {
                    Bitmap bitmap = null;
                    // Offline apps ("0") get a grey copy from RouterUtils.toGray; other states use
                    // the loaded bitmap as is, and true is returned only once a bitmap is set.
                    if (internetState != null && internetState.equals("0")) {
                        bitmap = RouterUtils.toGray(src);
                    } else {
                        bitmap = src;
                    }

                    if (bitmap != null) {
                        imageView.setImageBitmap(bitmap);
                        succ = true;
                    }
                }
            }
            return succ;
        }

    }

    /**
     * True when both lists are non-null, have the same size and are equal at every index under
     * RouterAppData.equals; a null list or a size difference gives false.
     */
    private boolean dataEquals(List<RouterAppData> newList) {
        if (data != null && newList != null) {
            if (data.equals(newList)) {
                return true;
            }
            if (data.size() == newList.size()) {
                for (int i = 0; i < data.size(); i++) {
                    if (!data.get(i).equals(newList.get(i))) {
                        return false;
                    }
                }
                return true;
            }
        }
        return false;
    }
}

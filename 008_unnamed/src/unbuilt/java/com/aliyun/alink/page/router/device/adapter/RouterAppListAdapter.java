/*
 * Lists a device's apps in a horizontal RecyclerView row, each showing a name and an icon that is
 * grayed when the app's internetState is "0". update moves such offline entries to the end and
 * notifies the view only when the new list differs from the current one. Each ViewHolder remembers
 * the entry it last bound and its position. It reloads the icon only when the icon address or
 * internet state changed, and tags its image view with the pending AppIconLoadListener so that a
 * late result for an older entry is dropped.
 */
package com.aliyun.alink.page.router.device.adapter;

import android.content.Context;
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
import com.taobao.phenix.intf.event.IPhenixListener;

import java.util.ArrayList;
import java.util.List;

import unnamed.R;
import unnamed.RouterUtils;
import unnamed.AppItemClickListener;
import unnamed.ImageUrlUtils;
import unnamed.DensityUtils;
import unnamed.ImageLoader2;
import unnamed.PhenixSuccessEvent;

public class RouterAppListAdapter extends RecyclerView.Adapter<RouterAppListAdapter.ViewHolder> {
    public List<RouterAppData> data;
    public Context context;
    /**
     * Holds the device identifier passed to setDevice.
     */
    public String uuid;

    public RouterAppListAdapter(Context context) {
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.router_device_list_item_child, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        RouterAppData data = this.data.get(position);
        // The position is stored on the holder before binding, next to the click listener built
        // from this holder and adapter.
        holder.position = position;
        holder.bindView(data);
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView appImage;
        TextView appName;
        public RouterAppData appData;
        /**
         * -1 until the holder is bound for the first time.
         */
        public int position = -1;

        public ViewHolder(View itemView) {
            super(itemView);
            if (itemView != null) {
                appImage = (ImageView) itemView.findViewById(R.id.item_app_image);
                appName = (TextView) itemView.findViewById(R.id.item_app_name);
                // The listener is created once per item view with a reference to this holder,
                // whose position and appData change on every bind.
                itemView.setOnClickListener(new AppItemClickListener(this, RouterAppListAdapter.this));
            }
        }

        public void bindView(final RouterAppData appData) {
            //名字更新
            if (appData.appName != null) {
                // A null name keeps the text of whatever entry this view showed before.
                appName.setText(appData.appName);
            }

            //设置图标
            if ((this.appData == null ||
                    this.appData.iconUrl == null ||
                    !this.appData.iconUrl.equals(appData.iconUrl) ||
                    this.appData.internetState == null ||
                    !this.appData.internetState.equals(appData.internetState))) {
                // The placeholder is shown first, also for an entry without an icon address,
                // because the fetch result is applied through the listener, not through into().
                // The tag marks the load this view still waits for.
                appImage.setImageResource(R.drawable.ic_img_loading_fail);
                appImage.setTag(null);
                if (!TextUtils.isEmpty(appData.iconUrl)) {
                    // The 33 dp size is converted to pixels and passed through getValidImageSize,
                    // and the result sizes the icon request. fetch() only delivers the image to
                    // the listener.
                    int iconViewSize = 33;
                    double imageSize = ImageUrlUtils.getValidImageSize((int) DensityUtils.convertDp2Px(context, iconViewSize), true);
                    String newPicUrl = ImageUrlUtils.picUrlProcessWithQ75(appData.iconUrl, (int) imageSize);
                    AppIconLoadListener listener = new AppIconLoadListener(appImage, appData.internetState);
                    appImage.setTag(listener);
                    ImageLoader2.instance().with(context).load(newPicUrl).succListener(listener).fetch();
                }
            }

            // Stored after the comparison so that the next bind compares against this entry.
            this.appData = appData;
        }
    }

    /**
     * Applies a fetched bitmap only while its image view's tag still points to this listener; a
     * later bind that replaced or cleared the tag makes the result ignored. onHappen returns true
     * only when a bitmap was set.
     */
    class AppIconLoadListener implements IPhenixListener<PhenixSuccessEvent> {
        private ImageView imageView;
        private String internetState;

        public AppIconLoadListener(ImageView imageView, String internetState) {
            this.imageView = imageView;
            this.internetState = internetState;
        }

        @Override
        public boolean onHappen(PhenixSuccessEvent event) {
            boolean isUsed = false;
            if (imageView.getTag() != this) {
                return isUsed;
            }

            BitmapDrawable drawable = event != null ? event.getDrawable() : null;

            if (drawable != null) {
                Bitmap bitmap = drawable.getBitmap();

                if (bitmap != null) {
                    // internetState is captured at bind time, so graying follows the state the
                    // entry had when the load started.
                    if (internetState != null && internetState.equals("0")) {
                        // 如果没有联网,把app图片变灰色
                        bitmap = RouterUtils.toGray(bitmap);
                    }

                    // The gray conversion result is checked again before it is set.
                    if (bitmap != null) {
                        imageView.setImageBitmap(bitmap);
                        isUsed = true;
                    }
                }
            }
            return isUsed;
        }
    }

    /**
     * list must be non-null, and it is reordered in place. For example, [A(1), B(0), C(1), D(0)]
     * becomes [A, C, B, D], and offline entries keep their relative order.
     */
    public void update(List<RouterAppData> list) {
        /** 将没联网的放到list队尾 */
        List<RouterAppData> noInternetAppList = new ArrayList<RouterAppData>();
        for (RouterAppData appData : list) {
            if (TextUtils.equals("0", appData.internetState)) {
                noInternetAppList.add(appData);
            }
        }
        for (RouterAppData appData : noInternetAppList) {
            list.remove(appData);
            list.add(appData);
        }

        /** 判断数据如果没有发生变化, 就不更新, 避免界面闪动 */
        if (this.data == null || !dataEquals(list)) {
            // Both branches store the caller's list object, so later binds read it even when no
            // redraw is triggered.
            this.data = list;
            notifyDataSetChanged();
        } else {
            this.data = list;
        }
    }

    /**
     * Returns false when either list is null or their sizes differ. It returns true when
     * List.equals holds or every index holds equal elements.
     */
    private boolean dataEquals(List<RouterAppData> list) {
        boolean result = false;
        if (this.data == null || list == null) {
            return result;
        } else if (this.data.equals(list)) {
            // 列表相等，说明数据没有发生变化
            result = true;
        } else if (this.data.size() == list.size()) {
            for (int i = 0; i < this.data.size(); i++) {
                if (!this.data.get(i).equals(list.get(i))) {
                    return false;
                }
            }
            result = true;
        }
        return result;
    }


    public void setDevice(String deviceUuid) {
        this.uuid = deviceUuid;
    }
}

package com.aliyun.alink.page.ipc.touchgallery.GalleryWidget;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.aliyun.alink.page.ipc.touchgallery.TouchView.UrlTouchImageView;
import com.aliyun.alink.page.livePlayer.touchgallery.GalleryWidget.GalleryViewPager;

import java.util.List;

/**
 * Pages of a gallery, one a resource; it tells its listener when another page becomes the current
 * one, and hands the gallery pager that page's picture.
 */
public class BasePagerAdapter extends PagerAdapter {
    public interface OnItemChangeListener {
        void onItemChange(int position);
    }

    protected final List<String> resources;
    protected final Context context;
    protected int currentPosition = -1;
    protected OnItemChangeListener onItemChangeListener;

    public BasePagerAdapter(Context context, List<String> resources) {
        this.context = context;
        this.resources = resources;
    }

    public void setOnItemChangeListener(OnItemChangeListener listener) {
        onItemChangeListener = listener;
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);
        if (currentPosition == position) {
            return;
        }
        currentPosition = position;
        if (container instanceof GalleryViewPager && object instanceof UrlTouchImageView) {
            ((GalleryViewPager) container).touchImageView = ((UrlTouchImageView) object).getImageView();
        }
        if (onItemChangeListener != null) {
            onItemChangeListener.onItemChange(position);
        }
    }

    @Override
    public int getCount() {
        return resources == null ? 0 : resources.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}

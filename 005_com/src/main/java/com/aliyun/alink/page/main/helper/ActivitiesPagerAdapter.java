/*
 * Supplies one full-screen ImageView per image URL to a ViewPager. The caller fills the list with
 * setImageUrls and can test it with hasData. getCount sizes the pager from that list.
 * instantiateItem adds each view to the container and starts an asynchronous ImageLoader3 load,
 * and destroyItem removes the view again.
 */
package com.aliyun.alink.page.main.helper;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.aliyun.alink.utils.ALog;

import java.util.ArrayList;

import unnamed.ImageLoader3;
import unnamed.ImageUrlUtils;
import unnamed.DisplayUtils;
import unnamed.ResourceIds;

public class ActivitiesPagerAdapter extends PagerAdapter {

    private static String TAG = ActivitiesPagerAdapter.class.getSimpleName();

    private Context context = null;

    /**
     * Holds the caller's list object itself, so later changes to that list change what getCount
     * and instantiateItem see.
     */
    private ArrayList<String> imageUrls = null;

    public ActivitiesPagerAdapter(final Context context) {
        this.context = context;
    }

    public void setImageUrls(final ArrayList<String> imageUrls) {
        this.imageUrls = imageUrls;
    }

    public boolean hasData() {
        return (null != imageUrls && imageUrls.size() > 0);
    }

    @Override
    public int getCount() {
        final int ret = (null != imageUrls) ? imageUrls.size() : 0;
        ALog.d(TAG, "getCount(): ret: " + ret);
        return ret;
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        // instantiateItem returns the ImageView itself as the page key, so identity comparison is
        // enough.
        return arg0 == arg1;
    }

    /**
     * Pages are added to the container in instantiateItem and removed here.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        if (null != container && object instanceof View) {
            container.removeView((View) object);
        }
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView ret = null;
        ALog.d(TAG, "instantiateItem(): position: " + position);

        if (null == container) {
            ALog.d(TAG, "instantiateItem(): (null == container)");
        } else {
            // 1, get url
            final String url = (null != imageUrls) ? imageUrls.get(position) : null;
            // An empty or null URL yields no view, and null is returned as the page key.
            if (TextUtils.isEmpty(url)) {
                ALog.d(TAG, "instantiateItem(): (null == url)");
            } else {
                // 2, new
                ret = new ImageView(context);

                // 3, layout params
                ret.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

                // 4, scale type
                ret.setScaleType(ImageView.ScaleType.FIT_XY);

                // 5, add
                container.addView(ret);

                // 6, load
                final String picUrl = ImageUrlUtils.picUrlProcessWithQ75(url, ImageUrlUtils.getValidImageSize((int) DisplayUtils.getScreenWidth(context), true));
                // The URL is first rewritten for a size derived from the screen width. The same
                // gray color serves as both placeholder and error image, so a failed load looks
                // like a page still loading.
                ImageLoader3.instance().with(context).load(picUrl).placeholder(ResourceIds.color.color_cccccc).error(ResourceIds.color.color_cccccc).into(ret);
            }
        }

        ALog.d(TAG, "instantiateItem(): (null != ret): " + (null != ret));
        return ret;
    }

}

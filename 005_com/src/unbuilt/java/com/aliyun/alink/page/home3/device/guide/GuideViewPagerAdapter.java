/*
 * Supplies ViewPager pages by inflating one layout per entry of an int array, keeping each page in
 * a per-position cache so a page is inflated only once. destroyItem puts removed pages back into
 * the cache, and instantiateItem reuses them. On first inflation, updateTagIndex walks the page's
 * view tree, writes the page position into each AnimationViewTag it finds and gathers those views
 * into a set. getAnimationView exposes that set through IAnimationViewProvider.
 */
package com.aliyun.alink.page.home3.device.guide;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.aliyun.alink.AlinkApplication;
import com.aliyun.alink.page.home3.device.animation.IAnimationViewProvider;

import java.util.HashSet;
import java.util.Set;

import unnamed.AnimationViewTag;
import unnamed.FactoryLayoutInflater;
import unnamed.ResourceIds;

public class GuideViewPagerAdapter extends PagerAdapter implements IAnimationViewProvider {

    private int channelId = -1;

    private int[] layoutResIds = null;

    private final LayoutInflater inflater;

    /**
     * Null when the id array is null or empty; otherwise it has one slot per layout, filled
     * lazily.
     */
    View[] viewPagerItemCache = null;

    /**
     * Only grows: views are added on first inflation and not removed when their pages are
     * destroyed.
     */
    Set<View> animationViewCached = new HashSet<>();

    public GuideViewPagerAdapter(int channelId, int[] layoutResIds) {
        Context context = AlinkApplication.getInstance();
        this.channelId = channelId;
        this.layoutResIds = layoutResIds;

        // The inflater is built from the application instance, not from any container's context.
        inflater = FactoryLayoutInflater.from(context);
        viewPagerItemCache = (null == this.layoutResIds || this.layoutResIds.length <= 0) ? null : new View[this.layoutResIds.length];
    }

    @Override
    public int getCount() {
        // A null id array yields zero pages.
        return (null != this.layoutResIds) ? this.layoutResIds.length : 0;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as the key, so a page matches only its own
        // view.
        return (null != view && view.equals(object));
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = null;

        if (position >= 0 && null != this.layoutResIds && position <= this.layoutResIds.length) {
            // A cached page is reused as is; only a fresh inflation writes tag indexes and adds to
            // the animation set.
            view = getViewPagerItemCache(position);

            if (null == view) {
                view = inflater.inflate(this.layoutResIds[position], null);
                setViewPagerItemCache(position, view);
                updateTagIndex(position, view);
            }

            // A View can have only one parent, so reusing a cached page relies on destroyItem
            // having removed it from the container first.
            container.addView(view);
        }
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The object is the view returned by instantiateItem.
        View view = (View) object;

        container.removeView(view);

        //移除不等于把view销毁,把它放回View缓存
        if (null != viewPagerItemCache && position < viewPagerItemCache.length) {
            // The removed view is kept instead of discarded, so the next instantiateItem for this
            // position adds it back without inflating.
            viewPagerItemCache[position] = view;
        }
    }

    @Override
    public Set<View> getAnimationView() {
        return animationViewCached;
    }

    /**
     * Returns null for a missing cache or an out-of-range position, which makes instantiateItem
     * inflate a new view.
     */
    protected View getViewPagerItemCache(int position) {
        return (null != viewPagerItemCache && viewPagerItemCache.length > 0 && position >= 0 && position < viewPagerItemCache.length) ? viewPagerItemCache[position] : null;
    }

    /**
     * Out-of-range positions or a missing cache are silently ignored.
     */
    protected void setViewPagerItemCache(int position, View view) {
        if (null != viewPagerItemCache && viewPagerItemCache.length > 0 && position >= 0 && position < viewPagerItemCache.length) {
            viewPagerItemCache[position] = view;
        }
    }

    /**
     * 更新View Tag中的Index索引值
     */
    private void updateTagIndex(int position, View view) {
        // Depth-first: the view's own tag is checked, then every child of a ViewGroup is visited,
        // including children of untagged views. For example, page 2 with a tagged root and one
        // tagged child gets extra = 2 on both, and both go into the set.
        if (null != view) {
            if (!(view instanceof ViewGroup)) {
                AnimationViewTag tag = (AnimationViewTag) view.getTag(ResourceIds.ViewIds.tag_animationview);

                if (null != tag) {
                    tag.extra = position;
                    animationViewCached.add(view);
                }
            } else {
                AnimationViewTag tag = (AnimationViewTag) view.getTag(ResourceIds.ViewIds.tag_animationview);

                if (null != tag) {
                    tag.extra = position;
                    animationViewCached.add(view);
                }

                for (int i = 0; i < ((ViewGroup) view).getChildCount(); ++i) {
                    updateTagIndex(position, ((ViewGroup) view).getChildAt(i));
                }
            }
        }
    }
}

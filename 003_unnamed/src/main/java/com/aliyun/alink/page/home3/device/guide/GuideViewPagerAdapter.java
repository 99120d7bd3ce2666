/*
 * Supplies the pages of a guide ViewPager, one per layout resource id, inflating each page once
 * and keeping it in a per-position array for reuse. On first inflation it walks the page's view
 * tree and, for every view holding a ViewAttrs tag, writes the page index into that tag and adds
 * the view to a shared set. getAnimationView exposes that set so a page-change listener such as
 * PageChangeListener can move and fade those views by comparing each stored index with the scroll
 * position. The page views themselves serve as the pager's item keys.
 */
package com.aliyun.alink.page.home3.device.guide;

import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.aliyun.alink.AlinkApplication;
import com.aliyun.alink.page.home3.device.animation.IAnimationViewProvider;

import java.util.HashSet;
import java.util.Set;

import unnamed.CustomLayoutInflater;
import unnamed.ResourceIds3;
import unnamed.ViewAttrs;

public class GuideViewPagerAdapter extends PagerAdapter implements IAnimationViewProvider {

    private final LayoutInflater inflater;
    private int channelId = -1;
    private int[] layoutResIds = null;
    /**
     * One slot per layout id; null when no ids were given, in which case the cache helpers below
     * do nothing and return null.
     */
    View[] viewPagerItemCache = null;
    /**
     * Grows as pages are first inflated and is never cleared here, so it holds tagged views of
     * every page built so far, attached or not.
     */
    Set<View> animationViewCached = new HashSet<View>();

    public GuideViewPagerAdapter(int channelId, int[] layoutResIds) {
        AlinkApplication instance = AlinkApplication.getInstance();

        this.channelId = channelId;
        this.layoutResIds = layoutResIds;
        inflater = CustomLayoutInflater.from(instance);
        // Example: three layout ids give a three-slot cache; null or empty ids give no cache, and
        // getCount then returns 0.
        viewPagerItemCache = (null != layoutResIds && layoutResIds.length > 0 ? new View[layoutResIds.length] : null);
    }

    @Override
    public int getCount() {
        return null != layoutResIds
            ? layoutResIds.length
            : 0;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as the key, so an item matches only its own
        // view.
        return null != view && view.equals(object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = null;
        if (position >= 0 && null != layoutResIds && position <= layoutResIds.length) {
            // A cached view skips inflation and tagging, so a page's views are tagged only on its
            // first inflation.
            view = getViewPagerItemCache(position);
            if (null == view) {
                view = inflater.inflate(layoutResIds[position], null);
                setViewPagerItemCache(position, view);
                updateTagIndex(position, view);
            }

            // Cached views were removed from the container in destroyItem, so they can be added
            // back here.
            container.addView(view);
        }

        // Null is returned, with nothing added, when position is negative or no layout ids exist.
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        View view = (View)object;
        container.removeView(view);
        if (null != viewPagerItemCache) {
            if (position < viewPagerItemCache.length) {
                // Storing the removed view keeps it for the next instantiateItem of this position;
                // it also stays in the animation set.
                viewPagerItemCache[position] = view;
            }
        }
    }

    @Override
    public Set<View> getAnimationView() {
        return animationViewCached;
    }

    /**
     * Returns null when no cache exists or position falls outside it, which instantiateItem takes
     * as the cue to inflate.
     */
    protected View getViewPagerItemCache(int position) {
        return null != viewPagerItemCache
            && viewPagerItemCache.length > 0
            && position >= 0
            && position < viewPagerItemCache.length
            ? viewPagerItemCache[position]
            : null;
    }

    /**
     * Out-of-range positions are ignored, so a view built for such a position is not cached.
     */
    protected void setViewPagerItemCache(int position, View view) {
        if (null != viewPagerItemCache
            && viewPagerItemCache.length > 0
            && position >= 0
            && position < viewPagerItemCache.length) {
            viewPagerItemCache[position] = view;
        }
    }


    // Stores the page index on every animated view of the tree and remembers those views
    private void updateTagIndex(int position, View root) {
        // A ViewGroup is tagged itself and then recurses into each child, so nested groups and
        // their leaves are all visited.
        if (null != root) {
            if (!(root instanceof ViewGroup)) {
                ViewAttrs viewAttrs = (ViewAttrs) root.getTag(ResourceIds3.DrawableIds.viewAttrsTag);
                if (null != viewAttrs) {
                    // PageChangeListener reads this index back and compares it with the pager's
                    // scroll position.
                    viewAttrs.tag = position;
                    animationViewCached.add(root);
                }

            } else {
                ViewAttrs viewAttrs = (ViewAttrs) root.getTag(ResourceIds3.DrawableIds.viewAttrsTag);
                if (null != viewAttrs) {
                    viewAttrs.tag = position;
                    animationViewCached.add(root);
                }

                ViewGroup viewGroup = (ViewGroup) root;
                for (int i = 0 ; i < viewGroup.getChildCount() ; i++) {
                    updateTagIndex(position, viewGroup.getChildAt(i));
                }
            }
        }
    }

}

package com.aliyun.alink.page.health.spec.adapter;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

/**
 * <p>ViewPager adapter</p>
 */
public class Calendar7DaysPagerAdapter extends PagerAdapter {
    private View[] mViews;

    public Calendar7DaysPagerAdapter(View[] mViews) {
        this.mViews = mViews;
    }

    @Override
    public Parcelable saveState() {
        return null;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Once all three views are attached, the one for this slot is detached before being
        // re-added, since a View cannot have two parents. Positions p and p+3 share a view.
        if (container.getChildCount() == mViews.length) {
            container.removeView(mViews[position % mViews.length]);
        }
        container.addView(mViews[position % mViews.length], 0);
        return mViews[position % mViews.length];
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // view will not be destroyed, just reuse the same View
    }

    /**
     * Return the number of views available.
     */
    @Override
    public int getCount() {
        // Makes the pager effectively endless; the callers start near the middle so both
        // directions can be swiped.
        return Integer.MAX_VALUE;
    }

    /**
     * Determines whether a page View is associated with a specific key object
     * as returned by instantiateItem(ViewGroup, int). This method is required
     * for a PagerAdapter to function properly.
     *
     * @param view   Page View to check for association with <code>object</code>
     * @param object Object to check for association with <code>view</code>
     * @return true if <code>view</code> is associated with the key object <code>object</code>
     */
    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}// end of Calendar7DaysPagerAdapter

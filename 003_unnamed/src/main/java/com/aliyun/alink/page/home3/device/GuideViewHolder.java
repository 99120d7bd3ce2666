/*
 * Lazily builds and drives a collapsible guide panel inside DeviceActivity: a ViewPager of three
 * pages, a banner index, a SwipeRefreshLayout and expand and collapse buttons. Nothing is built
 * until setGuideVisibility(VISIBLE) or switchStatus reaches inflateGuide, which inflates the
 * ViewStub once, wires the views and shows the panel expanded. Later calls reuse those views, and
 * updateStatus keeps the expanded flag in step with which views are visible. Each public or
 * package entry point first checks that the activity is still set and not finishing. Once
 * detachActivity has run, those entry points do nothing.
 */
package com.aliyun.alink.page.home3.device;

import android.content.res.Resources;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.ViewStub;

import com.aliyun.alink.auikit.ABannerIndex;
import com.aliyun.alink.business.login.LoginBusiness;
import com.aliyun.alink.page.home3.device.animation.helper.viewpager.PageChangeListener;
import com.aliyun.alink.page.home3.device.event.GuideSwitchStatusEvent;
import com.aliyun.alink.page.home3.device.guide.GuideViewPagerAdapter;
import com.aliyun.alink.utils.ALog;

import unnamed.ClickEventListener;
import unnamed.DisplayUtils;
import unnamed.GuideRefreshRunnable;
import unnamed.R;

public class GuideViewHolder {
    private final String tag = "DevicePageGuideViewHolder";

    private DeviceActivity activity;
    /**
     * Starts true to match the updateStatus(true) call that ends inflation; switchStatus passes
     * its negation to updateStatus.
     */
    private boolean expanded = true;

    // view
    private ViewStub guideViewStub = null;
    /**
     * Stays null until inflateGuide succeeds, so several methods use it as the "not inflated yet"
     * test.
     */
    private View guideView = null;
    private ViewPager viewPager = null;
    private ABannerIndex bannerIndex = null;
    private SwipeRefreshLayout swipeRefreshLayout = null;
    private PageChangeListener pageChangeListener = null;
    private View expandView = null;
    private View collapseView = null;

    /**
     * Static accessors that hand the holder's activity and refresh layout to code that is given
     * only the holder; either value may be null.
     */
    public static DeviceActivity getActivity(GuideViewHolder holder) {
        return holder.activity;
    }

    public static SwipeRefreshLayout getSwipeRefreshLayout(GuideViewHolder holder) {
        return holder.swipeRefreshLayout;
    }

    GuideViewHolder(DeviceActivity activity) {
        this.activity = activity;
    }

    /**
     * Clears the activity reference, after which isActivityUnavailable makes every guarded method
     * return early.
     */
    void detachActivity() {
        this.activity = null;
    }

    /**
     * If the panel is not inflated yet, expanded is still true, so this calls updateStatus(false).
     * That call inflates the panel, which runs updateStatus(true), and then collapses it, so the
     * first call leaves the panel collapsed.
     */
    public void switchStatus() {
        ALog.d(tag, "switchStatus");

        if (isActivityUnavailable()) {
            return;
        }

        updateStatus(!expanded);
    }

    public void setGuideVisibility(int visibility) {
        ALog.d(tag, "setVisibility(): visibility: " + visibility);

        if (isActivityUnavailable()) {
            return;
        }

        // A request to hide a panel that was never built is ignored, so GONE or INVISIBLE never
        // forces inflation.
        if (guideView == null && visibility != View.VISIBLE) {
            return;
        }

        ALog.d(tag, "setVisibility(): inflate()");
        // Does nothing when the views already exist, because of the guard inside inflateGuide.
        inflateGuide();

        guideView.setVisibility(visibility);
    }

    void setGuideRefreshing(final boolean refreshing) {
        ALog.d(tag, "setRefreshing(): " + refreshing);
        // swipeRefreshLayout is assigned only in inflateGuide, so nothing happens before the panel
        // has been built.
        if (isActivityUnavailable() || guideView == null || swipeRefreshLayout == null) {
            return;
        }

        if (Looper.getMainLooper() != Looper.myLooper()) {
            swipeRefreshLayout.setRefreshing(refreshing);
        } else {
            swipeRefreshLayout.post(new GuideRefreshRunnable(this, refreshing));
        }
    }

    /**
     * Changes the enabled state set at inflation time from LoginBusiness.isLogin(); it is ignored
     * until the panel exists.
     */
    void setRefreshEnabled(boolean enabled) {
        ALog.d(tag, "setEnableRefresh(): " + enabled);
        if (isActivityUnavailable() || guideView == null || swipeRefreshLayout == null) {
            return;
        }

        ALog.d(tag, "setEnableRefresh(): setEnabled(): " + enabled);
        swipeRefreshLayout.setEnabled(enabled);
    }

    private void inflateGuide() {
        // Runs its setup only while the pager or the panel root is missing, so a second call after
        // success does no work.
        if (viewPager == null || guideView == null) {
            // The stub is kept in a field and inflated only once, because a ViewStub removes
            // itself from the hierarchy when inflated and cannot be inflated again.
            if (guideViewStub == null) {
                guideViewStub = (ViewStub) activity.findViewById(R.id.home3_device_page_guide_viewstub);
                // If the layout has no stub, the method returns and every view field stays null.
                if (guideViewStub == null) {
                    return;
                }

                guideViewStub.inflate();
            }

            // Exactly three page layouts, and the banner index later takes its item count from the
            // same adapter, so the two stay equal.
            int[] pageIds = new int[]{R.layout.home3_device_page_guide_viewpager_item1,
                    R.layout.home3_device_page_guide_viewpager_item2,
                    R.layout.home3_device_page_guide_viewpager_item3};
            GuideViewPagerAdapter guideViewPagerAdapter = new GuideViewPagerAdapter(activity.getChannelID(), pageIds);

            Resources resources = activity.getResources();
            // Width of one page is the screen width minus both side margins, for example 1080 - 40
            // - 40 = 1000 px, passed to PageChangeListener.
            float finalOffset = DisplayUtils.getScreenWidth(activity) - resources.getDimension(R.dimen.guide_viewpager_margin_left) - resources.getDimension(R.dimen.guide_viewpager_margin_right);
            pageChangeListener = new PageChangeListener(finalOffset, guideViewPagerAdapter);

            guideView = activity.findViewById(R.id.home3_device_page_category2_layout);
            viewPager = (ViewPager) activity.findViewById(R.id.home3_device_page_category2_viewpager_view);
            viewPager.setAdapter(guideViewPagerAdapter);
            // Two listeners are registered: the first receives the page width and adapter, and the
            // second keeps the banner index on the current page.
            viewPager.addOnPageChangeListener(pageChangeListener);
            viewPager.addOnPageChangeListener(new GuideViewPageChangeListener());

            bannerIndex = (ABannerIndex) activity.findViewById(R.id.home3_device_page_category2_index_view);
            bannerIndex.setItemCount(guideViewPagerAdapter.getCount());

            swipeRefreshLayout = (SwipeRefreshLayout) activity.findViewById(R.id.home3_device_page_category2_swip_refresh_layout_view);
            swipeRefreshLayout.setOnRefreshListener(activity);
            swipeRefreshLayout.setColorSchemeColors(activity.getResources().getColor(R.color.login_loading_color));
            // Refresh is enabled only if the user is logged in at the moment of inflation;
            // setRefreshEnabled changes it afterwards.
            swipeRefreshLayout.setEnabled(LoginBusiness.isLogin());

            expandView = activity.findViewById(R.id.home3_device_page_guide_img_view_expand);
            // Each button gets its own GuideSwitchStatusEvent converter wrapped in a
            // ClickEventListener on the activity's channel id.
            GuideSwitchStatusEvent eventConverter = new GuideSwitchStatusEvent();
            ClickEventListener eventListener = new ClickEventListener(activity.getChannelID(), eventConverter);
            expandView.setOnClickListener(eventListener);

            collapseView = activity.findViewById(R.id.home3_device_page_guide_img_view_collapse);
            GuideSwitchStatusEvent eventConverter1 = new GuideSwitchStatusEvent();
            ClickEventListener eventListener1 = new ClickEventListener(activity.getChannelID(), eventConverter1);
            collapseView.setOnClickListener(eventListener1);

            // guideView was assigned above, so this call does not re-enter inflateGuide through
            // updateStatus.
            updateStatus(true);
        }
    }

    /**
     * Inflates on demand, then shows either the pager with the index and the collapse button, or
     * only the expand button.
     */
    private void updateStatus(boolean expanded) {
        if (guideView == null) {
            inflateGuide();
        }

        if (expanded) {
            viewPager.setVisibility(View.VISIBLE);
            bannerIndex.setVisibility(View.VISIBLE);
            expandView.setVisibility(View.GONE);
            collapseView.setVisibility(View.VISIBLE);
        } else {
            // Collapsing moves the pager back to page 0, so expanding again always starts on the
            // first page.
            viewPager.setCurrentItem(0);
            viewPager.setVisibility(View.GONE);
            bannerIndex.setVisibility(View.GONE);
            expandView.setVisibility(View.VISIBLE);
            collapseView.setVisibility(View.GONE);
        }

        this.expanded = expanded;
    }

    private boolean isActivityUnavailable() {
        return activity == null || activity.isFinishing();
    }

    class GuideViewPageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrolled(int position, float offset, int offsetPixels) {
            // Updated on every scroll callback with the left-most visible page, so the index
            // follows the finger during a drag; the null check covers callbacks before the index
            // is assigned.
            if (bannerIndex != null) {
                bannerIndex.setSelectedIndex(position);
            }
        }

        @Override
        public void onPageSelected(int position) {

        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }
}

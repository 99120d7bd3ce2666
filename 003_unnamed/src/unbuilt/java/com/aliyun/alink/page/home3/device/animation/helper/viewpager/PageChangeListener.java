/*
 * Animates tagged views while a ViewPager scrolls, using the set supplied by an
 * IAnimationViewProvider such as GuideViewPagerAdapter. For each view it reads the page index
 * stored in its ViewAttrs tag: views on the outgoing page move and fade by their exit factors,
 * views on the incoming page by their enter factors, and every other tagged view is hidden.
 */
package com.aliyun.alink.page.home3.device.animation.helper.viewpager;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.aliyun.alink.page.home3.device.animation.IAnimationViewProvider;

import java.util.Set;

import unnamed.ResourceIds3;
import unnamed.ViewAttrs;

public class PageChangeListener implements ViewPager.OnPageChangeListener {

    /**
     * Full scroll distance of one page, in the same pixel units as positionOffsetPixels, since
     * alpha is scaled by it.
     */
    private float viewContainerWidth = 0;
    private IAnimationViewProvider animationViewProvider;

    public PageChangeListener(float width, IAnimationViewProvider animationViewProvider) {
        viewContainerWidth = width;
        this.animationViewProvider = animationViewProvider;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        Set<View> animationView = animationViewProvider.getAnimationView();
        // Views without a ViewAttrs tag are skipped and keep their current state.
        if (animationView != null && animationView.size() > 0) {
            for (View view : animationView) {
                ViewAttrs viewAttrs = (ViewAttrs) view.getTag(ResourceIds3.DrawableIds.viewAttrsTag);
                if (viewAttrs != null) {
                    // view sits on the page that is scrolling out
                    if (position == ((Integer) viewAttrs.tag).intValue()) {
                        view.setVisibility(View.VISIBLE);
                        // Exit offsets grow with the scrolled pixels, pushing the view left and up
                        // as the page leaves.
                        view.setTranslationX(0.0F - positionOffsetPixels * viewAttrs.exitTranslationXFactor);
                        view.setTranslationY(0.0F - positionOffsetPixels * viewAttrs.exitTranslationYFactor);
                        // Example: width 1000, offset 250 and exitAlphaFactor 2 give alpha 1 -
                        // 2*250/1000 = 0.5.
                        view.setAlpha(1.0F - viewAttrs.exitAlphaFactor * positionOffsetPixels / viewContainerWidth);
                        continue;
                    }
                    // view sits on the page that is scrolling in
                    if (position == ((Integer) viewAttrs.tag).intValue() - 1) {
                        view.setVisibility(View.VISIBLE);
                        // X shifts by the distance still to scroll times the enter factor and Y by
                        // its negation, both reaching 0 as the page settles.
                        view.setTranslationX((viewContainerWidth - positionOffsetPixels) * viewAttrs.enterTranslationXFactor);
                        view.setTranslationY(0.0F - (viewContainerWidth - positionOffsetPixels) * viewAttrs.enterTranslationYFactor);
                        float remaining = viewContainerWidth - positionOffsetPixels;
                        // Example: width 1000 and offset 750 leave 250; with enterAlphaFactor 2
                        // alpha is 1 - 2*250/1000 = 0.5, rising to 1 at full offset.
                        view.setAlpha(1.0F - viewAttrs.enterAlphaFactor * remaining / viewContainerWidth);
                        continue;
                    }
                    // Views of pages neither leaving nor entering are hidden so they do not show
                    // during the scroll.
                    view.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public void onPageSelected(int position) { }

    @Override
    public void onPageScrollStateChanged(int state) { }
}

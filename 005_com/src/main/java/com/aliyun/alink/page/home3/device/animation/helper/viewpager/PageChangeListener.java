/*
 * Moves and fades a set of tagged views in step with a ViewPager scroll. On each scroll callback
 * it asks the provider for the current views and reads each view's tag to find the page the view
 * belongs to. The view of the page being left slides and fades out, and the view of the next page
 * slides and fades in, both in proportion to the scrolled pixels. Views of any other page are
 * hidden, and views without a tag are left untouched.
 */
package com.aliyun.alink.page.home3.device.animation.helper.viewpager;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.aliyun.alink.page.home3.device.animation.IAnimationViewProvider;

import java.util.Iterator;
import java.util.Set;

import unnamed.AnimationViewTag;
import unnamed.ResourceIds;

public class PageChangeListener implements ViewPager.OnPageChangeListener {
    private IAnimationViewProvider animationViewProvider;
    /**
     * Divides the pixel offset to get an alpha fraction; a width of zero would turn every alpha
     * into infinity or NaN.
     */
    private float viewContainerWidth = 0;

    public PageChangeListener(float containerWidth, IAnimationViewProvider animationView) {
        this.viewContainerWidth = containerWidth;
        this.animationViewProvider = animationView;
    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset,
            int positionOffsetPixels) {
        Set<View> set = animationViewProvider.getAnimationView();

        // A null or empty set means there is nothing to animate on this frame.
        if (null != set && 0 < set.size()) {
            Iterator itr = set.iterator();

            while (itr.hasNext()) {
                View view = (View) itr.next();
                AnimationViewTag viewTag =
                        (AnimationViewTag) view.getTag(ResourceIds.ViewIds.tag_animationview);

                if (viewTag != null) {
                    // The tag's extra must be an Integer page index or the cast throws. For the
                    // page being left with width 1000, offset 250 and alphaRatioExit 2, alpha = 1
                    // - 2*250/1000 = 0.5.
                    if (position == (Integer) viewTag.extra) {
                        view.setVisibility(View.VISIBLE);
                        view.setTranslationX(0.0f - (positionOffsetPixels) * viewTag.xRatioExit);
                        view.setTranslationY(0.0f - (positionOffsetPixels) * viewTag.yRatioExit);
                        view.setAlpha(1.0f
                                - viewTag.alphaRatioExit
                                * (positionOffsetPixels) / viewContainerWidth);
                    } else if (position == (Integer) viewTag.extra - 1) {
                        // The next page's view uses the remaining distance (width - offset), which
                        // shrinks to zero as the scroll completes; with width 1000, offset 250 and
                        // aRatioEnter 1, alpha = 1 - 750/1000 = 0.25.
                        view.setVisibility(View.VISIBLE);
                        view.setTranslationX((viewContainerWidth - (positionOffsetPixels))
                                * viewTag.xRatioEnter);
                        view.setTranslationY(0.0f - (viewContainerWidth - (positionOffsetPixels))
                                * viewTag.yRatioEnter);
                        view.setAlpha(1.0f
                                - viewTag.aRatioEnter
                                * (viewContainerWidth - (positionOffsetPixels))
                                / viewContainerWidth);

                    } else {
                        // Views of pages that are neither current nor next are hidden rather than
                        // moved.
                        view.setVisibility(View.GONE);
                    }
                }

            }
        }
    }

}

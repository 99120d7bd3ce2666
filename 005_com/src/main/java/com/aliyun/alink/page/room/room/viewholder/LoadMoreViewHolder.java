/*
 * Builds a row holding a spinning loading indicator. The spinner is built and started once in the
 * constructor, and update ignores its data, so binding never changes the indicator and nothing
 * here stops the animation.
 */
package com.aliyun.alink.page.room.room.viewholder;

import android.animation.ValueAnimator;
import android.graphics.SweepGradient;
import android.view.View;
import android.widget.ImageView;

import com.aliyun.alink.awidget.animatordrawable.drawable.AnimatorDrawable;
import com.aliyun.alink.page.home3.roomlist.base.BaseViewHolder;

import java.util.ArrayList;

import unnamed.ArcTrackShape;
import unnamed.BaseAnimatorConfig;
import unnamed.DisplayUtils;
import unnamed.ResourceIds;
import unnamed.RotateAnimator;
import unnamed.TrackDrawable;

public class LoadMoreViewHolder extends BaseViewHolder<Void> {

    private ImageView iconIV = null;

    public LoadMoreViewHolder(View view) {
        super(view);
        iconIV = view.findViewById(ResourceIds.id.room_imageview_load);

        // Gradient center: 7dp converted to pixels, used as both the x and the y of the sweep.
        float radius = (float) DisplayUtils.convertDp2Px(view.getContext(), 7);

        TrackDrawable trackDrawable = new TrackDrawable(new ArcTrackShape((float)
                DisplayUtils.convertDp2Px(view.getContext(), 2), 0, 360));
        // The sweep runs from fully transparent to opaque white around that center, so the ring's
        // opacity grows along its circle.
        trackDrawable.getPaint().setShader(new SweepGradient(radius, radius, new int[]{0, 0xFFFFFFFF}, null));

        RotateAnimator animator = new RotateAnimator();
        animator.setDuration(500L);
        // One turn every 500 ms, restarted from the beginning each time, repeating without end.
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setRepeatMode(ValueAnimator.RESTART);

        ArrayList<BaseAnimatorConfig> list = new ArrayList<>();
        list.add(animator);

        AnimatorDrawable.AnimatorSetBuilder builder = new AnimatorDrawable.AnimatorSetBuilder(list);

        AnimatorDrawable animatorDrawable = new AnimatorDrawable(trackDrawable, builder, false, true);
        iconIV.setBackground(animatorDrawable);
        animatorDrawable.start();
    }

    @Override
    public void update(Void data) {

    }
}

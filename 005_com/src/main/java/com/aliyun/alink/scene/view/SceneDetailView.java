/*
 * A list cell that shows a scene's icon and name, together with a remove icon and a hint marker
 * that can fade in or out. Every constructor leads to init, which inflates the item layout, finds
 * the child views, blanks the name and icon and calls updateView. The valid flag, set by setValid,
 * decides in updateView, startAnim and the animator listener whether any content is shown.
 * startAnim drives one ValueAnimator whose value is both the alpha of the remove and hint icons
 * and the fraction that blends the background from white to light grey. VisibilityAnimatorListener
 * sets the final visibility and colour.
 */
package com.aliyun.alink.scene.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import unnamed.ResourceIds;

public class SceneDetailView extends FrameLayout {
    private View mSceneDetailLL;
    private TextView mSceneNameTV;
    public ImageView mSceneIconIV;
    private ImageView mRemoveIcon;
    private View mHintIV, mSceneDetailRL;
    /**
     * When false, all content views are kept invisible; the flag is read only when updateView or
     * the animation code runs.
     */
    private boolean valid = true;

    private ValueAnimator animator;
    private static final int DURATION = 3000;  // 动画的运行时间
    private int mBGColor1 = 0xFFFFFFFF, mBGColor2 = Color.parseColor("#F3F3F3");    // 颜色变化的起始值和结束值
    private ArgbEvaluator argbEvaluator;  // int 转 argb 参数对象

    public SceneDetailView(Context context) {
        this(context, null);
    }

    public SceneDetailView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SceneDetailView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // The layout is inflated without a parent and then added, so its root's layout_ attributes
        // are not applied; the lookups below need these ids in scene_detail_item.
        addView(LayoutInflater.from(getContext()).inflate(ResourceIds.layout.scene_detail_item, null, false));
        mSceneDetailLL = findViewById(ResourceIds.id.linearlayout_scene_detail);
        mSceneNameTV = (TextView) findViewById(ResourceIds.id.textview_scene_detail_item_name);
        mSceneIconIV = (ImageView) findViewById(ResourceIds.id.imageview_scene_detail_item_icon);
        mHintIV = findViewById(ResourceIds.id.imageview_scene_detail_item_triangle);
        mRemoveIcon = (ImageView) findViewById(ResourceIds.id.imageview_scene_detail_item_remove);
        mSceneDetailRL = findViewById(ResourceIds.id.relativelayout_scene_detail);
        mSceneNameTV.setText("");
        mSceneIconIV.setImageResource(0);
        updateView();
    }

    public void setRemoveClickListener(OnClickListener listener) {
        mRemoveIcon.setOnClickListener(listener);
    }

    /**
     * Both branches hide the hint and paint both backgrounds white, and differ only in icon and
     * name visibility; the remove icon is not touched.
     */
    public void updateView() {
        if (valid) {
            mSceneIconIV.setVisibility(VISIBLE);
            mSceneNameTV.setVisibility(VISIBLE);
            mHintIV.setVisibility(INVISIBLE);
            mSceneDetailLL.setBackgroundColor(0xFFFFFFFF);
            mSceneDetailRL.setBackgroundColor(0xFFFFFFFF);
        } else {
            mHintIV.setVisibility(INVISIBLE);
            mSceneIconIV.setVisibility(INVISIBLE);
            mSceneNameTV.setVisibility(INVISIBLE);
            mSceneDetailLL.setBackgroundColor(0xFFFFFFFF);
            mSceneDetailRL.setBackgroundColor(0xFFFFFFFF);
        }
    }

    /**
     * start and end serve as the alpha range and as the colour fraction, so they belong in 0..1,
     * and start greater than end means fading out. For example, startAnim(1, 0) takes the icons
     * from opaque to transparent over 3000 ms while the background moves from light grey to white.
     */
    private void startAnim(int start, int end) {
        if (!valid) {
            mRemoveIcon.setVisibility(INVISIBLE);
            mHintIV.setVisibility(INVISIBLE);
            mSceneIconIV.setVisibility(INVISIBLE);
            mSceneNameTV.setVisibility(INVISIBLE);
        } else {
            mSceneIconIV.setVisibility(VISIBLE);
            mSceneNameTV.setVisibility(VISIBLE);
        }

        // Skips a fade-out when the remove icon is already not visible, and a fade-in when it is
        // already not INVISIBLE; when valid is false neither check returns, so the animation
        // always runs.
        if (start > end && valid) {
            // 如果不显示，那就不用再动画效果
            if (mRemoveIcon.getVisibility() != VISIBLE) {
                return;
            }
        } else {
            // 显示了，不必在进行动画
            if (valid && mRemoveIcon.getVisibility() != INVISIBLE)
                return;
        }
        // Ending a running animator first fires its own listener's onAnimationEnd, so that run's
        // final state is applied before the new one starts.
        if (animator != null && animator.isRunning()) {
            animator.end();
        }
        argbEvaluator = new ArgbEvaluator();
        animator = ValueAnimator.ofFloat(start, end);  // float 类型变化
        animator.setDuration(DURATION);
        animator.addListener(new VisibilityAnimatorListener(start, end));
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (Float) animation.getAnimatedValue();    // 获取当前变化的值
                // Alpha changes only while valid, but the background blends in either case.
                if (valid) {
                    mRemoveIcon.setAlpha(value);
                    mHintIV.setAlpha(value);
                }
                // 按当前变化值在两个背景色之间插值
                int BGColor = (Integer) argbEvaluator.evaluate(value, mBGColor1, mBGColor2);

                mSceneDetailLL.setBackgroundColor(BGColor);  // 设置背景色
            }
        });

        animator.start();
    }

    public void setSceneName(String sceneName) {
        mSceneNameTV.setText(sceneName);
    }

    public void setSceneIconIV(String icon) {
    }

    public void setSceneIconIV(int resourceId) {
        mSceneIconIV.setImageResource(resourceId);
    }

    public void setRemoveIcon(int resourceId) {
        mRemoveIcon.setImageResource(resourceId);
    }

    /**
     * Sets visibility when an animation starts and settles the final visibility and background
     * when it ends; a cancel is handled as an end.
     */
    class VisibilityAnimatorListener extends AnimatorListenerAdapter {
        private float startValue;
        private float endValue;

        public VisibilityAnimatorListener(float start, float end) {
            super();
            startValue = start;
            endValue = end;
        }

        @Override
        public void onAnimationStart(Animator animation) {
            // The extras are shown at the start in both directions so the fade can be seen, and
            // after a fade-out the end handler hides them again.
            if (valid) {
                mRemoveIcon.setVisibility(VISIBLE);
                mHintIV.setVisibility(VISIBLE);
                mSceneNameTV.setVisibility(VISIBLE);
                mSceneIconIV.setVisibility(VISIBLE);
            } else {
                mRemoveIcon.setVisibility(INVISIBLE);
                mHintIV.setVisibility(INVISIBLE);
                mSceneNameTV.setVisibility(INVISIBLE);
                mSceneIconIV.setVisibility(INVISIBLE);
            }
        }


        @Override
        public void onAnimationCancel(Animator animation) {
            onAnimationEnd(animation);
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            // A fade-out leaves name and icon shown (when valid) with remove and hint hidden on
            // white; a fade-in leaves everything shown on #F3F3F3, the same colour as mBGColor2.
            if (startValue > endValue) {
                if (valid) {
                    mRemoveIcon.setVisibility(INVISIBLE);
                    mHintIV.setVisibility(INVISIBLE);
                    mSceneNameTV.setVisibility(VISIBLE);
                    mSceneIconIV.setVisibility(VISIBLE);
                } else {
                    mRemoveIcon.setVisibility(INVISIBLE);
                    mHintIV.setVisibility(INVISIBLE);
                    mSceneNameTV.setVisibility(INVISIBLE);
                    mSceneIconIV.setVisibility(INVISIBLE);
                }

                mSceneDetailLL.setBackgroundColor(0xFFFFFFFF);  // 设置背景色
            } else {
                if (valid) {
                    mRemoveIcon.setVisibility(VISIBLE);
                    mHintIV.setVisibility(VISIBLE);
                    mSceneNameTV.setVisibility(VISIBLE);
                    mSceneIconIV.setVisibility(VISIBLE);
                } else {
                    mRemoveIcon.setVisibility(INVISIBLE);
                    mHintIV.setVisibility(INVISIBLE);
                    mSceneNameTV.setVisibility(INVISIBLE);
                    mSceneIconIV.setVisibility(INVISIBLE);
                }

                mSceneDetailLL.setBackgroundColor(Color.parseColor("#F3F3F3"));  // 设置背景色
            }
        }
    }

    /**
     * Only stores the flag; the views change on the next updateView or animation.
     */
    public void setValid(boolean valid) {
        this.valid = valid;
    }

}

/*
 * Wraps a WalkCircleView ring together with title, value and unit text views inflated from one
 * layout. It drives the ring through its loading, error and data states, showing either step or
 * calorie labels. Callers usually call showLoading, then either setData (optionally followed by
 * setDataImmediately) or showError. The ring reports back through two callbacks: animation end is
 * forwarded to an outside listener, and each animated step count is written into the value text.
 */
package com.aliyun.alink.page.health.view.circles;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import unnamed.ResourceIds;

/**
 * Desc: 圆形进度条
 */

public class SimpleWalkCircleView extends RelativeLayout implements WalkCircleView.OnAnimationEndListener, WalkCircleView.OnStepAnimationChangeListener{
    /**
     * Picks the step labels. showLoading and showError use the calorie labels for any value other
     * than STEPSTATE, while setData uses them only for CALORIESTATE.
     */
    public static final int STEPSTATE = 0;
    public static final int CALORIESTATE = 1;
    private static final String TAG = "SimpleWalkCircleView";

    private TextView mTitle;
    private TextView mData;
    private TextView mUnit;
    private WalkCircleView mCircleView;
    /**
     * True between showLoading and the next setData, so repeated showLoading calls do not restart
     * the ring's loading animation.
     */
    private boolean isShowLoading = false;
    private OnSimpleCircleAnimationListener onSimpleCircleAnimationEndListener;

    public SimpleWalkCircleView(Context context) {
        super(context);
        initView();
    }

    public SimpleWalkCircleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public SimpleWalkCircleView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    private void initView() {
        inflate(getContext(), ResourceIds.Layout.include_health_home_runcircle, this);


        mTitle = (TextView) findViewById(ResourceIds.ViewIds.walkcircleview_health_home_circle_title);
        mData = (TextView) findViewById(ResourceIds.ViewIds.walkcircleview_health_home_circle_date);
        mUnit = (TextView) findViewById(ResourceIds.ViewIds.walkcircleview_health_home_circle_unit);
        mCircleView = (WalkCircleView) findViewById(ResourceIds.ViewIds.walkcircleview_health_home_circle);
        // With both listeners registered here, the ring's animation end and its per-frame step
        // counts reach this view from construction on.
        mCircleView.setOnAnimationListener(this);
        mCircleView.setOnStepAnimationChangeListener(this);

        // Replaces the background colour the ring set in its own constructor.
        mCircleView.getBackGroundPaint().setColor(0xffEEEEEE);
    }

    public void setCircleTitle(String title) {
        mTitle.setText(title);
    }

    public void setCircleData(String data) {
        mData.setText(data);
    }

    public void setCircleUnit(String unit) {
        mUnit.setText(unit);
    }

    public void showLoading(int state) {
        if (!isShowLoading) {
            isShowLoading = true;
            mCircleView.showLoading();
        }
        mTitle.setText("同步中");
        mData.setText("--");
        if (state == STEPSTATE) {
            mUnit.setText("步");
        } else {
            mUnit.setText("热量(大卡)");
        }
    }

    public void showError(int state) {
        // Zero data gives the ring a total of 1 and empty arcs. setDataImmediately(true) then
        // stops the spin and fires the animation-end callback at once, and the failure text below
        // replaces the labels setData just set.
        setData(0, 0, 0, 0, state);
        setDataImmediately(true);
        mTitle.setText("同步失败");
        mData.setText("--");
        if (state == STEPSTATE) {
            mUnit.setText("步");
        } else {
            mUnit.setText("热量(大卡)");
        }
    }

    public void setDataImmediately(boolean isShowDateImmediately) {
        mCircleView.setDataImmediately(isShowDateImmediately);
    }

    /**
     * Clearing isShowLoading lets a later showLoading start a new spin. The ring is then redrawn
     * with a total equal to the larger of target and run plus walk.
     */
    public void setData(int target, int run, int walk, float calorieoffset, final int state) {
        isShowLoading = false;
        mCircleView.setData(target, run, walk);
        if (state == CALORIESTATE) {
            mTitle.setText("燃烧了");
            mUnit.setText("热量(大卡)");
            mCircleView.changeToCalorieView(target, run, walk);
        } else {
            mTitle.setText("运动了");
            mUnit.setText("步");
            mCircleView.changeToNormalView();
        }
    }

    public void cancelAnimations(){
        mCircleView.cancelAnimations();
    }

    @Override
    public void onCircleAnimationEnd() {
        if (onSimpleCircleAnimationEndListener != null) {
            onSimpleCircleAnimationEndListener.onSimpleCircleAnimationEnd();
        }
    }

    public void setOnSimpleCircleAnimationListener(OnSimpleCircleAnimationListener onSimpleCircleAnimationEndListener) {
        this.onSimpleCircleAnimationEndListener = onSimpleCircleAnimationEndListener;
    }

    @Override
    public void onStepAnimationChange(int step) {
        // Called from the ring's onDraw on each frame of the data animation, so this text counts
        // up with the arc.
        mData.setText(String.format("%d".toLowerCase(), step));
    }

    public interface OnSimpleCircleAnimationListener {
        public void onSimpleCircleAnimationEnd();
    }
}

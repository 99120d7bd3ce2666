/*
 * Draws a white circle that grows from a fixed point near the screen's bottom-right corner.
 * startWaveAnim or any touch sets the flag; each onDraw then paints the circle, adds 50 px and
 * requests another draw until the radius passes screen width plus height. clear resets the state.
 */
package com.aliyun.alink.page.speech.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

import unnamed.DisplayUtils;
import unnamed.R;

/**
 * 从右下角向外扩散的波纹动画视图。
 *
 */
public class RippleView extends ImageView {

    private Context mContext;
    // 圆心
    private int x = 0;
    private int y = 0;
    // 扩散的半径
    private int radius = 10;
    // 画笔
    private Paint mPaint;
    // 最大的半径值
    private int MaxRadius = 10;
    private int mScreenWidth = 0, mScreenHeight = 0;
    // 是否开始扩散
    private volatile boolean isStartWaveFlag = false;

    int h = 0;//视图高度

    public RippleView(Context context) {
        super(context);
        this.mContext = context;
        init();
    }

    public RippleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        init();
    }

    public RippleView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.mContext = context;
        init();
    }

    // 初始化操作
    private void init() {
        // 初始化画笔
        mPaint = new Paint();
        mPaint.setColor(mContext.getResources().getColor(R.color.white));
        mScreenHeight = (int) DisplayUtils.getScreenHeight(getContext());
        mScreenWidth = (int) DisplayUtils.getScreenWidth(getContext());
        MaxRadius = Math.max(mScreenHeight, mScreenWidth);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (isStartWaveFlag) {

            // 绘制圆
            canvas.drawCircle(x, y, radius, mPaint);
            // 每次增加50个像素，扩散的比较快
            radius += 50;
            // On a 1080×1920 screen the limit is 3000; starting from 10, the 60th frame takes the
            // radius to 3010 and ends the wave.
            if (radius > mScreenHeight + mScreenWidth) {
                // 一次扩散的动画结束
                radius = 10;
                isStartWaveFlag = false;
            }
            // Requesting a redraw from inside onDraw drives the animation frame by frame. It also
            // runs on the frame that ends the wave, so one more draw runs with the flag off and
            // the circle disappears.
            invalidate();
        }

    }

    /*******************************************
     * 功能: 开始波纹动画
     *******************************************
     */
    public void startWaveAnim() {
        isStartWaveFlag = true;
        invalidate();
    }

    /*******************************************
     * 功能: 清理数据
     *******************************************
     */
    public void clear() {
        radius = 10;
        // No redraw is requested here, so a circle already on screen stays until the view next
        // draws.
        isStartWaveFlag = false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        isStartWaveFlag = true;
        invalidate();
        // Any touch event starts a wave, including moves and releases, and the event still goes on
        // to ImageView's handling.
        return super.onTouchEvent(event);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        this.h = h;
        // 圆心设在屏幕右下角附近
        x = mScreenWidth - (int) DisplayUtils.convertDp2Px(getContext(), 40.0F);
        // The center comes from the screen size, not the view's size, so it sits 40 dp from the
        // right and 75 dp from the bottom only when the view covers the screen from its top-left
        // corner.
        y = mScreenHeight - (int) DisplayUtils.convertDp2Px(getContext(), 75.0F);
        radius = 10;
    }
}

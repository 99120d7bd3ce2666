/*
 * Image view that draws an expanding translucent circle over its image, centred near the screen's
 * bottom-right corner. A touch or startWaveAnim sets the flag. Each onDraw then draws the circle,
 * grows the radius by 50 px and invalidates again, until the radius passes the screen's width plus
 * height; at that point it resets to 10 and stops.
 */
package com.aliyun.alink.page.speech.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

import unnamed.DisplayUtils;
import unnamed.ResourceIds;

public class RippleView extends ImageView {
    private int x = 0;
    private int y = 0;
    private int radius = 10;
    private int MaxRadius = 10;
    private Paint mPaint;
    private Context mContext;

    private int mScreenWidth = 0;
    private int mScreenHeight = 0;

    /**
     * Volatile because touch handling and the public start and clear methods write it while onDraw
     * reads it.
     */
    private volatile boolean isStartWaveFlag = false;

    public RippleView(Context context) {
        super(context);
        mContext = context;
        init();
    }

    public RippleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        init();
    }

    public RippleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        init();
    }

    /**
     * 初始化画笔
     */
    private void init() {
        mPaint = new Paint();
        mPaint.setColor(mContext.getResources()
                .getColor(ResourceIds.Color2.translucent));
        mScreenHeight = (int) DisplayUtils.getScreenHeight (getContext());
        mScreenWidth = (int) DisplayUtils.getScreenWidth(getContext());
        MaxRadius = mScreenHeight > mScreenWidth ? mScreenHeight : mScreenWidth;
    }



    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (isStartWaveFlag){
            canvas.drawCircle(x, y, radius, mPaint);
            // Grows 50 px per frame. On a 1080x1920 screen the limit is 3000, so after 60 frames
            // the radius reaches 3010 and the wave stops.
            radius += 50;
            if (radius > (mScreenHeight + mScreenWidth)) {
                radius = 10;
                isStartWaveFlag = false;
            }
            invalidate();
        }
    }

    /**
     * 开始播放水波
     */
    public void startWaveAnim() {
        isStartWaveFlag = true;
        invalidate();
    }

    /**
     * 清理水波
     */
    public void clear(){
        radius = 10;
        // Does not invalidate, so a circle already drawn stays visible until something else
        // triggers a redraw.
        isStartWaveFlag = false;
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        isStartWaveFlag = true;
        invalidate();
        // Starts the wave on any touch action, then still lets ImageView handle the event and
        // return its result.
        return super.onTouchEvent(event);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        this.h = h;

        // The centre comes from screen size, not view size: 40 dp left of the screen's right edge
        // and 75 dp above its bottom.
        x = mScreenWidth - (int) DisplayUtils.convertDp2Px(getContext(), 40);
        y = mScreenHeight - (int) DisplayUtils.convertDp2Px(getContext(), 75);
        radius = 10;
    }

    int h = 0;


}

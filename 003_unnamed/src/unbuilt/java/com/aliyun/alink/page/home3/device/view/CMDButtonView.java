/*
 * Shows a command button built from an inflated layout with icon text, title text and a divider,
 * and can paint a ripple circle from where a touch lifts. ACTION_UP records the point, the
 * farthest-corner radius and the per-tick step, then posts BEGIN to AnimationHandler. The handler
 * sets the radius to 1 and posts REFRESH every 10 ms to grow it and redraw, until prepareAnimation
 * marks it finished, then END resets the radius to 0. The view and handler share
 * animationFinished: touch down, cancel and window visibility changes set it, so the next REFRESH
 * ends the run.
 */
package com.aliyun.alink.page.home3.device.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.MotionEventCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.aliyun.alink.sdk.injector.InjectView;
import com.aliyun.alink.utils.ALog;

import java.lang.ref.WeakReference;

import unnamed.ResourceIds3;
import unnamed.ViewInjector;
import unnamed.HtmlUtils;

public class CMDButtonView extends FrameLayout {
    private static final String TAG = "CMDButtonView";
    /**
     * Message codes posted to AnimationHandler; each one drives one step of the ripple run.
     */
    private static final int MSG_ANIMATION_BEGIN = 0x1001;
    private static final int MSG_ANIMATION_REFRESH = 0x1002;
    private static final int MSG_ANIMATION_END = 0x1003;

    @InjectView("home3_device_view_textview_cmdicon")
    private TextView iconTextView;

    @InjectView("home3_device_view_textview_cmdtitle")
    private TextView titleTextView;

    @InjectView("home3_device_view_division")
    private View divisionView;

    /**
     * Status codes passed to prepareAnimation to choose between resetting, growing or clearing the
     * radius.
     */
    private final int ANIMATION_STATUS_BEGIN = 0x2001;
    private final int ANIMATION_STATUS_RUNNING = 0x2002;
    private final int ANIMATION_STATUS_END = 0x2003;

    private Paint animationPaint = null;
    private AnimationHandler animationHandler = new AnimationHandler(this);
    /**
     * Off by default, so onDraw paints no ripple until setRippleble(true) is called.
     */
    private boolean allowRippleAnimation = false;
    private boolean animationFinished = false;
    private float animationMaxRadius = 0.0f;
    private float animationRadius = 0.0f;
    private float animationRadiusStep = 0.0f;
    private float animationX = 0.0f;
    private float animationY = 0.0f;
    private int animationColor = Color.parseColor("#E9F1F1");
    private final int ANIMATION_PERIOD = 10;
    private final int ANIMATION_DURATION = 800;
    /**
     * Filled by getDrawingRect only in onDraw while ripples are allowed. ACTION_UP measures
     * against the last such rect, and before the first one all corners are at the origin.
     */
    private Rect animationRect = new Rect();
    /**
     * Holds the view only weakly, so queued messages do not keep it alive; once the view is gone,
     * messages are dropped.
     */
    static class AnimationHandler extends Handler{
        private WeakReference<CMDButtonView> viewRef = null;
        public AnimationHandler(CMDButtonView view){
            viewRef = new WeakReference<>(view);
        }
        @Override
        public void handleMessage(Message msg) {
            if(msg != null && viewRef != null){
                CMDButtonView view = viewRef.get();
                if(view != null) {
                    // Drops any queued message of the same kind first, so repeated taps leave a
                    // single REFRESH chain instead of several running at once.
                    removeMessages(msg.what);
                    switch (msg.what) {
                        case MSG_ANIMATION_BEGIN:
                            view.prepareAnimation(view.ANIMATION_STATUS_BEGIN);
                            view.invalidate();
                            sendEmptyMessageDelayed(MSG_ANIMATION_REFRESH, view.ANIMATION_PERIOD);
                            break;
                        case MSG_ANIMATION_REFRESH:
                            // The flag is set by prepareAnimation once the radius passes the
                            // maximum, or from outside by touch or visibility changes.
                            if (view.animationFinished) {
                                sendEmptyMessageDelayed(MSG_ANIMATION_END, 0);
                            } else {
                                view.prepareAnimation(view.ANIMATION_STATUS_RUNNING);
                                view.invalidate();
                                sendEmptyMessageDelayed(MSG_ANIMATION_REFRESH, view.ANIMATION_PERIOD);
                            }
                            break;
                        case MSG_ANIMATION_END:
                            view.prepareAnimation(view.ANIMATION_STATUS_END);
                            view.invalidate();
                            break;
                    }
                }
            }
        }
    }


    public CMDButtonView(Context context) {
        super(context);
        init();
    }

    public CMDButtonView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CMDButtonView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        // Any visibility change marks the ripple finished, so the next REFRESH tick posts END and
        // the chain stops.
        animationFinished = true;
    }

    public void showDivision(boolean show) {
        divisionView.setVisibility(show ? VISIBLE : GONE);
    }

    public void setIcon(String icon) {
        iconTextView.setText(HtmlUtils.fromHtml(getContext(), icon));
    }

    public void setTitle(String title) {
        titleTextView.setText(HtmlUtils.fromHtml(getContext(), title));
    }

    public void setRippleble(boolean enabled){
        allowRippleAnimation = enabled;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean ret = false;
        if(event != null) {
            switch (MotionEventCompat.getActionMasked(event)) {
                case MotionEvent.ACTION_DOWN:
                    // A new press ends a running ripple at its next tick before a fresh one starts
                    // on release.
                    animationFinished = true;
                    break;
                case MotionEvent.ACTION_UP:
                    {
                        animationX = event.getX();
                        animationY = event.getY();
                        animationMaxRadius = getAnimationMaxRadius(animationRect, event.getX(), event.getY());
                        // Growth per 10 ms tick. Example: max radius 400 gives (400 / 800) * 10 = 5
                        // per tick, so the radius passes 400 after about 80 ticks, or 800 ms.
                        animationRadiusStep = (animationMaxRadius / ANIMATION_DURATION) * ANIMATION_PERIOD;
                        animationFinished = false;
                        animationHandler.sendEmptyMessageDelayed(MSG_ANIMATION_BEGIN, ANIMATION_PERIOD);
                    }
                    break;
                case MotionEvent.ACTION_CANCEL:
                    animationFinished = true;
                    break;
            }
            // The press, click and return value come from FrameLayout's own handling; the ripple
            // logic above only adds to it.
            ret = super.onTouchEvent(event);
        }
        return ret;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The circle is drawn on every pass while ripples are allowed, using whatever radius the
        // handler last set.
        if (canvas != null && allowRippleAnimation) {
            getDrawingRect(animationRect);
            float alphaFactor = 1.0f;
            float diameter = (float)(animationRadius * 2.0);
            // Alpha stays full until the diameter reaches the maximum radius, then falls in a
            // straight line, with a floor of 0.3. Example with max 400: radius 200 gives 2 -
            // 400/400 = 1, alpha 255; radius 300 gives 2 - 600/400 = 0.5, alpha 127; radius 400
            // gives 0, raised to 0.3, alpha 76.
            if(diameter < animationMaxRadius){
                alphaFactor = 1.0f;
            }else{
                alphaFactor = (float)(2 - diameter / animationMaxRadius);
            }
            if(alphaFactor < 0.3f){
                alphaFactor = 0.3f;
            }
            animationPaint.setAlpha((int)(255 * alphaFactor));
            canvas.drawCircle(animationX, animationY, animationRadius, animationPaint);

        }
    }

    /**
     * setWillNotDraw(false) is needed because a FrameLayout skips onDraw by default, and without
     * it no ripple would paint. The injection call runs last, after the layout has been added to
     * this view.
     */
    private void init() {
        addView(LayoutInflater.from(getContext()).inflate(ResourceIds3.AttrIds2.layoutCmdButton, null, false));
        setWillNotDraw(false);
        animationPaint = new Paint();
        animationPaint.setAntiAlias(true);
        animationPaint.setColor(animationColor);
        animationPaint.setStyle(Paint.Style.FILL);
        animationPaint.setStrokeWidth(0);
        ViewInjector.injectViewMembers(this, this);
    }

    private void prepareAnimation(int status){
        switch(status){
            case ANIMATION_STATUS_BEGIN:
                animationRadius = 1;
                break;
            case ANIMATION_STATUS_RUNNING:
                animationRadius += animationRadiusStep;
                break;
            case ANIMATION_STATUS_END:
                animationRadius = 0;
                break;
        }
        // Recomputed on every status. Example with max 400 and step 5: BEGIN sets 1, after 80
        // RUNNING ticks the radius is 401 and this turns true, and the next REFRESH posts END.
        animationFinished = animationRadius > animationMaxRadius;
    }

    /**
     * Returns the largest distance from the point to the four corners of rect, so a circle of that
     * radius covers the whole rect. Example: rect (0,0,200,100) and touch (50,25) gives the corner
     * (200,100) at sqrt(150² + 75²) ≈ 167.7.
     */
    private float getAnimationMaxRadius(Rect rect, float x, float y){
        float ret = 0.0f;
        if(rect != null){
            try {
                double d1 = Math.sqrt((x - rect.left) * (x - rect.left) + (y - rect.top) * (y - rect.top));
                double d2 = Math.sqrt((rect.right - x) * (rect.right - x) + (y - rect.top) * (y - rect.top));
                double d3 = Math.sqrt((x - rect.left) * (x - rect.left) + (rect.bottom - y) * (rect.bottom - y));
                double d4 = Math.sqrt((rect.right - x) * (rect.right - x) + (rect.bottom - y) * (rect.bottom - y));
                ret = (float)max(d1, d2, d3, d4);
            }catch(Exception e){
                ALog.e(TAG, "getAnimationMaxRadius()", e);
            }
        }
        return ret;
    }

    /**
     * Starts from the first value and keeps the largest; it is only called here with four values.
     */
    private double max(double ... values){
        double ret = 0.0;
        if(values != null){
            ret = values[0];
            for(int i = 1;i < values.length;i ++){
                if(ret < values[i]){
                    ret = values[i];
                }
            }
        }
        return ret;
    }
}

/*
 * A FrameLayout that inflates a command-button layout with icon, title and divider, and can draw a
 * tap ripple over it. On ACTION_UP it stores the touch point and the distance to the farthest
 * drawing-rect corner, then posts a Handler message that starts a 10 ms tick loop. Each tick,
 * prepareAnimation grows the radius by a fixed step and sets animationFinished once the radius
 * passes the maximum. invalidate then lets onDraw paint a filled circle whose alpha fades after
 * half the maximum. ACTION_DOWN, ACTION_CANCEL and window visibility changes set
 * animationFinished, so the next tick ends the loop and clears the radius.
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

import unnamed.HtmlUtils;
import unnamed.ResourceIds;
import unnamed.ViewInjector;

public class CMDButtonView extends FrameLayout {

    private static final String TAG = "CMDButtonView";

    @InjectView("home3_device_view_division")
    private View divisionView;

    @InjectView("home3_device_view_textview_cmdicon")
    private TextView iconTextView;

    @InjectView("home3_device_view_textview_cmdtitle")
    private TextView titleTextView;

    /**
     * Status codes passed to prepareAnimation: BEGIN sets the radius to 1, RUNNING adds one step,
     * and END clears it to 0.
     */
    private final int ANIMATION_STATUS_BEGIN = 0x2001;

    private final int ANIMATION_STATUS_RUNNING = 0x2002;

    private final int ANIMATION_STATUS_END = 0x2003;

    /**
     * Created in init as an anti-aliased filled paint in animationColor; onDraw rewrites its alpha
     * on every draw.
     */
    private Paint animationPaint = null;

    /**
     * Gates only the drawing in onDraw; touch handling and the handler ticks run whatever its
     * value.
     */
    private boolean allowRippleAnimation = false;

    /**
     * Read by each REFRESH tick, where true ends the loop. It is set by prepareAnimation when the
     * radius exceeds the maximum, and by ACTION_DOWN, ACTION_CANCEL and visibility changes.
     */
    private boolean animationFinished = false;

    /**
     * Distance in pixels from the touch point to the farthest corner of animationRect, set on
     * ACTION_UP.
     */
    private float animationMaxRadius = 0;

    private float animationRadius = 0;

    private float animationRadiusStep = 0;

    /**
     * Ripple centre in view coordinates, taken from the ACTION_UP event.
     */
    private float animationX = 0;

    private float animationY = 0;

    private int animationColor = Color.parseColor("#E9F1F1");

    /**
     * Delay in milliseconds between handler ticks.
     */
    private final int ANIMATION_PERIOD = 10;

    /**
     * Used only to size the step: the radius grows by max/80 per tick, so reaching the maximum
     * takes about 80 ticks.
     */
    private final int ANIMATION_DURATION = 800;

    private Rect animationRect = new Rect();

    /**
     * Handler message codes: BEGIN starts the ripple, REFRESH repeats each period, and END resets
     * and redraws.
     */
    private static final int MSG_ANIMATION_BEGIN = 0x1001;

    private static final int MSG_ANIMATION_REFRESH = 0x1002;

    private static final int MSG_ANIMATION_END = 0x1003;

    public CMDButtonView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public CMDButtonView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CMDButtonView(Context context) {
        super(context);
        init();
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        // Any visibility change, including becoming visible, marks the ripple done, so a running
        // loop stops at its next REFRESH.
        animationFinished = true;
    }

    public void showDivision(boolean isShow) {
        divisionView.setVisibility(isShow ? VISIBLE : GONE);
    }

    public void setIcon(String iconHtmlString) {
        iconTextView.setText(HtmlUtils.fromHtml(getContext(), iconHtmlString));
    }

    public void setTitle(String title) {
        titleTextView.setText(HtmlUtils.fromHtml(getContext(), title));
    }

    public void setRippleble(boolean isRippleAnimation) {
        this.allowRippleAnimation = isRippleAnimation;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Stays false for a null event; otherwise the FrameLayout's own result is returned, so
        // click handling does not depend on the ripple logic.
        boolean result = false;

        if (null != event) {
            switch (MotionEventCompat.getActionMasked(event)) {
                case MotionEvent.ACTION_DOWN: {
                    // A press stops any ripple still running from an earlier tap; a new ripple
                    // starts only on release.
                    this.animationFinished = true;
                }
                break;

                case MotionEvent.ACTION_UP: {
                    //Animation
                    this.animationX = event.getX();
                    this.animationY = event.getY();

                    // animationRect holds the drawing rect captured by the last ripple-enabled
                    // onDraw, and it is empty before any such draw.
                    this.animationMaxRadius = getAnimationMaxRadius(this.animationRect, event.getX(), event.getY());
                    // Step per tick scales the max radius, in pixels, over 800 ms in 10 ms ticks;
                    // with radius 200 the step is (200/800)*10 = 2.5.
                    animationRadiusStep = (this.animationMaxRadius / ANIMATION_DURATION) * ANIMATION_PERIOD;
                    // The flag is cleared before the first message so REFRESH keeps ticking; BEGIN
                    // runs after one period and sets the radius to 1.
                    this.animationFinished = false;
                    animationHandler.sendEmptyMessageDelayed(MSG_ANIMATION_BEGIN, ANIMATION_PERIOD);
                }
                break;

                case MotionEvent.ACTION_CANCEL: {
                    // A cancelled gesture brings no ACTION_UP, so the loop ends at the next tick.
                    this.animationFinished = true;
                }
                break;
            }

            // Runs for every non-null event, whatever its action.
            result = super.onTouchEvent(event);
        }

        return result;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (null != canvas && allowRippleAnimation) {
            // Refreshed on every ripple-enabled draw; the next ACTION_UP takes its corner
            // distances from this rect.
            this.getDrawingRect(animationRect);
            float alphaPercentage = 1.f;
            float animationDiameter = animationRadius * 2;

            // fade out once the ripple passes half of the maximum radius
            if (animationDiameter >= this.animationMaxRadius) {
                // With maximum 200: at radius 75 the diameter is 150, so alpha stays 1; at radius
                // 150 the diameter is 300, so alpha is 2 - 1.5 = 0.5.
                alphaPercentage = 2 - animationDiameter / this.animationMaxRadius;
            }
            // Alpha never drops below 30%, so at radius 200 (2 - 2 = 0) it is clamped to 0.3. The
            // circle stays faintly visible until END sets the radius to 0.
            alphaPercentage = alphaPercentage < 0.3f ? 0.3f : alphaPercentage;
            // Truncating cast: 0.5 gives 127 and 0.3 gives 76.
            animationPaint.setAlpha((int) (alphaPercentage * 255));
            canvas.drawCircle(animationX, animationY, animationRadius, animationPaint);
        }
    }

    private void init() {
        final Context context = getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated without a parent, then added as this layout's child.
        View childView = inflater.inflate(ResourceIds.Layout.home3_device_view_cmdbutton, null, false);

        addView(childView);
        // ViewGroups skip onDraw by default; without this the ripple would never be painted.
        setWillNotDraw(false);
        //generate paint
        animationPaint = new Paint();
        animationPaint.setAntiAlias(true);
        animationPaint.setColor(animationColor);
        animationPaint.setStyle(Paint.Style.FILL);
        animationPaint.setStrokeWidth(0);
        //inject
        ViewInjector.injectViewMembers(this, this);
    }

    /**
     * With maximum 200 and step 2.5, the radius goes 1, 3.5, 6 and so on, and first exceeds 200 at
     * 201 after 80 RUNNING steps.
     */
    private void prepareAnimation(int status) {
        switch (status) {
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

        // END leaves the radius at 0, which never exceeds the non-negative maximum, so the flag
        // reads false again once the loop ends.
        animationFinished = animationRadius > animationMaxRadius;
    }

    /**
     * 计算涟漪动画的最大半径，取点到控件角落距离的最大值
     */
    private float getAnimationMaxRadius(Rect rect, float x, float y) {
        // Returns 0 for a null rect. For example, a 100x40 rect at 0,0 tapped at 10,10 gives
        // corner distances of about 14.1, 90.6, 31.6 and 94.9, so the result is 94.9.
        float result = 0;

        if (null != rect) {
            try {
                double tl = Math.sqrt((x - rect.left) * (x - rect.left) + (y - rect.top) * (y - rect.top));
                double tr = Math.sqrt((rect.right - x) * (rect.right - x) + (y - rect.top) * (y - rect.top));
                double bl = Math.sqrt((x - rect.left) * (x - rect.left) + (rect.bottom - y) * (rect.bottom - y));
                double br = Math.sqrt((rect.right - x) * (rect.right - x) + (rect.bottom - y) * (rect.bottom - y));
                result = (float) max(tl, tr, bl, br);
            } catch (Exception e) {
                // Any exception is logged and the result stays 0.
                ALog.e(TAG, "getAnimationMaxRadius()", e);
            }
        }

        return result;
    }

    /**
     * Returns 0 for null args; otherwise the first element seeds the comparison and the largest
     * value wins.
     */
    private double max(double... args) {
        double result = 0;

        if (null != args) {
            result = args[0];

            for (int i = 1; i < args.length; ++i) {
                if (result < args[i]) {
                    result = args[i];
                }
            }
        }

        return result;
    }

    /**
     * A Handler built with no Looper argument binds to the Looper of the thread constructing the
     * view.
     */
    private AnimationHandler animationHandler = new AnimationHandler(this);

    /**
     * Holds the view only through a WeakReference, so pending messages do not keep it from being
     * garbage collected; once it is collected, handleMessage does nothing.
     */
    static class AnimationHandler extends Handler {

        private WeakReference<CMDButtonView> viewRef = null;

        public AnimationHandler(CMDButtonView view) {
            super();
            this.viewRef = new WeakReference<>(view);
        }

        @Override
        public void handleMessage(Message msg) {
            if (null != msg && null != this.viewRef) {
                final CMDButtonView view = this.viewRef.get();

                if (null != view) {
                    // Removes other pending messages with the same code, so overlapping chains,
                    // such as those from a second tap, collapse into one.
                    removeMessages(msg.what);
                    switch (msg.what) {
                        case MSG_ANIMATION_BEGIN:
                            view.prepareAnimation(view.ANIMATION_STATUS_BEGIN);
                            view.invalidate();
                            sendEmptyMessageDelayed(MSG_ANIMATION_REFRESH, view.ANIMATION_PERIOD);
                            break;

                        case MSG_ANIMATION_REFRESH:
                            // The flag is checked before growing, so a radius that has just passed
                            // the maximum is still drawn once before END.
                            if (view.animationFinished) {
                                // Zero delay queues END instead of running it inline.
                                sendEmptyMessageDelayed(MSG_ANIMATION_END, 0);
                            } else {
                                view.prepareAnimation(view.ANIMATION_STATUS_RUNNING);
                                view.invalidate();
                                sendEmptyMessageDelayed(MSG_ANIMATION_REFRESH, view.ANIMATION_PERIOD);
                            }
                            break;

                        case MSG_ANIMATION_END:
                            // Resetting to radius 0 and redrawing removes the circle.
                            view.prepareAnimation(view.ANIMATION_STATUS_END);
                            view.invalidate();
                            break;
                    }
                }
            }
        }
    }
}

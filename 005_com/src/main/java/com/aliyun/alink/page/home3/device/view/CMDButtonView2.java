/*
 * Shows a command button whose content is built from a command's data and that draws a fading
 * circular ripple after each tap. A tap release records the circle's limit and its growth per
 * tick, then starts a message chain in RippleAnimationHandler. A begin message sets the radius,
 * refresh messages every 10 ms grow it and redraw, and an end message resets it to zero. The chain
 * ends once the radius passes the limit, or once a press, a cancel or a window visibility change
 * sets animationFinished. onDraw reads the shared radius fields on each redraw to paint the
 * circle, but only after setRippleble(true).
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
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aliyun.alink.awidget.switchButton.SwitchButton;
import com.aliyun.alink.page.home3.device.event.DeviceCmdViewClickedEvent;
import com.aliyun.alink.page.home3.device.viewdata.DeviceViewData;

import java.lang.ref.WeakReference;

import unnamed.ResourceIds;
import unnamed.EventPostClickListener;
import unnamed.HtmlUtils;

/**
 * The ripple is painted in this view's own onDraw, which runs before the inflated children are
 * drawn, so the circle sits behind the button content.
 */
public class CMDButtonView2 extends FrameLayout {

    private static final String TAG = "CMDButtonView";

    private LinearLayout linearView;
    private TextView titleTextView;

    // region for animation

    private final int ANIMATION_STATUS_BEGIN = 0x2001;
    private final int ANIMATION_STATUS_RUNNING = 0x2002;
    private final int ANIMATION_STATUS_END = 0x2003;

    /**
     * Delay in milliseconds between animation ticks; together with ANIMATION_DURATION it fixes how
     * much radius each tick adds.
     */
    private final int ANIMATION_PERIOD = 10;
    private final int ANIMATION_DURATION = 800;

    private Paint animationPaint = null;

    /**
     * Off by default, so onDraw paints no circle until setRippleble(true), even though the message
     * chain still runs on each tap.
     */
    private boolean allowRippleAnimation = false;

    /**
     * Set by prepareAnimation when the radius passes its limit, and forced to true by a press, a
     * cancel or a window visibility change; the next refresh message then posts the end message
     * instead of growing the circle.
     */
    private boolean animationFinished = false;

    private float animationMaxRadius = 0;
    private float animationRadius = 0;
    private float animationRadiusStep = 0;

    private float animationX = 0;
    private float animationY = 0;

    private int animationColor = Color.parseColor("#E9F1F1");
    /**
     * Filled with the drawing bounds in onDraw and passed to getAnimationMaxRadius, which sizes
     * the circle from the view's width and height instead.
     */
    private Rect animationRect = new Rect();
    private RippleAnimationHandler animationHandler = new RippleAnimationHandler(this);

    /**
     * Message codes for the handler's chain; each handled message first removes queued copies of
     * its own code, so repeated taps do not stack parallel chains of the same kind.
     */
    private static final int MSG_ANIMATION_REFRESH = 0x1002;
    private static final int MSG_ANIMATION_BEGIN = 0x1001;
    private static final int MSG_ANIMATION_END = 0x1003;

    /**
     * Eight corner radii, written in pairs by setRadius.
     */
    private float[] radiusArray = new float[]{0, 0, 0, 0, 0, 0, 0, 0};

    // endregion

    public CMDButtonView2(Context context) {
        super(context);
        init();
    }

    public CMDButtonView2(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CMDButtonView2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        // Marking the ripple finished makes a running chain post its end message on the next
        // refresh, so the circle is cleared instead of being left partly grown.
        animationFinished = true;
    }

    /**
     * Rebuilds the content area from cmdData: earlier children are removed first, an empty or
     * "text" vType gives white 16dp HTML text, "VerticalSwitch" inflates a switch layout, and any
     * other vType leaves the area empty. A null cmdData returns before anything is removed.
     */
    public void setIcon(int eventId, DeviceViewData.CmdData cmdData) {
        if (cmdData == null) {
            return;
        }
        if (linearView != null) {
            linearView.removeAllViews();
            //极简化文本
            if (TextUtils.isEmpty(cmdData.vType) || cmdData.vType.equals("text")) {
                TextView textView = new TextView(getContext());
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, dip2px(getContext(), 16));
                textView.setTextColor(getContext().getResources().getColor(android.R.color.white));
                textView.setText(HtmlUtils.fromHtml(getContext(), cmdData.vContent));
                linearView.addView(textView);
            } else if (cmdData.vType.equals("VerticalSwitch")) {//二维控制开关
                View twoDcontrolerView = LayoutInflater.from(getContext()).inflate(ResourceIds.layout.homepage_cmd_vertical_switch, null, false);
                SwitchButton switchButton = (SwitchButton) twoDcontrolerView.findViewById(ResourceIds.id.homepage_cmd_vertical_switchbutton_power);
                ImageView imageView = (ImageView) twoDcontrolerView.findViewById(ResourceIds.id.homepage_cmd_vertical_switch_img);
                CMDButtonView2 cmdButtonView2 = (CMDButtonView2) twoDcontrolerView.findViewById(ResourceIds.id.homepage_device_cmd_vertical_switchbtn);
                // Only an exact "on" counts as switched on; null, empty or any other value shows
                // the off state and off image.
                if (!TextUtils.isEmpty(cmdData.vSwitch)
                        && cmdData.vSwitch.equals("on")) {
                    switchButton.setChecked(true);
                    imageView.setImageResource(ResourceIds.drawable.homepage_cmd_verticalswitch_on);
                } else {
                    switchButton.setChecked(false);
                    imageView.setImageResource(ResourceIds.drawable.homepage_cmd_verticalswitch_off);
                }
                // The nested button from the switch layout gets the ripple and a click listener
                // built from eventId and a DeviceCmdViewClickedEvent that wraps cmdData.
                cmdButtonView2.setEnabled(true);
                cmdButtonView2.setClickable(true);
                cmdButtonView2.setRippleble(true);
                EventPostClickListener clickListener = cmdData !=null ? new EventPostClickListener(eventId, new DeviceCmdViewClickedEvent(cmdData)):null;
                cmdButtonView2.setOnClickListener(clickListener);
                // A 120dp square minimum gives the inflated switch layout room inside the content
                // area.
                linearView.setMinimumHeight(dip2px(getContext(),120));
                linearView.setMinimumWidth(dip2px(getContext(), 120));
                linearView.addView(twoDcontrolerView);
            }
        }
    }

    /**
     * Renders the title as HTML; titleTextView is looked up in init, so this relies on the
     * inflated layout containing that id.
     */
    public void setTitle(String title) {
        titleTextView.setText(HtmlUtils.fromHtml(getContext(), title));
    }

    public void setRippleble(boolean b) {
        this.allowRippleAnimation = b;
    }

    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        boolean result = false;

        // A null event is not passed on and reports false, meaning it was not consumed.
        if (motionEvent != null) {
            switch (MotionEventCompat.getActionMasked(motionEvent)) {
                case MotionEvent.ACTION_DOWN:
                    // A new press ends any ripple still running; the next refresh tick clears it.
                    animationFinished = true;
                    break;
                case MotionEvent.ACTION_MOVE:
                    break;
                case MotionEvent.ACTION_UP:
                    animationX = motionEvent.getX();
                    animationY = motionEvent.getY();

                    animationMaxRadius = getAnimationMaxRadius(animationRect, motionEvent.getX(), motionEvent.getY());
                    // Step per tick = maxRadius / 800 * 10; for a 100px-high view the max radius
                    // is 50 and the step is 0.625px, so the circle needs about 80 ticks, or 800ms.
                    animationRadiusStep = (animationMaxRadius / ANIMATION_DURATION) * ANIMATION_PERIOD;

                    // Clearing the flag before posting lets the chain grow the circle; the begin
                    // message runs one period later.
                    animationFinished = false;
                    animationHandler.sendEmptyMessageDelayed(MSG_ANIMATION_BEGIN, ANIMATION_PERIOD);
                    break;
                case MotionEvent.ACTION_CANCEL:
                    animationFinished = true;
                    break;
            }
            // Every event still goes to FrameLayout, which keeps click handling working and
            // decides whether the gesture is consumed.
            result = super.onTouchEvent(motionEvent);
        }

        return result;
    }

    /**
     * Stores each corner twice, as an x and y pair, in the order top-left, top-right,
     * bottom-right, bottom-left; setRadius(8, 8, 0, 0) gives {8, 8, 8, 8, 0, 0, 0, 0}.
     */
    public void setRadius(float leftTop, float rightTop, float rightBottom, float leftBottom) {
        radiusArray[0] = leftTop;
        radiusArray[1] = leftTop;

        radiusArray[2] = rightTop;
        radiusArray[3] = rightTop;

        radiusArray[4] = rightBottom;
        radiusArray[5] = rightBottom;

        radiusArray[6] = leftBottom;
        radiusArray[7] = leftBottom;

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (canvas == null) {
            return;
        }

        if (allowRippleAnimation) {
            this.getDrawingRect(this.animationRect);

            float opacity = 1.0f;
            // Opacity stays full for the first half of the growth, then falls linearly: with a
            // limit of 50, radius 25 gives 2 - 50/50 = 1.0 and radius 40 gives 2 - 80/50 = 0.4.
            if (animationRadius * 2 < animationMaxRadius) {
                opacity = 1.0f;
            } else {
                // scale 0.5 => 1.0
                // opacity 1.0 => 0.0
                opacity = 2.0f - animationRadius * 2 / animationMaxRadius;
            }

            // The floor keeps the circle faintly visible to the end; radius 45 of 50 would give
            // 0.2, is raised to 0.3, and becomes alpha (int)(0.3 × 255) = 76.
            if (opacity < 0.30) {
                opacity = 0.30f;
            }

            animationPaint.setAlpha((int) (opacity * 0xFF));

            // The circle is centred on the view rather than on the touch point, and once the end
            // message sets the radius to 0 nothing visible is drawn.
            canvas.drawCircle(this.getWidth() / 2f, this.getHeight() / 2f, this.animationRadius, animationPaint);
        }

    }

    // region private

    private void init() {
        // Inflated without a parent, so the root's layout attributes are dropped and addView gives
        // it FrameLayout's default match-parent size.
        View view = LayoutInflater.from(getContext()).inflate(ResourceIds.layout.home3_device_view_cmdbutton, null, false);
        this.addView(view);
        // FrameLayout skips onDraw unless this flag is cleared, and the ripple is painted there.
        setWillNotDraw(false);

        linearView = (LinearLayout) view.findViewById(ResourceIds.id.homepage_cmd_cmdbtn_layout);
        titleTextView = (TextView) view.findViewById(ResourceIds.id.home3_device_view_textview_cmdtitle);

        // onDraw overwrites this paint's alpha on every frame, so only the RGB part of
        // animationColor matters after setup.
        animationPaint = new Paint();
        animationPaint.setAntiAlias(true);
        animationPaint.setColor(animationColor);
        animationPaint.setStyle(Paint.Style.FILL);
        animationPaint.setStrokeWidth(0);

    }

    /**
     * Applies one step to the shared radius and recomputes animationFinished, which the next
     * refresh message reads. Begin starts at 1, so a view with a zero side, whose limit is 0, is
     * finished at once.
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

        if (animationRadius > animationMaxRadius) {
            animationFinished = true;
        } else {
            animationFinished = false;
        }
    }

    // Half of the shorter side; the touch position is not used.
    private float getAnimationMaxRadius(Rect rect, float x, float y) {
        if (this.getWidth() >= this.getHeight()) {
            return this.getHeight() / 2f;
        } else {
            return this.getWidth() / 2f;
        }
    }

    /**
     * Returns 0.0 for a null array, otherwise the largest value found by a linear scan from the
     * first element.
     */
    private double max(double... param) {
        double result = 0.0;
        if (param == null) {
            return result;
        } else {
            result = param[0];
            for (int i = 1; i < param.length; i++) {
                if (result < param[i]) {
                    result = param[i];
                }
            }

            return result;
        }
    }


    /**
     * Adding 0.5 before truncating rounds to the nearest pixel: 15dp at density 1.5 is 22.5,
     * becomes 23.0, and returns 23.
     */
    public int dip2px(Context context, float dipValue) {
        final float scale = context.getApplicationContext().getResources().getDisplayMetrics().density;
        return (int) (dipValue * scale + 0.5f);
    }

    /**
     * Static and holding only a weak reference, so queued messages do not keep a detached view
     * alive; once the view is collected the chain stops.
     */
    static class RippleAnimationHandler extends Handler {
        private WeakReference<CMDButtonView2> viewRef = null;

        public RippleAnimationHandler(CMDButtonView2 view) {
            viewRef = new WeakReference<>(view);
        }

        @Override
        public void handleMessage(Message msg) {
            if (msg == null || viewRef == null) {
                return;
            }

            CMDButtonView2 view = viewRef.get();

            if (view == null) {
                return;
            }

            // Dropping pending messages with the same code keeps one chain of each kind, so a
            // second tap's begin message does not run alongside the first.
            removeMessages(msg.what);

            switch (msg.what) {
                case MSG_ANIMATION_BEGIN:
                    view.prepareAnimation(view.ANIMATION_STATUS_BEGIN);
                    view.invalidate();

                    sendEmptyMessageDelayed(MSG_ANIMATION_REFRESH, view.ANIMATION_PERIOD);
                    break;
                case MSG_ANIMATION_REFRESH:
                    if (view.animationFinished) {
                        // Once finished, the end message is posted with no delay instead of
                        // another refresh, which ends the loop.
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


    // endregion

}

/*
 * Shows a switch button layout with two loading images and, after each finger lift, spins the
 * image that matches the current switch state for up to two turns. A touch-up queues a begin
 * message on the handler. Begin shows the matching image, resets the angle and starts refresh
 * messages every 10 ms, which advance the angle and invalidate so onDraw applies it as the image
 * rotation. The shared animationFinished flag stops the loop. It is set when the angle reaches its
 * maximum, on a touch-down or cancel, or on a window visibility change, and the next refresh then
 * posts end, which hides both images.
 */
package com.aliyun.alink.page.room.component;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.MotionEventCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.lang.ref.WeakReference;

import unnamed.ResourceIds;

public class CMDSwitchButtonView extends FrameLayout {

    private static final String TAG = CMDSwitchButtonView.class.getSimpleName();

    private ImageView onLoadingimg;
    private ImageView offLoadingimg;

    private boolean isSwitchOn;

    private final int ANIMATION_STATUS_BEGIN = 0x2001;
    private final int ANIMATION_STATUS_RUNNING = 0x2002;
    private final int ANIMATION_STATUS_END = 0x2003;

    private final static int MSG_ANIMATION_BEGIN = 0x1001;
    private final static int MSG_ANIMATION_REFRESH = 0x1002;
    private final static int MSG_ANIMATION_END = 0x1003;

    /**
     * Tick length in milliseconds between refresh messages, also used as the delay before begin.
     */
    private final int ANIMATION_PERIOD = 10;
    private final int ANIMATION_DURATION = 2 * 1000;

    private boolean allowRippleAnimation = false;

    private boolean animationFinished = false;

    /**
     * These values are applied as rotation degrees in onDraw, so a maximum of 720 is two full
     * turns.
     */
    private float animationMaxRadius = 720f;
    private float animationRadius = 0;
    /**
     * Angle added per tick: 720 / (2000 / 10) = 720 / 200 = 3.6, so the maximum is reached after
     * about 200 ticks of 10 ms, matching the two-second duration.
     */
    private float animationRadiusStep = animationMaxRadius / (ANIMATION_DURATION / ANIMATION_PERIOD);

    /**
     * The handler is created during construction, so it is bound to the looper of the thread that
     * builds the view.
     */
    private AnimationHandler animationHandler = new AnimationHandler(this);

    public CMDSwitchButtonView(Context context) {
        super(context);
        isSwitchOn = false;
        init();
    }

    public CMDSwitchButtonView(Context context, AttributeSet attrs) {
        super(context, attrs);
        isSwitchOn = false;
        init();
    }

    public CMDSwitchButtonView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        isSwitchOn = false;
        init();
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        // Any visibility change, shown or hidden, makes a running loop end at its next refresh.
        animationFinished = true;
    }

    public void setSwitch(boolean on) {
        // Hides both images without removing queued refresh messages, so the loop keeps ticking to
        // its own stop while nothing visible rotates.
        isSwitchOn = on;
        onLoadingimg.setVisibility(View.GONE);
        offLoadingimg.setVisibility(View.GONE);
    }

    public void setRippleble(boolean ble) {
        // This flag only gates the rotation in onDraw; images are still shown and hidden, and
        // ticks still run, when it is false.
        allowRippleAnimation = ble;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean result = false;
        if (null != event) {
            switch (MotionEventCompat.getActionMasked(event)) {
                case MotionEvent.ACTION_DOWN:
                    // A new press stops any running spin at its next refresh.
                    animationFinished = true;
                    break;
                case MotionEvent.ACTION_MOVE:
                    break;
                case MotionEvent.ACTION_UP:
                    // Clearing the flag and dropping queued refresh and end messages restarts the
                    // cycle, since begin resets the angle to 0 even mid-spin.
                    animationFinished = false;
                    animationHandler.removeMessages(MSG_ANIMATION_REFRESH);
                    animationHandler.removeMessages(MSG_ANIMATION_END);
                    animationHandler.sendEmptyMessageDelayed(
                            MSG_ANIMATION_BEGIN,
                            ANIMATION_PERIOD);
                    break;
                case MotionEvent.ACTION_CANCEL:
                    animationFinished = true;
                    break;
                default:
                    break;
            }
            // The default touch handling still runs and its result is returned; a null event
            // returns false.
            result = super.onTouchEvent(event);
        }
        return result;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (allowRippleAnimation) {
            // Only the image for the current state is turned, and only while it is visible, so
            // after end or setSwitch hides both, nothing rotates.
            if (isSwitchOn && null != onLoadingimg && onLoadingimg.getVisibility() == View.VISIBLE) {
                onLoadingimg.setRotation(animationRadius);
            } else if (!isSwitchOn && null != offLoadingimg && offLoadingimg.getVisibility() == View.VISIBLE) {
                offLoadingimg.setRotation(animationRadius);
            }
        }
        super.onDraw(canvas);
    }

    private void init() {
        LayoutInflater layoutInflater = LayoutInflater.from(getContext());
        View rootView = layoutInflater.inflate(ResourceIds.Layout.room_device_item_swtichbutton, null, false);
        addView(rootView);
        // Without this a FrameLayout skips onDraw, and the rotation step there would never run.
        setWillNotDraw(false);

        offLoadingimg = (ImageView) rootView.findViewById(ResourceIds.ViewIds.room_device_view_switchoff_loading);
        onLoadingimg = (ImageView) rootView.findViewById(ResourceIds.ViewIds.room_device_view_switchon_loading);
    }

    private void prepareAnimation(int animationStatus) {
        switch (animationStatus) {
            case ANIMATION_STATUS_BEGIN:
                if (isSwitchOn) {
                    onLoadingimg.setVisibility(View.VISIBLE);
                    offLoadingimg.setVisibility(View.GONE);
                } else {
                    onLoadingimg.setVisibility(View.GONE);
                    offLoadingimg.setVisibility(View.VISIBLE);
                }
                animationRadius = 0;
                break;
            case ANIMATION_STATUS_RUNNING:
                animationRadius += animationRadiusStep;
                break;
            case ANIMATION_STATUS_END:
                onLoadingimg.setVisibility(View.GONE);
                offLoadingimg.setVisibility(View.GONE);
                animationRadius = 0;
                break;
            default:
                break;
        }
        // This is recomputed after every status. Begin and end leave the angle at 0 and so clear
        // the flag, while running sets it once the angle reaches 720.
        animationFinished = animationRadius >= animationMaxRadius;
    }

    class AnimationHandler extends Handler {

        /**
         * The view is held weakly, so queued delayed messages do not keep it reachable; once it is
         * collected, messages are ignored.
         */
        private WeakReference<CMDSwitchButtonView> viewRef = null;

        public AnimationHandler(CMDSwitchButtonView view) {
            viewRef = new WeakReference<CMDSwitchButtonView>(view);
        }

        @Override
        public void handleMessage(Message msg) {
            if (null != msg && null != viewRef) {
                CMDSwitchButtonView view = viewRef.get();
                if (null != view) {
                    // Drops queued duplicates of this message, so repeated begins or refreshes
                    // collapse into a single pending loop.
                    removeMessages(msg.what);
                    switch (msg.what) {
                        case MSG_ANIMATION_BEGIN:
                            view.prepareAnimation(ANIMATION_STATUS_BEGIN);
                            view.invalidate();
                            sendEmptyMessageDelayed(MSG_ANIMATION_REFRESH, ANIMATION_PERIOD);
                            break;
                        case MSG_ANIMATION_REFRESH:
                            // The flag is read before advancing, so a stop request ends the spin
                            // on the following tick through a separately posted end message.
                            if (view.animationFinished) {
                                sendEmptyMessageDelayed(MSG_ANIMATION_END, 0);
                            } else {
                                view.prepareAnimation(ANIMATION_STATUS_RUNNING);
                                view.invalidate();
                                sendEmptyMessageDelayed(MSG_ANIMATION_REFRESH, ANIMATION_PERIOD);
                            }
                            break;
                        case MSG_ANIMATION_END:
                            view.prepareAnimation(ANIMATION_STATUS_END);
                            view.invalidate();
                            break;
                        default:
                            break;
                    }
                }
            }
        }
    }
}

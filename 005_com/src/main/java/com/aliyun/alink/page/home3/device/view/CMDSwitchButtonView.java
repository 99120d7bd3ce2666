/*
 * Shows a switch button that spins a loading image for about two seconds after each tap release.
 * The release posts a begin message to SwitchAnimationHandler, which shows the on or off image
 * matching the state from setSwitch. Every 10 ms it then adds 3.6 degrees to the shared angle and
 * redraws, and onDraw applies that angle as the visible image's rotation, but only after
 * setRippleble(true). When the angle reaches 720 degrees, or a press, cancel or window visibility
 * change marks it finished, an end message hides both images and resets the angle.
 */
package com.aliyun.alink.page.home3.device.view;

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

    private ImageView offLoadingimg;
    private ImageView onLoadingimg;

    private static final String TAG = CMDSwitchButtonView.class.getSimpleName();

    // region for animation

    private final int ANIMATION_STATUS_BEGIN = 0x2001;
    private final int ANIMATION_STATUS_RUNNING = 0x2002;
    private final int ANIMATION_STATUS_END = 0x2003;

    private final int ANIMATION_PERIOD = 10;
    private final int ANIMATION_DURATION = 2000;


    private boolean allowRippleAnimation = false;

    private boolean animationFinished = false;

    /**
     * The rotation limit in degrees, despite the name; 720 is two full turns.
     */
    private float animationMaxRadius = 720;
    private float animationRadius = 0;
    /**
     * Degrees per tick: 2000 / 10 is 200 ticks in integer arithmetic, so each tick adds 720 / 200
     * = 3.6 degrees, reaching the limit in about 200 ticks, or two seconds.
     */
    private float animationRadiusStep = animationMaxRadius / (ANIMATION_DURATION / ANIMATION_PERIOD);


    private SwitchAnimationHandler animationHandler = new SwitchAnimationHandler(this);

    private static final int MSG_ANIMATION_REFRESH = 0x1002;
    private static final int MSG_ANIMATION_BEGIN = 0x1001;
    private static final int MSG_ANIMATION_END = 0x1003;

    /**
     * Chooses which loading image the next begin message shows and which one onDraw rotates.
     */
    private boolean isSwitchOn = false;
    // endregion

    public CMDSwitchButtonView(Context context) {
        super(context);
        init();
    }

    public CMDSwitchButtonView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CMDSwitchButtonView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        // Marking the spin finished makes a running chain post its end message on the next
        // refresh, which hides the image.
        animationFinished = true;
    }




    /**
     * Stores the state and hides both images, so onDraw rotates neither until the next begin
     * message shows the matching one.
     */
    public void setSwitch(boolean on) {

        this.isSwitchOn = on;
        onLoadingimg.setVisibility(GONE);
        offLoadingimg.setVisibility(GONE);
    }


    public void setRippleble(boolean b) {
        this.allowRippleAnimation = b;
    }

    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        boolean result = false;

        if (motionEvent != null) {
            switch (MotionEventCompat.getActionMasked(motionEvent)) {
                case MotionEvent.ACTION_DOWN:
                    // A press stops a running spin; the next refresh then posts the end message.
                    animationFinished = true;
                    break;
                case MotionEvent.ACTION_MOVE:
                    break;
                case MotionEvent.ACTION_UP:

                    animationFinished = false;
                    // Queued refresh and end messages are cleared first, so a new tap restarts the
                    // spin from zero and a stale end message cannot hide the image just shown.
                    animationHandler.removeMessages(MSG_ANIMATION_REFRESH);
                    animationHandler.removeMessages(MSG_ANIMATION_END);
                    animationHandler.sendEmptyMessageDelayed(MSG_ANIMATION_BEGIN, ANIMATION_PERIOD);
                    break;
                case MotionEvent.ACTION_CANCEL:
                    animationFinished = true;
                    break;
            }
            result = super.onTouchEvent(motionEvent);
        }

        return result;
    }


    @Override
    protected void onDraw(Canvas canvas) {
        // The angle is applied before super.onDraw and only to the image currently shown; without
        // setRippleble(true) the image appears but does not turn.
        if (allowRippleAnimation) {
            if (isSwitchOn&&onLoadingimg!=null &&onLoadingimg.getVisibility() == VISIBLE) {
                onLoadingimg.setRotation(animationRadius);
            }else if (!isSwitchOn && offLoadingimg!=null && offLoadingimg.getVisibility() == VISIBLE) {
                offLoadingimg.setRotation(animationRadius);
            }
        }
        super.onDraw(canvas);
    }

    private void init() {
        View view = LayoutInflater.from(getContext()).inflate(ResourceIds.layout.home3_device_view_swtichbutton, null, false);
        this.addView(view);
        setWillNotDraw(false);
        offLoadingimg = (ImageView) view.findViewById(ResourceIds.id.home3_device_view_switchoff_loading);
        onLoadingimg = (ImageView) view.findViewById(ResourceIds.id.home3_device_view_switchon_loading);
    }

    private void prepareAnimation(int status) {
        switch (status) {
            case ANIMATION_STATUS_BEGIN:
                // Begin shows only the image for the current state and restarts the angle at 0.
                if (isSwitchOn) {
                    onLoadingimg.setVisibility(VISIBLE);
                    offLoadingimg.setVisibility(GONE);
                } else {
                    onLoadingimg.setVisibility(GONE);
                    offLoadingimg.setVisibility(VISIBLE);
                }
                animationRadius = 0;
                break;
            case ANIMATION_STATUS_RUNNING:
                animationRadius += animationRadiusStep;
                break;
            case ANIMATION_STATUS_END:
                // End hides both images, so nothing is left on screen once the chain stops.
                onLoadingimg.setVisibility(GONE);
                offLoadingimg.setVisibility(GONE);
                animationRadius = 0;
                break;
        }

        // Recomputed after every step; the refresh handler reads it to choose between another tick
        // and the end message.
        if (animationRadius >= animationMaxRadius) {
            animationFinished = true;
        } else {
            animationFinished = false;
        }
    }

    /**
     * Holds the view through a weak reference; if the view is gone, incoming messages are ignored
     * and no more are posted.
     */
    class SwitchAnimationHandler extends Handler {
        private WeakReference<CMDSwitchButtonView> viewRef = null;

        public SwitchAnimationHandler(CMDSwitchButtonView view) {
            viewRef = new WeakReference<>(view);
        }

        @Override
        public void handleMessage(Message msg) {
            if (msg == null || viewRef == null) {
                return;
            }

            CMDSwitchButtonView view = viewRef.get();

            if (view == null) {
                return;
            }

            // Removing queued copies of this message code keeps a single tick chain running.
            removeMessages(msg.what);

            switch (msg.what) {
                case MSG_ANIMATION_BEGIN:
                    view.prepareAnimation(ANIMATION_STATUS_BEGIN);
                    view.invalidate();

                    sendEmptyMessageDelayed(MSG_ANIMATION_REFRESH, ANIMATION_PERIOD);
                    break;
                case MSG_ANIMATION_REFRESH:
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
            }
        }
    }
}

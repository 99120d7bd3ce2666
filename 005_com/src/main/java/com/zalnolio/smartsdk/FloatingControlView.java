/*
 * Draggable floating control panel. It inflates a layout resolved by name, then exposes stop,
 * video and voice buttons, flow and provider text, and a preview surface, along with WindowManager
 * parameters the caller can use to add it as an overlay window. onInterceptTouchEvent decides
 * whether a gesture has moved past the touch slop, and onTouchEvent then moves the window so the
 * grabbed point follows the finger. The paused and voiceOff flags only mirror what the caller last
 * set, and button clicks go to listeners the caller installs.
 */
package com.zalnolio.smartsdk;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Rect;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalnolio.smartsdk.utils.CChelperToolUtil;
import com.pnf.dex2jar2;

import unnamed.SurfacePreview;
import unnamed.LogUtil;

public class FloatingControlView extends LinearLayout {
    /**
     * These are static, so every instance shares the start position, and each init overwrites
     * defaultY.
     */
    private static int defaultX = 0;
    private static int defaultY = 0;
    /**
     * True once the current gesture has moved farther than touchSlop on either axis. Both touch
     * handlers share it, and each ACTION_DOWN seen by onInterceptTouchEvent resets it.
     */
    private boolean dragging;
    private WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
    private boolean paused;
    /**
     * Finger position in screen coordinates, with rawY shifted up by the top of the visible
     * display frame. onTouchEvent records it and updateWindowPosition reads it.
     */
    private float rawX;
    private float rawY;
    private int touchSlop;
    /**
     * Point inside the view where the finger went down. Subtracting it from rawX and rawY keeps
     * that point under the finger while dragging.
     */
    private float touchStartX;
    private float touchStartY;
    private WindowManager windowManager;
    private boolean voiceOff;
    /**
     * Origin for the slop checks, set only in onInterceptTouchEvent.
     */
    private float downX;
    private float downY;
    private TextView flowText;
    private ImageButton stopButton;
    private ImageButton videoToggleButton;
    private ImageButton voiceToggleButton;
    private TextView providerIdText;
    private SurfaceView surfaceView;

    public FloatingControlView(Context paramContext) {
        super(paramContext);
        this.dragging = false;
        this.downX = 0.0F;
        this.downY = 0.0F;
        this.paused = false;
        this.voiceOff = false;
        init(paramContext);
    }

    @SuppressLint({"NewApi"})
    private void init(Context paramContext) {
        this.windowManager = ((WindowManager) paramContext.getSystemService("window"));
        this.windowManager.getDefaultDisplay().getWidth();
        // Places the window two fifths of the way down the screen. For example, a 1920-pixel
        // display gives defaultY = 2 * 1920 / 5 = 768, with integer division truncating.
        defaultY = 2 * this.windowManager.getDefaultDisplay().getHeight() / 5;
        LayoutInflater localLayoutInflater = (LayoutInflater) paramContext.getSystemService("layout_inflater");
        // Inflating with this view as root attaches the layout to it. The layout and each id are
        // resolved through CChelperToolUtil from a name and a type string.
        View localView =  localLayoutInflater.inflate(CChelperToolUtil.getResourceIdByType(this.getContext(), "cc_float_view_layout", "layout"), this);
        this.flowText = ((TextView) localView.findViewById(CChelperToolUtil.getResourceIdByType(this.getContext(), "cc_flowText", "id")));
        this.stopButton = ((ImageButton) localView.findViewById(CChelperToolUtil.getResourceIdByType(this.getContext(), "cc_floatBtn", "id")));
        this.videoToggleButton = ((ImageButton) localView.findViewById(CChelperToolUtil.getResourceIdByType(this.getContext(), "cc_floatBtn1", "id")));
        // The video button stays disabled until setVideoToggleButtonEnabled(true) is called.
        this.videoToggleButton.setEnabled(false);
        this.voiceToggleButton = ((ImageButton) localView.findViewById(CChelperToolUtil.getResourceIdByType(this.getContext(), "cc_voiceBtn", "id")));
        this.providerIdText = ((TextView) localView.findViewById(CChelperToolUtil.getResourceIdByType(this.getContext(), "cc_providerId", "id")));
        this.surfaceView = ((SurfaceView) localView.findViewById(CChelperToolUtil.getResourceIdByType(this.getContext(), "cc_surfaceView", "id")));
        // Movement up to this many pixels still counts as a tap, so clicks on the child buttons
        // are not treated as drags.
        this.touchSlop = ViewConfiguration.get(paramContext).getScaledTouchSlop();
        this.dragging = false;
        // 2002 is WindowManager.LayoutParams.TYPE_PHONE, and format 1 is PixelFormat.RGBA_8888.
        this.layoutParams.type = 2002;
        this.layoutParams.format = 1;
        // 40 is FLAG_NOT_FOCUSABLE (8) plus FLAG_NOT_TOUCH_MODAL (32), so touches outside the
        // panel reach the windows behind it. 51 is Gravity.TOP | Gravity.LEFT (48 + 3), so x and y
        // are offsets from the top-left corner.
        this.layoutParams.flags = 40;
        this.layoutParams.gravity = 51;
        this.layoutParams.x = defaultX;
        this.layoutParams.y = defaultY;
        // -2 is WRAP_CONTENT for both width and height.
        this.layoutParams.width = -2;
        this.layoutParams.height = -2;
    }

    /**
     * Returns the field itself, not a copy, so changes made by the caller carry into later
     * updateWindowPosition calls.
     */
    public WindowManager.LayoutParams getWindowManagerLayoutParams() {
        return this.layoutParams;
    }

    /**
     * Returns true only after a gesture passes the slop. Taps therefore reach the child buttons,
     * while a drag is taken over and its remaining events go to onTouchEvent. ACTION_UP clears
     * dragging and returns false.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent paramMotionEvent) {
        dex2jar2.b(dex2jar2.a() ? 1 : 0);
        float f1 = paramMotionEvent.getX();
        float f2 = paramMotionEvent.getY();
        switch (paramMotionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                this.dragging = false;
                this.downX = f1;
                this.downY = f2;
                this.touchStartX = f1;
                this.touchStartY = f2;
                break;
            case MotionEvent.ACTION_MOVE:
                int j = (int) Math.abs(f1 - this.downX);
                int k = (int) Math.abs(f2 - this.downY);
                if ((j > this.touchSlop) || (k > this.touchSlop)) {
                    this.dragging = true;
                }
                break;
            case MotionEvent.ACTION_UP:
                if (this.dragging) {
                    this.dragging = false;
                }
                break;
        }
        return this.dragging;
    }

    /**
     * Always consumes the event. Subtracting the visible frame's top moves raw screen Y into the
     * window's coordinate space, so rawY 900 with a top of 60 gives 840.
     */
    @Override
    @SuppressLint({"NewApi"})
    public boolean onTouchEvent(MotionEvent paramMotionEvent) {
        dex2jar2.b(dex2jar2.a() ? 1 : 0);
        Rect localRect = new Rect();
        getWindowVisibleDisplayFrame(localRect);
        int i = localRect.top;
        this.rawX = paramMotionEvent.getRawX();
        this.rawY = (paramMotionEvent.getRawY() - i);
        switch (paramMotionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                this.touchStartX = paramMotionEvent.getX();
                this.touchStartY = paramMotionEvent.getY();
                Log.i("tag", "startX" + this.touchStartX + "====startY" + this.touchStartY);
                break;
            case MotionEvent.ACTION_MOVE:
                // Repeats the slop check for gestures that land on this view itself rather than
                // being intercepted from a child. It still measures from downX and downY set by
                // onInterceptTouchEvent.
                if (!this.dragging) {
                    int j = (int) Math.abs(paramMotionEvent.getX() - this.downX);
                    int k = (int) Math.abs(paramMotionEvent.getY() - this.downY);
                    if ((j > this.touchSlop) || (k > this.touchSlop)) {
                        this.dragging = true;
                    }
                }
                if (this.dragging) {
                    updateWindowPosition();
                }

                break;
            case MotionEvent.ACTION_UP:
                // The final position is applied before dragging is cleared, so the window settles
                // where the finger lifted.
                if (this.dragging) {
                    updateWindowPosition();
                    this.dragging = false;
                }
                this.touchStartY = 0.0F;
                this.touchStartX = 0.0F;
                break;
        }
        return true;
    }

    public void setVideoToggleButtonEnabled(boolean paramBoolean) {
        dex2jar2.b(dex2jar2.a() ? 1 : 0);
        // Only enabling swaps in the blue play image. Disabling keeps whatever image was last set.
        if (paramBoolean) {
            this.videoToggleButton.setImageResource(CChelperToolUtil.getResourceIdByType(this.getContext(),
                    "cc_button_blue_play", "drawable"));
        }
        this.videoToggleButton.setEnabled(paramBoolean);
    }

    public void setVideoToggleButtonState(boolean paramBoolean) {
        dex2jar2.b(dex2jar2.a() ? 1 : 0);
        // true shows the grey play image and false the blue one. The flag is only stored for
        // isPaused.
        this.paused = paramBoolean;
        if (paramBoolean) {
            this.videoToggleButton.setImageResource(CChelperToolUtil.getResourceIdByType(this.getContext(),
                    "cc_button_grey_play", "drawable"));
        } else {
            this.videoToggleButton.setImageResource(CChelperToolUtil.getResourceIdByType(this.getContext(),
                    "cc_button_blue_play", "drawable"));
        }
    }

    public boolean isPaused() {
        return this.paused;
    }

    public void setFlowStatistics(String paramString) {
        if (this.flowText != null)
            this.flowText.setText(paramString);
    }

    public void setVoiceToggleButtonState(boolean paramBoolean) {
        dex2jar2.b(dex2jar2.a() ? 1 : 0);
        // true shows cc_voip_off and false shows cc_voip_on. The flag is only stored for
        // isVoiceOff.
        this.voiceOff = paramBoolean;
        this.voiceToggleButton.setImageResource(this.voiceOff ? CChelperToolUtil.getResourceIdByType(this.getContext(),
                "cc_voip_off", "drawable") : CChelperToolUtil.getResourceIdByType(this.getContext(),
                "cc_voip_on", "drawable"));
    }

    public boolean isVoiceOff() {
        return this.voiceOff;
    }

    public void setStopOnClickListener(View.OnClickListener paramOnClickListener) {
        this.stopButton.setOnClickListener(paramOnClickListener);
    }

    public void setVoiceToggleOnClickListener(View.OnClickListener paramOnClickListener) {
        this.voiceToggleButton.setOnClickListener(paramOnClickListener);
    }

    public void setVideoToggleOnClickListener(View.OnClickListener paramOnClickListener) {
        this.videoToggleButton.setOnClickListener(paramOnClickListener);
    }

    public void setProvider(String paramString) {
        if (this.providerIdText != null)
            this.providerIdText.setText(paramString);
    }

    /**
     * Hands the surface to the shared SurfacePreview before making it visible. removeSurfaceView
     * only hides the surface and does not call SurfacePreview.
     */
    public void addSurfaceView() {
        dex2jar2.b(dex2jar2.a() ? 1 : 0);
        if (this.surfaceView != null) {
            SurfacePreview.getInstance().attach(this.getContext(), this.surfaceView);
            this.surfaceView.setVisibility(View.VISIBLE);
            LogUtil.d("smartsdk", "add surfaceView success");
        }
    }

    public void removeSurfaceView() {
        dex2jar2.b(dex2jar2.a() ? 1 : 0);
        if (this.surfaceView != null)
            this.surfaceView.setVisibility(View.GONE);
    }

    private void updateWindowPosition() {
        dex2jar2.b(dex2jar2.a() ? 1 : 0);
        // The window offset is the finger's screen point minus the grab point, so rawX 500 and
        // touchStartX 40 give x = 460. updateViewLayout requires this view to have already been
        // added to windowManager.
        this.layoutParams.x = ((int) (this.rawX - this.touchStartX));
        this.layoutParams.y = ((int) (this.rawY - this.touchStartY));
        this.windowManager.updateViewLayout(this, this.layoutParams);
    }
}

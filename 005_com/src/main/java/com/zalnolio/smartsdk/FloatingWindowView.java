/*
 * A draggable overlay panel that shows stop, video-toggle and voice-toggle buttons, a provider
 * label, a traffic text and a surface for video preview, with all layout, ids and icons looked up
 * by resource name at runtime. init builds the WindowManager.LayoutParams that callers fetch
 * through getWindowManagerLayoutParams to add the view, and updateWindowPosition later moves the
 * window through those same params. onInterceptTouchEvent records where a touch starts and claims
 * the gesture once it passes the touch slop, so taps reach the buttons and drags reach
 * onTouchEvent. The paused and voiceMuted flags change only through their setters, which also swap
 * the button icons.
 */
package com.zalnolio.smartsdk;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.util.Log;
import android.view.Gravity;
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

import unnamed.SmartLog;
import unnamed.SurfacePreview;

public class FloatingWindowView extends LinearLayout {
	private float x, y;
	private WindowManager windowManager;
	private WindowManager.LayoutParams mLayoutParams = new WindowManager.LayoutParams();
	private boolean mDragging = false;
	private SurfaceView surfaceView;
	private float mDownX = 0;
	private float mDownY = 0;
	private int mTouchSlop;

	/**
	 * Static, so every instance shares them; initialY is rewritten each time a view is created,
	 * and initialX stays 0.
	 */
	private static int initialX = 0;
	private static int initialY = 0;

	private ImageButton stopButton;
	private ImageButton videoToggleButton;
	private ImageButton voiceToggleButton;
	private boolean paused = false;
	private boolean voiceMuted = false;
	private TextView providerText;
	private TextView flowText;
	private float startX;
	private float startY;

	public FloatingWindowView(Context context) {
		super(context);
		init(context);
	}

	@SuppressLint("NewApi")
	private void init(Context context) {
		windowManager = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);

		windowManager.getDefaultDisplay().getWidth();
		// For a display 2000 px high this gives 2000 * 2 / 5 = 800, so the panel first appears at
		// the left edge, 800 px from the top.
		initialY = windowManager.getDefaultDisplay().getHeight() * 2 / 5;

		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Ids are resolved by name, so the host's resources must contain this layout and the ids
		// below under exactly these names.
		View view = inflater.inflate(CChelperToolUtil.getResourceIdByType(
				getContext(), "cc_float_view_layout", "layout"), this);
		flowText = (TextView) view.findViewById(CChelperToolUtil
				.getResourceIdByType(getContext(), "cc_flowText", "id"));
		stopButton = (ImageButton) view.findViewById(CChelperToolUtil
				.getResourceIdByType(getContext(), "cc_floatBtn", "id"));
		videoToggleButton = (ImageButton) view.findViewById(CChelperToolUtil
				.getResourceIdByType(getContext(), "cc_floatBtn1", "id"));
		// Stays disabled until setVideoToggleButtonEnabled(true) is called.
		videoToggleButton.setEnabled(false); // Disable by default
		voiceToggleButton = (ImageButton) view.findViewById(CChelperToolUtil
				.getResourceIdByType(getContext(), "cc_voiceBtn", "id"));
		providerText = (TextView) view.findViewById(CChelperToolUtil
				.getResourceIdByType(getContext(), "cc_providerId", "id"));
		surfaceView = (SurfaceView) view.findViewById(CChelperToolUtil
				.getResourceIdByType(getContext(), "cc_surfaceView", "id"));

		// The distance in pixels a finger must move before a gesture counts as a drag rather than
		// a tap.
		mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		mDragging = false;
		// FLAG_NOT_FOCUSABLE leaves key input with the windows behind, and FLAG_NOT_TOUCH_MODAL
		// lets touches outside the panel pass through to them.
		mLayoutParams.type = WindowManager.LayoutParams.TYPE_PHONE;
		mLayoutParams.format = PixelFormat.RGBA_8888;
		mLayoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
				| WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
		mLayoutParams.gravity = Gravity.LEFT | Gravity.TOP;
		mLayoutParams.x = initialX;
		mLayoutParams.y = initialY;
		mLayoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
		mLayoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
	}

	public WindowManager.LayoutParams getWindowManagerLayoutParams() {
		return mLayoutParams;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		float posX = ev.getX();
		float posY = ev.getY();
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN: {
			mDragging = false;
			mDownX = posX;
			mDownY = posY;
			startX = posX;
			startY = posY;
			break;
		}
		case MotionEvent.ACTION_MOVE: {
			// With a slop of 16, a finger that moved 20 px sideways gives ddx 20 > 16, which
			// starts a drag.
			int ddx = (int) Math.abs(posX - mDownX);
			int ddy = (int) Math.abs(posY - mDownY);
			if (ddx > mTouchSlop || ddy > mTouchSlop) {
				mDragging = true;
			}
			break;
		}
		case MotionEvent.ACTION_UP: {
			if (mDragging) {
				mDragging = false;
			}
			break;
		}
		default:
			break;
		}
		return mDragging;
	}

	@SuppressLint("NewApi")
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Raw coordinates are measured from the screen's top; subtracting the top of the visible
		// frame (the status bar height) puts y in the space the window position is set in.
		Rect frame = new Rect();
		getWindowVisibleDisplayFrame(frame);
		int statusBarHeight = frame.top;
		x = event.getRawX();
		y = event.getRawY() - statusBarHeight;

		switch (event.getAction()) {
		// 获取按下时的相对坐标
		case MotionEvent.ACTION_DOWN:
			// Reached only when no child consumed the press, meaning it landed on empty panel
			// area.
			startX = event.getX();
			startY = event.getY();
			Log.i("tag", "startX" + startX + "====startY" + startY);
			break;
		case MotionEvent.ACTION_MOVE:
			// The slop check is repeated because, for a gesture this view handles itself, moves
			// arrive here directly rather than through onInterceptTouchEvent.
			if (!mDragging) {
				int ddx = (int) Math.abs(event.getX() - mDownX);
				int ddy = (int) Math.abs(event.getY() - mDownY);
				if (ddx > mTouchSlop || ddy > mTouchSlop) {
					mDragging = true;
				}
			}
			if (mDragging) {
				updateWindowPosition();
			}
			break;
		case MotionEvent.ACTION_UP:
			if (mDragging) {
				updateWindowPosition();
				mDragging = false;
			}
			// Offsets are cleared once the finger lifts, so no grab point carries over to the next
			// gesture.
			startY = 0;
			startX = 0;
			break;
		default:
			break;
		}
		// 否拦截事件传递，是否继续向下分发事件，决定是否让父类处理事件
		return true;
	}

	public void setVideoToggleButtonEnabled(boolean enabled) {
		// Only enabling resets the icon to blue play; disabling keeps whatever image is showing.
		if (enabled) {
			videoToggleButton.setImageResource(CChelperToolUtil
					.getResourceIdByType(getContext(), "cc_button_blue_play",
							"drawable"));
		}
		videoToggleButton.setEnabled(enabled);
	}

	/**
	 * Only records the state and picks the icon (grey when paused, blue otherwise); the click
	 * listener the caller installs decides when to call it.
	 */
	public void setVideoToggleButtonState(boolean paused) {
		this.paused = paused;
		if (paused) {
			videoToggleButton
					.setImageResource(CChelperToolUtil.getResourceIdByType(
							getContext(), "cc_button_grey_play", "drawable"));
		} else {
			videoToggleButton
					.setImageResource(CChelperToolUtil.getResourceIdByType(
							getContext(), "cc_button_blue_play", "drawable"));
		}
	}

	public boolean isPaused() {
		return this.paused;
	}

	public void setFlowStatistics(String flow) {
		// Guarded in case the layout has no view with that id.
		if (flowText != null) {
			flowText.setText(flow);
		}
	}

	public void setVoiceToggleButtonState(boolean mute) {
		this.voiceMuted = mute;
		voiceToggleButton
				.setImageResource(this.voiceMuted ? CChelperToolUtil
						.getResourceIdByType(getContext(), "cc_voip_off",
								"drawable") : CChelperToolUtil
						.getResourceIdByType(getContext(), "cc_voip_on",
								"drawable"));
	}

	public boolean isVoiceMuted() {
		return this.voiceMuted;
	}

	public void setStopOnClickListener(OnClickListener listener) {
		stopButton.setOnClickListener(listener);
	}

	public void setVoiceToggleOnClickListener(OnClickListener listener) {
		voiceToggleButton.setOnClickListener(listener);
	}

	public void setVideoToggleOnClickListener(OnClickListener listener) {
		videoToggleButton.setOnClickListener(listener);
	}

	public void setProvider(String providerName) {
		if (providerText != null) {
			providerText.setText(providerName);
		}
	}

	public void showVideoSurface() {
		if (surfaceView != null) {
			// The surface is attached to SurfacePreview before it is made visible.
			SurfacePreview.getInstance().attach(getContext(), surfaceView);
			surfaceView.setVisibility(View.VISIBLE);
			SmartLog.logDebugWithTag("smartsdk", "add surfaceView success");
		}
	}

	/**
	 * Only hides the surface; it stays attached to SurfacePreview.
	 */
	public void hideVideoSurface() {
		if (surfaceView != null) {
			surfaceView.setVisibility(View.GONE);
		}
	}

	private void updateWindowPosition() {
		// The window's top-left keeps the grab point under the finger: raw (300, 900), status bar
		// 60 and a grab point of (40, 30) inside the view give x 260 and y 810.
		mLayoutParams.x = (int) (x - startX);
		mLayoutParams.y = (int) (y - startY);
		windowManager.updateViewLayout(this, mLayoutParams);
	}
}

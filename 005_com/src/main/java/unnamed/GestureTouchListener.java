/*
 * Offers each touch first to a GestureDetector and, only if the detector does not consume it, to
 * TextView.onTouchEvent, so a TextView keeps handling its own links and selection. A longClick
 * flag, set from outside through setIsLongClick, makes the listener swallow the ACTION_UP that
 * ends a long click. The nested detector attaches the touched view to its listener only while an
 * event is dispatched, so the double-tap callback can tell which view was tapped.
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

public class GestureTouchListener implements View.OnTouchListener {

	private LvViewGestureListener gestureListener = null;
	private ViewGestureDetector gestureDetector = null;

	/**
	 * With this constructor the detector stays null, so onTouch only does the long-click check and
	 * the TextView fallback.
	 */
	public GestureTouchListener() {

	}

	public GestureTouchListener(Context context,
			LvViewGestureListener lvViewGestureListener) {
		// 初始化GestureListener
		gestureListener = lvViewGestureListener;
		// 初始化手势
		gestureDetector = new ViewGestureDetector(context, gestureListener);
	}

	/**
	 * Set through setIsLongClick; cleared on every ACTION_DOWN and on the ACTION_UP it swallows.
	 */
	private boolean longClick;

	public void setIsLongClick(boolean b) {
		this.longClick = b;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {

		boolean result = true;
		// 解决onTouch与longclick的冲突的问题
		if (event.getAction() == MotionEvent.ACTION_UP && longClick == true) {
			longClick = false;
			return true;
		}

		// Resetting at the start of each gesture keeps a flag left over from an earlier gesture
		// from eating the next release.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			longClick = false;
		}

		result = false;
		boolean gestureDetectorResult = false; // 是否被手势监听者处理了

		if (gestureDetector != null) {
			if (gestureDetector.onTouchEvent(v, event)) { // 手势监听者已经处理了，手势监听者会根据event来处理

				gestureDetectorResult = true;
				result = true;
			}
		}

		if (!gestureDetectorResult) {
			// Views that are not TextViews get no fallback; result stays false, so the view's own
			// onTouchEvent still runs.
			if (v instanceof TextView) {
				try {
					result = ((TextView) v).onTouchEvent(event); // 使TextView自己处理
				} catch (ActivityNotFoundException e) {
					result = true;// 吃掉异常
					e.printStackTrace();
				} catch (SecurityException e) {
					result = true;// 吃掉异常
					e.printStackTrace();
				} catch (NullPointerException e) {
					e.printStackTrace();
				}
			}
		}

		return result;
	}

	public static class ViewGestureDetector extends GestureDetector {

		private LvViewGestureListener listener;

		public ViewGestureDetector(Context context,
				LvViewGestureListener lvViewGestureListener) {
			super(context, lvViewGestureListener);

			listener = lvViewGestureListener;
		}

		/**
		 * The view is set just for this dispatch and cleared in finally, even if the detector
		 * throws.
		 */
		public boolean onTouchEvent(View view, MotionEvent event) {
			boolean result = false;
			try {
				if (listener != null) {
					listener.setLvView(view);
				}
				result = this.onTouchEvent(event);
			} catch (Exception e) {
				// 吃掉异常
			} finally {
				if (listener != null) {
					listener.setLvView(null);
				}
			}
			return result;
		}
	}

	public static class LvViewGestureListener implements GestureDetector.OnGestureListener,
			GestureDetector.OnDoubleTapListener {

		private View lvView;

		@Override
		public boolean onSingleTapConfirmed(MotionEvent e) {
			return false;
		}

		@Override
		public boolean onDoubleTap(MotionEvent e) {
			return onDoubleTap(lvView, e);
		}

		/**
		 * Hook for subclasses; the default returns false, so the double tap is not consumed.
		 */
		public boolean onDoubleTap(View view, MotionEvent e) {
			return false;
		}

		@Override
		public boolean onDoubleTapEvent(MotionEvent e) {
			return false;
		}

		@Override
		public boolean onDown(MotionEvent arg0) {
			return false;
		}

		@Override
		public void onShowPress(MotionEvent arg0) {
		}

		@Override
		public boolean onSingleTapUp(MotionEvent e) {
			return false;
		}

		@Override
		public boolean onScroll(MotionEvent p1, MotionEvent p2, float p3,
				float p4) {
			return false;
		}

		@Override
		public void onLongPress(MotionEvent e) {
		}

		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2, float p3,
				float p4) {
			return false;
		}

		public View getLvView() {
			return lvView;
		}

		public void setLvView(View lvView) {
			this.lvView = lvView;
		}

	}

}

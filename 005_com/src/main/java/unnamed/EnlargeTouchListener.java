/*
 * Routes a view's touch events into a GestureDetector whose listener is told which view each event
 * came from, so that a double tap can be handled per view. The detector sets the view on the
 * listener before each dispatch and clears it afterwards, so the listener only sees a view while
 * an event is being processed. onTouch always returns false, so the view's own touch handling
 * still runs after the detector has seen the event. Exceptions thrown by the detector are caught
 * and, depending on a flag in IMChannel, logged.
 */
package unnamed;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.alibaba.mobileim.channel.IMChannel;

public class EnlargeTouchListener implements View.OnTouchListener {

	private static final String TAG = EnlargeTouchListener.class
			.getSimpleName();
	private EnlargeGestureListener listener = null;
	private EnlargeGestureDetector detector = null;

	public EnlargeTouchListener(Context context,
			EnlargeGestureListener gestureListener) {

		listener = gestureListener;

		// The detector gets the same listener instance, so its setLvView calls reach the object
		// that receives the gesture callbacks.
		detector = new EnlargeGestureDetector(context, listener);
	}

	@Override
	public boolean onTouch(View v, MotionEvent e) {
		try {
			if (detector != null) {
				detector.onTouchEvent(v, e);
			}
		} catch (Exception ex) {
			if (ex != null && IMChannel.a_4)
				LogUploader2.d(TAG + "@Enlarge", ex.toString());
		}

		return false;
	}

	public static class EnlargeGestureDetector extends GestureDetector {

		private EnlargeGestureListener listener;

		public EnlargeGestureDetector(Context context,
				EnlargeGestureListener gestureListener) {
			super(context, gestureListener);

			listener = gestureListener;
		}

		/**
		 * GestureDetector calls onDoubleTap synchronously inside onTouchEvent on the second down,
		 * so that callback sees the view. Callbacks posted for later, such as onSingleTapConfirmed
		 * or onLongPress, run after the finally block and see null.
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

	public static class EnlargeGestureListener implements GestureDetector.OnGestureListener,
			GestureDetector.OnDoubleTapListener {

		/**
		 * The view of the event being dispatched; it is null between events.
		 */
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
		 * Subclasses override this view-aware overload; returning false leaves the event
		 * unconsumed.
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

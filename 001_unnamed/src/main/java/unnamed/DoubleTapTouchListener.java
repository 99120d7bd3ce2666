/*
 * Touch listener that first offers each event to a gesture detector and, if the detector does not
 * consume it, hands it to the touched TextView. ViewGestureDetector stores the touched view in
 * GestureListenerAdapter only while one event is being processed, so a double tap can be reported
 * with its view. A long-click flag set from outside makes the next release be swallowed.
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

public class DoubleTapTouchListener implements View.OnTouchListener {
	/**
	 * Set through setIsLongClick; cleared by the next ACTION_DOWN or consumed by the next
	 * ACTION_UP.
	 */
	private boolean	longClickFlag;
	private GestureListenerAdapter	gestureListener	= null;
	private ViewGestureDetector gestureDetector	= null;
	
	/**
	 * With this constructor no detector exists, so onTouch goes straight to the TextView handling.
	 */
	public DoubleTapTouchListener() {
	}
	
	public DoubleTapTouchListener(Context context, GestureListenerAdapter listener) {
		gestureListener = listener;
		gestureDetector = new ViewGestureDetector(context, gestureListener);
	}
	
	public void setIsLongClick(boolean isLongClick) {
		longClickFlag = isLongClick;
	}
	
	@Override
	public boolean onTouch(View view, MotionEvent event) {
		boolean handled = true;
		// The release after a long click is consumed so it does not also
		// count as a tap.
		if ((event.getAction() == MotionEvent.ACTION_UP) && (longClickFlag)) {
			longClickFlag = false;
			return handled;
		}
		// A new touch clears any long-click flag left from before.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			longClickFlag = false;
		}
		if (gestureDetector != null && gestureDetector.onTouchEvent(view, event)) {
			return handled;
		}
		// Views other than TextView report the event as not handled. A NullPointerException from
		// the TextView does the same, while the other two caught exceptions keep the true set
		// above.
		if ((view instanceof TextView)) {
			try {
				TextView textView = (TextView)view;
				handled = textView.onTouchEvent(event);
			} catch (ActivityNotFoundException e1) {
				e1.printStackTrace();
			} catch (SecurityException e2) {
				e2.printStackTrace();
			} catch (NullPointerException e3) {
				e3.printStackTrace();
				handled = false;
			}
		} else {
			handled = false;
		}
		return handled;
	} 
	
    /**
     * Default listener whose callbacks all return false or do nothing; a subclass overrides
     * onDoubleTap(View, MotionEvent) to receive the touched view.
     */
    public static class GestureListenerAdapter implements GestureDetector.OnDoubleTapListener,
                                                          GestureDetector.OnGestureListener {

        private View lvView;
		
		public boolean onDoubleTap(View view, MotionEvent event) {
			return false;
		}
		
		@Override
		public boolean onSingleTapConfirmed(MotionEvent event) {
			return false;
		}
		
		/**
		 * Forwards to the view-aware overload with the view stored by ViewGestureDetector, which
		 * is null outside its onTouchEvent(View, MotionEvent).
		 */
		@Override
        public boolean onDoubleTap(MotionEvent e) {
            return onDoubleTap(lvView, e);
        }
		
		@Override
        public boolean onDoubleTapEvent(MotionEvent e) {
            return false;
        }
		
		@Override
        public boolean onDown(MotionEvent e) {
            return false;
        }
		
		@Override
        public void onShowPress(MotionEvent e) {
			
        }
		
		@Override
        public boolean onSingleTapUp(MotionEvent e) {
            return false;
        }
		
		@Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            return false;
        }
		
		@Override
        public void onLongPress(MotionEvent e) {
			
        }
		
		@Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY)
        {
            return false;
        }

        public View getLvView() {
            return lvView;
        }

        public void setLvView(View lvView) {
            this.lvView = lvView;
        }
    }

    public static class ViewGestureDetector extends GestureDetector {
        private DoubleTapTouchListener.GestureListenerAdapter	listener;

        public ViewGestureDetector(Context context, DoubleTapTouchListener.GestureListenerAdapter listener) {
            super(context, listener);
            this.listener = listener;
        }

        /**
         * The finally block clears the stored view after the base detector has run, even on error,
         * and any exception makes the method return false.
         */
        public boolean onTouchEvent(View view, MotionEvent event) {
            try {
                if (this.listener != null) {
                    this.listener.setLvView(view);
                }
                return onTouchEvent(event);
            } catch (Exception e) {
            } finally {
                if (this.listener != null) {
                    this.listener.setLvView(null);
                }
            }
            return false;
        }
    }

}

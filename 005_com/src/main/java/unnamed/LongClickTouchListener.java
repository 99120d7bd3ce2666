/*
 * Handles touches by first giving them to a gesture detector whose listener can see the touched
 * view, then falling back to the TextView's own touch handling. onTouch checks its steps in a
 * fixed order: a pending long-click release, a reset on a new press, the detector, then the
 * TextView. The isLongClick flag is shared state: setIsLongClick sets it from outside, and onTouch
 * clears it on the next release or press. ViewGestureDetector lends the touched view to
 * ViewTrackingGestureListener only for the length of one onTouchEvent call.
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.pnf.dex2jar3;

public class LongClickTouchListener
    implements android.view.View.OnTouchListener
{
    /**
     * GestureDetector that also tells its ViewTrackingGestureListener which view the current event
     * belongs to.
     */
    public static class ViewGestureDetector extends GestureDetector
    {

        /**
         * Returns what the standard onTouchEvent returns, or false if it throws. Gesture callbacks
         * fired during that call can read the view through getLvView or the two-argument
         * onDoubleTap.
         */
        public boolean onTouchEvent(View view, MotionEvent motionevent)
        {
            dex2jar3.b(dex2jar3.a() ? 1 : 0);
            // the listener sees the touched view only while the event is being handled
            try
            {
                if (listener != null)
                    listener.setLvView(view);
                return onTouchEvent(motionevent);
            }
            catch (Exception exception)
            {
                return false;
            }
            finally
            {
                // Cleared in finally so a later event never sees this view, even when handling
                // threw.
                if (listener != null)
                    listener.setLvView(null);
            }
        }
        /**
         * The same object handed to super as the gesture listener, kept here so its tracked view
         * can be set.
         */
        private ViewTrackingGestureListener listener;

        public ViewGestureDetector(Context context, ViewTrackingGestureListener viewtrackinggesturelistener)
        {
            super(context, viewtrackinggesturelistener);
            listener = viewtrackinggesturelistener;
        }
    }


	/**
	 * Base listener that declines every gesture, since each callback returns false or does
	 * nothing; subclasses override only the gestures they want.
	 */
	public static class ViewTrackingGestureListener
        implements android.view.GestureDetector.OnDoubleTapListener, android.view.GestureDetector.OnGestureListener
    {

        @Override
        public boolean onDoubleTap(MotionEvent motionevent)
        {
            // lvView is non-null only while ViewGestureDetector.onTouchEvent(View, MotionEvent) is
            // running, so a double tap delivered any other way passes null.
            return onDoubleTap(lvView, motionevent);
        }

        /**
         * Override point for a double tap that needs the view; the default reports the tap as
         * unhandled.
         */
        public boolean onDoubleTap(View view, MotionEvent motionevent)
        {
            return false;
        }

		@Override
		public boolean onDoubleTapEvent(MotionEvent motionevent)
        {
            return false;
        }

		@Override
		public boolean onDown(MotionEvent motionevent)
        {
            return false;
        }

		@Override
		public boolean onFling(MotionEvent motionevent, MotionEvent motionevent1, float f, float f1)
        {
            return false;
        }

		@Override
		public void onLongPress(MotionEvent motionevent)
        {
        }

		@Override
		public boolean onScroll(MotionEvent motionevent, MotionEvent motionevent1, float f, float f1)
        {
            return false;
        }

		@Override
		public void onShowPress(MotionEvent motionevent)
        {
        }

		@Override
		public boolean onSingleTapConfirmed(MotionEvent motionevent)
        {
            return false;
        }

        @Override
        public boolean onSingleTapUp(MotionEvent motionevent)
        {
            return false;
        }

        public View getLvView()
        {
            return lvView;
        }

        public void setLvView(View view)
        {
            lvView = view;
        }

        private View lvView;

    }


    /**
     * With no detector, onTouch only consumes a long-click release or passes the event to a
     * TextView.
     */
    public LongClickTouchListener()
    {
        gestureListener = null;
        gestureDetector = null;
    }

    /**
     * The listener is shared with the detector, so the detector can set the listener's tracked
     * view.
     */
    public LongClickTouchListener(Context context, ViewTrackingGestureListener viewtrackinggesturelistener)
    {
        gestureListener = null;
        gestureDetector = null;
        gestureListener = viewtrackinggesturelistener;
        gestureDetector = new ViewGestureDetector(context, gestureListener);
    }

    /**
     * Marks a long click so that onTouch consumes the ACTION_UP that follows it.
     */
    public void setIsLongClick(boolean flag)
    {
        isLongClick = flag;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionevent)
    {
        dex2jar3.b(dex2jar3.a() ? 1 : 0);
        // consume the release that ends a long click
        if (motionevent.getAction() == MotionEvent.ACTION_UP && isLongClick)
        {
            // Reset here so that only one release is consumed for each long click.
            isLongClick = false;
            return true;
        }
        // A new gesture clears any stale long-click flag.
        if (motionevent.getAction() == MotionEvent.ACTION_DOWN)
            isLongClick = false;
        // If the detector handles the event, the TextView never sees it.
        if (gestureDetector != null && gestureDetector.onTouchEvent(view, motionevent))
            return true;
        // A view that is not a TextView and is not handled by the detector gets false.
        if (view instanceof TextView)
            try
            {
                return ((TextView)view).onTouchEvent(motionevent);
            }
            catch (ActivityNotFoundException activitynotfoundexception)
            {
                activitynotfoundexception.printStackTrace();
                // An activity the TextView could not start, or a denied permission, still counts
                // as handled.
                return true;
            }
            catch (SecurityException securityexception)
            {
                securityexception.printStackTrace();
                return true;
            }
            catch (NullPointerException nullpointerexception)
            {
                // Unlike the two cases above, this falls through and reports the event as
                // unhandled.
                nullpointerexception.printStackTrace();
            }
        return false;
    }

    private ViewTrackingGestureListener gestureListener;
    private ViewGestureDetector gestureDetector;
    private boolean isLongClick;

}

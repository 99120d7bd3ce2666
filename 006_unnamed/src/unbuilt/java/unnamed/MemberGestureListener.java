/*
 * Gesture listener for a RecyclerView. It reports every single tap as consumed and turns a long
 * press into an item long-click on the listener's mListener.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.aliyun.alink.page.health.listener.RecyclerItemClickListener;

public class MemberGestureListener extends GestureDetector.SimpleOnGestureListener {
    final RecyclerItemClickListener listener;
    final RecyclerView recyclerView;

    public MemberGestureListener(RecyclerItemClickListener listener, RecyclerView recyclerView) {
        this.listener = listener;
        this.recyclerView = recyclerView;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent motionEvent) {
        // Returning true marks the tap as consumed for the GestureDetector that receives the touch
        // events.
        return true;
    }

    @Override
    public void onLongPress(MotionEvent motionEvent) {
        View childView = this.recyclerView.findChildViewUnder(motionEvent.getX(), motionEvent.getY());
        // A press over empty space finds no child view, and a null mListener skips the call, so
        // neither case throws.
        if (childView != null && this.listener.mListener != null) {
            this.listener.mListener.onItemLongClick(childView, this.recyclerView.getChildPosition(childView));
        }
    }
}

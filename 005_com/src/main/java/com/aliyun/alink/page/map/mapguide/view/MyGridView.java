/*
 * A GridView that consumes every ACTION_MOVE touch event so the grid never scrolls, while other
 * events such as down and up still reach the normal GridView handling.
 */
package com.aliyun.alink.page.map.mapguide.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.GridView;

public class MyGridView extends GridView {


    public MyGridView(Context context) {
        super(context);
    }

    public MyGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    // 禁止gridview滑动
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        // Returning true without calling super drops each move event before the GridView sees it,
        // so it cannot scroll. Down and up events still pass through below, so item taps keep
        // working.
        if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            return true;//禁止Gridview滑动
        }
        return super.dispatchTouchEvent(ev);
    }
}

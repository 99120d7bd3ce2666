/*
 * A ScrollView that reports reaching the top or bottom to a Scrollistener and, when a touch is
 * released, posts a message to its handler 5 ms later carrying touchEventId and this view. Top and
 * bottom callbacks fire only after a listener has been set through setScrollListener.
 */
package com.aliyun.alink.page.health.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

import unnamed.ScrollHandler;

/**
 * 继承ScrollView，增加滑动监听，滑动到顶部，滑动到底部，还有已经停止滑动
 * 的动作的监听。
 */
public class MyScrollView extends ScrollView {
    /**
     * 自定义的click事件的id
     */
    public int touchEventId = -9983761;
    public Scrollistener scrollListener;
    public int lastY;
    /**
     * The handler is built with a reference to this view.
     */
    public Handler handler = new ScrollHandler(this);

    public MyScrollView(Context context, AttributeSet att) {
        super(context, att);
    }

    public MyScrollView(Context context) {
        super(context);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // The base scrolling behaviour runs first and its result is returned unchanged; the
        // delayed message is added only on ACTION_UP.
        boolean ret = super.onTouchEvent(ev);
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            //抬起事件发出5毫秒延迟，检测当前scrollY是否已经停止滑动
            Message msg = handler.obtainMessage(touchEventId, this);

            handler.sendMessageDelayed(msg, 5);
        }

        return ret;

    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (null != scrollListener) {
            // Bottom test: view height plus the new top offset reaching the full content height.
            // E.g. height 800, range 2000: t = 1200 gives 2000 and counts as bottom. Bottom is
            // checked first, so content shorter than the view reports bottom even at scrollY 0.
            if (getHeight() + t >= computeVerticalScrollRange()) {
                //滑到底部
                scrollListener.scrollBottom();
            } else if (getScrollY() == 0) {
                //滑到顶部
                scrollListener.scrollTop();
            }
        }
    }

    /**
     * set move listener
     * to add your code
     */
    public void setScrollListener(Scrollistener scrollListener) {

        this.scrollListener = scrollListener;
    }

    /**
     * a interface to achieve scroll monitor
     *
     */
    public interface Scrollistener {
        /**
         * actual move to top
         * eg:refresh data
         */
        void scrollTop();

        /**
         * actual move to bottom
         * eg:load more data
         */
        void scrollBottom();

        /**
         * when ScrollView stop move,this will be called
         */
        void scrollStop();
    }

}

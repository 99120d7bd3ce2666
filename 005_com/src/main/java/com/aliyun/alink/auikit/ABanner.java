/*
 * Shows an endlessly looping banner. It wraps a ViewPager whose InnerAdapter claims
 * Integer.MAX_VALUE pages and maps each position onto the user adapter with a modulo.
 * setCurrentItem starts far inside that range so the user can swipe both ways.
 * InnerPageChangeListener reports the same modulo positions to the user's listener. For
 * auto-scroll, a Timer runs AutoScrollTask, which posts a message to AutoScrollHandler on the main
 * looper, and the handler moves the pager one page forward. Touch sets the shared pause flag that
 * both of them check. Both hold the banner through weak references. Detaching from the window
 * stops the timer and clears the adapter, listener, transformer and handler.
 */
package com.aliyun.alink.auikit;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.lang.ref.WeakReference;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Banner控件
 */
@SuppressLint("InflateParams")
public class  ABanner extends FrameLayout implements View.OnTouchListener {

    /**
     * Created in init and filling the banner; InnerAdapter is attached to it there.
     */
    private ViewPager viewPager = null;
    /**
     * The caller's adapter. InnerAdapter reads this field on every call, so assigning it changes
     * the pages' source.
     */
    private PagerAdapter adapter = null;

    /**
     * At most one timer is live, because startTimer and stopTimer cancel the previous one.
     */
    private Timer timer = null;
    /**
     * Set by touch and by startTimer. Both the timer task and the handler skip their work while it
     * is true.
     */
    private boolean isPauseTimer = false;
    public static final int MSG_NEXT_BOOTH = 0;

    private ViewPager.PageTransformer transformer = null;
    /**
     * Its count must match the adapter's page count for the modulo mapping to be right;
     * setBannerAdapter keeps it in step.
     */
    private InnerPageChangeListener listener = null;

    /**
     * Created lazily by startTimer; it is null before the first start and after detach.
     */
    private Handler handler = null;

    public ABanner(Context context) {
        super(context);
        init();
    }

    public ABanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ABanner(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * 控件添加到Window
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    /**
     * 控件从Window删除
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        // Stopping the timer and removing queued messages ensures no page advance reaches a
        // ViewPager that has lost its adapter.
        stopTimer();
        viewPager.setOnTouchListener(null);
        viewPager.setAdapter(null);
        this.setBannerPageChangeListener(null);
        this.setBannerTransformer(null);
        this.adapter = null;

        if (this.handler != null) {
            this.handler.removeMessages(MSG_NEXT_BOOTH);
            this.handler = null;
        }
    }

    /**
     * 触摸事件
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {

        // The masked action distinguishes press and move, which pause auto-scroll, from release
        // and cancel, which resume it. Returning false lets the ViewPager still handle the swipe.
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                this.pauseTimer(true);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                this.pauseTimer(false);
                break;
            default:
                break;
        }

        return false;
    }

    /**
     * 初始化控件
     */
    private void init() {

        viewPager = new ViewPager(getContext());
        ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        viewPager.setLayoutParams(layoutParams);
        this.addView(viewPager, layoutParams);
        viewPager.setOnTouchListener(this);

        viewPager.setAdapter(new InnerAdapter());
    }

    /**
     * 获取ViewPager控件
     *
     * @return ABanner所用的ViewPager
     */
    public ViewPager getViewPager() {
        return viewPager;
    }

    /**
     * 设置Banner适配器
     *
     * @param adapter 要设置的Banner适配器
     */
    public void setBannerAdapter(PagerAdapter adapter) {
        // Updates the wrapper listener's count before jumping to item 0, so the positions reported
        // for the new page set are already reduced correctly.
        this.adapter = adapter;

        if (listener != null) {
            listener.count = null != this.adapter ? this.adapter.getCount() : 0;
        }

        int currItem = 0;
        this.setCurrentItem(currItem);
    }

    /**
     * 获取Banner适配器
     *
     * @return Banner适配器
     */
    public PagerAdapter getBannerAdapter() {
        return adapter;
    }

    /**
     * 设置Banner转换器
     *
     * @param transformer 要设置的Banner转换器
     */
    public void setBannerTransformer(ViewPager.PageTransformer transformer) {
        this.transformer = transformer;
        viewPager.setPageTransformer(false, transformer);
    }

    /**
     * 获取Banner转换器
     *
     * @return Banner转换器
     */
    public ViewPager.PageTransformer getBannerTransformer() {
        return transformer;
    }

    /**
     * 设置Banner的OnPageChangeListener监听器对象
     *
     * @param listener 要设置的OnPageChangeListener监听器对象
     */
    public void setBannerPageChangeListener(ViewPager.OnPageChangeListener listener) {

        if (null != listener) {
            this.listener = new InnerPageChangeListener(listener, null != this.adapter ? this.adapter.getCount() : 0);
            viewPager.setOnPageChangeListener(this.listener);
        } else {
            viewPager.setOnPageChangeListener(null);
        }
    }

    /**
     * 获取Banner的OnPageChangeListener监听器对象
     *
     * @return Banner的OnPageChangeListener监听器对象
     */
    public ViewPager.OnPageChangeListener getBannerPageChangeListener() {
        return this.listener;
    }

    /**
     * 设置当前选中的Item项
     *
     * @param item 要选中的Item项
     */
    public void setCurrentItem(int item) {

        if (null != this.adapter) {
            int realCount = this.adapter.getCount();
            // The start is a multiple of realCount, so position % realCount equals the requested
            // item. For example, with 3 pages and item 4 this gives 300000 + 1 = 300001, and
            // 300001 % 3 = 1. For item -1 it gives 299999, which is the last page. With zero pages
            // the position is 0, and without an adapter item is used as given.
            item = (0 < realCount ? realCount * 100000 + (item % realCount) : 0);
        }
        viewPager.setCurrentItem(item);
    }

    /**
     * 设置Banner预加载的Item数
     *
     * @param limit Banner预加载的Item数
     */
    public void setBannerOffscreenPageLimit(int limit) {
        viewPager.setOffscreenPageLimit(limit);
    }

    /**
     * 设置Item之间的间隔
     *
     * @param pageMargin Item之间的间隔
     */
    public void setBannerItemMargin(int pageMargin) {
        viewPager.setPageMargin(pageMargin);
    }

    /**
     * 开启轮播器
     *
     * @param delayTime      开启轮播器后延迟启动时间间隔，单位：毫秒
     * @param durationPeriod 轮播间隔时间，单位：毫秒
     */
    public void startTimer(long delayTime, long durationPeriod) {

        // Calling startTimer again restarts the timer: the old timer is cancelled and its queued
        // page-advance messages are dropped below.
        if (null != timer) {
            timer.cancel();
            timer = null;
        }

        if (null == handler) {
            handler = new AutoScrollHandler(this);
        } else {
            handler.removeMessages(MSG_NEXT_BOOTH);
        }

        // Clears any pause left by an unfinished touch, so the new timer starts scrolling.
        this.pauseTimer(false);
        this.timer = new Timer();
        // The first tick comes after delayTime and then one every durationPeriod ms; each tick
        // posts a page advance 200 ms later.
        this.timer.schedule(new AutoScrollTask(this), delayTime, durationPeriod);
    }

    /**
     * 停止轮播器
     */
    public void stopTimer() {

        if (null != timer) {
            timer.cancel();
            timer = null;
        }

        if (null != handler) {
            handler.removeMessages(MSG_NEXT_BOOTH);
        }
    }

    /**
     * 暂停轮播器
     *
     * @param pause 是否暂停轮播器
     */
    public void pauseTimer(boolean pause) {
        // Only sets the flag: the timer keeps ticking, and ticks are ignored while the flag is
        // true.
        this.isPauseTimer = pause;
    }

    /**
     * 获取轮播器暂停标志位字段
     *
     * @return 轮播器暂停标志位
     */
    public boolean getIsPauseTimer() {
        return this.isPauseTimer;
    }

    /**
     * 获取轮播器所用的Handler
     *
     * @return 轮播器所用的Handler
     */
    @Override
    public Handler getHandler() {
        // Overrides View.getHandler, so callers get the auto-scroll handler, not the view's own;
        // it returns null before startTimer and after detach.
        return handler;
    }

    /**
     * 真实监听器的代理类（代理对象拦截，同时处理循环轮播的Index问题）
     */
    static class InnerPageChangeListener implements ViewPager.OnPageChangeListener {

        public ViewPager.OnPageChangeListener listener = null;
        public int count = 0;

        public InnerPageChangeListener(ViewPager.OnPageChangeListener listener, int count) {
            this.listener = listener;
            this.count = count;
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            // A count of 0 suppresses scroll and selection callbacks, which also avoids a division
            // by zero in the modulo; scroll-state changes are still forwarded.
            if (null != listener && 0 < count) {
                listener.onPageScrolled(position % count, positionOffset, positionOffsetPixels);
            }
        }

        @Override
        public void onPageSelected(int position) {

            if (null != listener && 0 < count) {
                listener.onPageSelected(position % count);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {

            if (null != listener) {
                listener.onPageScrollStateChanged(state);
            }
        }
    }

    /**
     * 定时向Handler发送翻页消息
     */
    static class AutoScrollTask extends TimerTask {

        WeakReference<ABanner> bannerRef = null;

        public AutoScrollTask(ABanner banner) {
            this.bannerRef = new WeakReference<ABanner>(banner);
        }

        @Override
        public void run() {

            // The weak reference lets the banner be garbage-collected while the Timer thread is
            // still running; the task then does nothing.
            if (null != bannerRef) {
                ABanner banner = bannerRef.get();
                if (null != banner) {

                    //没有暂停的时候才运行
                    if (!banner.getIsPauseTimer()) {
                        Handler handler = banner.getHandler();
                        if (null != handler) {
                            Message message = handler.obtainMessage(MSG_NEXT_BOOTH);
                            // The pause flag is checked here and again when the message is
                            // handled, so a touch within the 200 ms delay still stops the advance.
                            handler.sendMessageDelayed(message, 200);
                        }
                    }
                }
            }
        }
    }

    /**
     * Handler重新自定义
     */
    static class AutoScrollHandler extends Handler {

        WeakReference<ABanner> bannerRef = null;

        public AutoScrollHandler(ABanner banner) {
            // Bound to the main looper so the page change happens on the UI thread, even though
            // the Timer thread sends the message.
            super(Looper.getMainLooper());
            this.bannerRef = new WeakReference<ABanner>(banner);
        }

        @Override
        public void handleMessage(Message message) {
            if (null != bannerRef) {
                switch (message.what) {
                    case MSG_NEXT_BOOTH:
                        advancePage();
                        break;
                }
            }
        }

        /**
         * 下一页
         */
        private void advancePage() {

            if (null != bannerRef) {
                ABanner banner = bannerRef.get();
                if (null != banner) {

                    //没有暂停的时候才运行
                    if (!banner.getIsPauseTimer()) {

                        //向下一页
                        ViewPager pager = banner.getViewPager();
                        if (null != pager) {
                            int item = pager.getCurrentItem();
                            // Moves one page forward with smooth scrolling; the modulo mapping
                            // turns the growing position back into the user's pages.
                            pager.setCurrentItem(item + 1, true);
                        }
                    }
                }
            }
        }
    }

    /**
     * 封装的适配器对象(解决循环问题)
     */
    class InnerAdapter extends PagerAdapter {

        private InnerAdapter() {
        }

        @Override
        public int getCount() {
            // The huge count lets the pager keep moving forward or backward without reaching an
            // edge.
            return Integer.MAX_VALUE;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // With no user adapter it falls back to identity, which matches the null that
            // instantiateItem returns.
            return null != adapter ? adapter.isViewFromObject(view, object) : view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Returns null if there is no user adapter or it reports zero pages.
            return null != adapter && 0 < adapter.getCount() ? adapter.instantiateItem(container, position % adapter.getCount()) : null;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the view directly instead of delegating, so the user adapter's destroyItem
            // is never called, and objects that are not Views are left alone.
            if (null != container) {
                if (object instanceof View) {
                    container.removeView((View) object);
                }
            }
        }

        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            if (null != adapter && 0 < adapter.getCount()) {
                // Forwards the same modulo position that instantiateItem used for this page.
                adapter.setPrimaryItem(container, position % adapter.getCount(), object);
            }
        }

        @Override
        public void startUpdate(ViewGroup container) {
            if (null != adapter) {
                adapter.startUpdate(container);
            }
        }

        @Override
        public void finishUpdate(ViewGroup container) {
            if (null != adapter) {
                adapter.finishUpdate(container);
            }
        }

        @Override
        public Parcelable saveState() {
            return null != adapter ? adapter.saveState() : null;
        }

        @Override
        public void restoreState(Parcelable state, ClassLoader loader) {
            if (null != adapter) {
                adapter.restoreState(state, loader);
            }
        }
    }
}

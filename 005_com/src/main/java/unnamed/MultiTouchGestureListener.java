/*
 * Detects a two-finger tap and double tap, or a long press on screens without multitouch, and
 * opens a dialog whose one item uploads logs tagged with logId off the UI thread and reports the
 * outcome in a toast. The host must feed raw events both to onTouchEvent and to a GestureDetector
 * using this listener, since pointer-down events reach only onTouchEvent. onTouchEvent snapshots
 * the second finger in downEvent and queues TAP or DOUBLE_TAP on TapHandler after the double-tap
 * timeout. onDown and onScroll share the finger positions, and onScroll withdraws a queued TAP
 * when the fingers pan vertically or pinch.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.Toast;

import com.alibaba.mobileim.channel.event.IWxCallback;
import com.alibaba.wxlib.thread.WXThreadPoolMgr;
import com.alibaba.wxlib.util.SysUtil;

import java.util.UUID;

/**
 *
 * Implement onTouchEvent inteface of the gesture class to listen onMultiTouchEvent
 */
public class MultiTouchGestureListener implements GestureDetector.OnDoubleTapListener, GestureDetector.OnGestureListener{

    /**
     * 记录了两个ACTION_POINTER_DOWN事件之间持续的时间
     * 如果两个事件之间持续的时间超出该值,onDoubleTapConfirmed/onSingleTapConfirmed事件将会被触发
     */
    public static final long doubleTapTimeout = ViewConfiguration.getDoubleTapTimeout();

    /**
     * 判断是否滑动的阀值
     */
    public static float touchSlop;

    public final String className = MultiTouchGestureListener.class.getSimpleName();

    /**
     * Owned copy made with MotionEvent.obtain and recycled before each replacement; TapHandler
     * hands whatever it holds at delivery time to the confirmed callbacks.
     */
    private MotionEvent downEvent;

    /**
     * 当前连续按下的手指数
     */
    private int activePointerCount = 0;

    /**
     * First finger position, recorded in onDown, used as the baseline for pan and zoom deltas of
     * pointer 0.
     */
    private float downX = 0;
    private float downY = 0;

    /**
     * Position of pointer index 1 when a second finger lands, the baseline for pointer 1 deltas.
     */
    private float secondX = 0;
    private float secondY = 0;

    /**
     * Gap between pointers 0 and 1 at that moment; isZoomGesture compares the current gap against
     * it.
     */
    private float startDistance = 0;

    /**
     * Starts at construction time, then holds the time of the last multi-pointer
     * ACTION_POINTER_DOWN.
     */
    long lastPointerDownTime = System.currentTimeMillis();

    /**
     * Chooses the trigger: the two-finger double tap when true, the long press when false.
     */
    private boolean multiTouchSupported = true;

    Context context;

    private String logId;

    /**
     * Created with the no-argument Handler constructor, so the listener must be constructed on a
     * thread that has a Looper, and messages run on that thread.
     */
    TapHandler handler = new TapHandler();

    /**
     * An empty or null logId becomes the first 8 characters of a random UUID, such as "3f2a9c1e".
     * touchSlop is static, so each construction overwrites the threshold shared by all instances.
     */
    public MultiTouchGestureListener(Context context, String logId) {
        this.context = context;
        this.logId = logId;
        if (TextUtils.isEmpty(this.logId)){
            this.logId = UUID.randomUUID().toString().substring(0,8);
        }
        multiTouchSupported = isSupportMultiTouch(context);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
    }

    public static boolean isSupportMultiTouch(Context context){
        PackageManager pm = context.getPackageManager();
        return pm.hasSystemFeature("android.hardware.touchscreen.multitouch");
    }

    /**
     * Returns the consume flag only for a pointer-down that leaves at least two pointers down;
     * every other path returns false.
     */
    public boolean onTouchEvent(MotionEvent event){

        final int action = event.getAction();
        boolean realMultiTouchSupported = true;

        boolean consume = realMultiTouchSupported;

        // Masking strips the pointer index bits so ACTION_POINTER_DOWN matches for whichever
        // finger landed.
        switch (action & MotionEvent.ACTION_MASK){
            case MotionEvent.ACTION_DOWN:{
                activePointerCount++;
                break;
            }
            case MotionEvent.ACTION_POINTER_DOWN: {
                activePointerCount++;

                if (event.getPointerCount() > 1){
                    // Index 1 is the second pointer in the event, which need not be the finger
                    // that just landed when three or more are down.
                    secondX = event.getX(1);
                    secondY = event.getY(1);
                    startDistance = distance(event, 0, 1);

                    if (downEvent != null){
                        downEvent.recycle();
                    }
                    // Snapshot the two-pointer event so TapHandler later sees a pointer count of
                    // 2.
                    downEvent = MotionEvent.obtain(event);
                    // Pointer-downs within 50 ms of the previous one schedule nothing. If the
                    // timeout is 300 ms, a two-finger tap at t=0 queues TAP; another at t=200
                    // finds TAP pending, removes it and queues DOUBLE_TAP instead.
                    if (System.currentTimeMillis() - lastPointerDownTime > 50){
                        //非1,2指同时触摸屏幕
                        if (!handler.hasMessages(TapHandler.TAP)){
                            handler.sendEmptyMessageDelayed(TapHandler.TAP, doubleTapTimeout);
                        }else {
                            handler.removeMessages(TapHandler.TAP);
                            handler.sendEmptyMessageDelayed(TapHandler.DOUBLE_TAP, doubleTapTimeout);
                        }
                    }
                    // Updated even when scheduling was skipped, so a quick burst keeps pushing the
                    // 50 ms window forward.
                    lastPointerDownTime = System.currentTimeMillis();
                    return consume;
                }
                break;
            }

            case MotionEvent.ACTION_UP:{
                activePointerCount--;
                break;
            }
            case MotionEvent.ACTION_POINTER_UP: {
                activePointerCount--;
                break;
            }
        }

        return false;
    }

    /**
     * Expects an already masked action; any value not listed, such as one still carrying pointer
     * index bits, yields an empty string.
     */
    public static String actionToString(int action) {
        switch (action) {
            case MotionEvent.ACTION_DOWN: return "*Down";
            case MotionEvent.ACTION_UP: return "*Up";
            case MotionEvent.ACTION_CANCEL: return "*Cancel";
            case MotionEvent.ACTION_OUTSIDE: return "*Outside";
            case MotionEvent.ACTION_MOVE: return "*Move";
            case MotionEvent.ACTION_POINTER_DOWN: return "*Pointer Down";
            case MotionEvent.ACTION_POINTER_UP: return "*Pointer Up";
        }
        return "";
    }

    @Override
    public boolean onDoubleTap(MotionEvent e) {
        // Reads downEvent, set by onDown for the same gesture, and schedules DOUBLE_TAP only when
        // that snapshot had a single pointer.
        if (downEvent.getPointerCount() == 1){

            handler.sendEmptyMessageDelayed(TapHandler.DOUBLE_TAP, doubleTapTimeout);
        }
        return true;
    }

    @Override
    public boolean onDoubleTapEvent(MotionEvent e) {
        return true;
    }

    /**
     * Called from TapHandler rather than the GestureDetector; acts only when multitouch is
     * supported and the event has exactly two pointers.
     */
    public boolean onDoubleTapConfirmed(MotionEvent e) {
        if (multiTouchSupported && e.getPointerCount() == 2){
            String[] items = {"上传日志:" + logId};
            new WxAlertDialog.WxAlertDialogBuilder(context)
                    .setTitle("辅助").setItems(items, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // The upload runs on the WXThreadPoolMgr pool so the click returns at once;
                    // each callback posts its toast to the main looper so the toast is shown from
                    // the main thread whichever thread the callback arrives on.
                    WXThreadPoolMgr.getInstance().doAsyncRun(new Runnable() {
                        @Override
                        public void run() {
                            Logger4.uploadIMLog("userupload_"+logId, new IWxCallback() {

                                @Override
                                public void onSuccess(Object... result) {
                                    new Handler(MultiTouchGestureListener.this.context.getMainLooper()).post(new Runnable() {
                                        @Override
                                        public void run() {
                                            Toast.makeText(SysUtil.sApp,"上传成功", Toast.LENGTH_SHORT).show();
                                        }
                                    });
                                }

                                @Override
                                public void onProgress(int progress) {

                                }

                                @Override
                                public void onError(int code, String info) {
                                    new Handler(MultiTouchGestureListener.this.context.getMainLooper()).post(new Runnable() {
                                        @Override
                                        public void run() {
                                            Toast.makeText(SysUtil.sApp,"上传失败", Toast.LENGTH_SHORT).show();
                                        }
                                    });
                                }
                            });
                        }
                    });
                }
            })
                    .setNeutralButton("取消",new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    })
                    .create().show();

            LogUploader2.d("wjtest", "onDoubleTapConfirmed 2");
        }
        return true;
    }

    /**
     * Also reached directly from the GestureDetector for one-finger taps, and always returns true.
     */
    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {

        // a confirmed two-finger single tap currently triggers nothing
        if (!handler.hasMessages(TapHandler.TAP)
                && downEvent.getPointerCount() == e.getPointerCount()
                && activePointerCount == 1
                && downEvent.getPointerCount() == 2){

        }
        return true;
    }

    /**
     * The GestureDetector calls this on the first finger down; for a two-finger gesture,
     * onTouchEvent later replaces this snapshot on the pointer-down.
     */
    @Override
    public boolean onDown(MotionEvent e) {

        if (downEvent != null){
            downEvent.recycle();
        }
        downEvent = MotionEvent.obtain(e);
        downX = e.getX();
        downY = e.getY();

        return true;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        return true;
    }

    @Override
    public void onLongPress(MotionEvent e) {

        // Fallback trigger for screens that cannot report a two-finger gesture; builds the same
        // dialog and upload flow as onDoubleTapConfirmed.
        if (!multiTouchSupported) {
            String[] items = {"上传日志:"+logId};
            new WxAlertDialog.WxAlertDialogBuilder(context)
                    .setTitle("辅助").setItems(items, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    WXThreadPoolMgr.getInstance().doAsyncRun(new Runnable() {
                        @Override
                        public void run() {
                            Logger4.uploadIMLog("userupload_"+logId, new IWxCallback() {

                                @Override
                                public void onSuccess(Object... result) {
                                    new Handler(context.getMainLooper()).post(new Runnable() {
                                        @Override
                                        public void run() {
                                            Toast.makeText(SysUtil.sApp,"上传成功", Toast.LENGTH_SHORT).show();
                                        }
                                    });
                                }

                                @Override
                                public void onProgress(int progress) {

                                }

                                @Override
                                public void onError(int code, String info) {
                                    new Handler(context.getMainLooper()).post(new Runnable() {
                                        @Override
                                        public void run() {
                                            Toast.makeText(SysUtil.sApp,"上传失败", Toast.LENGTH_SHORT).show();
                                        }
                                    });
                                }
                            });
                        }
                    });
                }
            })
                    .setNeutralButton("取消",new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    })
                    .create().show();
        }

    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        final boolean verticalPan = isVerticalPan(e2);
        final boolean zoom = isZoomGesture(e2);
        if (verticalPan || zoom){
            // Only a pending TAP is withdrawn; a queued DOUBLE_TAP still fires.
            cancelPendingTap();
        }
        return true;
    }

    private void cancelPendingTap(){
        if (handler.hasMessages(TapHandler.TAP)){
            handler.removeMessages(TapHandler.TAP);
        }
    }

    /**
     * Pinch test: the gap must change by more than touchSlop and the fingers must not move the
     * same way on either axis. Example: pointer 0 goes from x=100 to 80 (delta 20), pointer 1 from
     * 200 to 230 (delta -30); the product -600 is at most 0, so with a grown gap this is a zoom. A
     * product of 0 also passes when one finger holds still on that axis.
     */
    private boolean isZoomGesture(MotionEvent ev){
        boolean zoom = false;
        if (ev.getPointerCount() == 2){
            final float distance = distance(ev, 0, 1);

            final float firstY = downY - ev.getY(0);
            final float firstX = downX - ev.getX(0);

            final float secondDeltaY = secondY - ev.getY(1);
            final float secondDeltaX = secondX - ev.getX(1);


            if ((Math.abs(distance - startDistance) > touchSlop)
                    && firstY * secondDeltaY <= 0
                    && firstX * secondDeltaX <= 0){
                zoom = true;
            }
        }
        return zoom;
    }

    /**
     * Euclidean distance between pointers a and b, e.g. (0,0) and (3,4) give 5; with fewer than
     * two pointers it returns 0.
     */
    public float distance(MotionEvent ev, int a, int b){
        if (ev.getPointerCount() >= 2){
            final float x = ev.getX(a) - ev.getX(b);
            final float y = ev.getY(a) - ev.getY(b);
            return (float) Math.sqrt(x * x + y * y);
        }
        return 0;
    }

    /**
     * Two fingers count as a vertical pan only if both moved the same way vertically and each
     * moved more than touchSlop. With touchSlop 8, deltas 12 and 10 pass, while 12 and -10 fail. A
     * single finger counts once its vertical move exceeds touchSlop.
     */
    private boolean isVerticalPan(MotionEvent ev){
        boolean pan = false;
        if (ev.getPointerCount() == 2){
            final float y1 = downY - ev.getY(0);
            final float y2 = secondY - ev.getY(1);

            if (y1 * y2 > 0 &&
                    (Math.abs(y1) > touchSlop && Math.abs(y2) > touchSlop)){
                pan = true;
            }
        }else if (ev.getPointerCount() == 1){
            pan = (Math.abs(downY - ev.getY(0)) > touchSlop);
        }
        return pan;
    }

    @Override
    public void onShowPress(MotionEvent e) {

    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return true;
    }

    /**
     * Click 延迟回调 handler
     */
    class TapHandler extends Handler{
        /**
         * Message codes; DOUBLE_TAP replaces a pending TAP in onTouchEvent and is also queued from
         * onDoubleTap.
         */
        static final int TAP = 0;
        static final int DOUBLE_TAP = 1;
        @Override
        public void handleMessage(Message msg) {
            // Runs on the handler's looper after the delay. Any message code other than TAP and
            // DOUBLE_TAP throws.
            switch (msg.what){
                case TAP:
                    onSingleTapConfirmed(downEvent);
                    break;
                case DOUBLE_TAP:
                    onDoubleTapConfirmed(downEvent);
                    break;
                default:
                    throw new RuntimeException("Unknown message " + msg);
            }
        }
    }
}

/*
 * Detects two-finger taps and double taps on top of Android's GestureDetector callbacks, and opens
 * a small dialog that uploads logs tagged with a session id. onTouchEvent counts pointers. When a
 * second finger goes down, it records that finger's start point and the finger spread, then queues
 * a delayed message on tapHandler: a first tap queues a single-tap message, and a second tap that
 * arrives before it fires replaces it with a double-tap message. The GestureDetector callbacks
 * share the saved lastEvent and the start coordinates; onDown refreshes them, and onScroll drops a
 * pending single tap when the movement looks like a vertical swipe or a pinch. The dialog opens on
 * a confirmed two-finger double tap, or on a long press when the device lacks multi-touch, and
 * reports the upload result through a toast posted to the main looper.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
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

public class MultiTouchGestureDetector implements GestureDetector.OnDoubleTapListener, GestureDetector.OnGestureListener {

    public final String tag = MultiTouchGestureDetector.class.getSimpleName();

    /**
     * 双击判定的超时时间
     */
    public static final long doubleTapTimeout = ViewConfiguration.getDoubleTapTimeout();

    /**
     * 当前按下的手指数
     */
    private int pointerDownCount = 0;
    /**
     * 第一指按下的x,y
     */
    private float downX = 0, downY = 0;
    /**
     * 第二指按下的x,y
     */
    private float secondDownX = 0, secondDownY = 0;

    /**
     * 最近一次按下时保存的MotionEvent，供延迟处理的轻敲事件使用
     */
    private MotionEvent lastEvent;

    /**
     * 第二指按下时的两指间距
     */
    private float initialPointerDistance = 0;
    /**
     * 最小滑动距离
     */
    public static float touchSlop;

    /**
     * 上次单击时间戳
     */
    long lastTapTime = System.currentTimeMillis();

    /**
     * 当前设备是否支持多指触控
     */
    private boolean multiTouchSupported = true;

    /**
     * Used as the dialog owner, and to find the main looper when the upload callbacks post their
     * result toasts.
     */
    Context context;

    // 当前窗口的会话 id，由外部传入
    private String sessionId;

    /**
     * Built with the no-argument Handler constructor, so delayed messages run on the looper of the
     * thread that constructs the detector; message 0 is a pending single tap and message 1 a
     * pending double tap.
     */
    TapHandler tapHandler = new TapHandler();

    class TapHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {
            // Both cases read lastEvent at delivery time, so they see the event saved by the
            // latest onDown or second-finger down, not necessarily the one that queued the
            // message.
            switch (msg.what) {
                case 0: // 单击
                    onSingleTapConfirmed(lastEvent);
                    break;
                case 1: // 双击
                    onDoubleTapConfirmed(lastEvent);
                    break;
                default:
                    // This class only ever sends codes 0 and 1, so any other code fails at once.
                    throw new RuntimeException("Unknown message " + msg);
            }
        }
    }

    /**
     * A null or empty sessionId is replaced by the first 8 characters of a random UUID string,
     * which is its first hex group before the dash.
     */
    public MultiTouchGestureDetector(Context context, String sessionId) {
        this.context = context;
        this.sessionId = sessionId;

        if (TextUtils.isEmpty(this.sessionId)) {
            this.sessionId = UUID.randomUUID().toString().substring(0, 8);
        }

        multiTouchSupported = MultiTouchGestureDetector.isSupportMultiTouch(context);

        // touchSlop is static, so each constructed instance overwrites it with the scaled slop for
        // its own context.
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /**
     * The answer decides the dialog trigger: a two-finger double tap when multi-touch is present,
     * a long press when it is not.
     */
    public static boolean isSupportMultiTouch(Context context) {
        return context.getPackageManager().hasSystemFeature("android.hardware.touchscreen.multitouch");
    }

    /**
     * Needs every raw event, alongside the GestureDetector, because pointerDownCount and the
     * second finger's start point are updated only here. Returns true only when a second pointer
     * goes down in an event that has more than one pointer.
     */
    public boolean onTouchEvent(MotionEvent me) {
        // getAction的低八位表示具体事件，高位表示触点索引
        switch (me.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                pointerDownCount++;
                break;

            case MotionEvent.ACTION_POINTER_DOWN:
                pointerDownCount++;
                // A third finger going down also passes this check, and it resets the
                // second-finger start, spread and tap timing from pointer indices 0 and 1.
                if (me.getPointerCount() > 1) {
                    secondDownX = me.getX(1);
                    secondDownY = me.getY(1);
                    initialPointerDistance = distance(me, 0, 1);

                    if (lastEvent != null)
                        lastEvent.recycle();
                    lastEvent = MotionEvent.obtain(me);

                    // Example: a two-finger tap 30 ms after the previous one queues nothing, but
                    // lastTapTime still moves forward. lastTapTime starts at construction time, so
                    // a tap within 50 ms of construction is also ignored.
                    long duration = System.currentTimeMillis() - lastTapTime;
                    if (duration > 50L) { // 与上次按下间隔超过50ms才计为一次轻敲
                        // With a 300 ms timeout, taps at t=0 and t=200 work like this: the first
                        // queues message 0, and the second finds it still queued, removes it and
                        // queues message 1, so onDoubleTapConfirmed runs at about t=500 and no
                        // single tap fires.
                        if (!tapHandler.hasMessages(0)) {
                            tapHandler.sendEmptyMessageDelayed(0, doubleTapTimeout);
                        } else {
                            tapHandler.removeMessages(0);
                            tapHandler.sendEmptyMessageDelayed(1, doubleTapTimeout);
                        }
                    }

                    lastTapTime = System.currentTimeMillis(); // 更新最后单击或双击的时间戳
                    return true;
                }

                break;

            case MotionEvent.ACTION_POINTER_UP:
                pointerDownCount--;
                break;

            case MotionEvent.ACTION_UP:
                pointerDownCount--;
                break;
        }
        return false;
    }

    /**
     * Expects a masked action (action & ACTION_MASK). A raw value still carrying pointer-index
     * bits, or any action not listed, gives the empty string.
     */
    public static String actionToString(int action) {
        String touchTypeString = "";
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                touchTypeString = "*Down";
                break;
            case MotionEvent.ACTION_UP:
                touchTypeString = "*Up";
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                touchTypeString = "*Pointer Down";
                break;
            case MotionEvent.ACTION_POINTER_UP:
                touchTypeString = "*Pointer Up";
                break;
            case MotionEvent.ACTION_MOVE:
                touchTypeString = "*Move";
                break;
            case MotionEvent.ACTION_CANCEL:
                touchTypeString = "*Cancel";
                break;
            case MotionEvent.ACTION_OUTSIDE:
                touchTypeString = "*Outside";
                break;
        }
        return touchTypeString;
    }

    /**
     * Needs lastEvent already saved by onDown. Only a one-pointer saved event queues message 1,
     * and onDoubleTapConfirmed later acts on it only if a second finger has replaced lastEvent by
     * then.
     */
    @Override
    public boolean onDoubleTap(MotionEvent event) {
        if (lastEvent.getPointerCount() == 1) {
            tapHandler.sendEmptyMessageDelayed(1, doubleTapTimeout);
        }

        return true;
    }

    @Override
    public boolean onDoubleTapEvent(MotionEvent event) {
        return true;
    }

    /**
     * 两指双击时弹出上传日志的辅助对话框
     */
    public boolean onDoubleTapConfirmed(MotionEvent event) {
        // Needs both multi-touch support and exactly two pointers in the given event; otherwise
        // nothing happens and true is still returned.
        if (multiTouchSupported && event.getPointerCount() == 2) {
            // The one dialog item shows the session id, and the same id, prefixed with
            // userupload_, is the upload tag.
            String[] settingsString = {"上传日志:" + sessionId};
            ThemedDialog.Builder builder = new ThemedDialog.Builder(this.context)
                    .setTitle("辅助")
                    .setItems(settingsString, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The upload starts on the shared thread pool, off the UI thread. Each
                            // result is posted to a Handler on the main looper, so the toast is
                            // shown on the UI thread whichever thread calls the callback.
                            WXThreadPoolMgr.getInstance().doAsyncRun(new Runnable() {
                                @Override
                                public void run() {
                                    LogUploader2.uploadIMLog("userupload_" + sessionId, new IWxCallback() {
                                        @Override
                                        public void onError(int code, String info) {
                                            new Handler(context.getMainLooper()).post(new Runnable() {
                                                @Override
                                                public void run() {
                                                    Toast.makeText(SysUtil.sApp, "上传失败", Toast.LENGTH_SHORT).show();
                                                }
                                            });
                                        }

                                        // Progress is ignored; only the final success or failure
                                        // is reported.
                                        @Override
                                        public void onProgress(int progress) {

                                        }

                                        @Override
                                        public void onSuccess(Object... result) {
                                            new Handler(context.getMainLooper()).post(new Runnable() {
                                                @Override
                                                public void run() {
                                                    Toast.makeText(SysUtil.sApp, "上传成功", Toast.LENGTH_SHORT).show();
                                                }
                                            });
                                        }
                                    });
                                }
                            });
                        }
                    })
                    .setNeutralButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    });
            builder.create().show();
            LogUploader2.d("wjtest", "onDoubleTapConfirmed 2");
        }
        return true;
    }

    /**
     * Runs at the start of every gesture. The previous copy is recycled before a new one is
     * obtained because lastEvent is a private copy owned by this class. downX and downY become the
     * first finger's start point for the scroll and pinch checks.
     */
    @Override
    public boolean onDown(MotionEvent event) {
        if (lastEvent != null)
            lastEvent.recycle();
        lastEvent = MotionEvent.obtain(event);

        downX = event.getX();
        downY = event.getY();
        return true;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        return true;
    }

    @Override
    public void onLongPress(MotionEvent event) {
        // On multi-touch devices the long press does nothing, because the dialog opens through the
        // two-finger double tap instead.
        if (multiTouchSupported)
            return;

        String[] settingsString = {"上传日志:" + sessionId};
        ThemedDialog.Builder builder = new ThemedDialog.Builder(context)
                .setTitle("辅助")
                .setItems(settingsString, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        WXThreadPoolMgr.getInstance().doAsyncRun(new Runnable() {
                            @Override
                            public void run() {
                                LogUploader2.uploadIMLog("userupload_" + sessionId, new IWxCallback() {
                                    @Override
                                    public void onError(int code, String info) {
                                        new Handler(context.getMainLooper()).post(new Runnable() {
                                            @Override
                                            public void run() {
                                                Toast.makeText(SysUtil.sApp, "上传失败", Toast.LENGTH_SHORT).show();
                                            }
                                        });
                                    }

                                    @Override
                                    public void onProgress(int progress) {

                                    }

                                    @Override
                                    public void onSuccess(Object... result) {
                                        new Handler(context.getMainLooper()).post(new Runnable() {
                                            @Override
                                            public void run() {
                                                Toast.makeText(SysUtil.sApp, "上传成功", Toast.LENGTH_SHORT).show();
                                            }
                                        });
                                    }
                                });
                            }
                        });
                    }
                })
                .setNeutralButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
        builder.create().show();
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        // 确保上一次的轻敲手势被取消
        if (isVerticalScroll(e2) || isPinchGesture(e2)) {
            // Only the pending single tap (message 0) is dropped; a queued double tap stays
            // queued.
            cancelPendingTap();
        }

        return true;
    }

    @Override
    public void onShowPress(MotionEvent event) {
    }

    /**
     * Called both by GestureDetector and by tapHandler with lastEvent, and returns true either
     * way.
     */
    @Override
    public boolean onSingleTapConfirmed(MotionEvent event) {
        // 条件满足时目前不做处理
        if (!tapHandler.hasMessages(0) && lastEvent.getPointerCount() == event.getPointerCount() && pointerDownCount == 1 && lastEvent.getPointerCount() == 2) {

        }

        return true;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent event) {
        return true;
    }

    /**
     * Removes only message 0, the pending single tap, and leaves message 1 in the queue.
     */
    private void cancelPendingTap() {
        if (tapHandler.hasMessages(0)) {
            tapHandler.removeMessages(0);
        }
    }

    /**
     * Example with touchSlop 16: the fingers start 200 apart and end 240 apart, and the first
     * finger moves up 10 while the second moves down 10, giving a Y product of -100. If X moves
     * are +5 and -5, the X product is -25 and this counts as a pinch. A same-direction move on
     * either axis gives a positive product and rules it out, while no movement on an axis gives 0
     * and passes.
     */
    private boolean isPinchGesture(MotionEvent me) {
        if (me.getPointerCount() == 2) {
            float currentPointerDistance = distance(me, 0, 1);
            // 计算两根手指在Y坐标上的滑动分量
            float swipeOfTheFirstPointerOnYAxis = downY - me.getY(0);
            float swipeOfTheSecondPointerOnYAxis = secondDownY - me.getY(1);
            // 计算两根手指在X坐标上的滑动分量
            float swipeOfTheFirstPointerOnXAxis = downX - me.getX(0);
            float swipeOfTheSecondPointerOnXAxis = secondDownX - me.getX(1);
            // 两指间距变化超过touchSlop，且两指在X、Y方向上都不同向移动时记为两指缩放手势
            if (Math.abs(currentPointerDistance - initialPointerDistance) > touchSlop && swipeOfTheFirstPointerOnYAxis * swipeOfTheSecondPointerOnYAxis <= 0
                    && swipeOfTheFirstPointerOnXAxis * swipeOfTheSecondPointerOnXAxis <= 0) {
                return true;
            }
        }
        return false;

    }

    /**
     * 计算两个指头之间的距离
     */
    public float distance(MotionEvent me, int index1, int index2) {
        // 确保必须有两个手指
        float pinchDistance = 0;
        // Fewer than two pointers gives 0 instead of reading a missing index. For example,
        // pointers at (0,0) and (30,40) give sqrt(900+1600) = 50.
        if (me.getPointerCount() >= 2) {
            float x = me.getX(index1) - me.getX(index2);
            float y = me.getY(index1) - me.getY(index2);
            pinchDistance = (float) Math.sqrt(x * x + y * y);
        }
        return pinchDistance;
    }

    /**
     * 处理垂直滑动手势
     */
    private boolean isVerticalScroll(MotionEvent me) {
        // With two pointers, both must have moved on Y in the same direction, each by more than
        // touchSlop; X is not checked. With touchSlop 16, upward moves of 20 and 25 qualify, but
        // 20 and 10 do not.
        if (me.getPointerCount() == 2) {
            // 计算两根手指在Y坐标上的滑动分量
            float swipeOfTheFirstPointerOnYAxis = downY - me.getY(0);
            float swipeOfTheSecondPointerOnYAxis = secondDownY - me.getY(1);
            // 两根手指的方向应该一样
            if (swipeOfTheFirstPointerOnYAxis * swipeOfTheSecondPointerOnYAxis > 0
                    && Math.abs(swipeOfTheFirstPointerOnYAxis) > touchSlop
                    && Math.abs(swipeOfTheSecondPointerOnYAxis) > touchSlop) {
                return true;
            }
            // 单手指移动产生scroll事件时处理
        } else if (me.getPointerCount() == 1 && Math.abs(downY - me.getY(0)) > touchSlop) {
            // A single finger counts once its Y is more than touchSlop from the onDown Y, whatever
            // its X movement; secondDownY plays no part here.
            return true;
        }

        return false;
    }
}

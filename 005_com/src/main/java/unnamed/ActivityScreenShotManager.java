/*
 * Captures a bitmap of the app's current screen: the resumed (or most recently started) activity,
 * with at most one showing dialog drawn on top at its screen position. Lifecycle calls keep
 * resumedActivity and the activities list up to date, skipping child activities that are not
 * ActivityGroups. Per-activity and per-dialog callbacks can supply their own bitmaps and fall back
 * to drawing-cache capture. getScreenShot posts a message to screenShotHandler and waits on
 * screenShotLock. takeScreenShot runs under the same lock, stores lastScreenShot and always calls
 * notifyAll. The RecyclerView list found under the last decor view is cached across captures until
 * release clears it.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityGroup;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.zalnolio.smartsdk.CCHelperActivityManager;
import com.zalnolio.smartsdk.CCHelperActivityManager.ScreenShotCallback;
import com.zalnolio.smartsdk.activityManager.ActivityManagerProvider;
import com.zalnolio.smartsdk.utils.Logger;

import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

/**
 * 获取当前界面截屏
 */
public class ActivityScreenShotManager implements ActivityManagerProvider {
    /**
     * Lazily created single instance; getInstance creates it under a lock on the
     * CCHelperActivityManager class object, not on this class.
     */
    private static ActivityScreenShotManager instance;
    private Logger logger;
    /**
     * The activity to capture first; null after its own pause, or when setResumeActivity is given
     * null.
     */
    private Activity resumedActivity;
    /**
     * Started activities, newest first, since addActivity inserts at index 0; takeScreenShot uses
     * element 0 when nothing is resumed.
     */
    private List<Activity> activities;
    private Map<Activity, ScreenShotCallback> activityCallbacks;
    private Map<Dialog, ScreenShotCallback> dialogCallbacks;

    /**
     * Result of the latest takeScreenShot, which getScreenShot returns after waking; it keeps its
     * old value when no live activity was found.
     */
    private Bitmap lastScreenShot;

    /**
     * Monitor shared by getScreenShot (waits) and takeScreenShot (fills lastScreenShot, then
     * notifies).
     */
    private Object screenShotLock = new Object();

    private static final int MSG_GET_SCREENSHOT = 0;
    private Handler screenShotHandler = new ScreenShotHandler(this);

    private ViewFinder viewFinder;

    private ActivityScreenShotManager() {
        logger = Logger.getInstance();
        activities = Collections.synchronizedList(new LinkedList<Activity>());
        activityCallbacks =
            Collections
                .synchronizedMap(new HashMap<Activity, ScreenShotCallback>());
        dialogCallbacks =
            Collections.synchronizedMap(new HashMap<Dialog, ScreenShotCallback>());
        viewFinder = new ViewFinder();
    }

    public static ActivityScreenShotManager getInstance() {
        synchronized (CCHelperActivityManager.class) {
            if (null == instance) {
                instance = new ActivityScreenShotManager();
            }
            return instance;
        }
    }

    public void init() {
        // nothing to do
    }

    /**
     * Drops the cached RecyclerView list and decor view, so the next activity capture searches the
     * view tree again.
     */
    public void release() {
        if (null != recyclerViews) {
            recyclerViews.clear();
        }
        recyclerViews = null;
        lastDecorView = null;
    }

    @Override
    public void setResumeActivity(Activity activity) {
        // A null activity skips the checks and clears resumedActivity; an ActivityGroup is
        // accepted even when it has a parent.
        if (null != activity) {
            logger.d("onResume=>" + activity.toString());
            if (activity instanceof ActivityGroup) {
                logger.d("onResume=>This is a activitygroup :"
                    + activity.getClass().getName());
            }
            else if (null != activity.getParent()) {
                logger.d("onResume=>This is a child activity :"
                    + activity.getClass().getName());
                return;
            }
        }
        resumedActivity = activity;
    }

    @Override
    public void setPausedActivity(Activity activity) {
        if (null != activity) {
            logger.d("onPaused=>" + activity.toString());
            if (activity instanceof ActivityGroup) {
                logger.d("onPaused=>This is a activitygroup :"
                    + activity.getClass().getName());
            }
            else if (null != activity.getParent()) {
                logger.d("onPaused=>This is a child activity :"
                    + activity.getClass().getName());
                return;
            }
        }
        // Only clears the reference when the paused activity is the current one, so a late pause
        // of an older activity does not erase a newer resume.
        if (resumedActivity == activity) {
            resumedActivity = null;
        }
    }

    @Override
    public void addActivity(Activity activity) {
        if (null != activity) {
            if (activity instanceof ActivityGroup) {
                logger.d("onStart=>This is a activitygroup :"
                    + activity.getClass().getName());
            }
            else if (null != activity.getParent()) {
                logger.d("onStart=>This is a child activity :"
                    + activity.getClass().getName());
                return;
            }
            // Duplicates are skipped, so a restarted activity keeps its old position instead of
            // moving to the front.
            if (!activities.contains(activity)) {
                activities.add(0, activity);
            }
        }
    }

    @Override
    public void removeActivity(Activity activity) {
        if (null != activity) {
            logger.d("onStop=>" + activity.toString());
            if (activity instanceof ActivityGroup) {
                logger.d("onStop=>This is a activitygroup :"
                    + activity.getClass().getName());
            }
            else if (null != activity.getParent()) {
                logger.d("onStop=>This is a child activity :"
                    + activity.getClass().getName());
                return;
            }
            if (activities.contains(activity)) {
                activities.remove(activity);
            }
        }
    }

    @Override
    public void addScreenShotCallbackForActivity(Activity activity,
        ScreenShotCallback callback) {

        // Replaces any callback already stored for this activity; a null callback may be stored
        // and leads to normal view capture.
        if (activityCallbacks.containsKey(activity)) {
            activityCallbacks.remove(activity);
        }
        activityCallbacks.put(activity, callback);

    }

    @Override
    public void removeScreenShotCallbackForActivity(Activity activity) {
        if (activityCallbacks.containsKey(activity)) {
            activityCallbacks.remove(activity);
        }
    }

    @Override
    public void addDialog(Dialog dialog, ScreenShotCallback callback) {
        // One callback per dialog; a later add replaces the earlier one.
        if (dialogCallbacks.containsKey(dialog)) {
            dialogCallbacks.remove(dialog);
        }
        dialogCallbacks.put(dialog, callback);
    }

    @Override
    public void removeDialog(Dialog dialog) {
        if (dialogCallbacks.containsKey(dialog)) {
            dialogCallbacks.remove(dialog);
        }
    }

    @Override
    public Bitmap getScreenShot() {
        // The lock is held while posting, and wait() releases it so takeScreenShot can enter; an
        // older pending request is removed first so only one is queued.
        synchronized (screenShotLock) {
            screenShotHandler.removeMessages(MSG_GET_SCREENSHOT);
            Message.obtain(screenShotHandler, MSG_GET_SCREENSHOT).sendToTarget();
            try {
                screenShotLock.wait();
            }
            catch (InterruptedException e) {
                e.printStackTrace();
                // Restores the interrupt flag and returns null instead of a possibly stale bitmap.
                Thread.currentThread().interrupt();
                return null;
            }
            return lastScreenShot;
        }
    }

    @Override
    public boolean allowEvent() {
        Activity activity = null;

        if (null != resumedActivity) {
            activity = resumedActivity;
        }

        // True only for a resumed activity that is not being recreated for a configuration change,
        // not finishing and holding window focus; false whenever none is resumed.
        if (null != activity
            && !activity.isChangingConfigurations()
            && !activity.isFinishing()
            && activity.hasWindowFocus()) {
            return true;
        }
        else {
            return false;
        }
    }

    private void removeDismissedDialogs() {

        // The map's own monitor is held because iterating a synchronizedMap view needs manual
        // locking; entries with a null or no longer showing dialog are removed.
        synchronized (dialogCallbacks) {
            Iterator<Entry<Dialog, ScreenShotCallback>> iterator =
                dialogCallbacks.entrySet().iterator();

            while (iterator.hasNext()) {
                Entry<Dialog, ScreenShotCallback> entry = iterator.next();
                Dialog dialog = entry.getKey();
                if (null == dialog || !dialog.isShowing()) {
                    iterator.remove();
                }
            }
        }

    }

    /**
     * Draws bmp onto canvasBmp at (x, y). Without a usable canvasBmp it recycles bmp and returns
     * null. When bmp is null or recycled, canvasBmp is returned unchanged. When canvasBmp is
     * immutable, the drawing goes onto a new ARGB_8888 copy, and that copy is returned.
     */
    private Bitmap drawBitmapAt(Bitmap canvasBmp, Bitmap bmp, float x, float y) {
        Bitmap result = null;
        if (null == canvasBmp || canvasBmp.isRecycled()) {
            result = null;
            if (null != bmp) {
                bmp.recycle();
            }
        }
        else {
            if (null != bmp && !bmp.isRecycled()) {
                // Draws onto canvasBmp in place, or onto a mutable copy when it is immutable.
                if (!canvasBmp.isMutable()) {
                    canvasBmp = canvasBmp.copy(Bitmap.Config.ARGB_8888, true);
                }
                if (null != canvasBmp) {
                    Canvas canvas = new Canvas(canvasBmp);
                    canvas.save();
                    canvas.drawBitmap(bmp, x, y, null);
                    canvas.restore();
                }
            }
            result = canvasBmp;
        }
        return result;
    }

    /**
     * Overlays only the first key of the HashMap's key set, so with several showing dialogs the
     * chosen one does not follow insertion order. A null base bitmap makes drawBitmapAt recycle
     * the dialog bitmap and return null.
     */
    private Bitmap overlayDialog(Bitmap bitmap) {

        Bitmap transformed = bitmap;
        Dialog dialog = null;
        Bitmap dialogBitmap = null;

        removeDismissedDialogs();

        if (!dialogCallbacks.isEmpty()) {
            Object[] dialogs = dialogCallbacks.keySet().toArray();
            if (null != dialogs && dialogs.length > 0) {
                dialog = (Dialog) dialogs[0];
            }
            ScreenShotCallback callback = dialogCallbacks.get(dialog);

            if (null != dialog) {
                dialogBitmap = getDialogScreenShot(dialog, callback);
                // The dialog is placed at its window's position on screen.
                int[] location = new int[2];
                dialog.getWindow().getDecorView().getLocationOnScreen(location);
                transformed =
                    drawBitmapAt(transformed, dialogBitmap, location[0], location[1]);
            }
        }
        return transformed;
    }

    private Bitmap getDialogScreenShot(Dialog dialog, ScreenShotCallback callback) {
        Bitmap bitmap;
        // A callback's own bitmap wins; a null callback or a null result falls back to capturing
        // the dialog's decor view.
        if (null != callback) {
            bitmap = callback.getScreenShot();
            if (null == bitmap) {
                bitmap = captureDialog(dialog);
            }
        }
        else {
            bitmap = captureDialog(dialog);
        }
        return bitmap;
    }

    /**
     * Picks the resumed activity, otherwise the newest started one. A finishing or missing
     * activity leaves lastScreenShot as it was, and dialogs are overlaid on that older bitmap.
     */
    void takeScreenShot() {

        synchronized (screenShotLock) {
            Activity activity = null;
            try {
                if (null != resumedActivity) {
                    activity = resumedActivity;
                }
                else if (!activities.isEmpty()) {
                    activity = activities.get(0);
                }
                else {
                    activity = null;
                }
            }
            catch (Exception e) {
                logger.d("takeActivityScreenShot:" + e.getMessage());
                screenShotLock.notifyAll();
                return;
            }

            try {
                if (null != activity && !activity.isFinishing()) {
                    lastScreenShot = getActivityScreenShot(activity);
                }
                lastScreenShot = overlayDialog(lastScreenShot);
            }
            finally {
                screenShotLock.notifyAll();
            }
        }
    }

    private Bitmap getActivityScreenShot(Activity activity) {
        Bitmap bitmap = null;

        // Same fallback as for dialogs: a missing or null callback, or a null bitmap from it,
        // leads to captureActivityView.
        if (activityCallbacks.containsKey(activity)) {
            ScreenShotCallback callback = activityCallbacks.get(activity);
            if (null != callback) {
                bitmap = callback.getScreenShot();
                if (null == bitmap) {
                    bitmap = captureActivityView(activity);
                }
            }
            else {
                bitmap = captureActivityView(activity);
            }
        }
        else {
            bitmap = captureActivityView(activity);
        }
        return bitmap;
    }

    /**
     * RecyclerViews found under lastDecorView, reused while captures keep seeing the same decor
     * view.
     */
    List<RecyclerView> recyclerViews;
    private View lastDecorView;

    private Bitmap captureActivityView(Activity activity) {
        Bitmap bitmap = null;
        if (null != activity) {
            Window window = activity.getWindow();
            if (null != window) {
                View decorView = window.getDecorView();
                if (null != decorView) {
                    try {
                        ViewGroup view = (ViewGroup) decorView.getRootView();
                        // Throws ClassNotFoundException when the support RecyclerView class is
                        // absent, which skips the RecyclerView handling.
                        Class recycleClass =Class.forName("android.support.v7.widget.RecyclerView");
                        if (recycleClass !=null){
                            // The view tree is searched only when the decor view differs from the
                            // one seen last time.
                            if (lastDecorView != decorView){
                                logger.d("alex","android.support.v7.widget.RecyclerView class is loaded");
                                if (null != recyclerViews){
                                    recyclerViews.clear();
                                }
                                recyclerViews =
                                    viewFinder.findViewsOfType(view,RecyclerView.class );
                            }
                            if (null != recyclerViews && recyclerViews.size() > 0){
                                logger.d("alex","find current all recycleView");
                                // Each RecyclerView's drawing cache is destroyed before the decor
                                // view is captured.
                                for (RecyclerView r : recyclerViews) {
                                    r.destroyDrawingCache();
                                    logger.d("alex","recycleView destroyDrawingCache");
                                }
                            }else {
                                logger.d("alex","no recycleView");
                            }
                        }

                    } catch (ClassNotFoundException e) {
                        e.printStackTrace();
                    }finally {
                        // Because this finally block returns, any exception from the try, not only
                        // ClassNotFoundException, is discarded and the capture still runs.
                        lastDecorView =decorView;
                        decorView.setActivated(false);
                        bitmap = captureView(decorView);
                        // the screenshot is returned even if the lookup above failed
                        return bitmap;
                    }

                }
            }
        }
        return bitmap;
    }

    private Bitmap captureDialog(Dialog dialog) {
        Bitmap bitmap = null;
        if (null != dialog) {
            Window window = dialog.getWindow();
            if (null != window) {
                View decorView = window.getDecorView();
                if (null != decorView) {
                    bitmap =
                        captureView(decorView);
                }
            }
        }
        return bitmap;
    }

    /**
     * Turns the drawing cache on only if it was off, copies the cache with Bitmap.createBitmap,
     * then restores the old setting. The copy is what is returned. A cache that cannot be built,
     * throws or is recycled gives null. The elapsed milliseconds are logged.
     */
    private Bitmap captureView(View view) {
        Bitmap bitmap = null;
        if (null != view) {
            long time = System.currentTimeMillis();
            Boolean savedDrawingCacheEnabled = view.isDrawingCacheEnabled();
            if (!savedDrawingCacheEnabled) {
                view.setDrawingCacheEnabled(true);
            }
            Bitmap drawingCache = null;
            try {
                drawingCache = view.getDrawingCache();
            }
            catch (Exception e) {
                e.printStackTrace();
                logger.e("Get Drawing Cache Exception: " + e.getMessage());
            }
            if (null == drawingCache || drawingCache.isRecycled()) {
                logger.e("failed getViewBitmap(" + view + ")");
            }
            if (null != drawingCache && !drawingCache.isRecycled()) {
                bitmap = Bitmap.createBitmap(drawingCache);
            }
            if (!savedDrawingCacheEnabled) {
                view.setDrawingCacheEnabled(false);
            }
            long time1 = System.currentTimeMillis();
            SmartLog.d("time", "screenshot take time :" + (time1 - time));
        }
        return bitmap;
    }
}

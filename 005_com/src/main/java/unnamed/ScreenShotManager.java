/*
 * Tracks the app's started and resumed activities and any registered dialogs, and produces a
 * screenshot bitmap of the foreground screen on request. Lifecycle calls feed an activity stack
 * and a current-activity field. getScreenShot posts a message to a handler and blocks on a shared
 * lock until the handler thread captures the activity, overlays one registered dialog, and
 * notifies. Each capture first asks a registered callback for a bitmap and falls back to drawing
 * the window's decor view through its drawing cache. RecyclerViews under the decor view are cached
 * per decor view so their drawing caches can be discarded before each capture.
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
import android.view.WindowManager;

import com.zalnolio.smartsdk.CCHelperActivityManager;
import com.zalnolio.smartsdk.CCHelperActivityManager.ScreenShotCallback;
import com.zalnolio.smartsdk.activityManager.ActivityManagerProvider;
import com.zalnolio.smartsdk.utils.Logger;
import com.pnf.dex2jar2;

import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

public class ScreenShotManager implements ActivityManagerProvider {
    private Logger logger = Logger.getInstance();

    /**
     * Monitor shared by getScreenShot and takeActivityScreenShot: the caller waits on it, and the
     * handler thread fills latestScreenShot and notifies while holding it.
     */
    private Object lock = new Object();

    // activities栈
    private List<Activity> activities;

    /**
     * RecyclerViews found under lastDecorView. The list is reused until the decor view changes,
     * and release clears it.
     */
    List<RecyclerView> recyclerViews;

    // current resume activity
    private Activity currentActivity;

    /**
     * Result of the most recent capture. It is written only inside the lock on the handler thread
     * and read by the woken caller, and it keeps its old value when no activity could be captured.
     */
    private Bitmap latestScreenShot;

    /**
     * Holds at most one callback per activity; a later registration replaces the earlier one.
     */
    private Map<Activity, ScreenShotCallback> activityCallbacks;

    /**
     * Dialogs registered for overlay. Entries whose dialog is null or no longer showing are pruned
     * before each capture.
     */
    private Map<Dialog, ScreenShotCallback> dialogCallbacks;

    private static ScreenShotManager instance;

    /**
     * Decor view scanned on the last activity capture; a different decor view triggers a new
     * RecyclerView search.
     */
    private View lastDecorView;

    private ViewFinder viewFinder;

    private ScreenShotManager()
    {
        // The wrappers make single calls synchronized, but iterating still requires holding the
        // collection's own monitor, as removeDismissedDialogs does.
        activities = Collections.synchronizedList(new LinkedList<Activity>());
        activityCallbacks = Collections
                .synchronizedMap(new HashMap<Activity, ScreenShotCallback>());
        dialogCallbacks = Collections
                .synchronizedMap(new HashMap<Dialog, ScreenShotCallback>());

        viewFinder = new ViewFinder();
    }

    /**
     * Creates the single instance lazily under a class-level monitor. The first call also creates
     * handler, which binds to the Looper of the calling thread, so that thread must have one.
     */
    public static ScreenShotManager getInstance()
    {
        synchronized (CCHelperActivityManager.class)
        {
            if (instance == null)
            {
                instance = new ScreenShotManager();
            }
            return instance;
        }
    }

    public void init()
    {
    }

    /**
     * Drops the cached RecyclerView list and decor view, so the next activity capture searches the
     * view tree again.
     */
    public void release()
    {
        dex2jar2.b(dex2jar2.a() ? 1 : 0);
        if (recyclerViews != null)
        {
            recyclerViews.clear();
        }

        recyclerViews = null;

        lastDecorView = null;
    }

    /**
     * set resumed activity
     * 
     * @param activity
     *            resumed activity
     */
    @Override
    public void setResumeActivity(Activity activity)
    {
        dex2jar2.b(dex2jar2.a() ? 1 : 0);
        if (activity != null)
        {
            logger.d("onResume=>" + activity.toString());
            // An ActivityGroup is tracked like a top-level activity. Any other activity with a
            // parent is a child and is ignored, leaving currentActivity unchanged. A null argument
            // clears currentActivity.
            if (activity instanceof ActivityGroup)
            {
                logger.d("onResume=>This is a activitygroup :"
                        + activity.getClass().getName());
            }
            else
            {
                if (activity.getParent() != null)
                {
                    logger.d("onResume=>This is a child activity :"
                            + activity.getClass().getName());
                    return;
                }
            }
        }

        currentActivity = activity;
    }

    /**
     * set paused activity
     * 
     * @param activity
     *            paused activity
     */
    @Override
    public void setPausedActivity(Activity activity)
    {
        dex2jar2.b(dex2jar2.a() ? 1 : 0);
        if (activity != null)
        {
            logger.d("onPaused=>" + activity.toString());

            if (activity instanceof ActivityGroup)
            {
                logger.d("onPaused=>This is a activitygroup :"
                        + activity.getClass().getName());
            }
            else
            {
                if (activity.getParent() != null)
                {
                    logger.d("onPaused=>This is a child activity :"
                            + activity.getClass().getName());
                    return;
                }
            }
        }
        // Clears the field only when the paused activity is the one recorded as resumed, so a late
        // pause of an older activity does not wipe a newer resume.
        if (currentActivity == activity)
        {
            currentActivity = null;
        }
    }

    /**
     * add activity
     * 
     * @param activity
     *            this activity be add to stack
     */
    @Override
    public void addActivity(Activity activity)
    {
        dex2jar2.b(dex2jar2.a() ? 1 : 0);
        if (activity != null)
        {
            if (activity instanceof ActivityGroup)
            {
                logger.d("onStart=>This is a activitygroup :"
                        + activity.getClass().getName());
            }
            else
            {
                if (activity.getParent() != null)
                {
                    logger.d("onStart=>This is a child activity :"
                            + activity.getClass().getName());
                    return;
                }
            }

            // The newest started activity goes to index 0, which takeActivityScreenShot uses as
            // the fallback when no activity is resumed. An activity already in the list keeps its
            // position.
            if (!activities.contains(activity))
            {
                activities.add(0, activity);
            }
        }
    }

    /**
     * remove activity
     * 
     * @param activity
     *            this activity be removed from stack
     */
    @Override
    public void removeActivity(Activity activity)
    {
        dex2jar2.b(dex2jar2.a() ? 1 : 0);
        if (activity != null)
        {
            logger.d("onStop=>" + activity.toString());

            if (activity instanceof ActivityGroup)
            {
                logger.d("onStop=>This is a activitygroup :"
                        + activity.getClass().getName());
            }
            else
            {
                if (activity.getParent() != null)
                {
                    logger.d("onStop=>This is a child activity :"
                            + activity.getClass().getName());
                    return;
                }
            }

            if (activities.contains(activity))
            {
                activities.remove(activity);
            }
        }
    }

    @Override
    public void addScreenShotCallbackForActivity(Activity activity,
            ScreenShotCallback callback)
    {
        if (activityCallbacks.containsKey(activity))
        {
            activityCallbacks.remove(activity);
        }
        activityCallbacks.put(activity, callback);
    }

    @Override
    public void removeScreenShotCallbackForActivity(Activity activity)
    {
        if (activityCallbacks.containsKey(activity))
        {
            activityCallbacks.remove(activity);
        }
    }

    @Override
    public void addDialog(Dialog dialog, ScreenShotCallback callback)
    {
        if (dialogCallbacks.containsKey(dialog))
        {
            dialogCallbacks.remove(dialog);
        }
        dialogCallbacks.put(dialog, callback);
    }

    @Override
    public void removeDialog(Dialog dialog)
    {
        if (dialogCallbacks.containsKey(dialog))
        {
            dialogCallbacks.remove(dialog);
        }
    }

    /**
     * Blocks until the main thread has taken the activity screenshot, so it
     * must not be called on the ui thread.
     */
    @Override
    public Bitmap getScreenShot()
    {
        dex2jar2.b(dex2jar2.a() ? 1 : 0);
        synchronized (lock)
        {
            // Drops any still-queued request, so at most one capture message is pending.
            handler.removeMessages(0);
            // The message is sent while this thread holds lock, so takeActivityScreenShot cannot
            // enter its synchronized block until wait() below releases the lock, and its notifyAll
            // cannot be missed.
            Message.obtain(handler, 0).sendToTarget();

            try
            {
                lock.wait();
            }
            catch (InterruptedException e)
            {
                // On interrupt, the flag is restored and null is returned instead of a bitmap.
                e.printStackTrace();
                Thread.currentThread().interrupt();
                return null;
            }

            // Returns whatever the handler thread stored. This may be null, or a bitmap from an
            // earlier capture when no activity was available.
            return latestScreenShot;
        }
    }

    @Override
    public boolean allowEvent()
    {
        dex2jar2.b(dex2jar2.a() ? 1 : 0);
        // Reads the field once into a local, so every check below applies to the same activity.
        Activity a = currentActivity;

        if (a == null)
        {
            a = null;
        }

        // True only for a resumed top-level activity that is not being recreated, is not finishing
        // and holds window focus; false when nothing is resumed.
        return a != null && !a.isChangingConfigurations() && !a.isFinishing()
                && a.hasWindowFocus();
    }

    private void removeDismissedDialogs()
    {
        dex2jar2.b(dex2jar2.a() ? 1 : 0);
        // Iterating a synchronizedMap view requires holding the map itself, otherwise concurrent
        // put or remove calls could break the iterator.
        synchronized (dialogCallbacks)
        {
            Iterator<Entry<Dialog, ScreenShotCallback>> iterator = dialogCallbacks
                    .entrySet().iterator();

            while (iterator.hasNext())
            {
                Entry<Dialog, ScreenShotCallback> entry = iterator.next();

                Dialog dialog = entry.getKey();

                if (dialog != null && dialog.isShowing())
                {
                    continue;
                }

                iterator.remove();
            }
        }
    }

    private Bitmap overlayBitmap(Bitmap bitmap, Bitmap whichOverlay, float left,
            float top)
    {
        dex2jar2.b(dex2jar2.a() ? 1 : 0);

        Bitmap canvasBitmap = bitmap;

        // Without a base there is nothing to draw on, so the overlay is recycled and null is
        // returned.
        if (canvasBitmap == null || canvasBitmap.isRecycled())
        {
            if (whichOverlay != null)
            {
                whichOverlay.recycle();
            }

            return null;
        }

        // A missing or recycled overlay leaves the base unchanged, and it is returned as is.
        if (whichOverlay == null || whichOverlay.isRecycled())
        {
            return canvasBitmap;
        }

        // Draws onto the base bitmap itself, or onto a mutable copy when it is immutable.
        if (!canvasBitmap.isMutable())
        {
            // The copy keeps the base's pixel config, and from here on the returned bitmap is the
            // copy rather than the original.
            canvasBitmap = canvasBitmap.copy(canvasBitmap.getConfig(), true);
        }
        // The overlay is drawn at (left, top) with no paint or scaling. For example, left 40 and
        // top 300 put its top-left corner 40 pixels right and 300 pixels down in the base bitmap.
        Canvas canvas = new Canvas(canvasBitmap);
        canvas.save();

        // maybe we need to scale bitmap;

        canvas.drawBitmap(whichOverlay, left, top, null);

        canvas.restore();

        return canvasBitmap;

    }

    private Bitmap captureDialogs(Bitmap origin)
    {
        dex2jar2.b(dex2jar2.a() ? 1 : 0);
        Bitmap dest = origin;

        // Dismissed dialogs are pruned first, so only showing ones are considered.
        removeDismissedDialogs();

        if (!dialogCallbacks.isEmpty())
        {
            // Only the first element of this array is overlaid, and its position follows the
            // HashMap's iteration order.
            Dialog[] all = dialogCallbacks.keySet().toArray(new Dialog[0]);

            Dialog topMost = null;

            if (all != null && all.length > 0)
            {
                topMost = all[0];

                ScreenShotCallback ssc = dialogCallbacks.get(topMost);

                if (topMost != null)
                {
                    // The bitmap may be null, and overlayBitmap then returns dest unchanged.
                    Bitmap dialogBitmap = captureDialog(topMost, ssc);

                    int[] location = new int[2];
                    // Fills location with the decor view's screen coordinates, e.g. {0, 600} for a
                    // window 600 pixels from the top.
                    topMost.getWindow().getDecorView()
                            .getLocationOnScreen(location);

                    // The dialog is placed at its window's position on screen.
                    dest = overlayBitmap(dest, dialogBitmap, location[0],
                            location[1]);
                }
            }
        }

        return dest;
    }

    private Bitmap captureDialog(Dialog dialog, ScreenShotCallback scb)
    {
        Bitmap bitmap = null;

        // A callback's own bitmap takes priority. A null callback or a null result falls back to
        // drawing the dialog's decor view.
        if (scb != null)
        {
            bitmap = scb.getScreenShot();

            if (bitmap == null)
            {
                bitmap = captureDialogView(dialog);
            }
        }
        else
        {
            bitmap = captureDialogView(dialog);
        }

        return bitmap;
    }

    /**
     * takes the activity screenshot on the main thread
     */
    @SuppressLint("HandlerLeak") private Handler handler = new Handler()
    {
        @Override
        public void handleMessage(Message msg)
        {
            // Message code 0 is the capture request posted by getScreenShot; other codes are
            // ignored.
            switch (msg.what)
            {
            case 0:
                takeActivityScreenShot();
                break;
            default:
                break;
            }
        }
    };

    private void takeActivityScreenShot()
    {
        dex2jar2.b(dex2jar2.a() ? 1 : 0);
        synchronized (lock)
        {
            Activity activity = null;
            try
            {
                // Prefers the resumed activity, otherwise the most recently started one at the
                // head of activities.
                if (currentActivity != null)
                {
                    activity = currentActivity;
                }
                else if (!activities.isEmpty())
                {
                    activity = activities.get(0);
                }
            }
            catch (Exception e)
            {
                // A failure here leaves activity null, so only the dialog step below runs.
                logger.d("takeActivityScreenShot:" + e.getMessage());
            }
            finally
            {
                // Notifies in finally so the waiting caller always wakes, even when nothing was
                // captured or the capture throws.
                try
                {
                    // A finishing activity, or none at all, skips the capture and leaves
                    // latestScreenShot as it was. Dialogs are then overlaid on the previous
                    // bitmap, or the result stays null if there was none.
                    if (activity != null && activity != null
                            && !activity.isFinishing())
                    {
                        latestScreenShot = captureActivity(activity);
                    }
                    latestScreenShot = captureDialogs(latestScreenShot);
                }
                finally
                {
                    lock.notifyAll();
                }
            }
        }
    }

    private Bitmap captureActivity(Activity activity)
    {
        Bitmap bitmap = null;

        // Uses the same priority as captureDialog: the registered callback's bitmap first, and
        // decor-view drawing when the callback is null or returns null.
        if (activityCallbacks.containsKey(activity))
        {
            ScreenShotCallback scb = activityCallbacks.get(activity);

            if (scb != null)
            {
                bitmap = scb.getScreenShot();

                if (bitmap == null)
                {
                    bitmap = captureActivityView(activity);
                }
            }
            else
            {
                bitmap = captureActivityView(activity);
            }
        }
        else
        {
            bitmap = captureActivityView(activity);
        }

        return bitmap;
    }

    private Bitmap captureActivityView(Activity activity)
    {
        dex2jar2.b(dex2jar2.a() ? 1 : 0);
        Bitmap bitmap = null;

        if (activity != null)
        {
            Window w = activity.getWindow();

            // No window means nothing to draw, so null is returned before the view tree is
            // touched.
            if (w == null)
            {
                return null;
            }

            View v = w.getDecorView();

            if (v != null)
            {
                // destroy the drawing cache of every RecyclerView before
                // capturing
                try
                {
                    // Searching from the root view covers the whole hierarchy the decor view
                    // belongs to.
                    ViewGroup rootView = (ViewGroup) v.getRootView();
                    // The class is loaded by name, so a missing RecyclerView library raises an
                    // exception that is caught below instead of stopping the capture.
                    Class<?> clazz = Class
                            .forName("android.support.v7.widget.RecyclerView");
                    if (clazz != null)
                    {

                        // Reference comparison. The tree is searched again only when a different
                        // decor view is captured, e.g. after switching activities; otherwise the
                        // list from the earlier search is reused.
                        if (lastDecorView != v)
                        {// current decorView
                         // changed
                            logger.d("rvcache",
                                    "android.support.v7.widget.RecyclerView class is loaded");
                            if (recyclerViews != null)
                            {
                                recyclerViews.clear();
                            }
                            recyclerViews = viewFinder
                                    .findViewsOfType(rootView,
                                            RecyclerView.class);
                        }
                        if (recyclerViews != null && recyclerViews.size() > 0)
                        {
                            logger.d("rvcache",
                                    "find current all recycleView");
                            for (RecyclerView recyclerView : recyclerViews)
                            {
                                // Discards each list's cached drawing before the decor view is
                                // drawn into a bitmap below.
                                recyclerView.destroyDrawingCache();
                                logger.d("rvcache",
                                        "recycleView destroyDrawingCache");

                            }
                        }
                        else
                        {
                            logger.d("rvcache", "no recycleView");
                        }
                    }
                }
                catch (ClassNotFoundException e)
                {
                    e.printStackTrace();
                }
                catch (Throwable e)
                {
                    // any other failure still falls through to the capture
                    // below
                }

                // Recorded after the search, so the next capture of the same window skips it.
                lastDecorView = v;

                // Clears the decor view's activated state before drawing it.
                v.setActivated(false);

                bitmap = getViewBitmap2(v);
            }
        }

        return bitmap;
    }

    private Bitmap captureDialogView(Dialog dialog)
    {
        dex2jar2.b(dex2jar2.a() ? 1 : 0);
        Bitmap bitmap = null;

        if (dialog != null)
        {
            Window w = dialog.getWindow();

            if (w == null)
            {
                return null;
            }

            View v = w.getDecorView();

            if (v != null)
            {
                // Dialog windows are drawn directly, with no RecyclerView handling.
                bitmap = getViewBitmap2(v);
            }
        }

        return bitmap;
    }

    private Bitmap getViewBitmap2(View view)
    {
        dex2jar2.b(dex2jar2.a() ? 1 : 0);
        Bitmap bitmap = null;

        if (view != null)
        {
            // Start time for the duration logged at the end.
            long start = System.currentTimeMillis();

            Boolean cacheEnabled = view.isDrawingCacheEnabled();
            // Enables the cache only if it was off, and turns it back off afterward, restoring the
            // view's original setting.
            if (cacheEnabled == false)
            {
                view.setDrawingCacheEnabled(true);
            }
            Bitmap cacheBmp = null;
            try
            {
                // getDrawingCache draws the view into the cache bitmap. An exception is logged and
                // treated like an empty cache.
                cacheBmp = view.getDrawingCache();
            }
            catch (Exception e)
            {
                e.printStackTrace();
                logger.e("Get Drawing Cache Exception: "
                        + e.getMessage());
            }

            if (cacheBmp == null || cacheBmp.isRecycled())
            {
                logger.e("failed getViewBitmap(" + view + ")");
            }

            if (cacheBmp != null && !cacheBmp.isRecycled())
            {
                // The returned bitmap is made from the cache bitmap before the cache is disabled
                // below.
                bitmap = Bitmap.createBitmap(cacheBmp);
            }

            if (cacheEnabled == false)
            {
                view.setDrawingCacheEnabled(false);
            }
            LogUtil.d("time",
                    "screenshot take time :" + (System.currentTimeMillis()
                            - start));
        }
        // Null when the view is null or the cache could not be produced.
        return bitmap;
    }
}

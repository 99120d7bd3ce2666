/*
 * Tracks the app's top-level activities and dialogs from lifecycle callbacks and produces a bitmap
 * of the current screen on request. getScreenShot posts message 0 to screenShotHandler and waits
 * on lock. The handler's thread then runs takeScreenShot, which picks the resumed activity or else
 * the most recently started one, captures it through a registered ScreenShotCallback or its decor
 * view's drawing cache, stores the result in cachedScreenShot and notifies. The woken caller draws
 * one showing dialog over that bitmap. Every lifecycle method ignores child activities, while
 * activity groups are logged and otherwise handled like plain activities.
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
import com.zalnolio.smartsdk.activityManager.ActivityManagerProvider;
import com.zalnolio.smartsdk.utils.Logger;

import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class ScreenShotManager
        implements ActivityManagerProvider
{

    private ScreenShotManager()
    {
        logger = Logger.getInstance();
        lock = new Object();
        // The synchronized wrappers make single calls atomic, but iterating over them still needs
        // the wrapper's own lock, which removeClosedDialogs takes.
        activities = Collections.synchronizedList(new LinkedList<Activity>());
        activityCallbacks = Collections.synchronizedMap(new HashMap<Activity, CCHelperActivityManager.ScreenShotCallback>());
        dialogCallbacks = Collections.synchronizedMap(new HashMap<Dialog, CCHelperActivityManager.ScreenShotCallback>());
        // The handler is built with no looper argument, so the thread that first calls getInstance
        // must have a looper, and that thread later runs every takeScreenShot.
        screenShotHandler = new ScreenShotHandler(this);
        viewFinder = new ViewFinder();
    }

    public static ScreenShotManager getInstance()
    {
        // Creates the single instance lazily under a class lock, so concurrent first calls get the
        // same object.
        synchronized(CCHelperActivityManager.class)
        {
            if(instance == null)
                instance = new ScreenShotManager();
            return instance;
        }
    }

    public void init()
    {
    }

    /**
     * Drops the cached RecyclerView list and the last decor view, so the next capture looks them
     * up again; activity and dialog registrations are kept.
     */
    public void release()
    {
        if(recyclerViews != null)
            recyclerViews.clear();
        recyclerViews = null;
        lastDecorView = null;
    }

    @Override
    public void setResumeActivity(Activity activity)
    {
        // A null activity is accepted and clears resumedActivity, while a child activity returns
        // early and leaves the recorded parent in place.
        if(activity != null)
        {
            logger.d((new StringBuilder()).append("onResume=>").append(activity.toString()).toString());
            if(activity instanceof ActivityGroup)
                logger.d((new StringBuilder()).append("onResume=>This is a activitygroup :").append(activity.getClass().getName()).toString());
            else
            if(activity.getParent() != null)
            {
                logger.d((new StringBuilder()).append("onResume=>This is a child activity :").append(activity.getClass().getName()).toString());
                return;
            }
        }
        resumedActivity = activity;
    }

    @Override
    public void setPausedActivity(Activity activity)
    {
        if(activity != null)
        {
            logger.d((new StringBuilder()).append("onPaused=>").append(activity.toString()).toString());
            if(activity instanceof ActivityGroup)
                logger.d((new StringBuilder()).append("onPaused=>This is a activitygroup :").append(activity.getClass().getName()).toString());
            else
            if(activity.getParent() != null)
            {
                logger.d((new StringBuilder()).append("onPaused=>This is a child activity :").append(activity.getClass().getName()).toString());
                return;
            }
        }
        // Only the recorded activity is cleared. For example, if B resumes before A's pause
        // arrives, pausing A leaves B recorded.
        if(resumedActivity == activity)
            resumedActivity = null;
    }

    @Override
    public void addActivity(Activity activity)
    {
        if(activity != null)
        {
            if(activity instanceof ActivityGroup)
            {
                logger.d((new StringBuilder()).append("onStart=>This is a activitygroup :").append(activity.getClass().getName()).toString());
            } else
            if(activity.getParent() != null)
            {
                logger.d((new StringBuilder()).append("onStart=>This is a child activity :").append(activity.getClass().getName()).toString());
                return;
            }
            // The newest activity goes to index 0 and duplicates are skipped; takeScreenShot reads
            // index 0 as its fallback.
            if(!activities.contains(activity))
                activities.add(0, activity);
        }
    }

    @Override
    public void removeActivity(Activity activity)
    {
        if(activity != null)
        {
            logger.d((new StringBuilder()).append("onStop=>").append(activity.toString()).toString());
            if(activity instanceof ActivityGroup)
                logger.d((new StringBuilder()).append("onStop=>This is a activitygroup :").append(activity.getClass().getName()).toString());
            else
            if(activity.getParent() != null)
            {
                logger.d((new StringBuilder()).append("onStop=>This is a child activity :").append(activity.getClass().getName()).toString());
                return;
            }
            if(activities.contains(activity))
                activities.remove(activity);
        }
    }

    @Override
    public void addScreenShotCallbackForActivity(Activity activity, CCHelperActivityManager.ScreenShotCallback screenshotcallback)
    {
        // One callback per activity: a second registration replaces the first. Keys are held until
        // removeScreenShotCallbackForActivity is called.
        if(activityCallbacks.containsKey(activity))
            activityCallbacks.remove(activity);
        activityCallbacks.put(activity, screenshotcallback);
    }

    @Override
    public void removeScreenShotCallbackForActivity(Activity activity)
    {
        if(activityCallbacks.containsKey(activity))
            activityCallbacks.remove(activity);
    }

    @Override
    public void addDialog(Dialog dialog, CCHelperActivityManager.ScreenShotCallback screenshotcallback)
    {
        // One callback per dialog, replaced on re-registration; dialogs that stop showing are also
        // pruned by removeClosedDialogs before each compose.
        if(dialogCallbacks.containsKey(dialog))
            dialogCallbacks.remove(dialog);
        dialogCallbacks.put(dialog, screenshotcallback);
    }

    @Override
    public void removeDialog(Dialog dialog)
    {
        if(dialogCallbacks.containsKey(dialog))
            dialogCallbacks.remove(dialog);
    }

    /**
     * Must not be called on the handler's looper thread: the wait would then block the thread that
     * has to run takeScreenShot. Returns null if interrupted while waiting, after restoring the
     * interrupt flag.
     */
    @Override
    public Bitmap getScreenShot()
    {
        synchronized(lock)
        {
            // the screenshot is taken on the handler's thread, which wakes this one up
            screenShotHandler.removeMessages(0);
            Message.obtain(screenShotHandler, 0).sendToTarget();
            try
            {
                lock.wait();
            }
            catch(InterruptedException interruptedexception)
            {
                interruptedexception.printStackTrace();
                Thread.currentThread().interrupt();
                return null;
            }
            // If takeScreenShot found no usable activity, cachedScreenShot still holds the
            // previous capture, or null, and that is what gets composed.
            return composeDialogs(cachedScreenShot);
        }
    }

    /**
     * True only for a resumed activity that is not changing configuration, is not finishing and
     * has window focus.
     */
    @Override
    public boolean allowEvent()
    {
        Activity activity = resumedActivity;
        if(activity == null)
            activity = null;
        if(activity == null || activity.isChangingConfigurations() || activity.isFinishing() || !activity.hasWindowFocus())
            return false;
        return true;
    }

    private void removeClosedDialogs()
    {
        // Iterating a synchronized map's entry set requires holding the map's lock;
        // iterator.remove drops null dialogs and dialogs that are no longer showing.
        synchronized(dialogCallbacks)
        {
            for(Iterator<Map.Entry<Dialog, CCHelperActivityManager.ScreenShotCallback>> iterator = dialogCallbacks.entrySet().iterator(); iterator.hasNext();)
            {
                Dialog dialog = iterator.next().getKey();
                if(dialog == null || !dialog.isShowing())
                    iterator.remove();
            }
        }

    }

    /**
     * Draws the overlay bitmap1 onto the base bitmap at offset (f, f1). An immutable base is first
     * copied, so the returned bitmap may be a new object. A missing or recycled overlay returns
     * the base unchanged. A missing or recycled base returns null and recycles the overlay.
     */
    private Bitmap drawOverlay(Bitmap bitmap, Bitmap bitmap1, float f, float f1)
    {
        Object obj;
        if(bitmap != null && !bitmap.isRecycled())
        {
            if(bitmap1 != null && !bitmap1.isRecycled())
            {
                if(!bitmap.isMutable())
                    bitmap = bitmap.copy(bitmap.getConfig(), true);
                Canvas canvas = new Canvas(bitmap);
                canvas.save();
                canvas.drawBitmap(bitmap1, f, f1, null);
                canvas.restore();
            }
            obj = bitmap;
        } else
        {
            if(bitmap1 != null)
                bitmap1.recycle();
            obj = null;
        }
        return ((Bitmap) (obj));
    }

    private Bitmap composeDialogs(Bitmap bitmap)
    {
        removeClosedDialogs();
        // Only the first dialog in the key array is drawn, even when several are showing; with a
        // HashMap, which one comes first is not defined.
        if(!dialogCallbacks.isEmpty())
        {
            Dialog adialog[] = dialogCallbacks.keySet().toArray(new Dialog[0]);
            if(adialog != null && adialog.length > 0)
            {
                Dialog dialog = adialog[0];
                CCHelperActivityManager.ScreenShotCallback screenshotcallback = dialogCallbacks.get(dialog);
                if(dialog != null)
                {
                    Bitmap bitmap1 = captureDialog(dialog, screenshotcallback);
                    WindowManager.LayoutParams layoutparams = dialog.getWindow().getAttributes();
                    // The dialog is placed at its window's x and y layout offsets.
                    return drawOverlay(bitmap, bitmap1, layoutparams.x, layoutparams.y);
                }
            }
        }
        return bitmap;
    }

    /**
     * Uses the registered callback first and falls back to the dialog's decor view when there is
     * no callback or it returns null.
     */
    private Bitmap captureDialog(Dialog dialog, CCHelperActivityManager.ScreenShotCallback screenshotcallback)
    {
        Bitmap bitmap;
        if(screenshotcallback != null)
        {
            bitmap = screenshotcallback.getScreenShot();
            if(bitmap == null)
                bitmap = captureDialogView(dialog);
        } else
        {
            bitmap = captureDialogView(dialog);
        }
        return bitmap;
    }

    /**
     * Runs on the handler's thread while a caller in getScreenShot waits on the same lock.
     * notifyAll is reached on every path, both in the finally block and before a rethrow, so a
     * failed capture cannot leave the caller waiting.
     */
    final void takeScreenShot()
    {
        synchronized(lock)
        {
            Activity activity = resumedActivity;
            try
            {
                // without a resumed activity the most recently started one is used
                if(activity == null)
                {
                    // isEmpty and get are separate calls; an exception between them, such as an
                    // index error, is logged and leaves activity null.
                    if(!activities.isEmpty())
                        activity = activities.get(0);
                    else
                        activity = null;
                }
            }
            catch(Exception exception)
            {
                logger.d((new StringBuilder()).append("takeActivityScreenShot:").append(exception.getMessage()).toString());
            }
            catch(Throwable throwable)
            {
                lock.notifyAll();
                throw throwable;
            }
            try
            {
                // A null or finishing activity is not captured, and cachedScreenShot keeps its old
                // value.
                if(activity != null && !activity.isFinishing())
                    cachedScreenShot = captureActivity(activity);
            }
            finally
            {
                lock.notifyAll();
            }
        }
    }

    /**
     * Uses the activity's registered callback when one is present and non-null, and falls back to
     * its decor view when there is none or the callback returns null.
     */
    private Bitmap captureActivity(Activity activity)
    {
        Bitmap bitmap;
        if(activityCallbacks.containsKey(activity))
        {
            CCHelperActivityManager.ScreenShotCallback screenshotcallback = activityCallbacks.get(activity);
            if(screenshotcallback != null)
            {
                bitmap = screenshotcallback.getScreenShot();
                if(bitmap == null)
                    bitmap = captureActivityView(activity);
            } else
            {
                bitmap = captureActivityView(activity);
            }
        } else
        {
            bitmap = captureActivityView(activity);
        }
        return bitmap;
    }

    /**
     * Before the decor view is drawn, the drawing caches of any RecyclerViews under its root are
     * destroyed. The view lookup is cached and repeated only when the decor view differs from the
     * last one captured.
     */
    private Bitmap captureActivityView(Activity activity)
    {
        Bitmap bitmap = null;
        if(activity != null)
        {
            Window window = activity.getWindow();
            if(window != null)
            {
                View view = window.getDecorView();
                if(view != null)
                {
                    try
                    {
                        ViewGroup viewgroup = (ViewGroup)view.getRootView();
                        // Class.forName throws instead of returning null when the class is absent;
                        // that case prints a stack trace, and the capture below still runs.
                        if(Class.forName("android.support.v7.widget.RecyclerView") != null)
                        {
                            // RecyclerViews are looked up again only when the decor view has changed
                            if(lastDecorView != view)
                            {
                                logger.d("tamsin", "android.support.v7.widget.RecyclerView class is loaded");
                                if(recyclerViews != null)
                                    recyclerViews.clear();
                                recyclerViews = viewFinder.findViewsOfType(viewgroup, RecyclerView.class);
                            }
                            if(recyclerViews != null && recyclerViews.size() > 0)
                            {
                                logger.d("tamsin", "find current all recycleView");
                                for(RecyclerView recyclerview : recyclerViews)
                                {
                                    recyclerview.destroyDrawingCache();
                                    logger.d("tamsin", "recycleView destroyDrawingCache");
                                }
                            } else
                            {
                                logger.d("tamsin", "no recycleView");
                            }
                        }
                    }
                    catch(ClassNotFoundException classnotfoundexception)
                    {
                        classnotfoundexception.printStackTrace();
                    }
                    catch(Throwable throwable)
                    {
                        // any other failure is ignored; the view is still captured below
                    }
                    // Recorded after the lookup, so the next capture of the same decor view reuses
                    // recyclerViews.
                    lastDecorView = view;
                    view.setActivated(false);
                    bitmap = captureView(view);
                }
            }
        }
        return bitmap;
    }

    private Bitmap captureDialogView(Dialog dialog)
    {
        Bitmap bitmap = null;
        if(dialog != null)
        {
            Window window = dialog.getWindow();
            if(window != null)
            {
                View view = window.getDecorView();
                if(view != null)
                    bitmap = captureView(view);
            }
        }
        return bitmap;
    }

    /**
     * Turns the drawing cache on for the capture only if it was off and restores it afterwards.
     * Returns null and logs an error when the cache is null or recycled; the elapsed time is
     * logged in every case.
     */
    private Bitmap captureView(View view)
    {
        Bitmap bitmap1 = null;
        if(view != null)
        {
            long l = System.currentTimeMillis();
            Boolean boolean1 = Boolean.valueOf(view.isDrawingCacheEnabled());
            if(!boolean1.booleanValue())
                view.setDrawingCacheEnabled(true);
            Bitmap bitmap2;
            try
            {
                bitmap2 = view.getDrawingCache();
            }
            catch(Exception exception)
            {
                exception.printStackTrace();
                logger.e((new StringBuilder()).append("Get Drawing Cache Exception: ").append(exception.getMessage()).toString());
                bitmap2 = null;
            }
            if(bitmap2 == null || bitmap2.isRecycled())
                logger.e((new StringBuilder()).append("failed getViewBitmap(").append(view).append(")").toString());
            if(bitmap2 != null && !bitmap2.isRecycled())
                bitmap1 = Bitmap.createBitmap(bitmap2);
            if(!boolean1.booleanValue())
                view.setDrawingCacheEnabled(false);
            DebugLog.d("time", (new StringBuilder()).append("screenshot take time :").append(System.currentTimeMillis() - l).toString());
        }
        return bitmap1;
    }

    private static ScreenShotManager instance = null;
    private Map<Activity, CCHelperActivityManager.ScreenShotCallback> activityCallbacks;
    /**
     * Started top-level activities, newest first.
     */
    private List<Activity> activities;
    /**
     * Written by takeScreenShot and read by getScreenShot, both while holding lock.
     */
    private Bitmap cachedScreenShot;
    private Map<Dialog, CCHelperActivityManager.ScreenShotCallback> dialogCallbacks;
    /**
     * Decor view of the last captured activity; it decides whether recyclerViews must be looked up
     * again.
     */
    private View lastDecorView;
    private Logger logger;
    /**
     * Monitor shared by getScreenShot and takeScreenShot for the request and reply handshake.
     */
    private Object lock;
    /**
     * RecyclerViews found under lastDecorView's root, or null before the first lookup and after
     * release.
     */
    List<RecyclerView> recyclerViews;
    private Activity resumedActivity;
    @SuppressLint("HandlerLeak")
    private Handler screenShotHandler;
    private ViewFinder viewFinder;

}

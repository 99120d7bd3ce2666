/*
 * Wraps an activity as a Window.Callback and forwards every callback to it, returning the
 * activity's own result unchanged. The one addition is in onWindowFocusChanged, which first
 * reports the change to an optional OnForegroundChangedListener. It names the activity by its
 * local class name and passes a background flag that is the inverse of focus. The listener is
 * supplied after construction through setListener, so until then the wrapper behaves exactly like
 * the activity.
 */
package com.zalnolio.smartsdk.activityManager;

import android.app.Activity;
import android.view.ActionMode;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityEvent;

public class WindowCallbackWrapper implements Window.Callback {
    /**
     * Called with the activity's local class name, plus true when its window lost focus and false
     * when it gained it.
     */
    public static interface OnForegroundChangedListener {
        void onProcessForegroundChanged(String activity, boolean background);
    }

    /**
     * Every Window.Callback method is forwarded to this activity.
     */
    private Activity activity;
    /**
     * Null until setListener is called; while it is null, focus changes are dropped rather than
     * reported.
     */
    private OnForegroundChangedListener listener;

    public WindowCallbackWrapper(Activity activity) {
        this.activity = activity;
    }

    /**
     * Passing null clears the listener; from then on focus changes are not reported to it.
     */
    public void setListener(OnForegroundChangedListener listener) {
        this.listener = listener;
    }

    /**
     * The dispatch methods return the activity's answer as is, so whether an event counts as
     * consumed stays the activity's decision.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        return activity.dispatchKeyEvent(event);
    }

    @Override
    public boolean dispatchKeyShortcutEvent(KeyEvent event) {
        return activity.dispatchKeyShortcutEvent(event);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        return activity.dispatchTouchEvent(event);
    }

    @Override
    public boolean dispatchTrackballEvent(MotionEvent event) {
        return activity.dispatchTrackballEvent(event);
    }

    @Override
    public boolean dispatchGenericMotionEvent(MotionEvent event) {
        return activity.dispatchGenericMotionEvent(event);
    }

    @Override
    public boolean dispatchPopulateAccessibilityEvent(AccessibilityEvent event) {
        return activity.dispatchPopulateAccessibilityEvent(event);
    }

    @Override
    public View onCreatePanelView(int featureId) {
        return activity.onCreatePanelView(featureId);
    }

    @Override
    public boolean onCreatePanelMenu(int featureId, Menu menu) {
        return activity.onCreatePanelMenu(featureId, menu);
    }

    @Override
    public boolean onPreparePanel(int featureId, View view, Menu menu) {
        return activity.onPreparePanel(featureId, view, menu);
    }

    @Override
    public boolean onMenuOpened(int featureId, Menu menu) {
        return activity.onMenuOpened(featureId, menu);
    }

    @Override
    public boolean onMenuItemSelected(int featureId, MenuItem item) {
        return activity.onMenuItemSelected(featureId, item);
    }

    @Override
    public void onWindowAttributesChanged(WindowManager.LayoutParams attrs) {
        activity.onWindowAttributesChanged(attrs);
    }

    @Override
    public void onContentChanged() {
        activity.onContentChanged();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {

        // A focus change reaches the listener only when one is set and the activity is not
        // finishing; the activity always sees it.
        if (activity != null && !activity.isFinishing() && listener != null) {
            // The background flag is the inverse of focus: losing focus (hasFocus false) is
            // reported as background true, and regaining it is reported as false.
            listener.onProcessForegroundChanged(activity.getLocalClassName(), !hasFocus);
        }

        // Runs after the listener, so the listener sees the change before the activity's own
        // handler does.
        if (activity != null) {
            activity.onWindowFocusChanged(hasFocus);
        }

    }

    @Override
    public void onAttachedToWindow() {
        activity.onAttachedToWindow();
    }

    @Override
    public void onDetachedFromWindow() {
        activity.onDetachedFromWindow();
    }

    @Override
    public void onPanelClosed(int featureId, Menu menu) {
        activity.onPanelClosed(featureId, menu);
    }

    @Override
    public boolean onSearchRequested() {
        return activity.onSearchRequested();
    }

    /**
     * Each overload of onWindowStartingActionMode and onSearchRequested forwards to the activity's
     * matching overload.
     */
    @Override
    public ActionMode onWindowStartingActionMode(ActionMode.Callback callback) {
        return activity.onWindowStartingActionMode(callback);
    }

    @Override
    public boolean onSearchRequested(android.view.SearchEvent searchEvent) {
        return activity.onSearchRequested(searchEvent);
    }

    @Override
    public ActionMode onWindowStartingActionMode(ActionMode.Callback callback, int type) {
        return activity.onWindowStartingActionMode(callback, type);
    }

    @Override
    public void onActionModeStarted(android.view.ActionMode mode) {
        activity.onActionModeStarted(mode);
    }

    @Override
    public void onActionModeFinished(android.view.ActionMode mode) {
        activity.onActionModeFinished(mode);
    }
}

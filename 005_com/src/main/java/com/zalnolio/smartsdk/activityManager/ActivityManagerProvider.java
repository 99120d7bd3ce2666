/*
 * Declares the operations an activity manager provides: producing a screenshot bitmap, reporting a
 * boolean through allowEvent, tracking activities as they are added, removed, paused and resumed,
 * tracking dialogs, and attaching or detaching per-activity screenshot callbacks. No behaviour is
 * defined here.
 */
package com.zalnolio.smartsdk.activityManager;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;

import com.zalnolio.smartsdk.CCHelperActivityManager;

/**
 * Activity Manager Provider Interface.
 * 
 */
public interface ActivityManagerProvider {
    public Bitmap getScreenShot();

    public boolean allowEvent();

    public void addActivity(Activity a);

    public void removeActivity(Activity a);

    public void setPausedActivity(Activity pausedActivity);

    public void setResumeActivity(Activity activity);

    public void addDialog(Dialog dialog, CCHelperActivityManager.ScreenShotCallback callback);

    public void removeDialog(Dialog dialog);

    public void addScreenShotCallbackForActivity(Activity a, CCHelperActivityManager.ScreenShotCallback callback);

    public void removeScreenShotCallbackForActivity(Activity a);
}

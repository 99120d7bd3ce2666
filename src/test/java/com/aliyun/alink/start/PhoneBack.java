package com.aliyun.alink.start;

import android.app.Activity;
import android.app.FragmentManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowActivity;

/**
 * The phone's back key on a page: as Android's {@code Activity.onBackPressed}, it first pops the page's fragment
 * back stack, and finishes the page only when that is empty (Robolectric's only finishes), whether the user or
 * the app's own code presses it.
 */
@Implements(Activity.class)
public class PhoneBack extends ShadowActivity {
    @RealObject
    private Activity page;

    @Implementation
    @Override
    protected void onBackPressed() {
        FragmentManager fragments = page.getFragmentManager();
        if (!fragments.isStateSaved() && fragments.popBackStackImmediate()) {
            return;
        }
        super.onBackPressed();
    }
}

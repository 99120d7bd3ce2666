/*
 * Base activity that reports page create, resume, pause and destroy events to the user-tracking
 * wrapper under a page name that subclasses set. Each override runs the superclass method first
 * and reports only when the name is non-empty.
 */
package com.cyrarex.kakalib;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;

import unnamed.UserTrackFactory;

public abstract class BaseFragmentActivity extends FragmentActivity {
    private String pageName;

    protected void setPageName(String pName) {
        this.pageName = pName;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        // The name must be set before super.onCreate runs for creation to be reported, which is
        // why KakaLibProductResultActivity calls setPageName first.
        if (!TextUtils.isEmpty(pageName)) {
            UserTrackFactory.getUserTrackWrapper().onCreatePage(pageName);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!TextUtils.isEmpty(pageName)) {
            UserTrackFactory.getUserTrackWrapper().onResumePage(pageName);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (!TextUtils.isEmpty(pageName)) {
            UserTrackFactory.getUserTrackWrapper().onPausePage(pageName);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        
        if (!TextUtils.isEmpty(pageName)) {
            UserTrackFactory.getUserTrackWrapper().onDestroyPage(pageName);
        }
    }
}

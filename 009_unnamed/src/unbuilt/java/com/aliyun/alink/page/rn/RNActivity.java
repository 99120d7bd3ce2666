/*
 * Builds a full-screen React Native container in onCreate and forwards the activity's resume,
 * pause, destroy, key and low-memory callbacks to it. Back presses and key events fall back to the
 * activity's own handling only when the container reports it did not consume them.
 */
package com.aliyun.alink.page.rn;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.ViewGroup;

import com.aliyun.alink.auikit.rn.ALinkRNContainer;
import com.aliyun.alink.framework.AActivity;
import com.facebook.react.modules.core.DefaultHardwareBackBtnHandler;

import unnamed.ActivityBackHandler;
import unnamed.AppResources2;

/**
 * Hosts a React Native container that loads the bundle given by the intent's data URI.
 */
public class RNActivity extends AActivity {

    /**
     * Passed to the container in onCreate; its default back action finishes this activity.
     */
    DefaultHardwareBackBtnHandler backHandler = new ActivityBackHandler(this);

    /**
     * Null until onCreate assigns it; the later lifecycle and key methods use it unchecked, so
     * they rely on onCreate having run first.
     */
    ALinkRNContainer rnContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        rnContainer = new ALinkRNContainer(this);
        rnContainer.setBackgroundResource(AppResources2.IntIds.resId191);
        rnContainer.setHardwareBackBtnHandler(backHandler);
        setContentView(rnContainer, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        Intent intent = getIntent();
        // Without an intent or a data URI, no bundle is loaded and the container stays empty.
        if (null != intent) {
            Uri uri = intent.getData();
            if (null != uri) {
                rnContainer.parseAndLoadBundle(uri.toString());
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        rnContainer.onResume();
    }

    @Override
    public void onBackPressed() {
        if (!rnContainer.onBackPressed()) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        rnContainer.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        rnContainer.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A true result from the container ends handling; otherwise the default activity key
        // handling decides.
        return (rnContainer.onKeyDown(keyCode, event)) ? true : super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        return (rnContainer.onKeyUp(keyCode, event)) ? true : super.onKeyUp(keyCode, event);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        rnContainer.onLowMemory();
    }
}

/*
 * Hosts a React Native container that fills the whole screen and loads the bundle named by the
 * launching intent's data URI. Every lifecycle, back and key callback goes to the container, so it
 * runs in step with the activity.
 */
package com.aliyun.alink.page.soundbox.douglasv2;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.ViewGroup;

import com.aliyun.alink.R;
import com.aliyun.alink.auikit.rn.ALinkRNContainer;
import com.aliyun.alink.framework.AActivity;
import com.facebook.react.modules.core.DefaultHardwareBackBtnHandler;

import unnamed.BackPressHandler;
import unnamed.BizPackageManager;
import unnamed.DouglasReactPackage;

public class SoundBoxRNActivity extends AActivity {

    /**
     * Created before the intent checks, so it is non-null in every later callback even when
     * onCreate finishes early.
     */
    ALinkRNContainer rnContainer;

    /**
     * Given to the container in onCreate, so the back button inside the React Native view goes
     * through this activity.
     */
    DefaultHardwareBackBtnHandler backBtnHandler = new BackPressHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        rnContainer = new ALinkRNContainer(this);
        rnContainer.setBackgroundResource(R.color.rnBackground);
        rnContainer.setHardwareBackBtnHandler(backBtnHandler);
        setContentView(rnContainer, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        Intent intent = getIntent();
        // With no intent or no data URI there is no bundle to load, so the activity closes at
        // once.
        if (null == intent) {
            this.finish();
            return;
        }

        Uri uri = intent.getData();
        if (null == uri) {
            this.finish();
            return;
        }

        // Map the soundbox-specific scheme onto the generic RN scheme
        String rnUrl = uri.toString().replace("reactSb://", "react://");
        // The package holder carrying DouglasReactPackage is set before parseAndLoadBundle, so its
        // modules are registered before the bundle loads.
        BizPackageManager packageHolder = new BizPackageManager();
        packageHolder.addPackage(new DouglasReactPackage());
        rnContainer.setBizPackageHolder(packageHolder);
        rnContainer.parseAndLoadBundle(rnUrl);
    }

    @Override
    protected void onResume() {
        super.onResume();
        rnContainer.onResume();
    }

    @Override
    public void onBackPressed() {
        // The container handles back first; the default activity back behaviour runs only when it
        // returns false.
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
        // A key press the container consumes stops here; otherwise the activity's default handling
        // applies.
        if(rnContainer.onKeyDown(keyCode, event)) {
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Key releases are passed to the container's onKeyUp.
        if (rnContainer.onKeyUp(keyCode, event)) {
            return true;
        } else {
            return super.onKeyUp(keyCode, event);
        }
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        rnContainer.onLowMemory();
    }

}

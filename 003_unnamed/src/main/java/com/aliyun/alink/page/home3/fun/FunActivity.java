/*
 * Shows a React Native page inside an ALinkRNContainer under the home tab bar. The activity
 * forwards its lifecycle, back-press, key and low-memory callbacks to that container. onCreate
 * must assign rnContainer first, because every other override uses it without a null check.
 */
package com.aliyun.alink.page.home3.fun;

import android.os.Bundle;
import android.view.KeyEvent;

import com.aliyun.alink.auikit.rn.ALinkRNContainer;
import com.aliyun.alink.framework.AActivity;
import com.aliyun.alink.framework.InjectTBS;
import com.facebook.react.modules.core.DefaultHardwareBackBtnHandler;

import unnamed.BottomBarClickListener;
import unnamed.BottomBarHelper;
import unnamed.FunBackPressHandler;
import unnamed.ResourceIds3;

/**
 * 加载 discovery React Native 页面
 */
@InjectTBS(pageKey = "FunActivity", pageName = "FunActivity")
public class FunActivity extends AActivity  {
    ALinkRNContainer rnContainer;

    /**
     * Handed to the container in onCreate as its hardware back-button handler, so it must exist
     * before onCreate runs.
     */
    DefaultHardwareBackBtnHandler hardwareBackBtnHandler = new FunBackPressHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceIds3.layout.home3_fun_activity);
        // Wires the shared bottom tab bar, with the fun tab id marking this screen's tab.
        BottomBarHelper.init(this, ResourceIds3.id.home3_tab_bar, ResourceIds3.id.home3_tab_fun, new BottomBarClickListener(this));
        rnContainer = (ALinkRNContainer) findViewById(ResourceIds3.id.fun_container);
        rnContainer.setHardwareBackBtnHandler(hardwareBackBtnHandler);
        // Starts loading the discovery bundle only after the back handler is set, so the page
        // never runs without one.
        rnContainer.parseAndLoadBundle("react://discovery/03_02_04/discovery");
    }

    @Override
    protected void onResume() {
        super.onResume();
        rnContainer.onResume();
    }

    @Override
    public void onBackPressed() {
        // The container gets the first chance to handle back; the activity's default back action
        // (finishing) runs only when the container returns false.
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
        // Short-circuit order: super.onKeyDown is called only when the container reports the key
        // as not handled.
        return rnContainer.onKeyDown(keyCode, event) ||
                super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Key-up events are routed to the container's onKeyUp.
        return rnContainer.onKeyUp(keyCode, event) ||
                super.onKeyUp(keyCode, event);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        rnContainer.onLowMemory();
    }

}

/*
 * Base for fragments that react to network, login and page-change broadcasts. It subscribes to
 * them when the activity is created and unsubscribes when the view is destroyed, and it reports
 * page entry and exit on resume and pause. Subclasses override the empty handlers and
 * onBackPressed.
 */
package com.aliyun.alink.page.adddevice.base;

import android.os.Bundle;

import com.aliyun.alink.AlinkApplication;
import com.aliyun.alink.business.login.LoginBusiness;
import com.aliyun.alink.events.NetWorkStatusEvent;
import com.aliyun.alink.events.UserInfoChangedEvent;
import com.aliyun.alink.framework.AFragment;
import com.aliyun.alink.page.pagemanage.APageChangedEvent;

import unnamed.AnnotationInjector;
import unnamed.AppConfig;

public abstract class BaseFragment extends AFragment {
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        registerEvents();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unregisterEvents();
    }

    /**
     * 网络变化事件
     */
    public void onNetworkStatusChangedEvent(NetWorkStatusEvent event) {
    }

    /**
     * 用户信息变化事件
     */
    public void onUserInfoChangedEvent(UserInfoChangedEvent event) {
        // Only a logged-in state turns analytics on; a logout leaves the flag as it was.
        if (LoginBusiness.isLogin()) {
            AppConfig.analyticsEnabled = true;
        }
    }

    public void onAPageChangedEvent(APageChangedEvent event) {
    }

    /**
     * BACK返回事件
     *
     * @return 是否拦截
     */
    public boolean onBackPressed() {
        // Returning false lets the host handle back itself; a subclass returns true to consume the
        // press.
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        AnnotationInjector.enterPage(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        AnnotationInjector.exitPage(this);
    }

    /**
     * The handlers are attached by method name given as a string, so renaming any of the three
     * handler methods breaks delivery without a compile error.
     */
    protected void registerEvents() {
        // network
        AlinkApplication.attachBroadcastListener(this, "onNetworkStatusChangedEvent", NetWorkStatusEvent.class);
        // log in
        AlinkApplication.attachBroadcastListener(this, "onUserInfoChangedEvent", UserInfoChangedEvent.class);

        AlinkApplication.attachListener(this, this, "onAPageChangedEvent", APageChangedEvent.class);
    }

    protected void unregisterEvents() {
        AlinkApplication.detachBroadcastListener(this);
        AlinkApplication.detachListener(this, this);
    }
}

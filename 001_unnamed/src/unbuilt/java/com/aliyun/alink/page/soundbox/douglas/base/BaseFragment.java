/*
 * Base fragment that connects subclasses to network and user-info broadcasts, and to downstream
 * command and disconnect notifications from DownstreamCommandManager. Listeners are registered in
 * onActivityCreated and removed in onDestroyView, so they last as long as the fragment's view.
 * Each incoming command passes through shouldAcceptCommand before it reaches handleCommand.
 * Subclasses override the empty hooks to react.
 */
package com.aliyun.alink.page.soundbox.douglas.base;

import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.wsf.client.android.IDisconnectCommandListener;
import com.aliyun.alink.AlinkApplication;
import com.aliyun.alink.events.NetWorkStatusEvent;
import com.aliyun.alink.events.UserInfoChangedEvent;
import com.aliyun.alink.framework.AFragment;
import com.aliyun.alink.sdk.net.anet.wsf.IWSFNetDownstreamCommandListener;

import unnamed.DisconnectTask;
import unnamed.DownstreamCommandManager;
import unnamed.ThreadUtils;

/**
 * 基类Fragmet, 在父类Fragment的基础上, 增加了向下传递命令、注册事件监听等操作
 */
public abstract class BaseFragment extends AFragment {
    /**
     * Kept in a field so the exact instance that was registered can be unregistered in
     * onDestroyView; it is null outside the view's lifetime.
     */
    private DownstreamListener downstreamListener;

    private IDisconnectCommandListener disconnectListener = null;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        registerBroadcastListeners();
        downstreamListener = new DownstreamListener();
        DownstreamCommandManager.getInstance().registerDownstreamCommandListener(downstreamListener,true);
        disconnectListener = new DisconnectListener();
        DownstreamCommandManager.getInstance().registerDisconnectCommandListener(disconnectListener,true);
    }

    /**
     * 注册广播监听器
     */
    protected void registerBroadcastListeners() {
        // The handler is named by a string, so the string must stay in step with the public method
        // onNetworkStatusChangedEvent below.
        AlinkApplication.attachBroadcastListener(this, "onNetworkStatusChangedEvent",
            NetWorkStatusEvent.class);
        AlinkApplication.attachBroadcastListener(this, "onUserInfoChangedEvent",
            UserInfoChangedEvent.class);
    }

    /**
     * 向下传递命令的接口
     * @param s
     */
    protected void handleCommand(String s) {
    }

    /**
     * 全局监听网络状态变化
     * @param event
     */
    public void onNetworkStatusChangedEvent(NetWorkStatusEvent event) {
    }

    public void onUserInfoChangedEvent(UserInfoChangedEvent userInfoChangedEvent) {
    }

    /**
     * 取消注册监听器
     */
    protected void unregisterListeners() {
        // Drops the broadcast registrations and any listeners this fragment attached with itself
        // as channel; a subclass overriding this should call super.
        AlinkApplication.detachBroadcastListener(this);
        AlinkApplication.detachListener(this, this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unregisterListeners();
        // The manager is given the same instance that was registered, so the field is nulled only
        // after unregistering.
        DownstreamCommandManager.getInstance().unregisterDownstreamCommandListener(downstreamListener);
        downstreamListener = null;
        DownstreamCommandManager.getInstance().unregisterDisconnectCommandListener(disconnectListener);
        disconnectListener = null;
    }

    /**
     * Filter used by DownstreamListener. Commands pass only while the fragment is attached to its
     * activity, and any "devicePushResult" action is dropped. A null action is accepted, because
     * TextUtils.equals treats it as unequal.
     */
    protected boolean shouldAcceptCommand(final String action) {
        return (isAdded() && !TextUtils.equals("devicePushResult", action));
    }

    /**
     * A non-static inner class, so onCommand can call the enclosing fragment's handleCommand; its
     * private constructor means only the fragment creates it.
     */
    class DownstreamListener implements IWSFNetDownstreamCommandListener {
        private DownstreamListener() {
        }

        @Override
        public void onCommand(String action) {
            handleCommand(action);
        }

        @Override
        public boolean filter(String action) {
            return shouldAcceptCommand(action);
        }
    }

    public class DisconnectListener implements IDisconnectCommandListener{

        private DisconnectListener() {
        }

        @Override
        public void onDisconnectCommand() {
            // The disconnect work is posted to the UI thread, with this listener handed to
            // DisconnectTask, rather than run on the calling thread.
            ThreadUtils.runOnUiThread(new DisconnectTask(this));
        }
    }
}

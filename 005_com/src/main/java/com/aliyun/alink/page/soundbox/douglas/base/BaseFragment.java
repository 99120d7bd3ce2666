/*
 * Base fragment that, while its view exists, listens to app-wide network and user-info broadcasts
 * and to commands pushed down through WsfNetClient. onActivityCreated registers both broadcast
 * hooks and two inner listener objects, and onDestroyView removes them all, so each view lifetime
 * gets fresh listener instances. An incoming command passes acceptDownstreamCommand in filter and
 * reaches onDownstreamCommand in onCommand; subclasses override these and the two event hooks. A
 * disconnect command may show a one-button alert on the UI thread.
 */
package com.aliyun.alink.page.soundbox.douglas.base;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.wsf.client.android.IDisconnectCommandListener;
import com.aliyun.alink.AConfigure;
import com.aliyun.alink.AlinkApplication;
import com.aliyun.alink.events.NetWorkStatusEvent;
import com.aliyun.alink.events.UserInfoChangedEvent;
import com.aliyun.alink.framework.AFragment;
import com.aliyun.alink.sdk.net.anet.wsf.IWSFNetDownstreamCommandListener;
import com.taobao.login4android.Login;

import unnamed.ThreadUtils;
import unnamed.WsfNetClient;

/**
 * Fragment基类，简化操作
 * 1. 支持事件接收
 * 2. 支持网络下行处理
 */
public abstract class BaseFragment extends AFragment {

    /**
     * Kept so onDestroyView can unregister the same instance; null before onActivityCreated and
     * after onDestroyView.
     */
    private DownstreamListener downstreamListener;
    private IDisconnectCommandListener disconnectListener = null;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        registerBroadcastListeners();
        downstreamListener = new DownstreamListener();
        WsfNetClient.getInstance().registerDownstreamCommandListener(this.downstreamListener, true);

        disconnectListener = new DisconnectListener();
        WsfNetClient.getInstance().registerDisconnectCommandListener(disconnectListener, true);
    }

    /**
     * 网络状态切换事件
     *
     * @param event
     */
    @SuppressWarnings("unused")
    public void onNetworkStatusChangedEvent(NetWorkStatusEvent event) {

    }

    /**
     * 用户信息变化事件
     *
     * @param event
     */
    @SuppressWarnings("unused")
    public void onUserInfoChangedEvent(UserInfoChangedEvent event) {

    }

    /**
     * The handlers are bound by method name string, so these strings must stay in step with the
     * public hook methods above, or the hooks stop being called.
     */
    protected void registerBroadcastListeners() {
        AlinkApplication.attachBroadcastListener(this, "onNetworkStatusChangedEvent", NetWorkStatusEvent.class);
        AlinkApplication.attachBroadcastListener(this, "onUserInfoChangedEvent", UserInfoChangedEvent.class);
    }

    /**
     * Empty hook for subclasses, called from DownstreamListener.onCommand with the raw command
     * string.
     */
    protected void onDownstreamCommand(String cmd) {
    }

    /**
     * Undoes registerBroadcastListeners and also detaches listeners registered with this fragment
     * as the channel, which subclasses may add.
     */
    protected void unregisterListeners() {
        AlinkApplication.detachBroadcastListener(this);
        AlinkApplication.detachListener(this, this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removal here pairs with registration in onActivityCreated; nulling the fields lets a
        // recreated view register new instances.
        unregisterListeners();
        WsfNetClient.getInstance().unregisterDownstreamCommandListener(this.downstreamListener);
        this.downstreamListener = null;
        WsfNetClient.getInstance().unregisterDisconnectCommandListener(disconnectListener);
        disconnectListener = null;
    }

    /**
     * Filter applied through DownstreamListener.filter: false once the fragment is detached and
     * for the command named devicePushResult; any other name on an attached fragment gives true.
     */
    protected boolean acceptDownstreamCommand(String cmd) {
        return isAdded() && !TextUtils.equals("devicePushResult", cmd);
    }

    class DownstreamListener implements IWSFNetDownstreamCommandListener {

        private DownstreamListener() {
        }

        @Override
        public void onCommand(String s) {
            onDownstreamCommand(s);
        }

        @Override
        public boolean filter(String commandName) {
            return acceptDownstreamCommand(commandName);
        }
    }

    class DisconnectListener implements IDisconnectCommandListener {

        private DisconnectListener() {
        }

        @Override
        public void onDisconnectCommand() {
            // Dialog building is posted to the UI thread, where Android requires view work to run.
            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    //通知用户已经在其他地方登录
                    if(isAdded() && AConfigure.debugble() && Login.checkSessionValid()){
                        // Shown only while attached, so getActivity() is non-null, in debug
                        // configuration, and with a valid login session.
                        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                        builder.setTitle("提示");
                        builder.setMessage("您的账号在其他地方登录了");
                        builder.setPositiveButton("我知道了", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                dialogInterface.dismiss();
                            }
                        });

                        builder.create().show();
                    }
                }
            });
        }
    }
}

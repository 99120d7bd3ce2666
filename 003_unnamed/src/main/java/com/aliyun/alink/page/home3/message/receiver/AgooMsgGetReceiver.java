/*
 * Broadcast receiver that acts only while the user is logged in. It then asks the
 * MessageQueryServer for this instanceId to query all messages for the selected device. When no
 * user is logged in it does nothing.
 */
package com.aliyun.alink.page.home3.message.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.aliyun.alink.business.login.LoginBusiness;

import unnamed.MessageUtil;
import unnamed.MessageQueryServer;
import unnamed.MessageCache;
import unnamed.MessageConfigure;

public class AgooMsgGetReceiver extends BroadcastReceiver {
    private int instanceId;

    public AgooMsgGetReceiver(int instanceId) {
        this.instanceId = instanceId;
    }

    public void onReceive(Context context, Intent intent) {
        if(LoginBusiness.isLogin()) {
            int type = 0;
            // type is 4 only when a device map exists and selectedTab is one past its size. For
            // example, with 3 devices tab 4 gives 4 and any other tab gives 0.
            if(MessageConfigure.deviceMap != null && MessageCache.selectedTab == MessageConfigure.deviceMap.size() + 1) {
                type = 4;
            }

            MessageQueryServer queryServer = MessageQueryServer.getInstance(this.instanceId);
            queryServer.queryAllMessage(0, 0, type, MessageUtil.getSelectedDeviceUUid(), 2);
        }

    }
}

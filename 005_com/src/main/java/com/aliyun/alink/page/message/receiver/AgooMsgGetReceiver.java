/*
 * Broadcast receiver that reloads all messages of the type given to its constructor when a
 * broadcast arrives. It does nothing unless the user is logged in, and it passes a filter index
 * taken from the device selection and the selected device's UUID.
 */
package com.aliyun.alink.page.message.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.aliyun.alink.business.login.LoginBusiness;

import unnamed.MessageConfigure;
import unnamed.MessageRequestManager;
import unnamed.MessageUtils;

/**
 * 推送消息的接受广播类
 * </p>
 * 收到消息后从服务器获取并跟新消息列表
 */
public class AgooMsgGetReceiver extends BroadcastReceiver {

    private int msgType;

    public AgooMsgGetReceiver(int type) {
        msgType = type;
    }


    @Override
    public void onReceive(Context context, Intent intent) {
        if (!LoginBusiness.isLogin()) {
            return;
        }

        int selectedIndex = 0;

        if (MessageConfigure.deviceMap == null) {
            selectedIndex = 0;
        } else {

            // The index becomes 4 only when the selected device index is exactly one past the
            // device map's size; any other index, or a null map, keeps 0.
            if (MessageConfigure.selectedDeviceIndex == MessageConfigure.deviceMap.size() + 1) {
                selectedIndex = 4;
            } else {
                selectedIndex = 0;
            }
        }

        String uuid = MessageUtils.getSelectedDeviceUUid();
        MessageRequestManager.getInstance(msgType).queryAllMessage(0, 0, selectedIndex, uuid, 2);
    }

}

// Stand-in for the IM SDK: only the members this project calls.
package com.alibaba.mobileim.aop.pointcuts.notification;

import android.content.Intent;

import com.alibaba.mobileim.conversation.YWMessage;

import unnamed.Conversation;

/** An app's own texts, intent, sound and vibration for the new-message notification; null or false keeps the kit's. */
public interface CustomerNotificationAdvice {
    String getNotificationTips(Conversation conversation, YWMessage message, int totalUnreadCount);

    String getTicker(Conversation conversation, YWMessage message, int totalUnreadCount);

    Intent getCustomNotificationIntent(Conversation conversation, YWMessage message, int totalUnreadCount);

    Intent getCustomNotificationIntent(Intent defaultIntent, Conversation conversation, YWMessage message, int totalUnreadCount);

    boolean needVibrator(Conversation conversation, YWMessage message);

    boolean needSound(Conversation conversation, YWMessage message);
}

// Stand-in for the IM SDK's UI kit notification handler: only the members this project calls.
package com.alibaba.mobileim.kit.common;

import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.os.Vibrator;
import android.text.TextUtils;

import com.alibaba.mobileim.YWAccountType;
import com.alibaba.mobileim.YWIMKit;
import com.alibaba.mobileim.channel.IMChannel;
import com.alibaba.mobileim.conversation.YWConversationType;
import com.alibaba.mobileim.conversation.YWMessage;

import java.util.HashMap;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

import unnamed.Conversation;
import unnamed.EServiceConversation;
import unnamed.NotificationDispatchRunnable;
import unnamed.NotificationStateResetRunnable;
import unnamed.NotificationStopRunnable;
import unnamed.ShowNotificationRunnable;
import unnamed.TribeConversation;

/**
 * The new-message notification of the signed-in account. A message that another member pushes is
 * kept with its conversation and the account's conversation list (the cut piece
 * NotificationDispatchRunnable), then, unless that conversation is the one on screen, posted (the cut
 * piece ShowNotificationRunnable): its title is the conversation's name, its text the sender and the
 * message, led by the number of unread messages of all conversations when more than one is unread
 * ("[3条]"); a tap opens the conversation's chat page. One notification stands per conversation, and
 * the next message of it replaces it. No app advice is bound for notifications, so the kit's own
 * texts, sound and vibration are used. When the account leaves IM its notifications go, and the handler
 * with them (recycle, with the cut piece NotificationStopRunnable).
 */
public class IMPushNotificationHandler {
    private static final String TAG = "IMPushNotificationHandler";
    /** The key under which the message properties carry the unread count of all conversations. */
    private static final String UNREAD_KEY = "\u65fa\u65fa";
    private static final long[] VIBRATE_PATTERN = {0, 200, 100, 200};
    private static IMPushNotificationHandler instance;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private YWMessage message;
    private List messageList;
    private YWAccountType accountType;
    private YWConversationType conversationType;
    private Conversation conversation;
    private boolean needShowNotification = true;
    private String msgReceiverId;
    private long lastAlertTime;
    private boolean pending;
    private String notificationKey;
    private final Set<String> notifiedKeys = new CopyOnWriteArraySet<String>();
    private MediaPlayer mediaPlayer;
    private Vibrator vibrator;
    private NotificationManager notificationManager;

    public static synchronized IMPushNotificationHandler getInstance() {
        if (instance == null) {
            instance = new IMPushNotificationHandler();
        }
        return instance;
    }

    public static synchronized void setInstance(IMPushNotificationHandler handler) {
        instance = handler;
    }

    public void setNeedShowNotification(boolean need) {
        needShowNotification = need;
    }

    public void setMsgReceiverId(String receiverId) {
        msgReceiverId = receiverId;
    }

    /** Keeps the message and, unless its conversation is on screen, posts its notification. */
    public void showNotification(YWMessage message, Conversation conversation, List conversations,
            YWConversationType conversationType, YWAccountType accountType) {
        if (message == null || conversations == null) {
            return;
        }
        this.conversation = conversation;
        pending = true;
        handler.post(new NotificationDispatchRunnable(this, message, conversations, accountType, conversationType));
        handler.post(needShowNotification ? new ShowNotificationRunnable(this) : new NotificationStateResetRunnable(this));
    }

    /** Takes the notification of the last notified conversation away. */
    public void cancelNotification() {
        if (notificationKey != null) {
            ((NotificationManager) getContext(this).getSystemService(Context.NOTIFICATION_SERVICE)).cancel(notificationKey.hashCode());
        }
    }

    /** The account left IM: every notification it posted goes, then the handler. */
    public static void recycle() {
        IMPushNotificationHandler h = instance;
        if (h == null) {
            return;
        }
        NotificationManager manager = (NotificationManager) getContext(h).getSystemService(Context.NOTIFICATION_SERVICE);
        for (String key : h.notifiedKeys) {
            manager.cancel(key.hashCode());
        }
        new NotificationStopRunnable().run();
    }

    public static MediaPlayer getMediaPlayer(IMPushNotificationHandler h) {
        return h.mediaPlayer;
    }

    public static void setMediaPlayer(IMPushNotificationHandler h, MediaPlayer player) {
        h.mediaPlayer = player;
    }

    public static void setVibrator(IMPushNotificationHandler h, Vibrator vibrator) {
        h.vibrator = vibrator;
    }

    public static String getTag() {
        return TAG;
    }

    /** The running app's. */
    public static Context getContext(IMPushNotificationHandler h) {
        return IMChannel.getApplication();
    }

    public static YWMessage getMessage(IMPushNotificationHandler h) {
        return h.message;
    }

    public static void setMessage(IMPushNotificationHandler h, YWMessage message) {
        h.message = message;
    }

    public static List getMessageList(IMPushNotificationHandler h) {
        return h.messageList;
    }

    public static void setMessageList(IMPushNotificationHandler h, List list) {
        h.messageList = list;
    }

    public static void setAccountType(IMPushNotificationHandler h, YWAccountType type) {
        h.accountType = type;
    }

    public static void setConversationType(IMPushNotificationHandler h, YWConversationType type) {
        h.conversationType = type;
    }

    public static Conversation getConversation(IMPushNotificationHandler h) {
        return h.conversation;
    }

    /** The sender's name as the message carries it, else the sender's id. */
    public static String getSenderNick(IMPushNotificationHandler h) {
        String nick = h.message.getAuthorUserName();
        return TextUtils.isEmpty(nick) ? h.message.getAuthorUserId() : nick;
    }

    /** The unread count of all the account's conversations, under the key the notification's advice reads. */
    public static HashMap getMessageProperties(IMPushNotificationHandler h) {
        int unread = 0;
        for (Object each : h.messageList) {
            if (each instanceof EServiceConversation) {
                unread += ((EServiceConversation) each).getUnreadCount();
            }
        }
        HashMap<String, Integer> properties = new HashMap<String, Integer>();
        properties.put(UNREAD_KEY, unread);
        return properties;
    }

    /** The chat page of the message's conversation (a tribe's); none for other conversations. */
    public static Intent buildNotificationIntent(IMPushNotificationHandler h, HashMap properties) {
        if (!(h.conversation instanceof TribeConversation)) {
            return null;
        }
        Intent intent = YWIMKit.tribeChattingIntent(((TribeConversation) h.conversation).getTribeId());
        intent.setPackage(getContext(h).getPackageName());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    /** No app advice is bound for the notification. */
    public static Object getNotificationAdvice(IMPushNotificationHandler h) {
        return null;
    }

    /** No user setting for vibration: the phone vibrates. */
    public static NotificationConfig getNotificationConfig(IMPushNotificationHandler h) {
        return null;
    }

    public static String getNotificationKey(IMPushNotificationHandler h) {
        h.notificationKey = h.msgReceiverId + "/" + h.message.getConversationId();
        h.notifiedKeys.add(h.notificationKey);
        return h.notificationKey;
    }

    public static String getDefaultTicker(IMPushNotificationHandler h, String sendNick) {
        String content = h.message.getMessageBody() != null && !TextUtils.isEmpty(h.message.getMessageBody().getSummary())
                ? h.message.getMessageBody().getSummary() : h.message.getContent();
        if (h.message.getSubType() == 2) {
            content = "[语音]";
        }
        return sendNick + ": " + content;
    }

    /** The ticker, led by the unread count of all conversations when more than one message is unread. */
    public static String getDefaultNotificationText(IMPushNotificationHandler h, HashMap properties, Context context,
            String msgTips, String sendNick) {
        Object unread = properties.get(UNREAD_KEY);
        int count = unread instanceof Integer ? (Integer) unread : 0;
        return count > 1 ? "[" + count + "条]" + msgTips : msgTips;
    }

    /** The conversation's name, else the app's. */
    public static String getContentTitle(IMPushNotificationHandler h) {
        if (h.conversation instanceof EServiceConversation) {
            return ((EServiceConversation) h.conversation).getConversationName();
        }
        return String.valueOf(getContext(h).getApplicationInfo().loadLabel(getContext(h).getPackageManager()));
    }

    public static void resetPendingState(IMPushNotificationHandler h) {
        h.pending = false;
    }

    public static int getSmallIconResId(IMPushNotificationHandler h) {
        int icon = getContext(h).getApplicationInfo().icon;
        return icon != 0 ? icon : android.R.drawable.stat_notify_chat;
    }

    public static long[] getVibratePattern() {
        return VIBRATE_PATTERN;
    }

    /** The kit's own sound: none of the app's. */
    public static int getSoundResId(IMPushNotificationHandler h) {
        return 0;
    }

    public static long getLastAlertTime(IMPushNotificationHandler h) {
        return h.lastAlertTime;
    }

    public static void setLastAlertTime(IMPushNotificationHandler h, long time) {
        h.lastAlertTime = time;
    }

    public static boolean useMusicStream(IMPushNotificationHandler h) {
        return false;
    }

    public static NotificationManager getNotificationManager(IMPushNotificationHandler h) {
        return h.notificationManager;
    }

    public static void setNotificationManager(IMPushNotificationHandler h, NotificationManager manager) {
        h.notificationManager = manager;
    }

    /** The notification is posted from the app, not from a foreground service. */
    public static Service getForegroundService(IMPushNotificationHandler h) {
        return null;
    }

    /** Whether the phone should vibrate for a notification, as the user set it. */
    public interface NotificationConfig {
        boolean isPhoneVibrator();
    }
}

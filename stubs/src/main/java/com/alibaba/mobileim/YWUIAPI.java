// Stand-in for the IM SDK's UI helpers: only the members this project calls.
package com.alibaba.mobileim;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import unnamed.IMLoginAccount;
import unnamed.LogoutOnDisconnectListener;
import unnamed.PushMessageListener;

/**
 * The UI side of one account's kit: it hears the messages pushed to the account (the cut piece
 * PushMessageListener) and has them notified unless notifications are off or their conversation is
 * the one on screen (the chat page sets it while shown). When the account leaves IM (the cut piece
 * LogoutOnDisconnectListener) its notifications go.
 */
public class YWUIAPI {
    /** Marker that chat links carry in their fragment, e.g. "...#!dialog-<id>--...". */
    public static final String CHAT_URL_MARK = "#!dialog-";

    public final IMLoginAccount mAccount;
    public final YWAccountType mType;
    public volatile boolean mEnableNotification = true;
    /** The conversation whose chat page is on screen, or null. */
    public volatile String mTopConversationId;
    public final List<IYWUIPushListener> mPushListeners = new CopyOnWriteArrayList<IYWUIPushListener>();

    YWUIAPI(IMLoginAccount account, YWAccountType type) {
        mAccount = account;
        mType = type;
        account.getConversationService().addPushListener(new PushMessageListener(this));
        account.addConnectionListener(new LogoutOnDisconnectListener(this));
    }

    public static boolean shouldHandleUrlForChatting(String url) {
        return url != null && url.contains(CHAT_URL_MARK);
    }

    /** The travel app's kit notifies nothing; this app is not it. */
    public boolean isTrip() {
        return false;
    }
}

// Stand-in for the IM SDK's UI kit: only the members this project calls.
package com.alibaba.mobileim;

import android.content.Intent;

import com.alibaba.mobileim.tribe.IYWTribeService;

import unnamed.ContactService;
import unnamed.IMLoginAccount;
import unnamed.ImSdkFacade;

/**
 * One kit per signed-in account. It wraps the account's IM core and hands out the intents of the
 * chat screens; ImSdkFacade builds it reflectively through the two constructors.
 */
public class YWIMKit {
    public static final String ACTION_CHATTING = "com.alibaba.mobileim.action.CHATTING";
    public static final String EXTRA_URL = "conversationUrl";
    public static final String EXTRA_TRIBE_ID = "extraTribeId";
    public static final String EXTRA_CONVERSATION_TYPE = "conversationType";

    private final IMLoginAccount imCore;
    private final YWUIAPI uiApi;

    YWIMKit(YWAccountType accountType) {
        imCore = ImSdkFacade.createIMCore(accountType);
        uiApi = new YWUIAPI(imCore, accountType);
    }

    YWIMKit(String userId, String appKey) {
        imCore = ImSdkFacade.createIMCore(userId, appKey);
        uiApi = new YWUIAPI(imCore, YWAccountType.open);
    }

    public IMLoginAccount getIMCore() {
        return imCore;
    }

    public IYWLoginService getLoginService() {
        return imCore.getLoginService();
    }

    public IYWTribeService getTribeService() {
        return imCore.getTribeService();
    }

    public ContactService getContactService() {
        return imCore.getContactService();
    }

    /** The chat screen for a chat link, or null when the URL is no chat link. */
    public Intent getChattingActivityIntentFromUrl(String url) {
        if (!YWUIAPI.shouldHandleUrlForChatting(url)) {
            return null;
        }
        Intent intent = new Intent(ACTION_CHATTING);
        intent.putExtra(EXTRA_URL, url);
        return intent;
    }

    public Intent getTribeChattingActivityIntent(long tribeId) {
        return tribeChattingIntent(tribeId);
    }

    public static Intent tribeChattingIntent(long tribeId) {
        Intent intent = new Intent(ACTION_CHATTING);
        intent.putExtra(EXTRA_TRIBE_ID, tribeId);
        intent.putExtra(EXTRA_CONVERSATION_TYPE, com.alibaba.mobileim.conversation.YWConversationType.Tribe.getValue());
        return intent;
    }

    public void setEnableNotification(boolean enable) {
        uiApi.mEnableNotification = enable;
    }

    public YWUIAPI getUIAPI() {
        return uiApi;
    }
}

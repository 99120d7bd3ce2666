// Stand-in for the IM SDK: only the members this project calls.
package com.alibaba.mobileim.lib.presenter.account;

import com.alibaba.mobileim.channel.constant.WXType;
import com.alibaba.mobileim.channel.event.IWxCallback;
import com.alibaba.mobileim.gingko.presenter.tribe.ITribeManager;
import com.alibaba.mobileim.lib.presenter.cloud.ICloudMessageManager;
import com.alibaba.mobileim.lib.presenter.contact.IContactManager;
import com.alibaba.mobileim.lib.presenter.conversation.IConversationManager;
import com.alibaba.mobileim.lib.presenter.message.IMsgReadedHandlerItf;
import unnamed.ImAccountSession;

public interface IAccount {
    IIMConfig getInternalConfig();
    void login(IWxCallback loginCallback, long timeout);
    void loginOut(IWxCallback loginOutCallback);
    IConversationManager getConversationManager();
    IContactManager getContactManager();
    ICloudMessageManager getCloudMessageManager();
    ImAccountSession getWXContext();
    String getShowName();
    WXType.WXLoginState getLoginState();
    WXType.WXOnlineState getOnLineState();
    void setOnLineState(WXType.WXOnlineState state);
    String getSid();
    String getLid();
    String getLoginAuthUrl();
    WXType.WXInitState getInitState();
    long getServerTime();
    IMsgReadedHandlerItf getMsgReadedHandlerItf();
    boolean isEnableMsgReadedCloud();
    boolean IsDataLoaded();
    String getNewestVersion();
    String getNewestUrl();
    ITribeManager getTribeManager();
    String getAppkey();
    String getPrefix();
    void setUserName(String userName);
}

// Stand-in for the IM SDK: only the members this project calls.
package com.alibaba.mobileim.lib.presenter.aop;

import com.alibaba.mobileim.channel.constant.WXType;
import com.alibaba.mobileim.channel.event.IContactCallback;
import com.alibaba.mobileim.channel.event.ILoginCallback;
import com.alibaba.mobileim.channel.event.IMessgaeReadedCallback;
import com.alibaba.mobileim.channel.event.IP2PMessageCallback;
import com.alibaba.mobileim.channel.event.IPluginCallback;
import com.alibaba.mobileim.channel.event.IPublicMessageCallback;
import com.alibaba.mobileim.channel.event.IRoomMessageCallback;
import com.alibaba.mobileim.channel.event.ITradeInfoCallback;
import com.alibaba.mobileim.channel.event.ITribeMessageCallback;

import java.util.List;

/** What the app plugs into an account: its lists of channel callbacks and login options. */
public interface IAccountAdvice {
    List<ILoginCallback> getLoginCallback();

    List<IContactCallback> getContactCallback();

    List<IMessgaeReadedCallback> getMessagereadedCallback();

    List<IP2PMessageCallback> getP2PMessageCallback();

    List<IPluginCallback> getPluginCallback();

    List<IPublicMessageCallback> getPublicMessageCallback();

    List<IRoomMessageCallback> getRoomMessageCallback();

    List<ITradeInfoCallback> getTradeInfoCallback();

    List<ITribeMessageCallback> getTribeMessageCallback();

    WXType.WXOnlineState getOnlineState();

    boolean notifyMsgWhenPCWWOnline();

    void setEgoAccount(Object account);

    void setNewestUrl(String url);

    void setNewestVersion(String version);
}

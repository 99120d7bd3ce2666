// Stand-in for the instant-messaging SDK channel layer: only the members this project calls.
package com.alibaba.mobileim.channel;

import java.util.ArrayList;

/** A received message held back until the app has had a chance to handle it. */
public interface IDispatchMsg {

    enum DispatchMsgType {
        P2P_Online_Msg, P2P_Offline_Msg, PubPrivate_Online_Msg, PubPrivate_Offline_Msg
    }

    String getMsgIdentify();

    void setMsgIdentify(String identify);

    DispatchMsgType getMsgType();

    void setDispatchMsgType(DispatchMsgType type);

    ArrayList<Object> getParamList();

    void addParam(Object param);

    long getTimeToNotify();

    void setTimeToNotify(long notifyAfter);
}

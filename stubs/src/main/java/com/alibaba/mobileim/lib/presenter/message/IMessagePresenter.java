// Stand-in for the IM SDK: only the members this project calls.
package com.alibaba.mobileim.lib.presenter.message;

import com.alibaba.mobileim.channel.event.IWxCallback;
import com.alibaba.mobileim.conversation.YWMessage;

import unnamed.ImAccountSession;

/** Sends a conversation's messages over the channel, uploading their files first. */
public interface IMessagePresenter {
    void sendTribeChunkMessage(ImAccountSession account, long tribeId, YWMessage message, IWxCallback callback);

    void sendP2PChunkMessage(ImAccountSession account, String targetId, YWMessage message, long timeout, IWxCallback callback);

    void sendAutoReplyRsp(ImAccountSession account, YWMessage message, long timeout, IWxCallback callback);
}

// Stand-in for the instant-messaging SDK channel layer: only the members this project calls.
package com.alibaba.mobileim.channel.helper;

import com.alibaba.mobileim.channel.event.IWxCallback;
import com.alibaba.mobileim.channel.message.IImageMsg;
import com.alibaba.mobileim.channel.upload.ChunkPosition;
import com.alibaba.mobileim.lib.model.message.Message;

import unnamed.ImAccountSession;
import unnamed.SocketChannelApi;

/** Helpers for sending messages: a message goes whole over the channel's tribe or one-to-one request. */
public class WXMsgSendHandler {

    public static void sendTribeChunkMessage(ImAccountSession account, ChunkPosition position, IWxCallback callback,
            Message message, long tribeId, int version) {
        SocketChannelApi.getInstance().sendTribeMessage(account, callback, tribeId, message, version);
    }

    public static void sendP2PChunkMessage(ImAccountSession account, ChunkPosition position, IWxCallback callback,
            Message message, String targetId, int timeout) {
        SocketChannelApi.getInstance().sendP2PMessage(account, callback, message, targetId, timeout);
    }

    /** An image message that is sent at a chosen resolution. */
    public interface ISendImageMsg extends IImageMsg {
    }
}

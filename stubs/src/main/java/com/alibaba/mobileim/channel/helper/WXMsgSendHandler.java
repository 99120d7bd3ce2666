// Stand-in for the instant-messaging SDK channel layer: only the members this project calls.
package com.alibaba.mobileim.channel.helper;

import com.alibaba.mobileim.channel.event.IWxCallback;
import com.alibaba.mobileim.channel.message.IImageMsg;
import com.alibaba.mobileim.channel.upload.ChunkPosition;
import com.alibaba.mobileim.channel.message.MessageItem;
import com.alibaba.mobileim.lib.model.message.Message;

import java.io.File;

import unnamed.HttpChannel;
import unnamed.ImAccountSession;
import unnamed.SocketChannelApi;

/**
 * Helpers for sending messages: a message goes whole over the channel's tribe or one-to-one request;
 * a tribe's voice message once its file is uploaded.
 */
public class WXMsgSendHandler {

    public static void sendTribeChunkMessage(final ImAccountSession account, ChunkPosition position, final IWxCallback callback,
            final Message message, final long tribeId, final int version) {
        if (message.getSubType() == 2 && message.getContent() != null && new File(message.getContent()).exists()) {
            // a voice file goes to the IM file server first; the message then carries the address it got
            HttpChannel.getInstance().uploadChunkFile(account, String.valueOf(tribeId), message, false, position, new IWxCallback() {
                @Override
                public void onSuccess(Object... result) {
                    message.setContent(((MessageItem) result[0]).getContent());
                    SocketChannelApi.getInstance().sendTribeMessage(account, callback, tribeId, message, version);
                }

                @Override
                public void onError(int code, String info) {
                    callback.onError(code, info);
                }

                @Override
                public void onProgress(int progress) {
                    callback.onProgress(progress);
                }
            });
            return;
        }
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

/*
 * Sends chat messages in chunks for one-to-one and group conversations, and passes auto-reply and
 * site-app requests to SocketChannelApi. Each chunked send wraps the caller's callback in a
 * SendCallback. The SendCallback updates the message's send state, records the elapsed time in
 * usage events, and reaches the caller through the main-thread handler using ErrorRunnable,
 * SuccessRunnable, SendFailRunnable or ProgressRunnable. The ChunkPosition is built lazily and
 * shared by every later chunked send from this presenter.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.alibaba.mobileim.channel.IMChannel;
import com.alibaba.mobileim.channel.event.IWxCallback;
import com.alibaba.mobileim.channel.helper.WXMsgSendHandler;
import com.alibaba.mobileim.channel.itf.mimsc.ImRspSendimmessage;
import com.alibaba.mobileim.channel.itf.mimsc.ImRspTribe;
import com.alibaba.mobileim.channel.upload.ChunkPosition;
import com.alibaba.mobileim.conversation.YWMessage;
import com.alibaba.mobileim.conversation.YWMessageType;
import com.alibaba.mobileim.lib.model.message.IImageMessage;
import com.alibaba.mobileim.lib.model.message.Message;
import com.alibaba.mobileim.lib.presenter.message.IMessagePresenter;

import org.json.JSONException;
import org.json.JSONObject;

public class MessageSendPresenter implements IMessagePresenter {
    /**
     * Built on the first chunked send from that session's ID and kept for all later sends, even
     * those that pass a different session.
     */
    private ChunkPosition chunkPosition;
    /**
     * Bound to the main looper, so every caller callback routed through SendCallback runs on the
     * main thread, whatever thread the channel reports on.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    static final String TAG = MessageSendPresenter.class.getSimpleName();

    /** Tracks a chunked send; sendType is 1 for P2P and 2 for tribe messages. */
    class SendCallback implements IWxCallback {
        /**
         * The caller's callback may be null, so each posted runnable checks it before calling it.
         */
        IWxCallback callback;
        YWMessage message;
        private long sendType;
        /**
         * Taken when the SendCallback is built, so the reported duration covers the whole send
         * from the request until the channel answers.
         */
        private long startTime;
        /**
         * Starting at -100 lets the first report through: progress 0 gives 0 - (-100) = 100, which
         * is above 4. A later 3 is then dropped (3 - 0 = 3), and a 5 is posted.
         */
        protected int lastProgress = -100;

        public SendCallback(YWMessage message, int i, IWxCallback callback) {
            this.message = message;
            this.callback = callback;
            this.sendType = i;
            this.startTime = SystemClock.elapsedRealtime();
        }

        @Override // com.alibaba.mobileim.channel.event.IWxCallback
        public void onProgress(int i) {
            LogUploader2.debug(MessageSendPresenter.TAG, "progress" + i);
            // only image messages report progress, and only in steps of more than 4
            if (!(this.message instanceof IImageMessage) || i - this.lastProgress <= 4) {
                return;
            }
            this.lastProgress = i;
            MessageSendPresenter.this.handler.post(new ProgressRunnable(this, i));
        }

        @Override // com.alibaba.mobileim.channel.event.IWxCallback
        public void onSuccess(Object... objArr) {
            // A group response with retcode 21 counts as a failure and goes through onError, so
            // the send state is reset, failure events are sent and the caller gets onError(21,
            // ...).
            if (objArr != null && objArr.length > 0 && (objArr[0] instanceof ImRspTribe)) {
                ImRspTribe imRspTribe = (ImRspTribe) objArr[0];
                if (imRspTribe.getRetcode() == 21) {
                    onError(imRspTribe.getRetcode(), "msg denied by server");
                    return;
                }
            }
            // Everything after this applies only to Message instances; for any other YWMessage
            // nothing is posted and the caller is not called back.
            if (this.message instanceof Message) {
                Message message = (Message) this.message;
                LogUploader2.debug("tribe", "recieve atFlag = " + message.getAtFlag() + "getDirection = " + message.getDirection());
                // Exactly one result object is expected. None or several reset the state and end
                // in onError(0, "") via SendFailRunnable, and no usage event is sent.
                if (objArr == null || objArr.length != 1) {
                    message.setHasSend(YWMessageType.SendState.init);
                    MessageSendPresenter.this.handler.post(new SendFailRunnable(this));
                    return;
                }
                message.setHasSend(YWMessageType.SendState.sended);
                if (objArr[0] instanceof ImRspSendimmessage) {
                    ImRspSendimmessage imRspSendimmessage = (ImRspSendimmessage) objArr[0];
                    // A send time of 0 leaves the message's local time unchanged; any other value
                    // replaces it with the server's time.
                    if (imRspSendimmessage.getSendTime() != 0) {
                        ((Message) this.message).setTime(imRspSendimmessage.getSendTime());
                    }
                }
                // The caller's success is queued before the usage event is sent, so it does not
                // wait on the reporting below.
                MessageSendPresenter.this.handler.post(new SuccessRunnable(this));
                long elapsedRealtime = SystemClock.elapsedRealtime() - this.startTime;
                // Only sub types 8, 0, 1, 2 and 4 are reported, with the sub type as a string and
                // "1" marking success. Other sub types, or a sendType other than 1 or 2, send no
                // event. Example: a P2P message of sub type 0 that finishes 350 ms after its
                // SendCallback was built sends Page_P2PChat, 65106, false, "0", "1", "350".
                if (message.getSubType() == 8) {
                    if (this.sendType == 1) {
                        UTReporter.commitCustomUTEvent("Page_P2PChat", 65106, false, "8", "1", String.valueOf(elapsedRealtime), null);
                    } else if (this.sendType == 2) {
                        UTReporter.commitCustomUTEvent("Page_TribeChat", 65107, false, "8", "1", String.valueOf(elapsedRealtime), null);
                    }
                } else if (message.getSubType() == 0) {
                    if (this.sendType == 1) {
                        UTReporter.commitCustomUTEvent("Page_P2PChat", 65106, false, "0", "1", String.valueOf(elapsedRealtime), null);
                    } else if (this.sendType == 2) {
                        UTReporter.commitCustomUTEvent("Page_TribeChat", 65107, false, "0", "1", String.valueOf(elapsedRealtime), null);
                    }
                } else if (message.getSubType() == 1) {
                    if (this.sendType == 1) {
                        UTReporter.commitCustomUTEvent("Page_P2PChat", 65106, false, "1", "1", String.valueOf(elapsedRealtime), null);
                    } else if (this.sendType == 2) {
                        UTReporter.commitCustomUTEvent("Page_TribeChat", 65107, false, "1", "1", String.valueOf(elapsedRealtime), null);
                    }
                } else if (message.getSubType() == 2) {
                    if (this.sendType == 1) {
                        UTReporter.commitCustomUTEvent("Page_P2PChat", 65106, false, "2", "1", String.valueOf(elapsedRealtime), null);
                    } else if (this.sendType == 2) {
                        UTReporter.commitCustomUTEvent("Page_TribeChat", 65107, false, "2", "1", String.valueOf(elapsedRealtime), null);
                    }
                } else if (message.getSubType() == 4) {
                    if (this.sendType == 1) {
                        UTReporter.commitCustomUTEvent("Page_P2PChat", 65106, false, "4", "1", String.valueOf(elapsedRealtime), null);
                    } else if (this.sendType == 2) {
                        UTReporter.commitCustomUTEvent("Page_TribeChat", 65107, false, "4", "1", String.valueOf(elapsedRealtime), null);
                    }
                }
            }
        }

        @Override // com.alibaba.mobileim.channel.event.IWxCallback
        public void onError(int i, String str) {
            if (this.message instanceof Message) {
                Message message = (Message) this.message;
                // Any failure resets the send state to init, whatever state the message had
                // reached.
                message.setHasSend(YWMessageType.SendState.init);
                long elapsedRealtime = SystemClock.elapsedRealtime() - this.startTime;
                // The same sub types are reported as on success, but with true and "0" marking a
                // failure.
                if (message.getSubType() == 8) {
                    if (this.sendType == 1) {
                        UTReporter.commitCustomUTEvent("Page_P2PChat", 65106, true, "8", "0", String.valueOf(elapsedRealtime), null);
                    } else if (this.sendType == 2) {
                        UTReporter.commitCustomUTEvent("Page_TribeChat", 65107, true, "8", "0", String.valueOf(elapsedRealtime), null);
                    }
                } else if (message.getSubType() == 0) {
                    if (this.sendType == 1) {
                        UTReporter.commitCustomUTEvent("Page_P2PChat", 65106, true, "0", "0", String.valueOf(elapsedRealtime), null);
                    } else if (this.sendType == 2) {
                        UTReporter.commitCustomUTEvent("Page_TribeChat", 65107, true, "0", "0", String.valueOf(elapsedRealtime), null);
                    }
                } else if (message.getSubType() == 1) {
                    if (this.sendType == 1) {
                        UTReporter.commitCustomUTEvent("Page_P2PChat", 65106, true, "1", "0", String.valueOf(elapsedRealtime), null);
                    } else if (this.sendType == 2) {
                        UTReporter.commitCustomUTEvent("Page_TribeChat", 65107, true, "1", "0", String.valueOf(elapsedRealtime), null);
                    }
                } else if (message.getSubType() == 2) {
                    if (this.sendType == 1) {
                        UTReporter.commitCustomUTEvent("Page_P2PChat", 65106, true, "2", "0", String.valueOf(elapsedRealtime), null);
                    } else if (this.sendType == 2) {
                        UTReporter.commitCustomUTEvent("Page_TribeChat", 65107, true, "2", "0", String.valueOf(elapsedRealtime), null);
                    }
                } else if (message.getSubType() == 4) {
                    if (this.sendType == 1) {
                        UTReporter.commitCustomUTEvent("Page_P2PChat", 65106, true, "4", "0", String.valueOf(elapsedRealtime), null);
                    } else if (this.sendType == 2) {
                        UTReporter.commitCustomUTEvent("Page_TribeChat", 65107, true, "4", "0", String.valueOf(elapsedRealtime), null);
                    }
                }
            }
            // Posted for every error, including when the message is not a Message, which differs
            // from onSuccess.
            MessageSendPresenter.this.handler.post(new ErrorRunnable(this, i, str));
        }
    }

    /**
     * Only the first call creates the position; later calls ignore the session passed in.
     */
    private void ensureChunkPosition(ImAccountSession egoAccountWrapper) {
        if (this.chunkPosition == null) {
            Context application = IMChannel.getApplication();
            String id = egoAccountWrapper.getID();
            this.chunkPosition = new FileChunkPosition(application, id);
        }
    }

    @Override // com.alibaba.mobileim.lib.presenter.message.IMessagePresenter
    public void sendTribeChunkMessage(ImAccountSession egoAccountWrapper, long j, YWMessage yWMessage, IWxCallback iWxCallback) {
        // sub type 65 is sent as a cascade site app request
        if (yWMessage.getSubType() == 65) {
            sendCascSiteMessage(egoAccountWrapper, iWxCallback, yWMessage);
            return;
        }
        // Any other sub type must be a Message, or this cast throws ClassCastException.
        Message message = (Message) yWMessage;
        SendCallback sendCallback = new SendCallback(message, 2, iWxCallback);
        ensureChunkPosition(egoAccountWrapper);
        // ensureChunkPosition must run before this call, because the chunk position it passes is
        // null until then.
        WXMsgSendHandler.sendTribeChunkMessage(egoAccountWrapper, this.chunkPosition, sendCallback, message, j, 10);
    }

    @Override // com.alibaba.mobileim.lib.presenter.message.IMessagePresenter
    public void sendP2PChunkMessage(ImAccountSession egoAccountWrapper, String str, YWMessage yWMessage, long j, IWxCallback iWxCallback) {
        if (yWMessage.getSubType() == 65) {
            sendCascSiteMessage(egoAccountWrapper, iWxCallback, yWMessage);
            return;
        }
        Message message = (Message) yWMessage;
        // Marked as sending before the request goes out; SendCallback later moves it to sended or
        // back to init.
        message.setHasSend(YWMessageType.SendState.sending);
        SendCallback sendCallback = new SendCallback(message, 1, iWxCallback);
        ensureChunkPosition(egoAccountWrapper);
        // The long j is narrowed to int for the channel call, so values outside int range wrap.
        WXMsgSendHandler.sendP2PChunkMessage(egoAccountWrapper, this.chunkPosition, sendCallback, message, str, (int) j);
    }

    @Override // com.alibaba.mobileim.lib.presenter.message.IMessagePresenter
    public void sendAutoReplyRsp(ImAccountSession egoAccountWrapper, YWMessage yWMessage, long j, IWxCallback iWxCallback) {
        Message message = (Message) yWMessage;
        try {
            // The message content must be a JSON object. Its serviceType, data, fromId and toId
            // fields fill the request, and missing fields fall back to the defaults of optString
            // and optJSONObject.
            JSONObject jSONObject = new JSONObject(message.getContent());
            // The result goes to AutoReplyCallback, which only logs success or failure.
            SocketChannelApi.getInstance().reqAutoReply(egoAccountWrapper, new AutoReplyCallback(this), jSONObject.optString("serviceType"), jSONObject.optJSONObject("data"), jSONObject.optString("fromId"), jSONObject.optString("toId"), (int) j);
        } catch (JSONException e) {
            // If the content is not valid JSON, the stack trace is printed, no request is sent and
            // no callback runs.
            e.printStackTrace();
        }
    }

    private void sendCascSiteMessage(ImAccountSession egoAccountWrapper, IWxCallback iWxCallback, YWMessage yWMessage) {
        Message message = (Message) yWMessage;
        // The caller's callback is handed straight to the channel, so this path has no send-state
        // changes, no usage events and no main-thread posting from SendCallback.
        SocketChannelApi.getInstance().reqCascSiteApp(egoAccountWrapper, iWxCallback, message.getContent(), message.getMimeType(), 10);
    }
}

/*
 * Handles the reply to a read confirmation for at-messages. On success it logs, marks messages
 * read when the conversation is a TribeConversation2, and, if a wrapped callback exists, posts
 * PostReadCallbackRunnable to WxThreadHandler with a 200 ms delay. A null message list marks every
 * at-message of the conversation read for the account's lid, a non-empty list marks only its
 * YWMessage entries, and an empty list marks none. Errors are only logged and never reach the
 * wrapped callback.
 */
package unnamed;

import com.alibaba.mobileim.channel.event.IWxCallback;
import com.alibaba.mobileim.channel.message.IMsg;
import com.alibaba.mobileim.conversation.YWMessage;
import com.alibaba.mobileim.lib.model.message.Message;

import java.util.ArrayList;
import java.util.List;

public class ReadAtMsgCallback implements IWxCallback {

    public static final String logTag = ReadAtMsgCallback.class.getSimpleName() + "@tribe";

    private Conversation conversation;
    private AccountImpl account;
    /**
     * Package-visible so PostReadCallbackRunnable can call it; the constructors without a callback
     * leave it null, so nothing is posted.
     */
    IWxCallback callback ;
    private List<IMsg> messages;
    
    public ReadAtMsgCallback(AccountImpl account, Conversation conversation, IWxCallback callback, List<IMsg> messages) {
        this.conversation = conversation;
        this.account = account;
        this.callback = callback;
        this.messages = messages;
    }
    
    public ReadAtMsgCallback(AccountImpl account, Conversation conversation, List<IMsg> messages) {
        this.conversation = conversation;
        this.account = account;
        this.messages = messages;
    }
    
    public ReadAtMsgCallback(AccountImpl account, Conversation conversation, Message message) {
        this.conversation = conversation;
        this.account = account;
        this.messages = new ArrayList<IMsg>();
        this.messages.add(message);
    }
    
    @Override
    public void onSuccess(Object... args) {
        Logger3.logDebug(logTag, "发送已读确认成功");
        // Other conversation types skip the read update but still reach the callback post.
        if (conversation instanceof TribeConversation2) {
            TribeConversation2 conv = (TribeConversation2) conversation;
            if (messages == null) {
                conv.updateAtMsgInConversationRead(account.getLid());
            } else {
                if (messages.size() > 0) {
                    List<YWMessage> msgs = new ArrayList<YWMessage>(messages.size());
                    for (IMsg msg : messages) {
                        // Entries that are not YWMessage are dropped, so the conversation may get
                        // fewer messages than were passed in.
                        if (msg instanceof YWMessage) {
                            msgs.add((YWMessage) msg);
                        }
                    }
                    conv.updateAtMsgsRead(msgs, account.getLid());
                }
            }
        }
        if (callback != null) {
    	    // The callback therefore runs later on the handler's thread, not inside this call.
    	    WxThreadHandler.getInstance().getHandler().postDelayed(new PostReadCallbackRunnable(this), 200);
        }
    }

    @Override
    public void onError(int code, String info) {
        Logger3.logDebug(logTag, "发送已读确认失败! code:" + code + " info:" + info);
    }

    @Override
    public void onProgress(int arg0) {}

}

/*
 * Applies an at-message read-status reply, a JSON object whose result.msgs entries carry uuid,
 * read and unread, to the given messages by msg id. Messages with direction 1 get their at-message
 * read flag from "read", and those with direction 0 get read and unread counts. If the array had
 * entries, every message's state is then written to the message table, and the wrapped callback
 * gets onSuccess with no arguments. A JSONException goes to onError with code 0 and the exception
 * message. With a null message list, onSuccess does nothing, not even a callback.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;

import com.alibaba.mobileim.channel.event.IWxCallback;
import com.alibaba.mobileim.conversation.YWMessage;
import com.alibaba.mobileim.lib.model.message.Message;
import com.alibaba.mobileim.lib.model.provider.Constract;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AtMsgReadStatusCallback implements IWxCallback{
    private static final String logTag = AtMsgReadStatusCallback.class.getSimpleName();

    private Context context;
    private TribeConversation2 conversation;
    private IWxCallback callback;
    
    /**
     * Each reply entry is checked against every message here; when null, onSuccess returns without
     * any callback.
     */
    private List<YWMessage> messages;
    
    public AtMsgReadStatusCallback(Context context,TribeConversation2 conversation, List<YWMessage> msgs,IWxCallback callback) {
        this.context = context;
        this.conversation = conversation;
        this.callback = callback;
        messages = msgs;
    }
    
    @Override
    public void onSuccess(Object... result) {
        if (messages != null) {
            try {
                JSONObject jobj = new JSONObject(result[0].toString());
                // Stays null when "result" or "msgs" is missing, which skips the database write
                // but still calls onSuccess.
                JSONArray jAry = null;
                Logger3.logDebug(logTag, "result[0].toString():" + result[0].toString());
                if (jobj.has("result")) {
                    JSONObject jobjj = jobj.getJSONObject("result");
                    if (jobjj.has("msgs")) {
                        jAry = jobjj.getJSONArray("msgs");
                        // Each entry is compared with every message, so 3 entries and 10 messages
                        // make 30 comparisons.
                        for(int i = 0; i < jAry.length() ; i++) {
                            JSONObject o = jAry.getJSONObject(i);
                            for (YWMessage msg : messages) {
                                if (msg instanceof Message) {
                                    Message message = (Message) msg;

                                    // "uuid" is read only for messages with direction 1 or 0; if
                                    // it is missing, JSONException leads to onError, and the
                                    // in-memory changes made so far stay.
                                    if (message.getDirection() == 1 
                                                    && message.getMsgId() == o.getLong("uuid")) {
                                        // Only a value of 1 counts as read; 0 or any other value
                                        // sets the flag false.
                                        if (o.getInt("read")  == 1) {
                                            message.setAtMsgHasRead(true);
                                        } else {
                                            message.setAtMsgHasRead(false);
                                        }
                                    } 
                                    
                                    if (message.getDirection() == 0
                                                    && message.getMsgId() == o.getLong("uuid")) {
                                        message.setReadCount(o.getInt("read"));
                                        message.setUnreadCount(o.getInt("unread"));
                                    }
                                }
                            }
                        }
                    }
                }
                // Skipped for an empty array, so nothing is written unless at least one entry
                // arrived.
                if (jAry != null && jAry.length() > 0) {
                    updateReadState(conversation.account.getLid(), messages);
                }
                if (callback != null) {
                    callback.onSuccess();
                }
            } catch (JSONException e) {
                e.printStackTrace();
                if (callback != null) {
                    callback.onError(0, e.getMessage());
                }
            }
        }
    }

    @Override
    public void onError(int code, String info) {
        if (callback != null) {
            callback.onError(code, info);
        }
    }

    @Override
    public void onProgress(int progress) {
        
    }

    
    /**
     * Writes every message in the list, matched by the reply or not, keyed by its msg id as a
     * string: readState is 1 or 0 from the at-message read flag, and the counts are added only for
     * Message instances.
     */
    private void updateReadState(String lid, List<YWMessage> messages) {
        if (messages != null && messages.size() != 0) {
            for (YWMessage msg : messages) {
                String msgId = String.valueOf(msg.getMsgId());
                ContentValues values = new ContentValues();
                values.put("readState", msg.isAtMsgHasRead() ? 1 : 0);
                if (msg instanceof Message) {
                    values.put("readCount", msg.getReadCount());
                    values.put("unReadCount", msg.getUnreadCount());
                }
                DataBaseUtils.updateValue(context, Constract.a.a, lid, "msgId=?",new String[]{msgId}, values);
            }
        }
    }

}

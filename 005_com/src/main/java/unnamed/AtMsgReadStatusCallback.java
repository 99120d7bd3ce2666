package unnamed;

import android.content.ContentValues;
import android.content.Context;

import com.alibaba.mobileim.channel.event.IWxCallback;
import com.alibaba.mobileim.conversation.YWMessage;
import com.alibaba.mobileim.lib.model.message.Message;
import com.alibaba.mobileim.lib.model.provider.Constract;
import com.pnf.dex2jar2;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取群成员@消息读状态(部分已读未读数)成功后的数据处理
 */
public class AtMsgReadStatusCallback implements IWxCallback {

    /**
     * Applies the server's @-message read state to the given messages and persists it by msgId.
     */
    private static final String TAG = AtMsgReadStatusCallback.class.getSimpleName();

    private Context context;

    private TribeConversation conversation;

    private IWxCallback callback;

    private List<YWMessage> msgs;

    public AtMsgReadStatusCallback(Context context, TribeConversation conversation,
            List<YWMessage> msgs, IWxCallback callback) {
        this.context = context;
        this.conversation = conversation;
        this.callback = callback;
        this.msgs = msgs;
    }

    @Override
    public void onSuccess(Object... result) {
        dex2jar2.b(dex2jar2.a() ? 1 : 0);
        // With a null list nothing is done and the callback is never invoked.
        if (msgs != null) {
            try {
                JSONObject jsonObject = new JSONObject(result[0].toString());
                JSONArray jsonArray = null;
                LogUploader2.d(TAG, "result[0].toString():" + result[0].toString());
                if (jsonObject.has("result")) {
                    JSONObject jsonObject2 = jsonObject.getJSONObject("result");
                    if (jsonObject2.has("msgs")) {
                        jsonArray = jsonObject2.getJSONArray("msgs");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject item = jsonArray.getJSONObject(i);
                            // Every item is matched against every message, so the cost is items
                            // times messages.
                            for (YWMessage msg : msgs) {
                                if (msg instanceof Message) {
                                    Message wxMessage = (Message) msg;
                                    // Direction 1 takes "read" as a flag (1 means read); direction
                                    // 0 takes "read" and "unread" as counts, e.g. read 3 and
                                    // unread 5 sets counts 3 and 5.
                                    if (wxMessage.getDirection() == 1 &&
                                            wxMessage.getMsgId() == item.getLong("uuid")) {
                                        //@消息已读状态
                                        if (item.getInt("read") == 1) {
                                            wxMessage.setAtMsgHasRead(true);
                                        } else {
                                            wxMessage.setAtMsgHasRead(false);
                                        }
                                    }
                                    //@消息的已读未读数
                                    if (wxMessage.getDirection() == 0 &&
                                            wxMessage.getMsgId() == item.getLong("uuid")) {
                                        wxMessage.setReadCount(item.getInt("read"));
                                        wxMessage.setUnreadCount(item.getInt("unread"));
                                    }
                                }
                            }
                        }
                    }
                }
                // The database is written only when the server returned at least one item, but the
                // callback still succeeds on an empty list.
                if (jsonArray != null && jsonArray.length() > 0) {
                    updateMsgReadStates(conversation.account.getLid(), msgs);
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
    public void onProgress(int i) {
    }

    private void updateMsgReadStates(String lid, List<YWMessage> msgs) {
        dex2jar2.b(dex2jar2.a() ? 1 : 0);
        if (msgs == null || msgs.size() == 0) {
            return;
        }
        for (YWMessage ywMsg : msgs) {
            String[] args = {
                    String.valueOf(ywMsg.getMsgId())
            };
            ContentValues value = new ContentValues();
            // readState is written for every message, while the counts are only written for
            // Message instances.
            value.put("readState", Integer.valueOf(ywMsg.isAtMsgHasRead() ? 1 : 0));
            if (ywMsg instanceof Message) {
                value.put("readCount", Integer.valueOf(ywMsg.getReadCount()));
                value.put("unReadCount", Integer.valueOf(ywMsg.getUnreadCount()));
            }
            DataBaseUtils.updateValue(context, Constract.a.a, lid, "msgId=?", args, value);
        }
    }
}

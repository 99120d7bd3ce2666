/*
 * Fills one MessageItem, created with its subtype in the constructor, from a system message JSON
 * string, and stores the whole raw string as the item's content. One instance therefore describes
 * one message: a second unpackData call writes over the same item.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.mobileim.channel.itf.JsonPacker;
import com.alibaba.mobileim.channel.message.MessageItem;
import com.alibaba.wxlib.util.Base64Util;

import org.json.JSONException;
import org.json.JSONObject;

public class SystemMsgUnpacker implements JsonPacker {
    private MessageItem msgItem;

    public SystemMsgUnpacker(int subType) {
        msgItem = new MessageItem();
        msgItem.setSubType(subType);
    }

    /**
     * 发送单条消息协议
     */
    @Override
    public String packData() {
        return null;
    }

    /**
     * 解析单条消息协议 { "fromId":"jIHGJIFGIUOFDGIUHIOGF00", "uuid":1234,
     * "msgSendTime":1357813097, "msgContent":{"userName":"张三"} }
     *
     * @return errorcode
     */
    @Override
    public int unpackData(String data) {
        // Always returns 0. A JSON error is only logged, and fields set before the failure, such
        // as the changer id or author name, stay on the item.
        try {
            JSONObject s = new JSONObject(data);
            String fromId = Base64Util.fetchDecodeLongUserId(s
                    .getString("fromId"));
            int msgSendTime = s.getInt("msgSendTime");
            long uuid = s.getLong("uuid");
            if (uuid == 0) {
                uuid = ProcessUtils.getUUID();
            }
            int tribeType = s.optInt("tribeType");
            // msgContent is optional. Inside it, userId is decoded into the changer id and
            // userName becomes the author name.
            if (s.has("msgContent")) {
                JSONObject jo = s.getJSONObject("msgContent");
                if (jo.has("userId")) {
                    String userId = Base64Util.fetchDecodeLongUserId(jo.getString("userId"));
                    msgItem.setChangerId(userId);
                }
                if (jo.has("userName")) {
                    String userName = jo.getString("userName");
                    msgItem.setAuthorName(userName);
                }
            }
            // Without a userName, the author name falls back to the short form of the decoded
            // fromId, as happens when msgContent is absent.
            if (TextUtils.isEmpty(msgItem.getAuthorName()) && !TextUtils.isEmpty(fromId)) {
                msgItem.setAuthorName(UserIdUtil.getShortUserID(fromId));
            }
            msgItem.setAuthorId(fromId);
            msgItem.setTime(msgSendTime);
            msgItem.setMsgId(uuid);
            msgItem.setContent(data);
            msgItem.setTribeType(tribeType);
        } catch (JSONException e) {
            LogUploader2.e("WxException", e.getMessage(), e);
        }
        return 0;
    }

    public MessageItem getMsgItem() {
        return msgItem;
    }
}

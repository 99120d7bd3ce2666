// Stand-in for the IM SDK: only the members this project calls.
package com.alibaba.mobileim.lib.model.message;

import android.content.ContentValues;
import android.database.Cursor;
import com.alibaba.mobileim.channel.message.IMsg;
import com.alibaba.mobileim.conversation.YWMessage;
import com.alibaba.mobileim.conversation.YWMessageType;
import com.alibaba.mobileim.lib.model.datamodel.IAtMsgDBModel;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.json.JSONException;
import org.json.JSONObject;

/** A stored chat message: one row of the messages table (and of the at-message table when it mentions the user). */
public class Message implements YWMessage, IMsg, IAtMsgDBModel, com.alibaba.mobileim.channel.message.IAudioMsg {
    private long msgId;
    private long time;
    private long parentId;
    private String conversationId;
    private String authorId;
    private String authorName;
    private String content;
    private String previewUrl;
    private String from;
    private byte[] blob;
    private int subType;
    private int direction;
    private int msgReadStatus;
    private int security;
    private String securityTips;
    private Map<String, String> msgExInfo;
    private int atFlag;
    private boolean isAtMsgAck;
    private boolean atMsgHasRead;
    private String atMsgAckSendId;
    private long atMsgAckUUid;
    private int width;
    private int height;
    private List<String> atUserList;
    private List<HashMap<String, String>> atMemberList = new ArrayList<HashMap<String, String>>();
    private com.alibaba.mobileim.conversation.YWMessageBody messageBody;
    private android.graphics.Rect oriImageSize;
    private com.alibaba.mobileim.channel.YWEnum.SendImageResolutionType sendImageResolutionType;
    private int fileSize;
    private int playTime;
    private String mimeType;
    private double latitude;
    private double longitude;
    private int downloadProgress;
    private int readCount;
    private int unreadCount;
    private boolean cloud;
    private YWMessageType.SendState hasSend = YWMessageType.SendState.init;
    private YWMessageType.ReadState hasRead = YWMessageType.ReadState.unread;
    private YWMessageType.DownloadState hasDownload = YWMessageType.DownloadState.init;

    public Message() {
    }

    /** Reads a row of the messages table. */
    public Message(Cursor c) {
        msgId = num(c, "messageId");
        time = num(c, "time");
        parentId = num(c, "parentId");
        conversationId = str(c, "conversationId");
        authorId = str(c, "sendId");
        authorName = str(c, "authorName");
        content = str(c, "content");
        previewUrl = str(c, "previewUrl");
        subType = (int) num(c, "subType");
        direction = (int) num(c, "direction");
        width = (int) num(c, "width");
        height = (int) num(c, "height");
        fileSize = (int) num(c, "fileSize");
        playTime = (int) num(c, "playTime");
        atFlag = (int) num(c, "atFlag");
        readCount = (int) num(c, "readCount");
        unreadCount = (int) num(c, "unreadCount");
        hasSend = YWMessageType.SendState.values()[(int) Math.min(num(c, "hasSend"), YWMessageType.SendState.values().length - 1)];
        hasRead = num(c, "hasRead") == 1 ? YWMessageType.ReadState.read : YWMessageType.ReadState.unread;
        hasDownload = YWMessageType.DownloadState.values()[(int) Math.min(num(c, "hasDownload"), YWMessageType.DownloadState.values().length - 1)];
        String ex = str(c, "extInfo");
        if (ex != null) {
            try {
                JSONObject o = new JSONObject(ex);
                msgExInfo = new HashMap<String, String>();
                for (java.util.Iterator<String> it = o.keys(); it.hasNext();) {
                    String k = it.next();
                    msgExInfo.put(k, o.optString(k));
                }
            } catch (JSONException ignored) {
            }
        }
    }

    private static String str(Cursor c, String col) {
        int i = c.getColumnIndex(col);
        return i < 0 || c.isNull(i) ? null : c.getString(i);
    }

    private static long num(Cursor c, String col) {
        int i = c.getColumnIndex(col);
        return i < 0 || c.isNull(i) ? 0 : c.getLong(i);
    }

    @Override
    public ContentValues getContentValues() {
        ContentValues v = new ContentValues();
        v.put("messageId", msgId);
        v.put("time", time);
        v.put("parentId", parentId);
        v.put("conversationId", conversationId);
        v.put("sendId", authorId);
        v.put("authorName", authorName);
        v.put("content", content);
        v.put("previewUrl", previewUrl);
        v.put("subType", subType);
        v.put("direction", direction);
        v.put("width", width);
        v.put("height", height);
        v.put("fileSize", fileSize);
        v.put("playTime", playTime);
        v.put("atFlag", atFlag);
        v.put("readCount", readCount);
        v.put("unreadCount", unreadCount);
        v.put("hasSend", hasSend.ordinal());
        v.put("hasRead", hasRead == YWMessageType.ReadState.read ? 1 : 0);
        v.put("hasDownload", hasDownload.ordinal());
        if (msgExInfo != null) v.put("extInfo", new JSONObject(msgExInfo).toString());
        return v;
    }

    @Override
    public ContentValues getAtMsgContentValues() {
        ContentValues v = new ContentValues();
        v.put("msgId", msgId);
        v.put("sendTime", time);
        v.put("conversationId", conversationId);
        v.put("sendId", authorId);
        v.put("content", content);
        v.put("atFlag", atFlag);
        v.put("isAtMsgAck", isAtMsgAck ? 1 : 0);
        v.put("atMsgHasRead", atMsgHasRead ? 1 : 0);
        v.put("atMsgAckSendId", atMsgAckSendId);
        v.put("atMsgAckUUid", atMsgAckUUid);
        return v;
    }

    @Override public long getMsgId() { return msgId; }
    public void setMsgId(long msgId) { this.msgId = msgId; }
    @Override public long getTime() { return time; }
    public void setTime(long time) { this.time = time; }
    public long getParentId() { return parentId; }
    public void setParentId(long parentId) { this.parentId = parentId; }
    @Override public String getConversationId() { return conversationId; }
    public void setConversationId(String conversationId) { this.conversationId = conversationId; }
    @Override public String getAuthorId() { return authorId; }
    public void setAuthorId(String authorId) { this.authorId = authorId; }
    @Override public String getAuthorName() { return authorName; }
    public void setAuthorName(String authorName) { this.authorName = authorName; }
    @Override public String getContent() { return content; }
    @Override public String getAuthorUserId() { return unnamed.UserIdUtil.getShortUserID(authorId); }
    @Override public String getAuthorUserName() { return authorName; }
    /** The body set on the message, else the stored content, which for text is its own summary. */
    @Override public com.alibaba.mobileim.conversation.YWMessageBody getMessageBody() {
        return messageBody != null ? messageBody : new com.alibaba.mobileim.conversation.YWMessageBody(content, content);
    }
    public void setMessageBody(com.alibaba.mobileim.conversation.YWMessageBody body) { this.messageBody = body; }
    public void setOriImageSize(android.graphics.Rect size) { this.oriImageSize = size; }
    public void setSendImageResolutionType(com.alibaba.mobileim.channel.YWEnum.SendImageResolutionType type) { this.sendImageResolutionType = type; }
    public void setContent(String content) { this.content = content; }
    public String getImagePreUrl() { return previewUrl; }
    public void setPreviewUrl(String previewUrl) { this.previewUrl = previewUrl; }
    public void setAtUserList(List<String> atUserList) { this.atUserList = atUserList; }

    /**
     * The size of the picture an image address names: its "width"/"height" query values, else the
     * last "WxH" in it (as in "pic_400x300.jpg"); an empty rect when it names none.
     */
    public android.graphics.Rect generateImageSize(String url) {
        android.graphics.Rect rect = new android.graphics.Rect();
        if (url == null) {
            return rect;
        }
        java.util.regex.Matcher w = java.util.regex.Pattern.compile("[?&]width=(\\d+)").matcher(url);
        java.util.regex.Matcher h = java.util.regex.Pattern.compile("[?&]height=(\\d+)").matcher(url);
        if (w.find() && h.find()) {
            rect.set(0, 0, Integer.parseInt(w.group(1)), Integer.parseInt(h.group(1)));
            return rect;
        }
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("(\\d{1,5})x(\\d{1,5})").matcher(url);
        while (m.find()) {
            rect.set(0, 0, Integer.parseInt(m.group(1)), Integer.parseInt(m.group(2)));
        }
        return rect;
    }
    @Override public String getFrom() { return from; }
    public void setFrom(String from) { this.from = from; }
    @Override public byte[] getBlob() { return blob; }
    public void setBlob(byte[] blob) { this.blob = blob; }
    @Override public int getSubType() { return subType; }
    public void setSubType(int subType) { this.subType = subType; }
    @Override public int getDirection() { return direction; }
    public void setDirection(int direction) { this.direction = direction; }
    @Override public int getMsgReadStatus() { return msgReadStatus; }
    public void setMsgReadStatus(int msgReadStatus) { this.msgReadStatus = msgReadStatus; }
    @Override public int getSecurity() { return security; }
    public void setSecurity(int security) { this.security = security; }
    @Override public String getSecurityTips() { return securityTips; }
    public void setSecurityTips(String securityTips) { this.securityTips = securityTips; }
    @Override public Map<String, String> getMsgExInfo() { return msgExInfo; }
    public void setMsgExInfo(Map<String, String> msgExInfo) { this.msgExInfo = msgExInfo; }
    @Override public int getAtFlag() { return atFlag; }
    public void setAtFlag(int atFlag) { this.atFlag = atFlag; }
    @Override public List<HashMap<String, String>> getAtMemberList() { return atMemberList; }
    public void setAtMemberList(List<HashMap<String, String>> list) { this.atMemberList = list; }
    @Override public boolean isAtMsgAck() { return isAtMsgAck; }
    public void setIsAtMsgAck(boolean ack) { this.isAtMsgAck = ack; }
    @Override public boolean isAtMsgHasRead() { return atMsgHasRead; }
    @Override public void setAtMsgHasRead(boolean read) { this.atMsgHasRead = read; }
    @Override public String getAtMsgAckUid() { return atMsgAckSendId; }
    public void setAtMsgAckSendId(String id) { this.atMsgAckSendId = id; }
    @Override public long getAtMsgAckUUid() { return atMsgAckUUid; }
    public void setAtMsgAckUUid(long id) { this.atMsgAckUUid = id; }
    public int getWidth() { return width; }
    public void setWidth(int width) { this.width = width; }
    public int getHeight() { return height; }
    public void setHeight(int height) { this.height = height; }
    public int getFileSize() { return fileSize; }
    public void setFileSize(int fileSize) { this.fileSize = fileSize; }
    public int getPlayTime() { return playTime; }
    public void setPlayTime(int playTime) { this.playTime = playTime; }
    public String getMimeType() { return mimeType; }
    public void setMimeType(String mimeType) { this.mimeType = mimeType; }
    public void setLatitude(double latitude) { this.latitude = latitude; }
    public double getLatitude() { return latitude; }
    public void setLongitude(double longitude) { this.longitude = longitude; }
    public double getLongitude() { return longitude; }
    public int getDownloadProgress() { return downloadProgress; }
    public void setDownloadProgress(int p) { this.downloadProgress = p; }
    public int getReadCount() { return readCount; }
    public void setReadCount(int readCount) { this.readCount = readCount; }
    public int getUnreadCount() { return unreadCount; }
    public void setUnreadCount(int unreadCount) { this.unreadCount = unreadCount; }
    public boolean isCloud() { return cloud; }
    public void setCloud(boolean cloud) { this.cloud = cloud; }
    public YWMessageType.SendState getHasSend() { return hasSend; }
    public void setHasSend(YWMessageType.SendState s) { this.hasSend = s; }
    public YWMessageType.ReadState getHasRead() { return hasRead; }
    public void setHasRead(YWMessageType.ReadState s) { this.hasRead = s; }
    public YWMessageType.DownloadState getHasDownload() { return hasDownload; }
    public void setHasDownload(YWMessageType.DownloadState s) { this.hasDownload = s; }
    public YWMessageType.DownloadState getDownloadState() { return hasDownload; }
}

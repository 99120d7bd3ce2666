// Stand-in for the instant-messaging SDK channel layer: only the members this project calls.
package com.alibaba.mobileim.channel.message;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** A received or sent chat message; one class carries the fields of every message kind. */
public class MessageItem implements IMsg, IImageContentMsg, IAudioMsg, IGeoMsg, ITribeImageMsg, ITribeSysMsg {
    private int subType;
    private int tribeType;
    private long msgId;
    private long time;
    private String authorId;
    private String authorName;
    private String content;
    private byte[] blob;
    private String from;
    private int direction;
    private int msgReadStatus;
    private int security;
    private String securityTips;
    private Map<String, String> msgExInfo;
    private int atFlag;
    private List<HashMap<String, String>> atMemberList;
    private boolean atMsgAck;
    private boolean atMsgHasRead;
    private String atMsgAckUid;
    private long atMsgAckUUid;
    private String previewUrl;
    private int fileSize;
    private int width;
    private int height;
    private String mimeType;
    private String md5;
    private int playTime;
    private double latitude;
    private double longitude;
    private String ssession;
    private String ftsip;
    private int ftsport;
    private String fileHash;
    private int tribeSysMsgType;
    private String changerId;
    private String tribeInfo;
    private int readCount;
    private int unreadCount;

    public int getSubType() {
        return subType;
    }

    public void setSubType(int subType) {
        this.subType = subType;
    }

    public int getTribeType() {
        return tribeType;
    }

    public long getMsgId() {
        return msgId;
    }

    public void setMsgId(long msgId) {
        this.msgId = msgId;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public String getAuthorId() {
        return authorId;
    }

    public void setAuthorId(String authorId) {
        this.authorId = authorId;
    }

    public String getAuthorName() {
        return authorName;
    }

    public void setAuthorName(String authorName) {
        this.authorName = authorName;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public byte[] getBlob() {
        return blob;
    }

    public String getFrom() {
        return from;
    }

    public int getDirection() {
        return direction;
    }

    public void setDirection(int direction) {
        this.direction = direction;
    }

    public int getMsgReadStatus() {
        return msgReadStatus;
    }

    public int getSecurity() {
        return security;
    }

    public String getSecurityTips() {
        return securityTips;
    }

    public Map<String, String> getMsgExInfo() {
        return msgExInfo;
    }

    public int getAtFlag() {
        return atFlag;
    }

    public List<HashMap<String, String>> getAtMemberList() {
        return atMemberList;
    }

    public boolean isAtMsgAck() {
        return atMsgAck;
    }

    public boolean isAtMsgHasRead() {
        return atMsgHasRead;
    }

    public void setAtMsgHasRead(boolean atMsgHasRead) {
        this.atMsgHasRead = atMsgHasRead;
    }

    public String getAtMsgAckUid() {
        return atMsgAckUid;
    }

    public long getAtMsgAckUUid() {
        return atMsgAckUUid;
    }

    public void setPreviewUrl(String previewUrl) {
        this.previewUrl = previewUrl;
    }

    public int getFileSize() {
        return fileSize;
    }

    public void setFileSize(int fileSize) {
        this.fileSize = fileSize;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public String getMimeType() {
        return mimeType;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public String getMd5() {
        return md5;
    }

    public int getPlayTime() {
        return playTime;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getSsession() {
        return ssession;
    }

    public void setSsession(String ssession) {
        this.ssession = ssession;
    }

    public String getFtsip() {
        return ftsip;
    }

    public void setFtsip(String ftsip) {
        this.ftsip = ftsip;
    }

    public int getFtsport() {
        return ftsport;
    }

    public void setFtsport(int ftsport) {
        this.ftsport = ftsport;
    }

    public String getFileHash() {
        return fileHash;
    }

    public void setFileHash(String fileHash) {
        this.fileHash = fileHash;
    }

    public int getTribeSysMsgType() {
        return tribeSysMsgType;
    }

    public String getChangerId() {
        return changerId;
    }

    public String getTribeInfo() {
        return tribeInfo;
    }

    public int getReadCount() {
        return readCount;
    }

    public void setReadCount(int readCount) {
        this.readCount = readCount;
    }

    public int getUnreadCount() {
        return unreadCount;
    }

    public void setUnreadCount(int unreadCount) {
        this.unreadCount = unreadCount;
    }

    public String getImagePreUrl() {
        return previewUrl;
    }

    public void setTribeType(int tribeType) {
        this.tribeType = tribeType;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public void setPlayTime(int playTime) {
        this.playTime = playTime;
    }

    public void setChangerId(String changerId) {
        this.changerId = changerId;
    }
}

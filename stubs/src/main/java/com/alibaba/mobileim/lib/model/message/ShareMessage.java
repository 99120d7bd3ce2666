// Stand-in for the IM SDK: only the members this project calls.
package com.alibaba.mobileim.lib.model.message;

import java.util.List;

/** A shared link or feed item. */
public class ShareMessage extends Message implements com.alibaba.mobileim.channel.message.share.ISharePackerMsg {
    private String text;
    private String link;
    private List<String> shareMsgItems;
    private int shareMsgSubtype;
    private String title;
    private String image;
    private String snsId;
    private String feedId;
    private int imgHeight;
    private int imgWidth;
    private int originalType;

    public String getText() { return text; }
    public void setText(String text) { this.text = text; }
    public String getLink() { return link; }
    public void setLink(String link) { this.link = link; }
    public List<String> getShareMsgItems() { return shareMsgItems; }
    public void setShareMsgItems(List<String> shareMsgItems) { this.shareMsgItems = shareMsgItems; }
    public int getShareMsgSubtype() { return shareMsgSubtype; }
    public void setShareMsgSubtype(int shareMsgSubtype) { this.shareMsgSubtype = shareMsgSubtype; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getImage() { return image; }
    public void setImage(String image) { this.image = image; }
    public String getSnsId() { return snsId; }
    public void setSnsId(String snsId) { this.snsId = snsId; }
    public String getFeedId() { return feedId; }
    public void setFeedId(String feedId) { this.feedId = feedId; }
    public int getImgHeight() { return imgHeight; }
    public void setImgHeight(int imgHeight) { this.imgHeight = imgHeight; }
    public int getImgWidth() { return imgWidth; }
    public void setImgWidth(int imgWidth) { this.imgWidth = imgWidth; }
    public int getOriginalType() { return originalType; }
    public void setOriginalType(int originalType) { this.originalType = originalType; }
}

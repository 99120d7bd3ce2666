// Stand-in for the instant-messaging SDK channel layer: only the members this project calls.
package com.alibaba.mobileim.channel.message.share;

/** A share message that is packed before sending. */
public interface ISharePackerMsg extends IShareMsg {

    void setText(String text);

    void setLink(String link);

    void setShareMsgItems(java.util.List<String> items);

    void setShareMsgSubtype(int subtype);

    void setTitle(String title);

    void setImage(String image);

    void setSnsId(String snsId);

    void setFeedId(String feedId);

    void setImgHeight(int height);

    void setImgWidth(int width);

    void setOriginalType(int type);
}

// Stand-in for the instant-messaging SDK channel layer: only the members this project calls.
package com.alibaba.mobileim.channel.message.share;

import com.alibaba.mobileim.channel.message.IMsg;
import java.util.List;

/** A share message. */
public interface IShareMsg extends IMsg {

    String getText();

    String getLink();

    List<String> getShareMsgItems();

    int getShareMsgSubtype();

    String getTitle();

    String getImage();

    String getSnsId();

    String getFeedId();

    int getImgHeight();

    int getImgWidth();

    int getOriginalType();
}

// Stand-in for the instant-messaging SDK channel layer: only the members this project calls.
package com.alibaba.mobileim.channel.message.card;

import com.alibaba.mobileim.channel.message.IMsg;

/** A card message. */
public interface ICardMsg extends IMsg {

    String getCardID();

    String getCardHeadUrl();

    int getCardAudioTime();

    String getCardAudioUrl();

    String getCardMessage();

    String getCardImageUrl();
}

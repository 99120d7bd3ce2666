// Stand-in for the IM SDK: only the members this project calls.
package com.alibaba.mobileim.lib.model.message;

/** A business-card message with voice and picture. */
public class CardMessage extends Message {
    private int cardAudioTime;
    private String cardAudioUrl;
    private String cardHeadUrl;
    private String cardId;
    private String cardImageUrl;
    private String cardMessage;

    public int getCardAudioTime() { return cardAudioTime; }
    public void setCardAudioTime(int cardAudioTime) { this.cardAudioTime = cardAudioTime; }
    public String getCardAudioUrl() { return cardAudioUrl; }
    public void setCardAudioUrl(String cardAudioUrl) { this.cardAudioUrl = cardAudioUrl; }
    public String getCardHeadUrl() { return cardHeadUrl; }
    public void setCardHeadUrl(String cardHeadUrl) { this.cardHeadUrl = cardHeadUrl; }
    public String getCardId() { return cardId; }
    public void setCardId(String cardId) { this.cardId = cardId; }
    public String getCardImageUrl() { return cardImageUrl; }
    public void setCardImageUrl(String cardImageUrl) { this.cardImageUrl = cardImageUrl; }
    public String getCardMessage() { return cardMessage; }
    public void setCardMessage(String cardMessage) { this.cardMessage = cardMessage; }
}

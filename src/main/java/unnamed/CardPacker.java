package unnamed;

import com.alibaba.mobileim.lib.model.message.CardMessage;

import org.json.JSONException;
import org.json.JSONObject;

/** Packs a card message's fields (id, text, voice, picture, head) into the JSON text that is its content. */
public class CardPacker {

    private final CardMessage card;

    public CardPacker(CardMessage card) {
        this.card = card;
    }

    public String packData() {
        JSONObject json = new JSONObject();
        try {
            json.put("cardId", card.getCardId());
            json.put("message", card.getCardMessage());
            json.put("audioUrl", card.getCardAudioUrl());
            json.put("audioTime", card.getCardAudioTime());
            json.put("imageUrl", card.getCardImageUrl());
            json.put("headUrl", card.getCardHeadUrl());
        } catch (JSONException e) {
            LogUploader2.error("WxException", e.getMessage(), e);
        }
        return json.toString();
    }
}

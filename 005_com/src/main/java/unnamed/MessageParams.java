/*
 * Message-sending parameters that live only in the TCP JSON: the receiver under toid and the
 * message array under msgs, while the HTTP map keeps just the base defaults.
 */
package unnamed;

import org.json.JSONArray;
import org.json.JSONException;

public class MessageParams extends RequestParams2{

    

    public void addMsgReceiverid(String receiverUserID) {
        try {
            jsonParams.put("toid", receiverUserID);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void addMsgs(JSONArray msgs) {
        try {
            jsonParams.put("msgs", msgs);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}

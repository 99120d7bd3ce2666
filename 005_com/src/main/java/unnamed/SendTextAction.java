/*
 * Implements an OPENIM action that sends one text message to a contact named by app key and person
 * id. The JSON under the "params" key supplies "text" and a "person" object; when all three values
 * are non-empty, a conversation is found or created and the message is sent asynchronously with a
 * callback that ignores every outcome.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.mobileim.WXAPI;
import com.alibaba.mobileim.channel.event.IWxCallback;
import com.alibaba.mobileim.contact.IYWContact;
import com.alibaba.mobileim.conversation.YWConversationManager;
import com.alibaba.mobileim.conversation.YWMessage;
import com.alibaba.mobileim.gingko.plugin.action.OPENIM;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class SendTextAction {

    public SendTextAction() {
    }

    @OPENIM
    public ActionResult sendText(Context context, Map<String, String> params) {
        WXAPI wxapi = WXAPI.getInstance();
        YWConversationManager manager = wxapi
                .getConversationManager();

        ActionResult actionResult = new ActionResult();
        String paramString = params.get("params");
        String personId = null;
        String appKey = null;
        String text = null;
        if (!TextUtils.isEmpty(paramString)) {
            try {
                JSONObject paramsJson = new JSONObject(paramString);
                // optString returns an empty string for a missing key, so absent fields fail the
                // isEmpty checks below and nothing is sent.
                text = paramsJson.optString("text");
                JSONObject personJson = paramsJson.optJSONObject("person");
                if (personJson != null) {
                    appKey = personJson.optString("appkey");
                    personId = personJson.optString("personId");
                }
            } catch (JSONException e) {
                // Malformed JSON is the only case reported as failure.
                actionResult.setSuccess(false);
                return actionResult;
            }
        }

        if (!TextUtils.isEmpty(text) && !TextUtils.isEmpty(personId)
                && !TextUtils.isEmpty(appKey)) {
            IYWContact contact = AppContactFactory.createAPPContact(personId,
                    appKey);
            Conversation conversation = manager.getConversationCreater().createConversationIfNotExist(contact);
            // Falls back to the person id alone when the contact-based call yields null.
            if (conversation == null) {
                conversation = manager.getConversationCreater()
                        .createConversationIfNotExist(personId);
            }
            YWMessage msg = MessageFactory2.createTextMessage(text);
            IWxCallback cb = new IWxCallback() {

                @Override
                public void onSuccess(Object... arg0) {
                }

                @Override
                public void onProgress(int arg0) {
                }

                @Override
                public void onError(int arg0, String arg1) {
                }
            };
            // Timeout is passed as 120 without conversion; the send completes later, so the result
            // returned below says nothing about delivery.
            conversation.getMessageSender().sendMessage(msg, 120, cb);

        }
        // Success is also reported when any of the three values was empty and no message was sent.
        actionResult.setSuccess(true);
        return actionResult;
    }
}

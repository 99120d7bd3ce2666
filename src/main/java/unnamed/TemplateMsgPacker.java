package unnamed;

import com.alibaba.mobileim.channel.message.template.ITemplatePackerMsg;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fills a template message from the template's JSON text (kept in the message's blob or content).
 */
class TemplateMsgPacker {
    private final ITemplatePackerMsg msg;

    TemplateMsgPacker(ITemplatePackerMsg msg) {
        this.msg = msg;
    }

    /**
     * Returns 1 when the text was a JSON object and its fields were set, 0 when it could not be
     * read; the message is left as it was then.
     */
    int unpackData(String data) {
        if (data == null || msg == null) {
            return 0;
        }
        try {
            JSONObject json = new JSONObject(data);
            msg.setTmpid(json.optString("tmpid", null));
            msg.setTmp(json.optString("tmp", null));
            msg.setTitle(json.optString("title", null));
            msg.setSummary(json.optString("summary", null));
            msg.setIcon(json.optString("icon", null));
            msg.setAction(json.optString("action", null));
            msg.setData(json.optString("data", null));
            msg.setLayout(json.optString("layout", null));
            return 1;
        } catch (JSONException e) {
            return 0;
        }
    }
}

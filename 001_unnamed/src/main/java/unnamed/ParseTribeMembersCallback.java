/*
 * Turns a tribe member response into a list of WXTribeMember objects. onSuccess parses the
 * ImRspTribe payload as JSON, builds a member from each entry of its members array, and passes the
 * list to the callback. onError is logged and forwarded, and progress is ignored.
 */
package unnamed;

import com.alibaba.mobileim.channel.event.IWxCallback;
import com.alibaba.mobileim.channel.itf.mimsc.ImRspTribe;
import com.alibaba.mobileim.gingko.model.tribe.WXTribeMember;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class ParseTribeMembersCallback implements IWxCallback {
    final TribeManager manager;
    final IWxCallback callback;

    ParseTribeMembersCallback(TribeManager manager, IWxCallback callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void onSuccess(Object... result) {
        LogUploader2.info(TribeManager.TAG, "onSuccess");
        // A null or empty result array produces no callback at all.
        if (result != null && result.length > 0) {
            // The first element is cast directly, so it has to be an ImRspTribe; a null element
            // yields an empty list.
            ImRspTribe response = (ImRspTribe)result[0];
            List members = new ArrayList();
            if (response != null) {
                // If the payload is not valid JSON or lacks a members array, the JSONException is
                // caught here. The caller still gets success, with whatever members were parsed
                // before the failure, possibly none.
                try {
                    JSONObject json = new JSONObject(response.getRspData());
                    JSONArray memberArray = json.getJSONArray("members");
                    if (memberArray != null) {
                        for(int index = 0; index < memberArray.length(); ++index) {
                            JSONObject memberJson = memberArray.getJSONObject(index);
                            WXTribeMember member = new WXTribeMember();
                            // uid and nick are each optional. An entry that lacks one leaves that
                            // field unset, but the member is still added.
                            if (memberJson.has("uid")) {
                                member.setUid(memberJson.getString("uid"));
                            }

                            if (memberJson.has("nick")) {
                                member.setNick(memberJson.getString("nick"));
                            }

                            members.add(member);
                        }
                    }
                } catch (JSONException e) {
                }
            }

            if (response != null) {
                LogUploader2.debug(TribeManager.TAG, "getRspData:" + response.getRspData());
            }
            if (this.callback != null) {
                this.callback.onSuccess(members);
            }

        }
    }

    @Override
    public void onError(int code, String info) {
        LogUploader2.info(TribeManager.TAG, "onError,  code = " + code + ", info = " + info);
        if (this.callback != null) {
            this.callback.onError(code, info);
        }

    }

    @Override
    public void onProgress(int progress) {
    }
}

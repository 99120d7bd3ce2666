/*
 * Receives a tribe member's display name and passes a usable one on to the caller's callback. If
 * the name is empty or just the author id, it looks up the author's profile name through the
 * contact service. That name is forwarded only when it is non-empty and differs from the id;
 * otherwise nothing is forwarded. Errors and progress are ignored.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.mobileim.WXAPI;
import com.alibaba.mobileim.channel.event.IWxCallback;
import com.alibaba.mobileim.contact.IYWContact;
import com.alibaba.mobileim.lib.model.contact.Contact;

final class TribeNameCallback implements IWxCallback {

    final String authorId;
    final IWxCallback callback;
    final String appKey;

    TribeNameCallback(String authorId, IWxCallback callback, String appKey) {
        this.authorId = authorId;
        this.callback = callback;
        this.appKey = appKey;
    }

    @Override
    public void onSuccess(Object... result) {
        // The first result must be a String or null; an empty result array throws.
        String shoName = (String) result[0];
        if (TextUtils.isEmpty(shoName) || TextUtils.equals(shoName, authorId)) {
            ContactService contactService = WXAPI.getInstance().getContactService();
            if (contactService != null) {
                IYWContact contact = contactService.getWXIMContact(appKey, authorId);
                if ((contact instanceof Contact)) {
                    Contact contact1 = (Contact) contact;
                    String nickName = contact1.getUserProfileName();
                    if (!TextUtils.isEmpty(nickName) && !TextUtils.equals(nickName, authorId)) {
                        if (callback != null) {
                            callback.onSuccess(nickName);
                        }
                    }
                }
            }
        } else if (callback != null) {
            callback.onSuccess(shoName);
        }
    }

    @Override
    public void onError(int code, String info) {

    }

    @Override
    public void onProgress(int progress) {

    }
}

/*
 * Handles the reply to a change-contact request that sets a new nickname on one contact. A reply
 * whose only element is a CntRspChgContact stores its timestamp on the account. If the listener
 * holds a cached Contact for the id, that contact gets the nickname and its spelling is
 * regenerated. The contact is then updated in the cache and the contacts table, and change 4096 is
 * posted to the main thread. The wrapped callback is told of success afterwards; any other reply
 * is reported as error -1.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import com.alibaba.mobileim.channel.IMChannel;
import com.alibaba.mobileim.channel.event.IWxCallback;
import com.alibaba.mobileim.channel.itf.mimsc.CntRspChgContact;
import com.alibaba.mobileim.gingko.presenter.contact.IWxContact;
import com.alibaba.mobileim.lib.model.contact.Contact;
import com.alibaba.mobileim.lib.model.provider.ContactsConstract;
import com.pnf.dex2jar2;

public class ContactUpdateCallback implements IWxCallback {
    private String contactId;
    private IWxCallback callback;
    private ContactManagerImpl2 listener;
    private String nickname;
    private AccountImpl account;

    public ContactUpdateCallback(String contactId, String nickname, IWxCallback callback,
                                 ContactManagerImpl2 listener, AccountImpl account) {
        this.contactId = contactId;
        this.callback = callback;
        this.listener = listener;
        this.nickname = nickname;
        this.account = account;
    }

    @Override
    public void onSuccess(Object... result) {
        dex2jar2.b(dex2jar2.a() ? 1 : 0);
        if (result != null && result.length == 1 && result[0] instanceof CntRspChgContact) {
            CntRspChgContact cnt = (CntRspChgContact) result[0];
            // The timestamp is saved before the cache lookup, so it moves forward even when no
            // cached contact is found.
            account.setWwContactTimeStamp(cnt.getTimestamp());
            if (listener != null){
                IWxContact contact = listener.getContact(contactId);
                // If the listener is null or the contact is not a cached Contact, the cache is
                // left as it is and only the wrapped callback is told of the success.
                if (contact != null && contact instanceof Contact){
                    Contact c = (Contact) contact;
                    c.setUserName(nickname);
                    // Spelling is regenerated right after the name is set, as in the nickname
                    // branch of UnionContactCallback.
                    c.generateSpell();
                    listener.updateCacheContact(c);
                    DataBaseUtils.replaceValue(IMChannel.getApplication(),
                            ContactsConstract.ContactColumns.CONTENT_URI,
                            account.getWXContext().getID(), c.getContentValues());
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            dex2jar2.b(dex2jar2.a() ? 1 : 0);
                            listener.onChange(4096);
                        }
                    });
                }
            }
            // Success is reported on the calling thread, before the posted 4096 change has run.
            callback.onSuccess();

        }else {
            // The callback is called here without a null check, so this class needs a non-null
            // callback.
            callback.onError(-1,"");
        }
    }

    @Override
    public void onProgress(int progress) {

    }

    @Override
    public void onError(int code, String errString ) {
        dex2jar2.b(dex2jar2.a() ? 1 : 0);
        // The server's code and message are passed on to the caller.
        callback.onError(code, errString);
    }
}

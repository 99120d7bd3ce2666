/*
 * Handles the server's reply to renaming a contact. On a CntRspChgContact reply it stores the
 * reply's timestamp on the account, renames and respells the cached contact, and writes that
 * contact to the cache and the database. It then posts a change notice to the main thread, and the
 * wrapped callback gets onSuccess with no arguments.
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

public class ContactNameUpdateCallback implements IWxCallback {
    private IWxCallback callback;
    private WxContactManager contactManager;
    private String contactId;
    private String userName;
    private LoginAccount account;

    public ContactNameUpdateCallback(String contactId, String userName, IWxCallback callback, WxContactManager contactManager, LoginAccount account) {
        this.contactId = contactId;
        this.callback = callback;
        this.contactManager = contactManager;
        this.userName = userName;
        this.account = account;
    }

    @Override
    public void onSuccess(Object... objects) {
        if (objects != null && objects.length == 1 && objects[0] instanceof CntRspChgContact) {
            CntRspChgContact rsp = (CntRspChgContact) objects[0];
            int timestamp = rsp.getTimestamp();
            // The timestamp is saved even when the contact is missing from the cache, so the
            // account's contact timestamp always follows a well-formed reply.
            account.setWwContactTimeStamp(timestamp);
            if (contactManager != null) {
                IWxContact wxContact = contactManager.getContact(contactId);
                // If the manager is null or the contact is not a cached Contact, the cache is left
                // as it is and only the wrapped callback is told of the success.
                if (wxContact != null && wxContact instanceof Contact) {
                    Contact contact = (Contact) wxContact;
                    contact.setUserName(userName);
                    // Spelling is rebuilt after the rename so the derived spell fields match the
                    // new name before the contact is cached and stored.
                    contact.generateSpell();
                    contactManager.updateCacheContact(contact);
                    DataBaseUtils.replaceValue(IMChannel.getApplication(),
                            ContactsConstract.m.a,
                            account.getWXContext().getID(),
                            contact.getContentValues());
                    // Only onChange(4096) runs on the main looper, so listeners are told there
                    // while the cache and database writes above stay on the calling thread.
                    Handler mHandler = new Handler(Looper.getMainLooper());
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            contactManager.onChange(4096);
                        }
                    });
                }
            }
            callback.onSuccess();
        } else {
            // A reply that is null, not exactly one element, or not a CntRspChgContact fails with
            // code -1 and an empty message.
            callback.onError(-1, "");
        }
    }

    @Override
    public void onError(int i, String s) {
        // The server's code and message are passed on to the caller.
        callback.onError(i, s);
    }

    @Override
    public void onProgress(int i) {

    }
}

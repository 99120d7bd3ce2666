/*
 * Handles the reply to a delete-contact request and hands every outcome to the caller through the
 * supplied Handler, not on the calling thread. A successful ImRspDelcontact with at least one id
 * updates the account's contact timestamp and resets the first listed contact to user type 0 in
 * the cache and database. It then posts success with that contact, followed by a delete
 * notification to the listener. An empty id list, an unexpected reply or a transport error is
 * posted to the wrapped callback as an error.
 */
package unnamed;

import android.os.Handler;

import com.alibaba.mobileim.channel.IMChannel;
import com.alibaba.mobileim.channel.event.IWxCallback;
import com.alibaba.mobileim.channel.itf.mimsc.ImRspDelcontact;
import com.alibaba.mobileim.lib.model.contact.Contact;
import com.alibaba.mobileim.lib.model.provider.ContactsConstract;
import com.pnf.dex2jar2;

import java.util.List;

public class DeleteContactCallback implements IWxCallback {
    private ContactCache contactManager;
    private AccountImpl account;
    private IWxCallback callback;
    private Handler handler;
    private ContactManagerImpl2 listener;
    /**
     * Used as the prefix of the log tag for the thread-name trace below.
     */
    private String tag = DeleteContactCallback.class.getSimpleName();

    public DeleteContactCallback(AccountImpl account, ContactCache contactManager, IWxCallback callback,
                                 Handler handler, ContactManagerImpl2 listener) {
        this.account = account;
        this.contactManager = contactManager;
        this.callback = callback;
        this.handler = handler;
        this.listener = listener;
    }

    @Override
    public void onSuccess(Object... result) {
        dex2jar2.b(dex2jar2.a() ? 1 : 0);
        if (IMChannel.DEBUG) {
            LogUploader2.d(tag + "@contact@DelContactCallback", "thread name = " + Thread.currentThread().toString());
        }
        if (result != null && result.length == 1 && result[0] instanceof ImRspDelcontact) {
            ImRspDelcontact rsp = (ImRspDelcontact) result[0];
            if (rsp.getRetcode() == 0) {
                int mTimestamp = rsp.getTimestamp();
                List<String> contactIds = rsp.getContactList();
                // A zero return code with a null or empty id list is still reported as error -1.
                if (contactIds == null || contactIds.size() <= 0) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            dex2jar2.b(dex2jar2.a() ? 1 : 0);
                            if (callback != null) {
                                callback.onError(-1, "");
                            }
                        }
                    });
                } else {
                    // Only the first id is handled. For a reply listing [a, b], b is neither
                    // updated nor announced to the listener.
                    final String contactId = contactIds.get(0);
                    account.setWwContactTimeStamp(mTimestamp);
                    // The contact may be missing from the cache. Then no row is updated, but the
                    // caller still gets success with a null contact and the listener is still
                    // notified.
                    final Contact contact = contactManager.getItem(contactId);
                    if (contact != null) {
                        contactManager.changeUserType(contact, 0);
                        // The row is matched by userId equal to the deleted id; the blacklist
                        // callbacks use replaceValue instead.
                        DataBaseUtils.updateValue(IMChannel.getApplication(), ContactsConstract.ContactColumns.CONTENT_URI,
                                account.getWXContext().getID(),
                                "userId = ?",
                                new String[]{contactId}, contact.getContentValues());
                    }
                    if (callback != null) {
                        // The caller's success runs before the listener's delete notification in
                        // the same posted task.
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                dex2jar2.b(dex2jar2.a() ? 1 : 0);
                                callback.onSuccess(contact);
                                listener.onDeleteContactNotify(new String[]{contactId});
                            }
                        });
                    } else {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                dex2jar2.b(dex2jar2.a() ? 1 : 0);
                                listener.onDeleteContactNotify(new String[]{contactId});
                            }
                        });
                    }
                }
                // This return stops the error post below from also running once a zero return code
                // has been handled.
                return;
            }
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                dex2jar2.b(dex2jar2.a() ? 1 : 0);
                if (callback != null) {
                    callback.onError(-1, "");
                }
            }
        });
    }

    @Override
    public void onProgress(int progress) {

    }

    @Override
    public void onError(final int i, final String s) {
        dex2jar2.b(dex2jar2.a() ? 1 : 0);
        handler.post(new Runnable() {
            @Override
            public void run() {
                dex2jar2.b(dex2jar2.a() ? 1 : 0);
                if (callback != null) {
                    callback.onError(i, s);
                }
            }
        });
    }
}

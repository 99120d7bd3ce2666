/*
 * Handles the reply to deleting a contact. A valid ImRspDelcontact with retcode 0 and a non-empty
 * contact list updates the account's contact timestamp and sets the first listed contact to type 0
 * in the cache and the database. Then, on the given handler, it calls the wrapped callback with
 * that contact and tells the manager of the deletion. Every other outcome reaches the wrapped
 * callback as onError on the handler, so results always arrive on the handler's thread.
 */
package unnamed;

import android.os.Handler;

import com.alibaba.mobileim.channel.IMChannel;
import com.alibaba.mobileim.channel.event.IWxCallback;
import com.alibaba.mobileim.channel.itf.mimsc.ImRspDelcontact;
import com.alibaba.mobileim.lib.model.contact.Contact;
import com.alibaba.mobileim.lib.model.provider.ContactsConstract;

import java.util.List;

public class DelContactCallback implements IWxCallback {
    private String tag = DelContactCallback.class.getSimpleName();

    private Handler handler;
    private LoginAccount account;
    private ContactCache contactRepo;
    private IWxCallback callback;
    private WxContactManager contactManager;

    public DelContactCallback(LoginAccount account, ContactCache contactRepo, IWxCallback callback, Handler handler,
                              WxContactManager contactManager) {
        this.account = account;
        this.contactRepo = contactRepo;
        this.callback = callback;
        this.handler = handler;
        this.contactManager = contactManager;
    }

    @Override
    public void onSuccess(Object... values) {
        if (IMChannel.a_4) {
            LogUploader2.debug(tag + "@contact@DelContactCallback", "thread name = " + Thread.currentThread().toString());
        }
        // A null reply, a reply with the wrong length, or one of the wrong type counts as failure
        // with code -1.
        if (null == values || 1 != values.length || !(values[0] instanceof ImRspDelcontact)) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (callback != null) {
                        callback.onError(-1, "");
                    }
                }
            });
            return;
        }

        ImRspDelcontact rsp = (ImRspDelcontact) values[0];
        if (rsp.getRetcode() == 0) {
            final int newTimestamp = rsp.getTimestamp();
            List<String> deletedIds = rsp.getContactList();
            if (deletedIds != null && deletedIds.size() > 0) {
                // Only the first id is handled; any further ids the server lists are not touched
                // here.
                final String userId = deletedIds.get(0);
                account.setWwContactTimeStamp(newTimestamp);
                Contact contact = contactRepo.getItem(userId);
                // A contact missing from the cache skips the database update, but the callback
                // still succeeds, with a null contact, and the delete notice still goes out.
                if (contact != null) {
                    contactRepo.changeUserType(contact, 0);
                    DataBaseUtils.updateValue(IMChannel.getApplication(),
                            ContactsConstract.m.a,
                            account.getWXContext().getID(),
                            "userId = ?",
                            new String[]{userId},
                            contact.getContentValues());
                }
                // Without a callback the manager is still told of the deletion, so its listeners
                // update either way.
                if (callback != null) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onSuccess(contact);
                            contactManager.onDeleteContactNotify(new String[] { userId });
                        }
                    });
                } else {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            contactManager.onDeleteContactNotify(new String[] { userId });
                        }
                    });
                }
                return;
            }
        }
        // Reached when retcode is non-zero or the contact list is null or empty.
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onError(-1, "");
                }
            }
        });
    }

    @Override
    public void onError(final int i, final String s) {
        // Server errors are posted to the handler too, keeping every result on the same thread.
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onError(i, s);
                }
            }
        });
    }

    @Override
    public void onProgress(int i) {
    }
}

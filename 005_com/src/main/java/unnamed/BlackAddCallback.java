/*
 * Handles the server's reply to a request that adds one contact to the blacklist. The request
 * succeeds only when the reply holds exactly one CntRspAddblack with return code 0 and a black id
 * equal to the held contact's lid. In that case the contact gets user type 5 in the cache, its row
 * is written to the contacts table, and its conversation is removed. The wrapped callback is then
 * told of success, and change 1 is posted to the listener on the main thread. Any other reply is
 * reported as error 11, and transport errors are passed on unchanged.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import com.alibaba.mobileim.channel.IMChannel;
import com.alibaba.mobileim.channel.event.IWxCallback;
import com.alibaba.mobileim.channel.itf.mimsc.CntRspAddblack;
import com.alibaba.mobileim.lib.model.contact.Contact;
import com.alibaba.mobileim.lib.model.provider.ContactsConstract;
import com.alibaba.mobileim.lib.presenter.conversation.IConversationManager;
import com.pnf.dex2jar2;

public class BlackAddCallback implements IWxCallback {
    private IWxCallback callback;
    private Contact contact;
    private AccountImpl account;
    private ContactManagerImpl2 listener;
    private ContactCache contactManager;

    public BlackAddCallback(AccountImpl account, IWxCallback callback, Contact contact, ContactCache contactManager, ContactManagerImpl2 listener){
        this.callback = callback;
        this.contact = contact;
        this.account = account;
        this.contactManager=contactManager;
        this.listener=listener;
    }
    @Override
    public void onSuccess(Object... result) {
        dex2jar2.b(dex2jar2.a() ? 1 : 0);
        // A null array, an empty or longer array, or an element of another type all fall through
        // to the error path below.
        if(result != null && result.length == 1 && result[0] instanceof CntRspAddblack) {
            CntRspAddblack cnt = (CntRspAddblack)result[0];
            if (cnt.getRetcode()==0) {
                if (IMChannel.DEBUG) {
                    LogUploader2.d("test", "加入黑名单成功");
                }
                String uid = cnt.getBlackId();
                // A null contact, or a success reply for some other id, is treated as a failure,
                // so the cache and database stay as they were.
                if ( this.contact != null && this.contact.getLid().equals(uid))  {
                    contactManager.changeUserType(contact, 5);
                    DataBaseUtils.replaceValue(IMChannel.getApplication(), ContactsConstract.ContactColumns.CONTENT_URI, account.getWXContext().getID(),contact.getContentValues());
                    IConversationManager mConversationManager = account.getConversationManager();
                    if (mConversationManager != null) {
                        mConversationManager.removeConversation(contact.getLid());
                    }
                    if (this.callback != null){
                        this.callback.onSuccess();
                    }
                    // The listener runs later on the main looper, after the wrapped callback has
                    // already been told of success on the current thread.
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            dex2jar2.b(dex2jar2.a() ? 1 : 0);
                            listener.onChange(1);
                        }
                    });
                    // Returning here keeps the failure log and error report below from running
                    // after a success.
                    return;
                }
            }
        }
            if (IMChannel.DEBUG) {
                LogUploader2.d("test", "加入黑名单失败");
            }
            if (this.callback!= null){
                this.callback.onError(11, "");
            }

    }

    @Override
    public void onProgress(int progress) {

    }

    /**
     * The server's code and message go to the caller as they are, with no cache or database
     * change.
     */
    @Override
    public void onError(int i, String s) {
        if (this.callback != null) {
            this.callback.onError(i, s);
        }
    }
}

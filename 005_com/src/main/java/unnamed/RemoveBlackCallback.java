package unnamed;

import com.alibaba.mobileim.channel.IMChannel;
import com.alibaba.mobileim.channel.event.IWxCallback;
import com.alibaba.mobileim.channel.itf.mimsc.CntRspDelblack;
import com.alibaba.mobileim.lib.model.contact.Contact;
import com.alibaba.mobileim.lib.model.provider.ContactsConstract;

/**
 * Handles the reply to removing a contact from the blacklist: on retcode 0 it sets the given
 * contact to type 0, saves it, and passes the returned black id to the callback.
 */
public class RemoveBlackCallback implements IWxCallback {
    private ImAccountSession wxContext;
    private IWxCallback callback;
    private Contact contact;
    private ContactCache contactRepo;
    private WxContactManager contactManager;

    public RemoveBlackCallback(ImAccountSession wxContext, IWxCallback cb, Contact contact,
                               ContactCache contactRepo, WxContactManager contactManager) {
        this.wxContext = wxContext;
        this.callback = cb;
        this.contact = contact;
        this.contactRepo = contactRepo;
        this.contactManager = contactManager;
    }

    @Override
    public void onSuccess(Object... values) {
        if (values != null && values.length == 1 && values[0] instanceof CntRspDelblack) {
            CntRspDelblack rspDelblack = (CntRspDelblack) values[0];
            if (rspDelblack.getRetcode() == 0) {
                if (IMChannel.a_4) {
                    // Logs "removed from blacklist successfully".
                    LogUploader2.debug("test", "移出黑名单成功");
                }
                // The contact may be null. In that case only the callback is notified.
                if (contact != null) {
                    contactRepo.changeUserType(contact, 0);

                    DataBaseUtils.replaceValue(IMChannel.getApplication(),
                            ContactsConstract.m.a, wxContext.getID(),
                            contact.getContentValues());
                }
                String blackId = rspDelblack.getBlackId();
                if (callback != null) {
                    callback.onSuccess(blackId);
                }
                return;
            }
        }

        if (IMChannel.a_4) {
            // Logs "failed to remove from blacklist". It is reached for a malformed reply or a
            // non-zero retcode.
            LogUploader2.debug("test", "移出黑名单失败");
        }
        if (callback != null) {
            callback.onError(-1, "");
        }
    }

    @Override
    public void onError(final int i, final String s) {
        if (callback != null) {
            callback.onError(i, s);
        }

    }

    @Override
    public void onProgress(int i) {
    }
}

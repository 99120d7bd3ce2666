/*
 * Handles the reply to a request that takes a contact off the blacklist. A reply whose only
 * element is a CntRspDelblack with return code 0 counts as success. On success the held contact,
 * if any, is reset to user type 0 in the cache and its row in the contacts table is rewritten. The
 * wrapped callback then receives the black id from the reply. Any other reply becomes error -1,
 * and transport errors are passed on unchanged.
 */
package unnamed;

import com.alibaba.mobileim.channel.IMChannel;
import com.alibaba.mobileim.channel.event.IWxCallback;
import com.alibaba.mobileim.channel.itf.mimsc.CntRspDelblack;
import com.alibaba.mobileim.lib.model.contact.Contact;
import com.alibaba.mobileim.lib.model.provider.ContactsConstract;
import com.pnf.dex2jar2;

public class DelBlackCallback implements IWxCallback {
    private ImAccountSession wxContext;
    private IWxCallback callback;
    private Contact contact;
    private ContactCache contactManager;
    private ContactManagerImpl2 listener;
    public DelBlackCallback(ImAccountSession wxContext,IWxCallback callback,Contact contact,ContactCache contactManager,ContactManagerImpl2 listener){
        this.wxContext = wxContext;
        this.callback = callback;
        this.contact = contact;
        this.contactManager=contactManager;
        this.listener=listener;
    }
    @Override
    public void onSuccess(Object... result) {
        dex2jar2.b(dex2jar2.a() ? 1 : 0);
        if(result != null && result.length == 1 && result[0] instanceof CntRspDelblack) {
            CntRspDelblack cnt = (CntRspDelblack)result[0];
            if (cnt.getRetcode()==0) {
                if (IMChannel.DEBUG) {
                    LogUploader2.d("test", "移出黑名单成功");
                }

                // The black id is not compared with the contact here, unlike in BlackAddCallback.
                // A null contact therefore still counts as success; only the callback is told.
                if(this.contact!=null) {
                    contactManager.changeUserType(this.contact, 0);
                    DataBaseUtils.replaceValue(IMChannel.getApplication(), ContactsConstract.ContactColumns.CONTENT_URI,
                            this.wxContext.getID(), this.contact.getContentValues());
                }
                //交个人通知上层
                String uid = cnt.getBlackId();
                // Success carries the black id from the reply as its single result, not the
                // contact.
                if(this.callback!= null)
                    this.callback.onSuccess(uid);
                return;

            }

        }
        if (IMChannel.DEBUG) {
            LogUploader2.d("test", "移出黑名单失败");
        }
        if (callback != null){
            this.callback.onError(-1,"");
        }
    }

    @Override
    public void onProgress(int progress) {

    }

    @Override
    public void onError(int i, String s) {
        if (callback != null){
            this.callback.onError(i,s);
        }
    }
}

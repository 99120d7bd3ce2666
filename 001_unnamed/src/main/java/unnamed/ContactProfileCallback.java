package unnamed;

import android.text.TextUtils;

import com.alibaba.mobileim.channel.event.IWxCallback;
import com.alibaba.mobileim.contact.IYWDBContact;

import java.util.ArrayList;
import java.util.List;

class ContactProfileCallback implements IWxCallback {
    final AccountImpl owner;
    ContactProfileCallback(AccountImpl accountImpl) {
        this.owner = accountImpl;
    }

    public void onSuccess(Object... arg0) {
        if (owner.ywAccount == null || owner.ywAccount.getContactManager() == null) {
            return;
        }
        List<IYWDBContact> list = owner.ywAccount.getContactManager().getContactsFromCache();
        List<String> targetIds = new ArrayList<String>();
        int count = Math.min(list.size(), 100);
        String appKey = null;
        for (int i = 0; i < count; i++) {
            IYWDBContact contact = list.get(i);
            targetIds.add(contact.getUserId());
            if (appKey == null) {
                appKey = contact.getAppKey();
            }
        }
        if (!TextUtils.isEmpty(appKey)) {
            owner.ywAccount.getContactManager().getContactProfileInfos(targetIds,
                    appKey);
        }
    }

    public void onProgress(int arg0) {

    }

    public void onError(int arg0, String arg1) {

    }

}

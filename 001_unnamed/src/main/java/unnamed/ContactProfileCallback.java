/*
 * Handles the result of a profile request in one of two modes, chosen by which constructor ran. A
 * non-null host sends successes down the store-and-return path. Otherwise the owner's contact
 * cache drives a batch profile request. Errors go to the wrapped callback when one was given.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.mobileim.channel.contact.IProfileContact;
import com.alibaba.mobileim.channel.event.IWxCallback;
import com.alibaba.mobileim.contact.IYWDBContact;
import com.alibaba.mobileim.lib.model.contact.Contact;
import com.alibaba.mobileim.lib.model.provider.ContactsConstract;

import java.util.ArrayList;
import java.util.List;

/**
 * Two callbacks under one name. Made with an AccountImpl it asks for the profiles of up to 100
 * cached contacts. Made with a ContactManagerImpl2 it stores one fetched profile in the cache and
 * the database, then returns the Contact.
 */
class ContactProfileCallback implements IWxCallback {
    /**
     * Set only by the one-argument constructor; the other constructor leaves it null.
     */
    final AccountImpl owner;
    final ContactManagerImpl2 host;
    final IWxCallback callback;

    ContactProfileCallback(AccountImpl accountImpl) {
        this.owner = accountImpl;
        this.host = null;
        this.callback = null;
    }

    ContactProfileCallback(ContactManagerImpl2 host, IWxCallback callback)
    {
        this.owner = null;
        this.host = host;
        this.callback = callback;
    }

    public void onSuccess(Object... arg0) {
        // Checked first, so in host mode the owner, which is null there, is never touched.
        if (host != null) {
            onProfileFetched(arg0);
            return;
        }
        // Without an account or contact manager there is nothing to query, so the call ends
        // quietly.
        if (owner.getYwAccount() == null || owner.getYwAccount().getContactManager() == null) {
            return;
        }
        List<IYWDBContact> list = owner.getYwAccount().getContactManager().getContactsFromCache();
        List<String> targetIds = new ArrayList<String>();
        // Caps the batch at 100: a cache of 250 contacts sends the first 100 ids, and a cache of 3
        // sends 3.
        int count = Math.min(list.size(), 100);
        String appKey = null;
        for (int i = 0; i < count; i++) {
            IYWDBContact contact = list.get(i);
            targetIds.add(contact.getUserId());
            // The app key is taken from the first contact only and reused for the whole batch.
            if (appKey == null) {
                appKey = contact.getAppKey();
            }
        }
        // An empty or missing key, as with an empty cache, skips the request.
        if (!TextUtils.isEmpty(appKey)) {
            owner.getYwAccount().getContactManager().getContactProfileInfos(targetIds,
                    appKey);
        }
    }

    public void onProgress(int arg0) {

    }

    public void onError(int code, String message)
    {
        // In owner mode there is no callback, so errors are dropped.
        if (this.callback != null)
            this.callback.onError(code, message);
    }

    private void onProfileFetched(Object[] args)
    {
        // Any argument count other than exactly one is ignored, and no callback runs.
        if ((args != null) && (args.length == 1))
        {
            IProfileContact profileContact = (IProfileContact)args[0];
            if (profileContact != null)
            {
                Contact contact = this.host.getContactsCache().getItem(profileContact.getLid());
                // Contacts not yet cached are created and added, so the cache and the database row
                // describe the same contact.
                if (contact == null)
                {
                    contact = new Contact(profileContact.getLid());
                    this.host.getContactsCache().addItem(contact);
                }
                contact.setUserinfo(profileContact);
                // Writes the updated row under the current account's ID.
                DataBaseUtils.replaceValue(this.host.context, ContactsConstract.m.a, this.host.wxContext.getID(), contact.getContentValues());
                if (this.callback != null)
                {
                    this.host.mainHandler.post(new ChangeNotifier(this));
                    this.callback.onSuccess(new Object[] { contact });
                    return;
                }
            }
            // Reached when the profile is null or no callback was given.
            onError(11, "");
        }
    }
}

/*
 * Runs on the main thread after ContactSyncCallback.dealWithContactRsp posts it. It starts a
 * FriendsSyncTask with the contact ids collected from the server, so the AsyncTask is created and
 * executed from the main looper.
 */
package unnamed;

import java.util.List;

class ContactSaveTask implements Runnable {
    final ContactSyncCallback owner;
    final AccountImpl account;
    final List contactIds;
    final ContactManager contactManager;
    final ContactManagerImpl callback;

    ContactSaveTask(ContactSyncCallback contactSyncCallback, AccountImpl account, List contactIds, ContactManager contactManager, ContactManagerImpl callback) {
        this.owner = contactSyncCallback;
        this.account = account;
        this.contactIds = contactIds;
        this.contactManager = contactManager;
        this.callback = callback;
    }

    @Override
    public void run() {
        // Syncs the local friend list against the ids from the server in the background.
        new FriendsSyncTask(account, contactIds, contactManager, callback).execute();
    }
}

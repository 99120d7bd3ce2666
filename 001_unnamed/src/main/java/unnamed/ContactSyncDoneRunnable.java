/*
 * Runs on the manager's handler after a contact sync: it reports success first, then calls
 * onChange(1) only when the sync changed the cached contact maps.
 */
package unnamed;

class ContactSyncDoneRunnable implements Runnable {
	final ContactSyncRunnable parent;
	final boolean changed;
	
	ContactSyncDoneRunnable(ContactSyncRunnable parent, boolean changed) {	
		this.parent = parent;
		this.changed = changed;
	}
	
	@Override
	public void run() {
        if (parent.callback != null) {
        		parent.callback.onSuccess();
            }
        
        if (changed) {
        		parent.manager.account.getContactManager().onChange(1);
        }
	}
}

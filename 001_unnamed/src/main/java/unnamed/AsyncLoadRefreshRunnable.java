/*
 * Runnable that refreshes the owning loader's adapter with async loading when run, and does
 * nothing if that adapter is null.
 */
package unnamed;

class AsyncLoadRefreshRunnable implements Runnable {
    final ContactHeadImageLoader owner;

    AsyncLoadRefreshRunnable(ContactHeadImageLoader self) {
        owner = self;
    }

    @Override
    public void run() {
        if (owner.mAdapter != null)
            owner.mAdapter.notifyDataSetChangedWithAsyncLoad();
    }
}

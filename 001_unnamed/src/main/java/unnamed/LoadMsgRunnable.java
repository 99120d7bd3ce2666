/*
 * Asks the list view to load messages when run, unless the presenter's initial load has already
 * finished.
 */
package unnamed;

class LoadMsgRunnable implements Runnable {
    final BaseChatPresenter presenter;

    LoadMsgRunnable(BaseChatPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void run() {
        if (!presenter.initialLoadDone) {
            presenter.listView.onLoadMsg();
        }
    }
}

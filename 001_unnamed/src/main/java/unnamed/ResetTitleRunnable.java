/*
 * Restores the room title and clears titleOverride, undoing the input status title that
 * InputStatusTitleRunnable set.
 */
package unnamed;

class ResetTitleRunnable implements Runnable {
    final RoomChattingPresenter presenter;

    ResetTitleRunnable(RoomChattingPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void run() {
        presenter.setRoomChattingTitle();
        presenter.titleOverride = false;
    }
}

/*
 * Clears the room presenter's textPreparing flag when run on whatever handler it is posted to.
 */
package unnamed;

class ClearTextPreparingRunnable implements Runnable {
    final RoomChattingPresenter presenter;

    ClearTextPreparingRunnable(RoomChattingPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void run() {
        presenter.textPreparing = false;
    }
}

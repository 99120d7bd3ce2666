/*
 * Clears the room presenter's audioPreparing flag when run on whatever handler it is posted to.
 */
package unnamed;

class ClearAudioPreparingRunnable implements Runnable {
    final RoomChattingPresenter presenter;

    ClearAudioPreparingRunnable(RoomChattingPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void run() {
        presenter.audioPreparing = false;
    }
}

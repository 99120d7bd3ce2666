/*
 * Shows the peer's input state as the room title when run: status 0 sets the typing text and
 * status 2 the speaking text, both looked up by resource name.
 */
package unnamed;

class InputStatusTitleRunnable implements Runnable {
    final RoomChattingPresenter presenter;
    final int inputStatus;

    InputStatusTitleRunnable(RoomChattingPresenter presenter, int inputStatus) {
        this.presenter = presenter;
        this.inputStatus = inputStatus;
    }

    @Override
    public void run() {
        // Any other status leaves the title as it is.
        switch (inputStatus) {
            case 0:
                presenter.detailView.setConversationName(presenter.activity
                        .getResources()
                        .getString(
                                ResourceIdHelper.getIdByName(
                                        presenter.activity,
                                        "string",
                                        "aliwx_sender_inputing")));
                break;
            case 2:
                presenter.detailView.setConversationName(presenter.activity
                        .getResources()
                        .getString(
                                ResourceIdHelper.getIdByName(
                                        presenter.activity,
                                        "string",
                                        "aliwx_sender_speaking")));
            default:
        }
        // titleOverride is set after every run, whatever the status; ResetTitleRunnable restores
        // the room title and clears it.
        if (!presenter.titleOverride) {
            presenter.titleOverride = true;
        }
    }
}

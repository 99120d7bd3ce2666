/*
 * Runnable run on the UI handler after a profile update that rebuilds the fragment title and then
 * the presenter's room chatting title.
 */
package unnamed;

class RefreshTitleTask implements Runnable {


    private final ProfileUpdateListener listener;

    RefreshTitleTask(ProfileUpdateListener listener) {
        this.listener = listener;
    }


    @Override
    public void run() {
        listener.fragment.initTitle();
        listener.fragment.presenter.setRoomChattingTitle();
    }
}

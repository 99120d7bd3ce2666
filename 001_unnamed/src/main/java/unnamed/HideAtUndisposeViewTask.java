/*
 * Runnable posted by ReadAtMsgAckCallback that hides the fragment's at-undispose view, reaching
 * the fragment through the callback's task.
 */
package unnamed;

import android.view.View;

class HideAtUndisposeViewTask implements Runnable {

    final ReadAtMsgAckCallback owner;

    HideAtUndisposeViewTask(ReadAtMsgAckCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.task.fragment.atUnDisposeView.setVisibility(View.GONE);
    }
}

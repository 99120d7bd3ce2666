/*
 * Runnable posted by AtMsgReadCallback that hides the at-undispose view of the callback's chatting
 * fragment.
 */
package unnamed;

import android.view.View;

class HideUndisposeViewTask implements Runnable {

    final AtMsgReadCallback owner;

    HideUndisposeViewTask(AtMsgReadCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.fragment.atUnDisposeView.setVisibility(View.GONE);
    }
}

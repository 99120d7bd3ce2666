/*
 * Runnable that HideViewCallback posts to the main thread to set its owner's view to GONE.
 */
package unnamed;

import android.view.View;

class HideViewTask implements Runnable {
    final HideViewCallback owner;

    HideViewTask(HideViewCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.view.setVisibility(View.GONE);
    }
}

/*
 * Runs on the fragment's handler when a check fails with a live network and an error code other
 * than 5, then calls getCheckCodeError.
 */
package unnamed;

class CheckCodeErrorRunnable implements Runnable {
    final CheckCodeCallback callback;

    CheckCodeErrorRunnable(final CheckCodeCallback callback) {
        this.callback = callback;
    }
    
    @Override
    public void run() {
        this.callback.touchOwner.checkCodeFragment.getCheckCodeError();
    }
}

/*
 * Calls ReadAtMsgCallback's wrapped callback onSuccess with no arguments, on the handler thread.
 */
package unnamed;

class PostReadCallbackRunnable implements Runnable {
    final ReadAtMsgCallback owner;

    PostReadCallbackRunnable(ReadAtMsgCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.callback.onSuccess();
    }

}

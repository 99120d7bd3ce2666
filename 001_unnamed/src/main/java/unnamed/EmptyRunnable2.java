/*
 * Posted by MembersLoadCallback.onError to the main thread. Its run does nothing.
 */
package unnamed;

class EmptyRunnable2 implements Runnable {
    final MembersLoadCallback callback;

    EmptyRunnable2(MembersLoadCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        // onError不做任何处理
    }
}

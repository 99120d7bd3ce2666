/*
 * Hands the stored error code and message, unchanged, to the callback wrapped by
 * CheckCodeDataCallback when the fragment's handler runs it.
 */
package unnamed;

class CheckCodeDataErrorRunnable implements Runnable {
    final CheckCodeDataCallback wrapper;
    final int code;
    final String message;

    CheckCodeDataErrorRunnable(final CheckCodeDataCallback wrapper, final int code, final String message) {
        this.wrapper = wrapper;
        this.code = code;
        this.message = message;
    }
    
    @Override
    public void run() {
        this.wrapper.callback.onError(this.code, this.message);
    }
}

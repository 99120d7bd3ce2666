/*
 * Signals success to the wrapped callback with an empty array; the fetched data is read from the
 * fragment's fields instead.
 */
package unnamed;

class CheckCodeDataSuccessRunnable implements Runnable {
    final CheckCodeDataCallback wrapper;

    CheckCodeDataSuccessRunnable(final CheckCodeDataCallback wrapper) {
        this.wrapper = wrapper;
    }
    
    @Override
    public void run() {
        this.wrapper.callback.onSuccess(new Object[0]);
    }
}

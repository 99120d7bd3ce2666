// Stand-in for the image loader SDK under the name the app's code gives it: the state of one request.
package unnamed;

/** One image request; cancel() stops it from calling its listeners. */
public class ImageRequestContext {
    private volatile boolean cancelled;

    public void cancel() {
        cancelled = true;
    }

    public boolean isCancelledInMultiplex() {
        return cancelled;
    }
}

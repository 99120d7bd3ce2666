package unnamed;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

/** A running object storage request; its result also goes to the request's callback. */
public class OssTask<T> {
    private final Future<T> future;

    OssTask(Future<T> future) {
        this.future = future;
    }

    public void cancel() {
        future.cancel(true);
    }

    public boolean isCompleted() {
        return future.isDone();
    }

    /** Waits for the request; null when it failed or was cancelled. */
    public T getResult() throws InterruptedException {
        try {
            return future.get();
        } catch (ExecutionException | java.util.concurrent.CancellationException e) {
            return null;
        }
    }
}

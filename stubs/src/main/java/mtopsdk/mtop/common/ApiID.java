// Stand-in for the mtop SDK: only the members this project calls.
package mtopsdk.mtop.common;

import java.util.concurrent.Future;

/** Handle of a sent call; cancel stops delivery if the answer has not gone out yet. */
public class ApiID {
    private final Future<?> future;

    public ApiID(Future<?> future) {
        this.future = future;
    }

    public boolean cancelApiCall() {
        return future != null && future.cancel(false);
    }
}

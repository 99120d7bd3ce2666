// Stand-in for the old HTTP API request layer: only the members this project calls; requests go to the in-process cloud.
package android.taobao.apirequest;

/** Handle of one queued request; cancelling it keeps its answer from the listener. */
public class ApiID {
    volatile boolean cancelled;
    final String url;

    ApiID(String url) {
        this.url = url;
    }
}

// Stand-in for the old HTTP API request layer: only the members this project calls; requests go to the in-process cloud.
package android.taobao.apirequest;

/** A blocking request: where it goes and how its body is turned into the result. */
public interface ConnectorHelper {
    String getApiUrl();

    Object syncPaser(byte[] data);
}

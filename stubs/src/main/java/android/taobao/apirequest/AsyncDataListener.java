// Stand-in for the old HTTP API request layer: only the members this project calls; requests go to the in-process cloud.
package android.taobao.apirequest;

public interface AsyncDataListener {
    void onProgress(String message, int current, int total);

    void onDataArrive(ApiResult apiResult);
}

// Stand-in for the old HTTP API request layer: only the members this project calls; requests go to the in-process cloud.
package android.taobao.apirequest;

/** The raw answer of one request: the response body. */
public class ApiResult {
    public byte[] bytedata;

    public ApiResult(byte[] bytedata) {
        this.bytedata = bytedata;
    }
}

// Stand-in for the old HTTP API request layer: only the members this project calls; requests go to the in-process cloud.
package android.taobao.apirequest;

import java.util.HashMap;
import java.util.Map;

/** How one request is sent: GET or form POST with a body, headers, retries. */
public class ApiProperty {
    boolean post;
    byte[] postData;
    Map<String, String> headers = new HashMap<String, String>();
    int retryTimes;

    public void setPost(boolean post) {
        this.post = post;
    }

    public void setPostData(byte[] postData) {
        this.postData = postData;
    }

    public void setConnectionHeader(Map<String, String> headers) {
        this.headers = headers != null ? headers : new HashMap<String, String>();
    }

    public void setRetryTimes(int retryTimes) {
        this.retryTimes = retryTimes;
    }
}

/*
 * Holds one traced HTTP exchange (URL, headers, bodies and status code) as a serializable record,
 * and renders it as text with the bodies decoded as UTF-8.
 */
package anetwork.channel.trace;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class TraceRecord implements Serializable {

    /**
     * A fixed serialVersionUID keeps serialized records readable after compatible edits to the
     * class.
     */
    private static final long serialVersionUID = -1154392029504559525L;
    public String url;
    public Map<String, List<String>> requestHeaders;
    public byte[] requestBody;
    public int statusCode;
    public Map<String, List<String>> responseHeaders;
    public byte[] responseBody;
    /**
     * Defaults to true and is not included in toString.
     */
    public boolean isMatchHost = true;

    @Override
    public String toString() {
        String requestBodyStr = null;
        if (requestBody != null) {
            try {
                // If decoding fails the string stays null and prints as "null", the same as an
                // absent body.
                requestBodyStr = new String(requestBody, "utf-8");
            } catch (Throwable e) {
                // ignore
            }

        }
        String responseBodyStr = null;
        if (responseBody != null) {
            try {
                responseBodyStr = new String(responseBody, "utf-8");
            } catch (Throwable e) {
                //ignore
            }
        }

        StringBuilder sb = new StringBuilder("TraceRecord [");
        sb.append(" url=").append(url);
        sb.append(", requestHeaders=").append(requestHeaders);
        sb.append(", requestBody=").append(requestBodyStr);
        sb.append(", statusCode=").append(statusCode);
        sb.append(", responseHeaders=").append(responseHeaders);
        sb.append(", responseBody=").append(responseBodyStr);
        sb.append("]");
        return sb.toString();
    }

}

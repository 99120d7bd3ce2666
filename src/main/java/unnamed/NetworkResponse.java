package unnamed;

import java.util.Collections;
import java.util.List;
import java.util.Map;

/** What a request got: the status code (-1: no answer), its description, headers and body. */
public class NetworkResponse {
    private final int statusCode;
    private final String desc;
    private final Map<String, List<String>> connHeadFields;
    private final byte[] bytedata;

    public NetworkResponse(int statusCode, String desc, Map<String, List<String>> connHeadFields, byte[] bytedata) {
        this.statusCode = statusCode;
        this.desc = desc;
        this.connHeadFields = connHeadFields != null ? connHeadFields : Collections.<String, List<String>>emptyMap();
        this.bytedata = bytedata;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public String getDesc() {
        return desc;
    }

    public Map<String, List<String>> getConnHeadFields() {
        return connHeadFields;
    }

    public byte[] getBytedata() {
        return bytedata;
    }
}

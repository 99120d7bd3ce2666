package unnamed;

import java.util.List;
import java.util.Map;

/** The network client's answer to a synchronous send. */
public class NetworkResponse2 extends NetworkResponse {
    public NetworkResponse2(int statusCode, String desc, Map<String, List<String>> connHeadFields, byte[] bytedata) {
        super(statusCode, desc, connHeadFields, bytedata);
    }
}

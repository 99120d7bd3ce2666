package unnamed;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

/** The JSON text of an answer to a wearable: the node that asked, its request id and the answer. */
public class WearResponseBuilder {

    public static String generateResponse(String nodeId, int requestId, Object data) {
        JSONObject response = new JSONObject();
        response.put("nodeId", nodeId);
        response.put("requestId", requestId);
        response.put("data", JSON.parse(JSON.toJSONString(data)));
        return response.toJSONString();
    }
}

/*
 * Builds the JSON reply for a command and hands it to TaskManager with the user id, service id and
 * task id taken from params. A null params map sends empty strings and zero numbers instead.
 */
package unnamed;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.taobao.tao.log.TLogInitializer;
import com.taobao.tao.log.TaskManager;

import java.util.Map;

public class ResponseSender {
        public static void sendResponse(int ack, String errMsg, String errCode, Map<String,String> params, boolean success, JSON data)
        {
            JSONObject json = new JSONObject();
            json.put("version","1.0");
            json.put("appVersion",TLogInitializer.getAppVersion());
            json.put("appkey",TLogInitializer.getAppkey());
            // ack is the reply type, written under "command"; the dispatcher uses 65525 for
            // receipt and 2 for upload results, for example.
            json.put("command",ack);
            json.put("data",data);
            json.put("session",params==null?"":params.get("session"));
            json.put("errCode",errCode);
            json.put("user",TLogInitializer.getUserNick());
            json.put("errMsg",errMsg);
            // parseInt needs numeric strings. The dispatcher writes them from ints, so a command
            // without serialNumber sends 0, but a non-null map lacking the key would throw
            // NumberFormatException.
            json.put("serialNumber",Integer.parseInt(params==null?"0":params.get("serialNumber")));
            json.put("success",success);
            json.put("deviceId",TLogInitializer.getUTDID());
            json.put("taskId",Integer.parseInt(params==null?"0":params.get("taskId")));
            TaskManager.getInstance().sendResponse(TLogInitializer.getContext(),params==null?"":params.get("userId"),params==null?"":params.get("serviceId"), json,params==null?"":params.get("taskId"));
        }
    }

// Stand-in for the mtop SDK: only the members this project calls.
package mtopsdk.mtop.domain;

import java.util.HashMap;
import java.util.Map;

/** One API call: its name, version, flags and the data string (a JSON object of the parameters). */
public class MtopRequest {
    private String apiName;
    private String version;
    private boolean needEcode;
    private boolean needSession;
    private String data = "{}";
    /** The parameters as strings; the data string is rebuilt from them by ReflectUtil. */
    public Map<String, String> dataParams = new HashMap<String, String>();

    public String getApiName() {
        return apiName;
    }

    public void setApiName(String apiName) {
        this.apiName = apiName;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public boolean isNeedEcode() {
        return needEcode;
    }

    public void setNeedEcode(boolean needEcode) {
        this.needEcode = needEcode;
    }

    public boolean isNeedSession() {
        return needSession;
    }

    public void setNeedSession(boolean needSession) {
        this.needSession = needSession;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getKey() {
        return apiName + "$" + version;
    }
}

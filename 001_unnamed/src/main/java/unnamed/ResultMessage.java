/*
 * Simple mutable pair of a result code and a message, set in the constructor and changed through
 * setters.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public class ResultMessage {

    private static Map<Integer, String> messageTable = new HashMap<Integer, String>();

    private int code;
    private String msg;


    /**
     * The code and message are stored exactly as given; no lookup or validation is done.
     */
    public ResultMessage(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }


    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }


}

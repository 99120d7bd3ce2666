package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * 类说明：返回码
 */
public class CodeMessage {

    /**
     * Static map shared by every instance; nothing in this class reads or writes it.
     */
    private static Map<Integer, String> cache = new HashMap<Integer, String>();

    /** 错误码 */
    private int code;

    /** 错误信息 */
    private String msg;

    /**
     * Both fields stay mutable through the setters, so a shared instance can be changed by any
     * holder.
     */
    public CodeMessage(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    /**
     * @return the code
     */
    public int getCode() {
        return code;
    }

    /**
     * @param code
     *            the code to set
     */
    public void setCode(int code) {
        this.code = code;
    }

    /**
     * @return the msg
     */
    public String getMsg() {
        return msg;
    }

    /**
     * @param msg
     *            the msg to set
     */
    public void setMsg(String msg) {
        this.msg = msg;
    }

}

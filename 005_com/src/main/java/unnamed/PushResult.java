/*
 * Mutable pair of an integer result code and a message string, set through the constructor or the
 * setters; a static code-to-string map starts empty at class load.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public class PushResult {
	
	private int code;
	
	private String msg;
	
	private static Map<Integer,String> messageCache;
	
	static {
		messageCache = new HashMap<Integer,String>();
	}
	
	public PushResult(int code,String msg){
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

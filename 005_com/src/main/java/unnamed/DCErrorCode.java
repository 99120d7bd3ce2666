package unnamed;

import com.aliyun.alink.business.alink.ALinkResponse;
import com.aliyun.alink.business.mtop.MTopResponse;

/**
 * Error value handed to failure callbacks: a string code, a numeric id, an English message and a
 * description. Each static factory returns a new instance, so setMsg or field edits on one do not
 * affect another. The two parse methods copy a server result's code, msg and description onto a
 * SERVER_FAIL error.
 */
public class DCErrorCode {
	public String code;
	public int id;
	public String message;
	public String description;
	/**
	 * Only printed by toString; nothing here assigns it.
	 */
	public String extra;

	public static DCErrorCode SYSTEM_ERROR() {
		return new DCErrorCode("SYSTEM_ERROR", 600, "system error", "系统错误");
	}

	public static DCErrorCode CONFIG_ERROR() {
		return new DCErrorCode("CONFIG_ERROR", 601, "config error", "配网错误");
	}

	public static DCErrorCode SERVER_FAIL() {
		// Carries only the code: id stays 0 and message null until a parser fills them in.
		return new DCErrorCode("SERVER_FAIL");
	}

	public static DCErrorCode PARAMS_ERROR() {
		// 参数错误
		return new DCErrorCode("PARAMS_ERROR", 602, "params error");
	}

	public static DCErrorCode CONFIG_CLASS_NOT_FOUND() {
		// 找不到配网类
		return new DCErrorCode("CONFIG_CLASS_NOT_FOUND", 603, "class for this config type not found.");
	}

	public static DCErrorCode CONFIG_FAILURE() {
		// 配网失败
		return new DCErrorCode("CONFIG_FAILURE", 604, "config fail", "config fail callback");
	}

	public static DCErrorCode CONFIG_NEED_LOGIN() {
		// 用户未登录
		return new DCErrorCode("CONFIG_NEED_LOGIN", 605, "config need login", "未登录");
	}

	/**
	 * Only code and id are set; message and description stay null.
	 */
	public static DCErrorCode AUTH_ERROR() {
		// 设备认证错误
		return new DCErrorCode("AUTH_ERROR", 611);
	}

	public static DCErrorCode AUTH_TIMEOUT() {
		// 设备认证超时
		return new DCErrorCode("AUTH_TIMEOUT", 612, "auth time out", "设备认证超时");
	}

	public static DCErrorCode AUTH_ACQUIRE_UUID_TIMEOUT() {
		// 请求uuid，超时
		return new DCErrorCode("AUTH_ACQUIRE_UUID_TIMEOUT", 613, "auth acquire uuid time out");
	}

	public static DCErrorCode AUTH_SEND_AUTHCODE_TIMEOUT() {
		// 发送token，请求超时
		return new DCErrorCode("AUTH_SEND_AUTHCODE_TIMEOUT", 614, "auth send token time out");
	}

	public DCErrorCode() {
	}

	public DCErrorCode(int id) {
		this.id = id;
	}

	public DCErrorCode(String code) {
		this.code = code;
	}

	public DCErrorCode(String code, int id) {
		this(code, id, null, null);
	}

	public DCErrorCode(int id, String message) {
		this(null, id, message, null);
	}

	public DCErrorCode(String code, int id, String message) {
		this(code, id, message, null);
	}

	/**
	 * Returns this so it can chain onto a factory, as in PARAMS_ERROR().setMsg("params is empty").
	 */
	public DCErrorCode setMsg(String msg) {
		this.message = msg;
		return this;
	}

	public DCErrorCode(String code, int id, String message, String description) {
		this.id = id;
		this.code = code;
		this.message = message;
		this.description = description;
	}

	/**
	 * The server code must be a decimal string, e.g. "1000" gives id 1000; a non-numeric code
	 * makes Integer.parseInt throw NumberFormatException to the caller.
	 */
	public static DCErrorCode parseAlinkRsp(ALinkResponse resp) {
		DCErrorCode error = DCErrorCode.SERVER_FAIL();
		error.id = Integer.parseInt(resp.getResult().code);
		error.message = resp.getResult().msg;
		error.description = resp.getResult().description;
		return error;
	}

	/**
	 * Same mapping as parseAlinkRsp, read from the MTop response's data field.
	 */
	public static DCErrorCode parseMtopRsp(MTopResponse resp) {
		DCErrorCode error = DCErrorCode.SERVER_FAIL();
		error.id = Integer.parseInt(resp.data.code);
		error.message = resp.data.msg;
		error.description = resp.data.description;
		return error;
	}

	@Override
	public String toString() {
		return "DCErrorCode [id:" + id + ", code:" + code + ", message:" + message + ", description:" + description + ", extra:" + extra + "]";
	}
}

/*
 * Groups string constants for network actions with lookup tables that turn numeric app IDs and
 * login error codes into display text.
 */
package unnamed;

public class TcmsConstants {
	public static String NETWORK_ACTION = "com.alibaba.mobileim.TCMSNETWORKACTION";

	/**
	 * 网络状态变化的通知action
	 */
	public static String NET_STATUS_ACTION = "tcms_netstatus";
	
	public static class AppNames {
		public static int OPEN_IM_ID = 65;
		/**
		 * 获得应用名称的描述
		 * 
		 * @param nAppID
		 *            应用ID
		 * @return 应用名称的字符串
		 */
		public static String getName(int nAppID) {
			// Listed IDs map to fixed names; OPEN_IM_ID (65) is checked only in the default
			// branch, and any other ID gets a generic unknown-app label.
			switch (nAppID) {
			case 1:
				return "千牛";
			case 2:
				return "旺信";
			case 3:
				return "淘宝";
			case 7:
				return "淘宝旅行";
			case 8:
				return "天猫";
			case 12:
				return "导购宝";
			case 31:
				return "国际站";
			case 32:
				return "中文站";
			case 33:
				return "速卖通";
			case 34:
				return "sc卖家版";
			case 35:
				return "swp工作平台";
			case 36:
				return "村淘";
			case 100:
				return "去啊";
			case 102:
				return "阿里汽车";
			default:
				return nAppID == OPEN_IM_ID ? "openIM" : "未知应用";
			}
		}
	}

	public static class NetFlags {
		public static byte STATE_IDLE = 0;
		public static byte STATE_ACTIVE = 1;
		/**
		 * 0x0F selects the low four bits of a byte.
		 */
		public static byte STATE_MASK = (byte) 0x0F;
	}

	public static class ErrorMessages {

		/**
		 * 获得错误码的描述
		 * 
		 * @param errorCode
		 *            错误码
		 * @return 错误描述
		 */
		public static String getErrorDescription(int errorCode) {
			// Listed codes, negative ones included, map to fixed descriptions; any other code
			// gives an empty string.
			switch (errorCode) {
			case -6:
				return "登陆参数有误";
			case -5:
				return "被其它应用登出";
			case -4:
				return "未绑定到service登陆失败";
			case -3:
				return "ssotoken 参数有误";
			case -2:
				return "登录超时";
			case 1:
				return "用户不存在";
			case 2:
				return "密码错误";
			case 3:
				return "被系统禁止登录";
			case 6:
				return "无效的登录服务器";
			case 7:
				return "旺号被禁止";
			case 8:
				return "长ID被禁止";
			case 9:
				return "找不到旺号";
			case 10:
				return "该网站不支持";
			case 34:
				return "未识别的版本或者版本过老";
			case 37:
				return "登错服务器，当前app不支持子账号登陆";
			case 18:
				return "trustToken 过期";
			case 128:
				return "ssoToken登录，服务器解析extraData有错误";
			case 254:
				return "未知登陆错误,包含子账号过期，二次验证，验证码逻辑等一系列不应该在云旺sdk中出现的错误";
			default:
				return "";
			}
		}
	}
}

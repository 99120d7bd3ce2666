/*
 * Holds string keys for the network-status broadcast and byte codes for network status. It also
 * has two lookups that turn an app id or a login error code into Chinese display text.
 */
package unnamed;

public class TcmsConstants {
	public static String NETWORK_STATUS_KEY = "tcms_netstatus";
	public static String NETWORK_ACTION = "com.alibaba.mobileim.TCMSNETWORKACTION";
	/**
	 * Plain byte values 0 and 1, plus the mask 0x0F covering the low four bits.
	 */
	public static class NetStatusType{
		public static byte STATUS_OFFLINE = 0x00;
		public static byte STATUS_ONLINE = 0x01;
		public static byte STATUS_MASK = 0x0F;
	}
	
	public static class AppNames {
		public static int OPEN_IM_APP_ID = 65;
		
		public static String getName(int appid) {
			switch (appid) {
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
			case 12:
				return "导购宝";
			case 100:
				return "去啊";
			case 102:
				return "阿里汽车";
			default:
				// OPEN_IM_APP_ID is not a constant, so it cannot be a case label and is compared
				// here at run time; every other unlisted id returns "未知应用".
				if (appid == OPEN_IM_APP_ID) {
					return "openIM";
				}
			}
			
			return "未知应用";
		}
	}
	
	public static class LoginErrorMessages {
		public static String getErrorDescription(int errorCode) {
			String errorDes = "";
			// Codes that are not listed return an empty string. The hex cases are ordinary ints:
			// 0x12 is 18, 0x22 is 34, 0x25 is 37, 0x80 is 128 and 0xFE is 254.
			switch (errorCode) {
			case -6:
				errorDes = "登陆参数有误";
				break;
			case -5:
				errorDes = "被其它应用登出";
				break;
			case -4:
				errorDes = "未绑定到service登陆失败";
				break;
			case -3:
				errorDes = "ssotoken 参数有误";
				break;
			case -2:
				errorDes = "登录超时";
				break;
			case 1:
				errorDes = "用户不存在";
				break;
			case 2:
				errorDes = "密码错误";
				break;
			case 3:
				errorDes = "被系统禁止登录";
				break;
			case 6:
				errorDes = "无效的登录服务器";
				break;
			case 7:
				errorDes = "旺号被禁止";
				break;
			case 8:
				errorDes = "长ID被禁止";
				break;
			case 9:
				errorDes = "找不到旺号";
				break;
			case 10:
				errorDes = "该网站不支持";
				break;
			case 0x00000012:
				errorDes = "trustToken 过期";
				break;
			case 0x00000022:
				errorDes = "未识别的版本或者版本过老";
				break;
				
			case 0x00000080:
				errorDes = "ssoToken登录，服务器解析extraData有错误";
				break;
			case 0x00000025:
				errorDes = "登错服务器，当前app不支持子账号登陆";
				break;
			case 0x000000FE:
				errorDes = "未知登陆错误,包含子账号过期，二次验证，验证码逻辑等一系列不应该在云旺sdk中出现的错误";
				break;
				
			default:
				break;
			}
			
			return errorDes;
		}
	}


}

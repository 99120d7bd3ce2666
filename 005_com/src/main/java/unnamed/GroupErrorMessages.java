/*
 * Three lookup tables turn numeric group result codes into Chinese prompt text. getErrInfo1 and
 * getErrInfo2 never return null: a code without a case gives "未知错误：" followed by the number.
 * codeToInfo instead returns an empty string for any code it does not list. The same number means
 * different things in each table; for example, 1 means "group full" in getErrInfo1 and "group does
 * not exist" in getErrInfo2.
 */
package unnamed;

public class GroupErrorMessages {

	// 加群结果码转为提示文字
	public static String getErrInfo1(int _err) {
		String error = null;
		switch (_err) {
			case 0:
				error = "成功";
				break;
			case 1:
				error = "群已满，但还可以提高（未到30个）";
				break;
			case 2:
				error = "已经加入";
				break;
			case 3:
				error = "群已满";
				break;
			case 4:
				error = "validecode不对";
				break;
			case 6:
				error = "黑名单";
				break;
			case 7:
				error = "用户加群满";
				break;
			case 10:
				error = "加群失败";
				break;
			case 11:
				error = "群不存在";
				break;
			default:
				// Codes 5, 8 and 9 have no case here, so for example getErrInfo1(5) yields
				// "未知错误：5".
				error = "未知错误："+_err;
				break;
		}
		return error;
	}
	
	// 群操作结果码转为提示文字
	public static String getErrInfo2(int _err) {
		String error = null;
		switch (_err) {
			case 0:
				error = "操作成功";
				break;
			case 1:
				error = "群不存在";
				break;
			case 2:
				error = "群用户不存在";
				break;
			case 3:
				error = "没有权限操作";
				break;
			case 4:
				error = "当前群成员已到上限";
				break;
			case 5:
				error = "用户拥有的群达到了上限";
				break;
			case 6:
				error = "用户已经存在";
				break;
			case 7:
				error = "用户是群黑名单";
				break;
			case 8:
				error = "群验证失败";
				break;
			// 255 has its own fixed text, separate from the numbered default.
			case 255:
				error = "其它未知错误";
				break;
			default:
				error = "未知错误："+_err;
				break;
		}
		return error;
	}
	
	public static String codeToInfo(int code) {
		// Starts empty, so codes without a case, such as 0 or 10, return "" rather than null.
		String result = "";
		switch (code)
		{
		case 1://该群不存在
			result = "该群不存在";
			break;
		case 2: //该用户不存在
			result = "该用户不存在";
			break;
		case 3: // 没有权限，请联系群主或管理员
			result = "没有权限, 请联系群主或管理员";
			break;
		case 4: // 群成员数量已达到上限
			result = "群成员数量已达到上限";
			break;
		case 5: // 加入群的数量已达到上限
			result = "加入群的数量已达到上限";
			break;
		case 6: // 群内已有该成员
			result = "群内已有该成员";
			break;
		case 7: // 该成员已加入黑名单
			result = "该成员已加入黑名单";
			break;
		case 8: 
			result = "验证失败";
			break;
		case 9: // 该群成员不存在
			result = "该群成员不存在";
			break;
		case 11: // 需要验证
			result = "需要验证";
			break;
		case 12: // 群管理员数量已达到上限
			result = "群管理员数量已达到上限";
			break;
		case 13: // 拥有的群数量已超过上限
			result = "拥有的群数量已超过上限";
			break;
		case 14: // 该群已存在
			result = "该群已存在";
			break;
		case 20: //无法处理，已有管理员(或群主)处理过了该请求
			result = "无法处理，已有管理员(或群主)处理过了该请求";
			break;
		default:
			break;
		}
		return result;
	}
	
}

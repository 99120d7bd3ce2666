/*
 * Maps numeric group-operation result codes to Chinese display messages, using three separate code
 * tables.
 */
package unnamed;

public class GroupErrorInfo {
	/**
	 * Join results; codes not listed, such as 5, 8 or 9, give the unknown-error text with the code
	 * appended.
	 */
	public static String getErrInfo1(int err){
		String errInfo = "";
		switch(err){
		case 0:
			errInfo = "成功";
			break;
		case 1:
			errInfo = "群已满，但还可以提高（未到30个）";
			break;
		case 2:
			errInfo = "已经加入";
			break;
		case 3:
			errInfo = "群已满";
			break;
		case 4:
			errInfo = "validecode不对";
			break;
		case 6:
			errInfo = "黑名单";
			break;
		case 7:
			errInfo = "用户加群满";
			break;
		case 10:
			errInfo = "加群失败";
			break;
		case 11:
			errInfo = "群不存在";
			break;
		default:
			errInfo = "未知错误："+err;
			break;
		}
		return errInfo;
	}

	/**
	 * Member-operation results; 255 has its own generic text, and other unlisted codes get the
	 * unknown-error text with the code appended.
	 */
	public static String getErrInfo2(int err){
		String errInfo = "";
		switch(err){
		case 0:
			errInfo = "操作成功";
			break;
		case 1:
			errInfo = "群不存在";
			break;
		case 2:
			errInfo = "群用户不存在";
			break;
		case 3:
			errInfo = "没有权限操作";
			break;
		case 4:
			errInfo = "当前群成员已到上限";
			break;
		case 5:
			errInfo = "用户拥有的群达到了上限";
			break;
		case 6:
			errInfo = "用户已经存在";
			break;
		case 7:
			errInfo = "用户是群黑名单";
			break;
		case 8:
			errInfo = "群验证失败";
			break;
		case 255:
			errInfo = "其它未知错误";
			break;
		default:
			errInfo = "未知错误："+err;
			break;
	}
	return errInfo;
	}
	/**
	 * There is no default branch, so unlisted codes, including 0, return an empty string, meaning
	 * no message is defined.
	 */
	public static String codeToInfo(int err){
		String errInfo = "";
		switch (err) {
			case 1:
				errInfo = "该群不存在";
				break;
			case 2:
				errInfo = "该用户不存在";
				break;
			case 3:
				errInfo = "没有权限, 请联系群主或管理员";
				break;
			case 4:
				errInfo = "群成员数量已达到上限";
				break;
			case 5:
				errInfo = "加入群的数量已达到上限";
				break;
			case 6:
				errInfo = "群内已有该成员";
				break;
			case 7:
				errInfo = "该成员已加入黑名单";
				break;
			case 8:
				errInfo = "验证失败";
				break;
			case 9:
				errInfo = "该群成员不存在";
				break;
			case 11:
				errInfo = "需要验证";
				break;
			case 12:
				errInfo = "群管理员数量已达到上限";
				break;
			case 13:
				errInfo = "拥有的群数量已超过上限";
				break;
			case 14:
				errInfo = "该群已存在";
				break;
			case 20:
				errInfo = "无法处理，已有管理员(或群主)处理过了该请求";
				break;
		}
		return errInfo;
	}
}

package unnamed;

import com.alibaba.mobileim.gingko.model.tribe.YWTribe;

/**
 * 群聊的群信息
 *
 */
public abstract class TribeInfo2 extends ConversationBody {
	/**
	 * 获取对话的群信息
	 */
	public abstract YWTribe getTribe();
}

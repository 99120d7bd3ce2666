package unnamed;

/**
 * 会话信息提供者
 *
 */

public abstract class  ConversationInfo extends ConversationBody {
    /**
     * @return 若是私聊是对方的userId 若是群聊则是群id
     */
    public abstract String getIdentity();

    /**
     * 获取与会话相关的扩展数据
     */
    public abstract String getExtraData();
}

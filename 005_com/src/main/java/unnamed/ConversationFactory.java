package unnamed;

import com.alibaba.mobileim.contact.IYWContact;
import com.alibaba.mobileim.conversation.EServiceContact;
import com.alibaba.mobileim.conversation.YWConversationType;

/**
 * 会话创建工厂
 *
 */
public abstract class ConversationFactory {

    /**
     * 创建单聊的会话
     *
     * @param iywContact 联系人对象
     */
    public abstract Conversation createConversationIfNotExist(IYWContact iywContact);

    /**
     * 创建单聊的会话
     *
     * @param userId 单聊对方ID
     */
    public abstract Conversation createConversationIfNotExist(String userId);

    /**
     * 创建自定义消息单聊的会话
     *
     * @param uid 会话ID，uid在用户端表示单聊对方ID
     * @param customConversationType 自定义会话类型（非通用消息的所有类型）
     */
    public abstract Conversation createCustomConversation(String uid,
                                                          YWConversationType customConversationType);

    /**
     * 创建群框
     *
     * @param tribeId 群Id
     */
    public abstract Conversation createTribeConversation(long tribeId);

    /**
     * 创建客服消息的会话
     *
     * @param contact 会话中的客服人员对象
     */
    public abstract Conversation createConversation(EServiceContact contact);

}

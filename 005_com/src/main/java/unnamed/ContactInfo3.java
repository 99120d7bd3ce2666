package unnamed;

import com.alibaba.mobileim.contact.IYWContact;

/**
 * 点对点会话的对话者信息
 *
 */
public abstract class ContactInfo3 extends ConversationBody {
    /**
     * 获取对话的联系人信息
     */
    public abstract IYWContact getContact();
}

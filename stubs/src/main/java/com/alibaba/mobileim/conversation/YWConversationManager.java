// Stand-in for the IM SDK: only the members this project calls.
package com.alibaba.mobileim.conversation;

import java.util.List;

/** The conversations of a logged-in account, as the older API names them. */
public interface YWConversationManager {
    /** The account's conversations. */
    List getConversationList();
}

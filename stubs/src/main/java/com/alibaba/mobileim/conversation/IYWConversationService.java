// Stand-in for the IM SDK: only the members this project calls.
package com.alibaba.mobileim.conversation;

/** The conversation service of a logged-in account. */
public interface IYWConversationService {
}

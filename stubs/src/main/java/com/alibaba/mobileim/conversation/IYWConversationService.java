// Stand-in for the IM SDK: only the members this project calls.
package com.alibaba.mobileim.conversation;

public interface IYWConversationService {
}

// Stand-in for the IM SDK: only the members this project calls.
package com.alibaba.mobileim.lib.presenter.conversation;

/** A conversation in a tribe. */
public interface ITribeConversation extends IConversation {
    long getTribeId();
}

// Stand-in for the IM SDK: only the members this project calls.
package com.alibaba.mobileim.lib.presenter.conversation;

/** A conversation with one other user. */
public interface IP2PConversation extends IConversation {
    /** True for a plain one-to-one conversation (not a shop's). */
    boolean isP2PConversation();
}

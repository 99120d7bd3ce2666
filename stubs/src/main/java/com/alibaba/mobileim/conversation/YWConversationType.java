// Stand-in for the IM SDK: only the members this project calls.
package com.alibaba.mobileim.conversation;

/** Kinds of conversations. */
public enum YWConversationType {
    P2P, Tribe, HJTribe, SHOP, Custom, unknow;

    /** The number that stands for the type in intents and bundles. */
    public int getValue() {
        return ordinal();
    }
}

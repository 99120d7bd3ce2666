// Stand-in for the IM SDK: only the members this project calls.
package com.alibaba.mobileim.conversation;

/** Kinds of conversations. */
public enum YWConversationType {
    P2P, Tribe, HJTribe, SHOP, Custom, unknow;

    /** The number that stands for the type in intents and bundles. */
    public int getValue() {
        return ordinal();
    }

    /** The type a number stands for; unknow for a number that stands for none. */
    public static YWConversationType valueOf(int value) {
        return value >= 0 && value < values().length ? values()[value] : unknow;
    }
}

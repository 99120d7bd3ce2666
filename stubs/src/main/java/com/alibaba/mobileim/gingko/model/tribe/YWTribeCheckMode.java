// Stand-in for the IM SDK: only the members this project calls.
package com.alibaba.mobileim.gingko.model.tribe;

/** How a tribe admits new members; type is the number the server uses. */
public enum YWTribeCheckMode {
    NO_VERIFICATION(0), ID_VERIFICATION(1), QUESTION_VERIFICATION(2), FORBID_JOIN(3);

    public final int type;

    YWTribeCheckMode(int type) {
        this.type = type;
    }

    public static YWTribeCheckMode getEnumType(int type) {
        for (YWTribeCheckMode m : values()) {
            if (m.type == type) return m;
        }
        return NO_VERIFICATION;
    }
}

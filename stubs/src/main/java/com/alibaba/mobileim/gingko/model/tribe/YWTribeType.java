// Stand-in for the IM SDK: only the members this project calls.
package com.alibaba.mobileim.gingko.model.tribe;

/** Kind of tribe; type is the number the server uses. */
public enum YWTribeType {
    CHATTING_TRIBE(0), CHATTING_GROUP(1);

    public final int type;

    YWTribeType(int type) {
        this.type = type;
    }

    public static YWTribeType getEnumType(int type) {
        for (YWTribeType t : values()) {
            if (t.type == type) return t;
        }
        return CHATTING_TRIBE;
    }
}

// Stand-in for the IM SDK: only the members this project calls.
package com.alibaba.mobileim.gingko.model.tribe;

/** Role of a member in a tribe; type is its number (1 host, 2 manager), description the text the server uses. */
public enum YWTribeRole {
    TRIBE_HOST(1, "host"), TRIBE_MANAGER(2, "manager"), TRIBE_MEMBER(3, "normal");

    public final int type;
    public final String description;

    YWTribeRole(int type, String description) {
        this.type = type;
        this.description = description;
    }

    public static YWTribeRole getEnumDescription(String description) {
        for (YWTribeRole r : values()) {
            if (r.description.equals(description)) return r;
        }
        return TRIBE_MEMBER;
    }
}

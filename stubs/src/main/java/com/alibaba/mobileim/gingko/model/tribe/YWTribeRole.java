// Stand-in for the IM SDK: only the members this project calls.
package com.alibaba.mobileim.gingko.model.tribe;

/** Role of a member in a tribe; description is the text the server uses. */
public enum YWTribeRole {
    TRIBE_HOST("host"), TRIBE_MANAGER("manager"), TRIBE_MEMBER("normal");

    public final String description;

    YWTribeRole(String description) {
        this.description = description;
    }

    public static YWTribeRole getEnumDescription(String description) {
        for (YWTribeRole r : values()) {
            if (r.description.equals(description)) return r;
        }
        return TRIBE_MEMBER;
    }
}

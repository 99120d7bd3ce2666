/*
 * Holds one member's fields as strings and prints them as a compact brace-wrapped list that leaves
 * out every null field.
 */
package com.aliyun.alink.page.guidance.viewdata;

public class UserMemberData {
    public String auid;
    public String lastUseTime;
    public String isManager;
    public String userName;
    public String userLogo;

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("{");
        if (auid != null) {
            builder.append("auid:").append(auid).append(',');
        }
        if (lastUseTime != null) {
            builder.append("lastUseTime:").append(lastUseTime).append(',');
        }
        if (isManager != null) {
            builder.append("isManager:").append(isManager).append(',');
        }
        if (userName != null) {
            builder.append("userName:").append(userName).append(',');
        }
        if (userLogo != null) {
            builder.append("userLogo:").append(userLogo).append(',');
        }
        // Each present field adds "key:value,", so only the final comma must go. For example, auid
        // "7" and userLogo "p.png" alone give {auid:7,userLogo:p.png}. With every field null the
        // builder holds just "{", and the result is {}.
        int length = builder.length();
        //删除最后一个','
        if (builder.charAt(length - 1) == ',') {
            builder.deleteCharAt(length - 1);
        }
        builder.append("}");
        return builder.toString();
    }
}

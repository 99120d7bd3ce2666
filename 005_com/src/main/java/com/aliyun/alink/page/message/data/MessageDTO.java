/*
 * Plain data holder for one message, built empty, copied from another instance, or filled from
 * twelve explicit values. Most text fields default to empty strings, while id, time and status
 * start null.
 */
package com.aliyun.alink.page.message.data;

import java.util.Date;

public class MessageDTO {

    public String id;
    public String name = "";
    public String nickName = "";
    public String icon = "";
    public String msg = "";
    public Date time;                  // 时间

    public String uuid = "";
    public String displayName = "";
    public String type = "";         // 消息分类。
    public String level = "";        // 消息级别
    public String status;      // 状态
    public boolean isUnread = false;        // 是否未读
    public String androidUrl = "";           // android跳转页面

    // default constructor
    public MessageDTO() {
    }

    /**
     * Copy constructor. A null source yields the defaults.
     */
    public MessageDTO(MessageDTO data) {
        // Copies field by field; the Date object is shared, not cloned, so changing one message's
        // time in place also changes the copy's.
        if (data != null) {
            id = data.id;
            name = data.name;
            nickName = data.nickName;
            icon = data.icon;
            msg = data.msg;
            time = data.time;

            uuid = data.uuid;
            displayName = data.displayName;
            type = data.type;
            level = data.level;
            status = data.status;
            isUnread = data.isUnread;
            androidUrl = data.androidUrl;
        }
    }

    /**
     * androidUrl is not among the parameters, so it keeps its empty-string default.
     */
    public MessageDTO(
            String id, String name, String nickName,
            String icon, String msg, Date time,
            String uuid, String displayName, String type,
            String level, String status, boolean isUnread
    ) {
        this.id = id;
        this.name = name;
        this.nickName = nickName;
        this.icon = icon;
        this.msg = msg;
        this.time = time;

        this.uuid = uuid;
        this.displayName = displayName;
        this.type = type;
        this.level = level;
        this.status = status;
        this.isUnread = isUnread;
    }

    @Override
    public String toString() {
        // isUnread and androidUrl are left out of the summary.
        return "MessageDTO{" +
                "id='" + id + '\'' +
                ", name='" + name + '\'' +
                ", nickName='" + nickName + '\'' +
                ", icon='" + icon + '\'' +
                ", msg='" + msg + '\'' +
                ", time=" + time +
                ", uuid='" + uuid + '\'' +
                ", displayName='" + displayName + '\'' +
                ", type='" + type + '\'' +
                ", level='" + level + '\'' +
                ", status='" + status + '\'' +
                '}';
    }
}

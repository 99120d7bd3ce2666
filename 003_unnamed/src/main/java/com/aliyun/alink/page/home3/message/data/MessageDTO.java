/*
 * Data holder for one message: its source names, icon, text, time, uuid, type, level, status, read
 * state and an androidUrl. Most string fields start empty, but id, time and status start null and
 * isUnread starts false. There are three constructors: an empty one, a copy constructor and a
 * field-by-field one.
 */
package com.aliyun.alink.page.home3.message.data;

import java.util.Date;

public class MessageDTO {
   public String id;
   public String name = "";
   public String nickName = "";
   public String icon = "";
   public String msg = "";
   public Date time;
   public String uuid = "";
   public String displayName = "";
   public String type = "";
   public String level = "";
   public String status;
   public boolean isUnread = false;
   public String androidUrl = "";

   public MessageDTO() {
   }

   public MessageDTO(MessageDTO dto) {
      // A null source leaves every default in place. Copying is by reference, so the copy and the
      // source share one Date object in time, and changing that Date affects both.
      if(null != dto) {
         this.id = dto.id;
         this.name = dto.name;
         this.nickName = dto.nickName;
         this.icon = dto.icon;
         this.msg = dto.msg;
         this.time = dto.time;
         this.uuid = dto.uuid;
         this.displayName = dto.displayName;
         this.type = dto.type;
         this.level = dto.level;
         this.status = dto.status;
         this.isUnread = dto.isUnread;
         this.androidUrl = dto.androidUrl;
      }

   }

   /**
    * This constructor has no androidUrl parameter, so androidUrl keeps its empty default.
    */
   public MessageDTO(String id, String name, String nickName, String icon, String msg, Date time, String uuid, String displayName, String type, String level, String status, boolean isUnread) {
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

   public String toString() {
      // Lists every field except isUnread and androidUrl. String values are wrapped in quotes and
      // time is not.
      return "MessageDTO{id=\'" + this.id + '\'' + ", name=\'" + this.name + '\'' + ", nickName=\'" + this.nickName + '\'' + ", icon=\'" + this.icon + '\'' + ", msg=\'" + this.msg + '\'' + ", time=" + this.time + ", uuid=\'" + this.uuid + '\'' + ", displayName=\'" + this.displayName + '\'' + ", type=\'" + this.type + '\'' + ", level=\'" + this.level + '\'' + ", status=\'" + this.status + '\'' + '}';
   }
}

/*
 * Event about a user configuration. It has separate success flags for the get and the put, a
 * public isQueryUserConfig marker, and the uuid and open flag involved. Both success flags start
 * false. The one-argument constructor sets only the get flag.
 */
package com.aliyun.alink.page.home3.message.event;

import unnamed.BaseEvent;

public class UserConfigEvent extends BaseEvent {
   private boolean getUserConfigSuccess = false;
   private boolean putUserConfigSuccess = false;
   /**
    * Unlike the other fields, this one is public and has no accessors. It defaults to false.
    */
   public boolean isQueryUserConfig = false;
   private String uuid;
   private boolean open;

   public UserConfigEvent() {
   }

   public UserConfigEvent(boolean getUserConfigSuccess) {
      this.getUserConfigSuccess = getUserConfigSuccess;
   }

   public String getUuid() {
      return this.uuid;
   }

   public void setUuid(String uuid) {
      this.uuid = uuid;
   }

   public boolean isOpen() {
      return this.open;
   }

   public void setOpen(boolean open) {
      this.open = open;
   }

   public boolean isPutUserConfigSuccess() {
      return this.putUserConfigSuccess;
   }

   public void setPutUserConfigSuccess(boolean putUserConfigSuccess) {
      this.putUserConfigSuccess = putUserConfigSuccess;
   }

   public boolean isGetUserConfigSuccess() {
      return this.getUserConfigSuccess;
   }

   public void setGetUserConfigSuccess(boolean getUserConfigSuccess) {
      this.getUserConfigSuccess = getUserConfigSuccess;
   }
}

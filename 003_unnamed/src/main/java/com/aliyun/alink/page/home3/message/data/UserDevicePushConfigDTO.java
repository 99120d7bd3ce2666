/*
 * Holds a uuid, a uid and a push_disabled string. The three-argument constructor fills them, and
 * the empty one leaves all three null.
 */
package com.aliyun.alink.page.home3.message.data;

public class UserDevicePushConfigDTO {
   public String uuid;
   public String uid;
   public String push_disabled;

   public UserDevicePushConfigDTO(String uuid, String uid, String pushDisabled) {
      this.uuid = uuid;
      this.uid = uid;
      this.push_disabled = pushDisabled;
   }

   public UserDevicePushConfigDTO() {
   }
}

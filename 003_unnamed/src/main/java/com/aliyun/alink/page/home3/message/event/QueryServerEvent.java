/*
 * Event carrying a query flag and two booleans. The constructor sets them and the getters read
 * them. The fields are package-private, so code in this package can also read or change them
 * directly.
 */
package com.aliyun.alink.page.home3.message.event;

import unnamed.BaseEvent;

public class QueryServerEvent extends BaseEvent {
   int queryFlag;
   boolean isAgooMsgFlag;
   boolean isOldMsgFlag;

   public QueryServerEvent(int queryFlag, boolean isAgooMsgFlag, boolean isOldMsgFlag) {
      this.queryFlag = 0;
      this.isAgooMsgFlag = false;
      this.isOldMsgFlag = false;
      this.queryFlag = queryFlag;
      this.isAgooMsgFlag = isAgooMsgFlag;
      this.isOldMsgFlag = isOldMsgFlag;
   }

   public int getQueryFlag() {
      return this.queryFlag;
   }

   public boolean getIsAgooMsgFlag() {
      return this.isAgooMsgFlag;
   }

   public boolean getIsOldMsgFlag() {
      return this.isOldMsgFlag;
   }
}

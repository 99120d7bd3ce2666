/*
 * Event carrying one int query flag. Only the constructor sets it, so the -1 default is never
 * seen.
 */
package com.aliyun.alink.page.home3.message.event;

import unnamed.BaseEvent;

public class QueryDeviceListEvent extends BaseEvent {
   private int flag = -1;

   public QueryDeviceListEvent(int queryFlag) {
      this.flag = queryFlag;
   }

   public int getFlag() {
      return this.flag;
   }
}

// Stand-in for the instant-messaging SDK channel layer: only the members this project calls.
package com.alibaba.mobileim.channel.event;

import com.alibaba.mobileim.channel.constant.WXType;

/** Order status events. */
public interface ITradeInfoCallback {

    void onOrderStatusChange(long orderId, String orderNo, WXType.WxOrderStatus status);
}

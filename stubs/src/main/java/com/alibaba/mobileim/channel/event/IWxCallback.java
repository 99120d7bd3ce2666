// Stand-in for the instant-messaging SDK channel layer: only the members this project calls.
package com.alibaba.mobileim.channel.event;

/** Result callback of every channel call: the IM library's callback under the channel's name. */
public interface IWxCallback extends com.alibaba.wxlib.util.IWxCallback {
}

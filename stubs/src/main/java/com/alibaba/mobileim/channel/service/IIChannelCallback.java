// Stand-in for the instant-messaging SDK channel layer: only the members this project calls.
package com.alibaba.mobileim.channel.service;

/** Answer to one asynchronous channel call. */
public interface IIChannelCallback {

    void ResponseSuccess(int cmdId, byte[] data);

    void ResponseFail(int cmdId, int code, byte[] data);
}

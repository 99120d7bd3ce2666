// Stand-in for the instant-messaging SDK channel layer: only the members this project calls.
package com.alibaba.mobileim.channel.itf;

/** A channel request or response in its wire form. */
public interface ItfPacker {

    byte[] packData();

    int unpackData(byte[] data);
}

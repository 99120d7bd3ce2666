// Stand-in for the instant-messaging SDK channel layer: only the members this project calls.
package com.alibaba.mobileim.channel.service;

/** Handed to the channel with a system listener; the channel stand-in keeps it with the listener. */
public class DataNetworkManager {
}

// Stand-in for the instant-messaging SDK channel layer: only the members this project calls.
package com.alibaba.mobileim.channel.message;

/** When a conversation was last read. */
public class ReadTimeItem implements IReadedNotify {
}

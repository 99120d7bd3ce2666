// Stand-in for the IM SDK: only the members this project calls.
package com.alibaba.mobileim.conversation;

/** What a message carries; the kinds of message extend it. */
public class YWMessageBody {
}

// Stand-in for the IM SDK: only the members this project calls.
package com.alibaba.mobileim.conversation;

/** A customer-service contact that a conversation is with. */
public class EServiceContact {
}

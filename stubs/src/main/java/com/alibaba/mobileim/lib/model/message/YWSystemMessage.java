// Stand-in for the IM SDK: only the members this project calls.
package com.alibaba.mobileim.lib.model.message;

/** A system message of the contact list (friend requests and answers). */
public class YWSystemMessage extends Message {

}

// Stand-in for the IM SDK: only the members this project calls.
package com.alibaba.mobileim.lib.model.message;

public class Message implements com.alibaba.mobileim.conversation.YWMessage {
}

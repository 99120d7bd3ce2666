// Stand-in for the IM SDK: only the members this project calls.
package com.alibaba.mobileim.contact;

public class YWOnlineContact {
}

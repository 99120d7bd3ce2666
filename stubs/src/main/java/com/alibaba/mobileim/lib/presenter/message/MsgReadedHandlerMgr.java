// Stand-in for the IM SDK: only the members this project calls.
package com.alibaba.mobileim.lib.presenter.message;

public class MsgReadedHandlerMgr implements IMsgReadedHandlerItf {
}

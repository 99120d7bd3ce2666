// Stand-in for the IM SDK: only the members this project calls.
package com.alibaba.mobileim.gingko.presenter.tribe.callback;

public class GetTribeCallback implements com.alibaba.wxlib.util.IWxCallback {
}

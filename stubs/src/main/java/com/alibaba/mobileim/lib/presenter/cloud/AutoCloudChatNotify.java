// Stand-in for the IM SDK: only the members this project calls.
package com.alibaba.mobileim.lib.presenter.cloud;

/** Told while cloud messages are loaded automatically. */
public interface AutoCloudChatNotify {
}

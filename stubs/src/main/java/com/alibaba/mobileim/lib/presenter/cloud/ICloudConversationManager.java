// Stand-in for the IM SDK: only the members this project calls.
package com.alibaba.mobileim.lib.presenter.cloud;

/** Loads the recent messages of conversations from the cloud. */
public interface ICloudConversationManager {
}

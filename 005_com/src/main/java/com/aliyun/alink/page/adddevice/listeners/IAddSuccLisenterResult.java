/*
 * Callback reporting one boolean, isFinish, when an after-add step ends.
 */
package com.aliyun.alink.page.adddevice.listeners;

public interface IAddSuccLisenterResult {
    void onFinish(boolean isFinish);
}

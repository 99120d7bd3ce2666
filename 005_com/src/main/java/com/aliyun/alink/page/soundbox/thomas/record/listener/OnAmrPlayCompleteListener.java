/*
 * Declares one no-argument callback, onAmrPlayComplete, for implementers to receive.
 */
package com.aliyun.alink.page.soundbox.thomas.record.listener;

public interface OnAmrPlayCompleteListener {
    void onAmrPlayComplete();
}

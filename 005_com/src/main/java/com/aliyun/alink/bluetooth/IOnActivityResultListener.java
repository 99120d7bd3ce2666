/*
 * Receives an activity result together with the provider that relayed it.
 */
package com.aliyun.alink.bluetooth;

import android.content.Intent;

public interface IOnActivityResultListener {
    boolean onActivityResult(IOnActivityResultProvider provider, int requestCode, int resultCode, Intent data);
}

package com.aliyun.alink.alirn.launch;

import android.os.Bundle;

/**
 * Makes the launch options handed to a React Native page when it starts.
 */
public interface LaunchOptionsFactory {
    Bundle create();
}

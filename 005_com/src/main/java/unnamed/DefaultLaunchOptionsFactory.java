/*
 * Supplies launch options as a new, empty Bundle sized for five entries on each call.
 */
package unnamed;

import android.os.Bundle;

import com.aliyun.alink.alirn.launch.LaunchOptionsFactory;

/**
 * aliRN launchOptions默认创建工厂类
 */
public class DefaultLaunchOptionsFactory implements LaunchOptionsFactory {
    @Override
    public Bundle create() {
        return new Bundle(5);
    }
}

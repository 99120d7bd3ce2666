/*
 * Starts the security library at most once per successful attempt and supplies the app key used by
 * DataEncryptor. The flag is cleared only after GlobalInit returns normally, so an exception
 * leaves it set and the next init call retries.
 */
package com.ali.user.mobile.db;

import android.content.Context;
import android.content.ContextWrapper;

import com.ali.user.mobile.info.AppInfo;
import com.taobao.securityjni.GlobalInit;

/**
 * @brief 初始化第三方安全组件, 成功后不再重复初始化
 */

public class DataEncryptorUtils {
    private static volatile boolean isFirst = true;

    public static void init(Context srcContext) {
        if (isFirst) {
            try {
                // getDir returns the private plugins_lib directory, creating it if absent; its
                // absolute path is handed to the library.
                GlobalInit.GlobalSecurityInitAsyncSo(new ContextWrapper(srcContext), srcContext.getDir("plugins_lib",Context.MODE_PRIVATE).getAbsolutePath());
                isFirst = false;
            } catch (Exception e) {
                e.printStackTrace();
                isFirst = true;
            }
        }
    }

    public static String getAppKey(Context context) {
        return AppInfo.getInstance().getAppKey();
    }
}

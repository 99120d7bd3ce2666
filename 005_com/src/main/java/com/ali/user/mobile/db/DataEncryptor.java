/*
 * Static helpers that encrypt and decrypt strings through UtilWX. The plain pair passes a
 * DataContext whose extData holds the app key bytes, while the dynamic pair calls UtilWX without
 * one. Every path runs DataEncryptorUtils.init before the library is used.
 */
package com.ali.user.mobile.db;

import android.content.ContextWrapper;

import com.taobao.securityjni.UtilWX;
import com.taobao.securityjni.tools.DataContext;

/**
 * @brief 数据加密工具类, 目前使用UtilWX第三方jar包
 */

public class DataEncryptor {
    public static String encrypt(ContextWrapper srcContext, String data) {
        return new UtilWX(srcContext).Put(data, getDataContext(srcContext));
    }

    public static String decrypt(ContextWrapper srcContext, String data) {
        return new UtilWX(srcContext).Get(data, getDataContext(srcContext));
    }

    /**
     * 动态库加密
     */
    public static String dynamicEncrypt(ContextWrapper srcContext, String data) {
        // Called here because this pair skips getDataContext, which is where the other pair gets
        // initialized.
        DataEncryptorUtils.init(srcContext);
        return new UtilWX(srcContext).Put(data);
    }

    public static String dynamicDecrypt(ContextWrapper srcContext, String data) {
        DataEncryptorUtils.init(srcContext);
        return new UtilWX(srcContext).Get(data);
    }

    /**
     * Runs init before reading the app key, so encrypt and decrypt need no init call of their own.
     */
    private static DataContext getDataContext(ContextWrapper srcContext) {
        DataEncryptorUtils.init(srcContext);
        DataContext context = new DataContext();
        context.extData = DataEncryptorUtils.getAppKey(srcContext).getBytes();
        return context;
    }
}

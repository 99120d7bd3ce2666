/*
 * Pairs a named network type with the task classes used for uploading step records and registering
 * devices. The name and type are set in the constructor; the two task classes are public and set
 * afterwards through setters.
 */
package com.aliyun.alink.sdk.health.cofing;

import unnamed.BaseExecuteTask;
import unnamed.RegisterTask;

public class NetworkEnvironment {

    public String name;

    public NetworkType networkType;
    /**
     * 用来存储解析步数记录上报云端task类
     */
    public Class<? extends BaseExecuteTask> uploadTaskClass;
    /**
     * 用来存储解析注册设备云端task类
     */
    public Class<? extends RegisterTask> registerDeviceTaskClass;

    /**
     * Both task classes stay null until their setters are called.
     */
    public NetworkEnvironment(String name, NetworkType type) {
        this.name = name;
        networkType = type;
    }

    public Class<? extends BaseExecuteTask> getUploadTaskClass() {
        return uploadTaskClass;
    }

    public void setUploadTaskClass(Class<? extends BaseExecuteTask> uploadTaskClass) {
        this.uploadTaskClass = uploadTaskClass;
    }

    public void setRegisterDeviceTaskClass(Class<? extends RegisterTask> registerDeviceTaskClass) {
        this.registerDeviceTaskClass = registerDeviceTaskClass;
    }

    /**
     * Each type carries an integer id read through getIdValue; the deprecated mobile type uses -1,
     * and the others run from 0 (wifi) to 4 (unknown).
     */
    public enum NetworkType {
        /**
         * 屏蔽该网络类型
         */
        @Deprecated
        mobile(-1),

        wifi(0),

        _4g(1),

        _3g(2),

        _2g(3),

        unknown(4);

        private int idValue;

        NetworkType(int idValue) {
            this.idValue = idValue;
        }

        public int getIdValue() {
            return idValue;
        }
    }

}

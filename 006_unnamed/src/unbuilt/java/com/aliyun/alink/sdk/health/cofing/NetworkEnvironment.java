/*
 * Pairs an environment name and NetworkType with two task classes, one for uploads and one for
 * device registration. The name and type are fixed by the constructor, while the task classes are
 * optional and stay null until their setters run. All four fields are public, so they can also be
 * read or changed directly.
 */
package com.aliyun.alink.sdk.health.cofing;

import unnamed.BaseRegisterTask;
import unnamed.BaseExecuteTask;

public class NetworkEnvironment {
    public String name;
    public NetworkType networkType;
    public Class<? extends BaseExecuteTask> mUploadTaskClass;
    public Class<? extends BaseRegisterTask> mRegisterDeviceTaskClass;

    public NetworkEnvironment(String name, NetworkType networkType) {
        this.name = name;
        this.networkType = networkType;
    }

    public Class<? extends BaseExecuteTask> getUploadTaskClass() {
        return mUploadTaskClass;
    }

    public void setUploadTaskClass(Class<? extends BaseExecuteTask> task) {
        mUploadTaskClass = task;
    }

    /**
     * The registration class has a setter but no getter; readers use the public field directly.
     */
    public void setRegisterDeviceTaskClass(Class<? extends BaseRegisterTask> task) {
        mRegisterDeviceTaskClass = task;
    }

    /**
     * The ids are explicit and do not match ordinal(). For example, mobile has ordinal 0 but id
     * -1, and wifi has ordinal 1 but id 0.
     */
    public enum NetworkType {
        /**
         * 运营商网络
         */
        @Deprecated mobile(-1),
        /**
         * WiFi网络
         */
        wifi(0),
        /**
         * 4G网络
         */
        _4g(1),
        /**
         * 3G网络
         */
        _3g(2),
        /**
         * 2G网络
         */
        _2g(3),
        /**
         * 未知网络
         */
        unknown(4);

        private NetworkType(int id) {
            this.idValue = id;
        }

        private int idValue;

        /**
         * Returns the constructor argument, so _3g yields 2 and unknown yields 4; code that stores
         * or compares ids should use this value, not ordinal().
         */
        public int getIdValue() {
            return idValue;
        }
    }
}

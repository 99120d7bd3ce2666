/*
 * Builds and runs a device registration task. execute picks a RegisterTask subclass by reflection,
 * first from the task class named in the controller's network environment config and then from the
 * class name given through setNetworkEnvironmentType. It fills the task with the device model,
 * serial, MAC address, device id and TTID, then calls register. The setters must run before
 * execute: controller is dereferenced first, and callBack receives the failure when no task can be
 * built.
 */
package unnamed;

import android.content.Context;

import com.aliyun.alink.AConfigure;

import com.aliyun.alink.sdk.health.IController;
import com.aliyun.alink.sdk.health.register.ICallBack;
import com.pnf.dex2jar0;

/**
 * Description: 注册逻辑
 */
public class DeviceRegister {

    private IController controller;

    private ICallBack callBack;

    private String networkEnvironmentType;

    /**
     * Chooses the MTop environment passed to HealthDeviceInfo.getDeviceModel in execute.
     */
    private int environment = 0;

    private String ttid;

    private String deviceId;

    public void setController(IController controller) {
        this.controller = controller;
    }

    public void setCallBack(ICallBack callBack) {
        this.callBack = callBack;
    }

    public void setNetworkEnvironmentType(String type) {
        this.networkEnvironmentType = type;
    }

    public void setTTID(String ttid) {
        this.ttid = ttid;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setEnvironment(int environment) {
        this.environment = environment;
    }

    /**
     * 注册入口
     */
    public void execute(Context context) {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);

        // The configured task class wins; the class name from setNetworkEnvironmentType is only a
        // fallback when this yields null.
        RegisterTask task = RegisterTaskFactory.generateRegisterTask(controller.getConfig().getNetworkEnvironment().registerDeviceTaskClass);

        if (task == null) {
            task = RegisterTaskFactory.generateRegisterTask(this.networkEnvironmentType);
        }

        // Both lookups failed, so the caller learns of it through the callback and no task runs;
        // callBack must be non-null here.
        if (task == null) {
            callBack.onFailure("register device failed");
            return;
        }

        task.setCallBack(callBack);
        task.setContext(context);
        // 2 maps to Online, 1 to PreRelease and any other value to Daily; for example the default
        // 0, or 5, falls through both tests to Daily.
        task.setDeviceInfo(HealthDeviceInfo.getDeviceModel(environment == 2 ? AConfigure.MTopEnv.Online
                                   : environment == 1 ? AConfigure.MTopEnv.PreRelease : AConfigure.MTopEnv.Daily),
                           HealthDeviceInfo.getDeviceSN(),
                           HealthDeviceInfo.getMacAddress(context),
                           deviceId);
        task.setTTID(ttid);
        // Callback, context, device info and TTID are all set before this call so register can use
        // them.
        task.register();
    }

    static class RegisterTaskFactory {
        private static final String taskClassName = null;

        /**
         * Loads the class named by taskType. If it is null, missing or cannot be created, this
         * logs the error and returns null.
         */
        public static RegisterTask generateRegisterTask(String taskType) {
            RegisterTask task = null;

            try {
                Class noparams = Class.forName(taskType);
                task = (RegisterTask)noparams.newInstance();
            } catch (Exception e) {
                e.printStackTrace();
            }

            return task;
        }

        /**
         * Returns a new instance of taskClass when it has a usable no-argument constructor and is
         * a RegisterTask. A null class, a class that is not a RegisterTask, or any Throwable
         * during creation gives null, with nothing logged.
         */
        public static RegisterTask generateRegisterTask(Class taskClass) {

            if (taskClass == null) {
                return null;
            }

            Object taskObj = null;
            RegisterTask task = null;

            try {
                taskObj = taskClass.newInstance();
                if (taskObj != null && taskObj instanceof RegisterTask) {
                    task = (RegisterTask)taskObj;
                }

            } catch (Throwable e) {

            }

            return task;
        }
    }
}

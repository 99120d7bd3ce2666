/*
 * Builds a React instance manager wrapper on a shared background executor and reports the result
 * on the main thread. startBuild packs the version, provider and listener into a task. The task
 * runs the wrapper builder, then sends message 1 with the wrapper or message 0 with a BuildFailure
 * to a main-looper handler. That handler's callback passes the result to the right listener. The
 * building flag is raised only around builder.build(), so isBuilding turns requests away only
 * while a build is running, not while a task waits in the executor queue.
 */
package unnamed;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.aliyun.alink.alirn.preloadV2.PreloadConfiguration;
import com.aliyun.alink.alirn.preloadV2.sdk.SDKProvider;
import com.pnf.dex2jar4;

import java.util.concurrent.atomic.AtomicBoolean;

public class ReactInstanceWrapperFactoryV2 {

    Application application;
    PreloadConfiguration preloadConfig;

    AtomicBoolean building = new AtomicBoolean(false);
    Handler handler;


    /**
     * If either argument is null nothing is stored and handler stays null, so every later
     * startBuild returns without doing anything. The callback field is an instance initializer, so
     * it is already set when this body passes it to the Handler.
     */
    public ReactInstanceWrapperFactoryV2(Application application, PreloadConfiguration preloadConfig) {
        if (application != null && preloadConfig != null) {
            this.application = application;
            this.preloadConfig = preloadConfig;

            handler = new Handler(Looper.getMainLooper(), callback);
        }
    }

    public boolean isBuilding() {
        return building.get();
    }

    /**
     * Returns silently, with no failure callback, when the factory has null arguments, the
     * listener is null or a build is running. Because the flag is set inside the task, two calls
     * made before the first task reaches build() both submit tasks.
     */
    public void startBuild(String resVersion, SDKProvider provider, com.aliyun.alink.sdk.alirn.m listener) {
        dex2jar4.b(dex2jar4.a() ? 1 : 0);
        if (application != null && preloadConfig != null && listener != null) {
            if (isBuilding()) {
                return;
            }

            BoneLogger.info("ReactInstanceWrapperFactoryV2", "trigger build:sdkVersion@" + resVersion);

            ReactInstanceBuildTaskV2 task = new ReactInstanceBuildTaskV2();
            task.sdkVersion = resVersion;
            task.sdkProvider = provider;
            task.listener = listener;

            TaskExecutors.SharedExecutor.getInstance().submit(task);

        }
    }

    /**
     * Carries a failed build's error details and its listener from the worker thread to the
     * main-thread handler as one Message obj.
     */
    class BuildFailure {
        com.aliyun.alink.sdk.alirn.m listener;
        int errorCode;
        String errorMessage;
        Exception exception;
    }

    class ReactInstanceBuildTaskV2 implements Runnable {

        String sdkVersion;
        SDKProvider sdkProvider;
        com.aliyun.alink.sdk.alirn.m listener;

        @Override
        public void run() {
            dex2jar4.b(dex2jar4.a() ? 1 : 0);
            // Gathers every build input, including the holders from BoneRuntime, before the
            // building flag is raised.
            ReactInstanceManagerWrapper.ReactInstanceManagerWrapperBuilder builder = ReactInstanceManagerWrapper.newBuilder()
                    .setApplication(application)
                    .setSdkVersion(sdkVersion)
                    .setSdkProvider(sdkProvider)
                    .setListener(listener)
                    .setBizPackageProvider(BoneRuntime.getBizPackageHolder())
                    .setCacheHolder(BoneRuntime.getCacheHolder())
                    .setLaunchOptionsFactory(BoneRuntime.getLaunchOptionsFactoryHolder())
            ;

            building.set(true);
            ReactInstanceManagerWrapper wrapper = builder.build();
            building.set(false);
            // A null result means failure. The builder's errorCode, errorMessage and exception
            // fields hold the details, copied here so the handler can report them.
            if (wrapper == null) {
                //failed
                BuildFailure failure = new BuildFailure();

                failure.errorCode = builder.errorCode;
                failure.errorMessage = builder.errorMessage;
                failure.exception = builder.exception;
                failure.listener = listener;

                //切换到UI线程回调
                handler.obtainMessage(0, failure).sendToTarget();
            } else {
                // Message 1 carries the wrapper itself; the callback later calls the wrapper's own
                // readyListener with it.
                handler.obtainMessage(1, wrapper).sendToTarget();
            }
        }
    }

    /**
     * Runs on the main thread and branches on msg.what: 1 expects a ReactInstanceManagerWrapper
     * and 0 a BuildFailure. Any other what, or an obj of the wrong type, is ignored. Exceptions
     * thrown by listeners are logged and swallowed so they don't escape into the looper. Returning
     * true marks every message as handled.
     */
    Handler.Callback callback = new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            dex2jar4.b(dex2jar4.a() ? 1 : 0);
            BoneLogger.info("ReactInstanceWrapperFactoryV2", "handleMessage:" + msg.what);
            if (1 == msg.what) {
                if (msg.obj instanceof ReactInstanceManagerWrapper) {
                    ReactInstanceManagerWrapper wrapper = (ReactInstanceManagerWrapper) msg.obj;
                    try {
                        wrapper.readyListener.a(wrapper);
                    } catch (Exception e) {
                        BoneLogger.error("ReactInstanceWrapperFactoryV2", "exception happen when call reactInstanceReadyListener.onReady");
                        e.printStackTrace();
                    }
                }
            } else if (0 == msg.what) {
                if (msg.obj instanceof BuildFailure) {
                    BuildFailure failure = (BuildFailure) msg.obj;
                    int errorCode = failure.errorCode;
                    String errorMessage = failure.errorMessage;
                    Exception ex = failure.exception;
                    try {
                        failure.listener.a(errorCode, errorMessage, ex);
                    } catch (Exception e) {
                        BoneLogger.error("ReactInstanceWrapperFactoryV2", "exception happen when call reactInstanceReadyListener.onFailed");
                        e.printStackTrace();
                    }
                }
            }
            return true;
        }
    };
}

/*
 * Runs a ReactInstanceWrapper build per request and reports its outcome to a ResponseListener on
 * the main thread. triggerBuild wraps the arguments in a BuildTask and submits it. The task
 * configures a builder from RnEnvironment, runs it synchronously and sends either the wrapper or a
 * BuildFailure to a main-looper handler. messageCallback unpacks the message and calls onSuccess
 * or onFailure, catching any exception the listener throws.
 */
package unnamed;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.aliyun.alink.alirn.preloadV2.PreloadConfiguration;
import com.aliyun.alink.alirn.preloadV2.sdk.SDKProvider;
import com.aliyun.alink.sdk.alirn.ResponseListener;

import java.util.concurrent.atomic.AtomicBoolean;

public class ReactInstanceWrapperFactory2 {

    PreloadConfiguration preloadConfiguration;
    Application application;
    AtomicBoolean building = new AtomicBoolean(false);

    Handler handler;

    /**
     * With a null argument the constructor returns early and leaves every field except building
     * and messageCallback null, so each later triggerBuild returns at once.
     */
    public ReactInstanceWrapperFactory2(Application application, PreloadConfiguration configuration) {
        if (application == null || configuration == null) {
            return;
        }
        this.application = application;
        this.preloadConfiguration = configuration;
        // messageCallback is a field initializer, and those run before the constructor body, so it
        // is already set here even though it is declared further down.
        this.handler = new Handler(Looper.getMainLooper(), messageCallback);

    }

    public boolean isBuilding() {
        return building.get();
    }

    public void triggerBuild(String sdkVersion, SDKProvider sdkProvider, ResponseListener readyListener) {

        if (application == null || preloadConfiguration == null || readyListener == null) {
            return;
        }
        // building is set only when a task starts running. This check rejects calls made during a
        // build, but not a second call made before an already submitted task has started.
        if (isBuilding()) {
            return;
        }

        RnLogger.logInfo("ReactInstanceWrapperFactoryV2", "trigger build:sdkVersion@" + sdkVersion);

        BuildTask task = new BuildTask();
        task.sdkVersion = sdkVersion;
        task.sdkProvider = sdkProvider;
        task.readyListener = readyListener;
        UiThreadPoster.TaskExecutor.getInstance().submit(task);
    }

    /**
     * what 1 carries a finished wrapper and what 0 carries a BuildFailure; other values and
     * mismatched objects are ignored. Returning true marks every message as handled.
     */
    Handler.Callback messageCallback = new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            RnLogger.logInfo("ReactInstanceWrapperFactoryV2", "handleMessage:" + msg.what);

            if (1 == msg.what) {
                ReactInstanceWrapper wrapper;
                if (msg.obj instanceof ReactInstanceWrapper) {
                    wrapper = (ReactInstanceWrapper) msg.obj;
                } else {
                    return true;
                }

                try {
                    wrapper.readyListener.onSuccess(wrapper);
                } catch (Exception e) {
                    RnLogger.logError("ReactInstanceWrapperFactoryV2", "exception happen when call reactInstanceReadyListener.onReady");
                    e.printStackTrace();
                }
            } else if (0 == msg.what) {

                if (msg.obj instanceof BuildFailure) {
                    BuildFailure failure = (BuildFailure) msg.obj;
                    int code = failure.code;
                    String message = failure.message;
                    Exception error = failure.error;
                    ResponseListener readyListener = failure.readyListener;
                    try {
                        readyListener.onFailure(code, message, error);
                    } catch (Exception e) {
                        RnLogger.logError("ReactInstanceWrapperFactoryV2", "exception happen when call reactInstanceReadyListener.onFailed");
                        e.printStackTrace();
                    }
                }
            }
            return true;
        }
    };

    /**
     * Carries the failing task's listener along with the error, since the shared callback has no
     * other link to the task that sent it.
     */
    class BuildFailure {
        int code;
        String message;
        Exception error;
        ResponseListener readyListener;
    }

    class BuildTask implements Runnable {
        String sdkVersion;
        SDKProvider sdkProvider;
        ResponseListener readyListener;

        @Override
        public void run() {
            ReactInstanceWrapper.Builder builder = ReactInstanceWrapper.builder();
            builder.setApplication(application)
                    .setSdkVersion(sdkVersion)
                    .setSdkProvider(sdkProvider)
                    .setReadyListener(readyListener)
                    .setBizPackageHolder(RnEnvironment.getBizPackageHolder())
                    .setCacheHolder(RnEnvironment.getCacheHolder())
                    .setLaunchOptionsFactoryHolder(RnEnvironment.getLaunchOptionsFactoryHolder());

            // The flag covers only the synchronous build call, and the outcome is posted
            // afterward, so isBuilding is already false when a listener runs.
            building.set(true);
            ReactInstanceWrapper reactInstanceWrapper = builder.build();
            building.set(false);

            if (reactInstanceWrapper == null) {
                int errorCode = builder.errorCode;
                String errorMessage = builder.errorMessage;
                Exception e = builder.error;

                BuildFailure failure = new BuildFailure();
                failure.code = errorCode;
                failure.message = errorMessage;
                failure.error = e;
                failure.readyListener = readyListener;
                handler.obtainMessage(0, failure).sendToTarget();

            } else {
                handler.obtainMessage(1, reactInstanceWrapper).sendToTarget();
            }

        }
    }
}

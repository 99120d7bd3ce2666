/*
 * Runs one ReactInstanceManagerWrapper build at a time on a background thread, using the given
 * preload configuration and global environment holders. Each result is sent to the main thread
 * through a Handler, where the listener's onSuccess or onFailure is called with the error code,
 * message and exception the Builder left. An AtomicBoolean marks a build in progress so that
 * triggerBuild can skip new requests while one runs.
 */
package unnamed;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.aliyun.alink.alirn.preload.PreloadConfiguration;
import com.aliyun.alink.sdk.alirn.ResponseCallback;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

public class ReactInstanceWrapperFactory {

    Application application;
    PreloadConfiguration preloadConfig;
    ResponseCallback listener;

    ThreadPoolExecutor executor;
    AtomicBoolean building;
    Handler handler;
    /**
     * Runs on the main looper. An exception from the listener, including a missing listener, is
     * caught and logged so the handler keeps working.
     */
    Handler.Callback messageCallback = new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            RnLogger.logInfo("ReactInstanceWrapperFactory", "handleMessage:" + msg.what);
            if(BUILD_SUCCESS == msg.what) {
                ReactInstanceManagerWrapper reactInstanceManagerWrapper = (ReactInstanceManagerWrapper)msg.obj;
                try {
                    listener.onSuccess(reactInstanceManagerWrapper);
                } catch (Exception e) {
                    RnLogger.logError("ReactInstanceWrapperFactory", "exception happen when call reactInstanceReadyListener.onReady");
                    e.printStackTrace();
                }
            } else if(BUILD_FAILED == msg.what) {
                // arg1 carries the Builder's error code. obj is the map built in BuildTask, whose
                // message and exception may each be null.
                int errorCode = msg.arg1;
                Map<String, Object> errorData = (Map<String, Object>) msg.obj;
                String errorMessage = (String)errorData.get("message");
                Exception exception = (Exception)errorData.get("exception");
                try {
                    listener.onFailure(errorCode, errorMessage, exception);
                } catch (Exception e) {
                    RnLogger.logError("ReactInstanceWrapperFactory", "exception happen when call reactInstanceReadyListener.onFailed");
                    e.printStackTrace();
                }
            }
            return true;
        }
    };

    static final int BUILD_SUCCESS = 1;
    static final int BUILD_FAILED = 0;

    /**
     * If either argument is null, no executor or handler is created, and triggerBuild then does
     * nothing.
     */
    public ReactInstanceWrapperFactory(final Application application, final PreloadConfiguration preloadConfig) {
        building = new AtomicBoolean(false);

        if(application != null && preloadConfig != null) {
            this.application = application;
            this.preloadConfig = preloadConfig;

            // One worker and a queue of 10. A further task while the queue is full is rejected
            // with RejectedExecutionException by the default policy.
            executor = new ThreadPoolExecutor(1, 1, 5, TimeUnit.SECONDS, new ArrayBlockingQueue<Runnable>(10));
            handler = new Handler(Looper.getMainLooper(), messageCallback);
        }
    }

    /**
     * A null listener is ignored, so an existing listener is kept.
     */
    public void setListener(ResponseCallback listener) {
        if(listener != null) {
            this.listener = listener;
        }
    }

    public boolean isBuilding() {
        return building.get();
    }

    public void triggerBuild() {
        // building is set only once a task starts running, so a trigger made while an earlier task
        // is still queued is not skipped.
        if(application == null || preloadConfig == null || isBuilding()) {
            return;
        }

        RnLogger.logInfo("ReactInstanceWrapperFactory", "trigger build");

        executor.execute(new BuildTask());
    }

    class BuildTask implements Runnable {

        @Override
        public void run() {
            ReactInstanceManagerWrapper.Builder builder = ReactInstanceManagerWrapper.newBuilder();
            builder.setApplication(application)
                    .setBizPackageHolder(RnEnvironment.getBizPackageHolder())
                    .setCacheHolder(RnEnvironment.getCacheHolder())
                    .setJsBundle(preloadConfig.getBundleUrl())
                    .setModuleName(preloadConfig.getModuleName())
                    .setPreRender(preloadConfig.isPreRenderEnable())
                    .setLaunchOptionsFactory(RnEnvironment.getLaunchOptionsFactoryHolder().getLaunchOptionsFactory())
            ;

            // Cleared right after build returns. If build throws, the flag stays set and later
            // triggers are skipped.
            building.set(true);
            ReactInstanceManagerWrapper reactInstanceManagerWrapper = builder.build();
            building.set(false);

            // A null wrapper means failure, and the Builder's error fields describe the cause.
            if(reactInstanceManagerWrapper == null) {
                int errorCode = builder.errorCode;
                String errorMessage = builder.errorMessage;
                Exception exception = builder.exception;
                Map<String, Object> errorData = new HashMap<>(2);
                errorData.put("message", errorMessage);
                errorData.put("exception", exception);
                handler.obtainMessage(BUILD_FAILED, errorCode, 0, errorData).sendToTarget();
            } else {
                handler.obtainMessage(BUILD_SUCCESS, reactInstanceManagerWrapper).sendToTarget();
            }
        }
    }
}

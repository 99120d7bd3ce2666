/*
 * React Native module that reports frame rate, CPU, memory and disk figures to JavaScript through
 * callbacks and relays page load events to the BoneBootStrap JavaScript module. A frame callback
 * starts on initialize and a main-looper handler resets it every second, so FPS readings cover the
 * current one-second window. Load-start and load-end bundles that arrive before JavaScript calls
 * onBoneWillRender are held and emitted then; once boneRendering is set, later events are emitted
 * straight away. waitBoneReady lets native code block up to ten seconds for that signal.
 */
package unnamed;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.Choreographer;

import com.aliyun.alink.alirn.rnpackage.alinkcore.javascriptmodules.bone.BoneBootStrap;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.CatalystInstance;
import com.facebook.react.bridge.OnBatchCompleteListener;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.common.futures.SimpleSettableFuture;
import com.facebook.react.modules.debug.FpsDebugFrameCallback;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicBoolean;

public class PerformanceTrackerModule extends ReactContextBaseJavaModule implements Handler.Callback, OnBatchCompleteListener {

    FpsDebugFrameCallback fpsCallback;
    Handler handler;
    Bundle loadStartBundle;
    Bundle loadEndBundle;
    /**
     * Set to true by onBoneWillRender and never reset; it decides between holding and emitting in
     * the load callbacks, and being atomic makes the write from the bridge call visible to native
     * callers on other threads.
     */
    AtomicBoolean boneRendering = new AtomicBoolean(false);
    /**
     * Completed by onBoneWillRender and awaited by waitBoneReady, which drops it after a
     * successful wait; onBoneWillRender checks for that null.
     */
    SimpleSettableFuture<Boolean> boneReadyFuture = new SimpleSettableFuture<>();

    public PerformanceTrackerModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return "PerformanceTracker";
    }

    @Override
    public void initialize() {
        super.initialize();
        fpsCallback = new FpsDebugFrameCallback(Choreographer.getInstance(), getReactApplicationContext());
        fpsCallback.start();

        // The handler runs on the main looper with this module as its callback; the first reset
        // fires one second after initialize.
        handler = new Handler(Looper.getMainLooper(), this);
        handler.sendEmptyMessageDelayed(0, 1000);
    }

    @Override
    public void onCatalystInstanceDestroy() {
        super.onCatalystInstanceDestroy();
        // Removing pending what-0 messages stops the one-second reset loop before the handler is
        // dropped.
        handler.removeMessages(0);
        handler = null;
        if (fpsCallback != null) {
            fpsCallback.stop();
            fpsCallback = null;
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Each what-0 message resets the frame counters and queues the next one a second later;
        // once fpsCallback is null the loop is not rescheduled.
        if (msg.what == 0 && fpsCallback != null) {
            fpsCallback.reset();
            handler.sendEmptyMessageDelayed(0, 1000);
        }
        return true;
    }

    @ReactMethod
    public void getFpsInfo(Callback callback) {
        WritableMap writableMap = Arguments.createMap();
        // Before initialize or after destroy the callback receives an empty map.
        if (fpsCallback != null) {
            writableMap.putDouble("fps", fpsCallback.getFPS());
            // Dropped frames are the expected count minus the counted frames since the last reset,
            // e.g. 60 expected and 54 counted gives 6.
            writableMap.putInt("droppedFrames",
                    fpsCallback.getExpectedNumFrames() - fpsCallback.getNumFrames());
            writableMap.putDouble("jsFps", fpsCallback.getJSFPS());
        }
        callback.invoke(writableMap);
    }

    @ReactMethod
    public void getCPUInfo(Callback callback) {
        WritableMap writableMap = Arguments.createMap();
        CpuMonitor.CpuUsage cpuUsage = CpuMonitor.sampleCpuUsage();

        writableMap.putInt("CPUNumber", CpuMonitor.getCpuCount());
        // CPURate is 100 minus systemUsage, truncated to int, e.g. 30.5 gives 69; appCPURate
        // truncates processUsage the same way.
        writableMap.putInt("CPURate", (int) (100.0F - cpuUsage.systemUsage));
        writableMap.putInt("appCPURate", (int) cpuUsage.processUsage);
        callback.invoke(writableMap);
    }

    @ReactMethod
    public void getMemoryInfo(Callback callback) {
        WritableMap writableMap = Arguments.createMap();
        Runtime runtime = Runtime.getRuntime();

        // Runtime figures are bytes, divided twice by 1024 and truncated to whole megabytes, e.g.
        // 268435456 bytes gives 256.
        writableMap.putInt("free", (int) (runtime.freeMemory() / 1024 / 1024));
        writableMap.putInt("total", (int) (runtime.totalMemory() / 1024 / 1024));
        writableMap.putInt("max", (int) (runtime.maxMemory() / 1024 / 1024));
        callback.invoke(writableMap);
    }

    @ReactMethod
    public void getDiskInfo(Callback callback) {
        WritableMap writableMap = Arguments.createMap();
        writableMap.putInt("sdcardSize", (int) StorageInfo.getExternalTotalMb());
        writableMap.putInt("sdcardAvailableSize", (int) StorageInfo.getExternalAvailableMb());
        // The internal total is a byte count, so it is converted to whole megabytes like the
        // other three fields.
        writableMap.putInt("dataSize", (int) (StorageInfo.getInternalTotalBytes() / 1024 / 1024));
        writableMap.putInt("dataAvailableSize", (int) StorageInfo.getInternalAvailableMb());
        callback.invoke(writableMap);
    }

    @Override
    public void onBatchComplete() {
        RnLogger.logInfo("PerformanceTrackerModule", "onBatchComplete");
    }

    @ReactMethod
    public void onBoneWillRender(ReadableMap args) {
        RnLogger.logInfo("PerformanceTrackerModule", "onBoneWillRender");
        if (boneReadyFuture != null) {
            // Releases any thread blocked in waitBoneReady; the null check covers the future
            // already dropped after such a wait.
            boneReadyFuture.set(true);
        }
        boneRendering.set(true); // regard bone as ready after this
        BoneBootStrap boneBootStrap = getBoneBootStrap();
        if (boneBootStrap == null) {
            return;
        }
        // Replays the bundles held by onLoadStart and onLoadEnd; they are not cleared, so a second
        // onBoneWillRender emits them again.
        if (loadStartBundle != null) {
            boneBootStrap.emit("loadStart", ConvertUtils.Bundle2WritableMap(loadStartBundle));
        }
        if (loadEndBundle != null) {
            boneBootStrap.emit("loadEnd", ConvertUtils.Bundle2WritableMap(loadEndBundle));
        }
    }

    /**
     * Returns at once if onBoneWillRender already ran, otherwise blocks the calling thread for up
     * to ten seconds and throws TimeoutException if no signal arrives; the future is dropped only
     * when the wait succeeds.
     */
    public void waitBoneReady() throws InterruptedException, ExecutionException, TimeoutException {
        if (boneRendering.get()) {
            return;
        }
        boneReadyFuture.get(10, TimeUnit.SECONDS);
        boneReadyFuture = null;
    }

    @ReactMethod
    public void onBoneRenderCompleted(ReadableMap writableMap) {
        RnLogger.logInfo("PerformanceTrackerModule", "onBoneRenderCompleted");
        // Writes the end mark for the bone log and then uploads it; onBizRenderCompleted follows
        // the same order for the biz log.
        BoneLogger.forBone().log("end");
        BoneLogUploader.uploadBone();
    }

    @ReactMethod
    public void onBizRenderCompleted(ReadableMap writableMap) {
        RnLogger.logInfo("PerformanceTrackerModule", "onBizRenderCompleted");
        BoneLogger.forBiz().log("end");
        BoneLogUploader.uploadBiz();
    }

    /**
     * Keeps the bundle until the bone is rendering, otherwise emits "loadStart" right away.
     */
    public void onLoadStart(Bundle bundle) {
        if (!boneRendering.get()) {
            // Only the latest bundle is kept, so an earlier start event is overwritten if two
            // arrive before the bone renders.
            this.loadStartBundle = bundle;
        } else {
            BoneBootStrap boneBootStrap = getBoneBootStrap();
            if (boneBootStrap == null) {
                return;
            }
            boneBootStrap.emit("loadStart", ConvertUtils.Bundle2WritableMap(bundle));
        }
    }

    /**
     * Keeps the bundle until the bone is rendering, otherwise emits "loadEnd" right away.
     */
    public void onLoadEnd(Bundle bundle) {
        if (!boneRendering.get()) {
            this.loadEndBundle = bundle;
        } else {
            BoneBootStrap boneBootStrap = getBoneBootStrap();
            if (boneBootStrap == null) {
                return;
            }
            boneBootStrap.emit("loadEnd", ConvertUtils.Bundle2WritableMap(bundle));
        }
    }

    /**
     * Emits "loadReused" once the bone is rendering.
     */
    public void onReused(Bundle bundle) {
        // Unlike start and end, a reuse event that comes before the bone renders is dropped, not
        // held.
        if (!boneRendering.get()) {
            return;
        }
        BoneBootStrap boneBootStrap = getBoneBootStrap();
        if (boneBootStrap == null) {
            return;
        }
        boneBootStrap.emit("loadReused", ConvertUtils.Bundle2WritableMap(bundle));
    }

    /**
     * Returns null when the context or its catalyst instance is missing, and every caller then
     * skips emitting.
     */
    BoneBootStrap getBoneBootStrap() {
        ReactContext context = getReactApplicationContext();
        if (context == null) {
            return null;
        }
        CatalystInstance catalystInstance = context.getCatalystInstance();
        BoneBootStrap boneBootStrap = catalystInstance == null ? null : catalystInstance.getJSModule(BoneBootStrap.class);
        return boneBootStrap;
    }
}

/*
 * Builds a ready React Native instance in stages and wraps it for use and teardown. Builder.build
 * resolves SDK info from an SDKProvider, fetches the JS bundle through the cache and creates a
 * ReactInstanceManager. It then waits for the manager's context to initialize and for the
 * BoneBootStrap module to report the SDK loaded; every wait is a blocking future with a timeout. A
 * failed stage returns null and leaves errorCode, and sometimes error, on the builder for the
 * caller to read. On success the wrapper keeps the SDK info, listener, manager and exception
 * handler, whose delegate detachAndPause clears before destroy.
 */
package unnamed;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.aliyun.alink.alirn.cache.CacheCallback;
import com.aliyun.alink.alirn.cache.CacheHolder;
import com.aliyun.alink.alirn.preloadV2.sdk.SDKCallback;
import com.aliyun.alink.alirn.preloadV2.sdk.SDKInfo;
import com.aliyun.alink.alirn.preloadV2.sdk.SDKProvider;
import com.aliyun.alink.alirn.rnpackage.alinkcore.nativemodules.bone.BoneBootStrap;
import com.aliyun.alink.alirn.rnpackage.alinkcore.nativemodules.bone.BoneBridge;
import com.aliyun.alink.sdk.alirn.ResponseListener;
import com.facebook.react.ReactInstanceManager;
import com.facebook.react.bridge.NativeModuleCallExceptionHandler;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.common.LifecycleState;
import com.facebook.react.common.futures.SimpleSettableFuture;
import com.facebook.react.devsupport.NativeModuleCallExceptionHandlerProvider;
import com.facebook.react.shell.MainReactPackage;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public class ReactInstanceWrapper {

    /**
     * Describes the SDK the instance was built from; isVersionCompatible compares against its
     * version.
     */
    SDKInfo sdkInfo;
    ResponseListener readyListener;
    ReactInstanceManager reactInstanceManager;

    /**
     * This is the same object the manager was built with, so setExceptionHandler changes where
     * native module errors go without rebuilding the manager.
     */
    WrappedExceptionHandler2 exceptionHandler;

    static class Builder {

        /**
         * Main-looper handler used to start context creation and to destroy managers on the UI
         * thread.
         */
        Handler mainHandler = new Handler(Looper.getMainLooper());

        Application application;
        String sdkVersion;
        SDKProvider sdkProvider;
        ResponseListener readyListener;
        BizPackageManager bizPackageHolder;
        CacheHolder cacheHolder;
        LaunchOptionsHolder launchOptionsFactoryHolder;

        /**
         * Set by build on failure: 5 for missing SDK info fields, 2 for an unusable bundle file, 3
         * for a timeout and 4 for an inactive context. It is left unchanged on other failures,
         * such as an interrupt or a missing BoneBootStrap module.
         */
        int errorCode;
        String errorMessage;
        Exception error;

        Builder setApplication(Application application) {
            this.application = application;
            return this;
        }

        Builder setSdkVersion(String sdkVersion) {
            this.sdkVersion = sdkVersion;
            return this;
        }

        Builder setSdkProvider(SDKProvider sdkProvider) {
            this.sdkProvider = sdkProvider;
            return this;
        }

        Builder setReadyListener(ResponseListener readyListener) {
            this.readyListener = readyListener;
            return this;
        }

        Builder setBizPackageHolder(BizPackageManager bizPackageHolder) {
            this.bizPackageHolder = bizPackageHolder;
            return this;
        }

        Builder setCacheHolder(CacheHolder cacheHolder) {
            this.cacheHolder = cacheHolder;
            return this;
        }

        Builder setLaunchOptionsFactoryHolder(LaunchOptionsHolder launchOptionsFactoryHolder) {
            this.launchOptionsFactoryHolder = launchOptionsFactoryHolder;
            return this;
        }

        /**
         * Asks the provider for the named version, or for its default when sdkVersion is null or
         * empty, and blocks up to 10 seconds for the callback. The callback resolves the future
         * with null when the info lacks a version or url. Invalid info, a timeout and an interrupt
         * therefore all end in a null return.
         */
        private SDKInfo getSdkInfo(SDKProvider sdkProvider, String sdkVersion, BoneLogger logEntry) {
            RnLogger.logInfo("ReactInstanceManagerWrapper.BuilderV2", "getSDKInfo Start:" + sdkVersion);
            SDKInfo sdkInfo = null;
            final SimpleSettableFuture<SDKInfo> future = new SimpleSettableFuture<>();
            if (TextUtils.isEmpty(sdkVersion)) {
                sdkProvider.getDefaultSDK(new SDKCallback() {
                    @Override
                    public void onSDKReady(SDKInfo sdkInfo) {

                        try {
                            if (sdkInfo == null || TextUtils.isEmpty(sdkInfo.version) || TextUtils.isEmpty(sdkInfo.url)) {
                                throw new RuntimeException();
                            }

                        } catch (Exception e) {
                            future.set(null);
                            return;
                        }
                        future.set(sdkInfo);
                    }
                });
            } else {
                sdkProvider.getSDK(sdkVersion, new SDKCallback() {
                    @Override
                    public void onSDKReady(SDKInfo sdkInfo) {

                        try {
                            if (sdkInfo == null || TextUtils.isEmpty(sdkInfo.version) || TextUtils.isEmpty(sdkInfo.url)) {
                                throw new RuntimeException();
                            }

                        } catch (Exception e) {
                            future.set(null);
                            return;
                        }
                        future.set(sdkInfo);
                    }
                });
            }

            try {
                sdkInfo = future.get(10, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                e.printStackTrace();
            } catch (ExecutionException e) {
                e.printStackTrace();
            } catch (TimeoutException e) {
                e.printStackTrace();
            }

            RnLogger.logInfo(
                "ReactInstanceManagerWrapper.BuilderV2",
                "getSDKInfo End:" + (sdkInfo == null ? "null" : sdkInfo.version + "||" + sdkInfo.url));
            return sdkInfo;
        }

        /**
         * Looks up or fetches the bundle by the SDK id and url through the cache, and waits up to
         * 30 seconds for the file path. A timeout or interrupt returns null, which build then
         * rejects as an invalid file.
         */
        private String getDownloadedBundleFile(SDKInfo sdkInfo) {
            RnLogger.logInfo("ReactInstanceManagerWrapper.BuilderV2", "getDownloadedBundleFile Start");
            final SimpleSettableFuture<String> future = new SimpleSettableFuture<>();
            cacheHolder.getCache().getCacheFileAsync(application, sdkInfo.id, sdkInfo.url, new CacheCallback() {
                @Override
                public void onFileReady(String filePath) {
                    future.set(filePath);
                }
            });


            String jsBundleFile = null;
            try {
                jsBundleFile = future.get(30, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                e.printStackTrace();
            } catch (ExecutionException e) {
                e.printStackTrace();
            } catch (TimeoutException e) {
                e.printStackTrace();
            }
            RnLogger.logInfo("ReactInstanceManagerWrapper.BuilderV2", "getDownloadedBundleFile End:" + jsBundleFile);
            return jsBundleFile;
        }

        /**
         * Posts destroy to the main looper, the same thread that started context creation, and
         * returns at once without waiting for it.
         */
        private void destroyOnMainThread(final ReactInstanceManager manager) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    manager.destroy();
                }
            });
        }

        /**
         * Builds a manager without developer support, starting in BEFORE_RESUME, with the wrapped
         * handler set both on the builder and as the process-wide default. It posts
         * createReactContextInBackground to the main thread and blocks up to 10 seconds for
         * onReactContextInitialized. A timeout records error code 3. On any failure the half-built
         * manager is destroyed on the main thread and null is returned.
         */
        private ReactInstanceManager createReactInstanceManager(SDKInfo sdkInfo,
                                                                String jsBundleFile,
                                                                BizPackageManager bizPackages,
                                                                WrappedExceptionHandler2 wrappedNativeModuleCallExceptionHandler) {
            ReactInstanceManager.Builder builder = ReactInstanceManager.builder();
            builder
                    .setApplication(application)
                    .setUseDeveloperSupport(false)
                    .setJSBundleFile(jsBundleFile)
                    .setJSMainModuleName(sdkInfo.entryName)
                    .setNativeModuleCallExceptionHandler(wrappedNativeModuleCallExceptionHandler)
                    .setInitialLifecycleState(LifecycleState.BEFORE_RESUME);

            NativeModuleCallExceptionHandlerProvider.setDefaultNativeModuleCallExceptionHandler(wrappedNativeModuleCallExceptionHandler);

            builder.addPackage(new MainReactPackage());
            builder.addPackage(new BoneBootstrapPackage());
            builder.addPackage(new ModuleReactPackage());
            // A null holder falls back to a fresh BizPackageManager, so a package from
            // getBizPackage is always added.
            builder.addPackage((bizPackages == null ? new BizPackageManager() : bizPackages).getBizPackage());
            RnLogger.logInfo("ReactInstanceManagerWrapper.BuilderV2", "create ReactInstanceManager");

            ReactInstanceManager readyReactInstanceManger = null;
            final ReactInstanceManager instanceManager = builder.build();

            final SimpleSettableFuture<ReactInstanceManager> future = new SimpleSettableFuture<>();

            // The listener is added before context creation is posted, so the initialization event
            // can't fire before anything listens for it.
            instanceManager.addReactInstanceEventListener(new ReactInstanceManager.ReactInstanceEventListener() {
                @Override
                public void onReactContextInitialized(ReactContext context) {
                    future.set(instanceManager);
                }
            });
            // If the calling thread were the main thread, this runnable could not run until the
            // wait below had timed out, so build has to be called from another thread.
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    RnLogger.logInfo("ReactInstanceManagerWrapper.BuilderV2", "createReactContextInBackground Start");
                    BoneLogger.getInstance().markStage("load");
                    instanceManager.createReactContextInBackground();
                }
            });
            RnLogger.logInfo("ReactInstanceManagerWrapper.BuilderV2", "get ReactInstanceManager Start");
            try {
                readyReactInstanceManger = future.get(10, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                e.printStackTrace();
            } catch (ExecutionException e) {
                e.printStackTrace();
            } catch (TimeoutException e) {
                e.printStackTrace();
                this.errorCode = 3;
                this.error = e;
            }
            if (readyReactInstanceManger == null) {
                destroyOnMainThread(instanceManager);
            }
            RnLogger.logInfo(
                "ReactInstanceManagerWrapper.BuilderV2",
                "get ReactInstanceManager End: readyReactInstanceManger = "
                    + readyReactInstanceManger);
            return readyReactInstanceManger;
        }

        /**
         * Blocks in BoneBootStrap until the JS side reports the SDK loaded. Returns false when the
         * module is missing or the wait fails; only a timeout records code 3 and the exception.
         */
        private boolean waitSDKLoadCompleted(ReactContext sdkCallReactContext) {
            RnLogger.logInfo("ReactInstanceManagerWrapper.BuilderV2", "wait onSDKLoadCompleted Start");
            boolean isSdkLoaded = false;
            BoneBootStrap boneBootStrap = sdkCallReactContext.getNativeModule(BoneBootStrap.class);
            if (boneBootStrap != null) {
                try {
                    boneBootStrap.waitSDKLoadCompletedReady();
                    RnLogger.logInfo("ReactInstanceManagerWrapper.BuilderV2", "received onSDKLoadCompleted");
                    isSdkLoaded = true;
                } catch (InterruptedException e) {
                    e.printStackTrace();
                } catch (ExecutionException e) {
                    e.printStackTrace();
                } catch (TimeoutException e) {
                    e.printStackTrace();
                    this.errorCode = 3;
                    this.error = e;
                }
            }
            RnLogger.logInfo("ReactInstanceManagerWrapper.BuilderV2",
                "wait onSDKLoadCompleted End:" + isSdkLoaded);
            return isSdkLoaded;
        }

        /**
         * Runs every stage in order on the calling thread and returns null at the first failure.
         * The total wait can reach about 50 seconds plus the BoneBootStrap wait.
         */
        public ReactInstanceWrapper build() {
            RnLogger.logInfo("ReactInstanceManagerWrapper.BuilderV2", "build Start");
            BoneLogger boneLogger = BoneLogger.getInstance();
            // Clears the shared stage log, because this build's stages and properties are recorded
            // in it and uploaded once at the end.
            boneLogger.reset();

            boneLogger.putProperty("runtimeVersion", "2.0.0");
            boneLogger.putProperty("cdnEnv", RnEnvironment.environment);
            boneLogger.markStage("begin");

            final SDKInfo sdkInfo = getSdkInfo(sdkProvider, sdkVersion, boneLogger);
            // The callback already checks version and url. id and entryName are checked here
            // because the cache lookup and the main module name need them.
            if (sdkInfo == null || TextUtils.isEmpty(sdkInfo.id) || TextUtils.isEmpty(sdkInfo.version) || TextUtils.isEmpty(sdkInfo.entryName) || TextUtils.isEmpty(sdkInfo.url)) {
                this.errorCode = 5;
                return null;
            }

            boneLogger.putProperty("jsBundle", sdkInfo.url);
            boneLogger.markStage("download");
            final String jsBundleFile = getDownloadedBundleFile(sdkInfo);

            // Rejects a null, empty, missing, unreadable or zero-length path with code 2.
            if (!RnUtils.isValidFile(jsBundleFile)){
                this.errorCode = 2;
                return null;
            }
            BoneLogger.getInstance().markStage("waitingUIThreadToLoad");

            // create instance manager.
            WrappedExceptionHandler2 wrappedNativeModuleCallExceptionHandler = new WrappedExceptionHandler2(); // must have,do not set null

            // On null, errorCode is already 3 for a timeout and unchanged otherwise, and
            // destruction was already posted inside the call.
            ReactInstanceManager readyReactInstanceManger = createReactInstanceManager(sdkInfo, jsBundleFile, this.bizPackageHolder, wrappedNativeModuleCallExceptionHandler);
            if (readyReactInstanceManger == null) {
                // failed
                RnLogger.logError("ReactInstanceManagerWrapper.BuilderV2", "readyReactInstanceManger = null");
                return null;
            }
            final ReactContext sdkCallReactContext = readyReactInstanceManger.getCurrentReactContext();
            // The last exception the wrapped handler recorded becomes the reported error; it is
            // null if none was recorded.
            if (sdkCallReactContext == null || !sdkCallReactContext.hasActiveCatalystInstance()) {

                RnLogger.logError("ReactInstanceManagerWrapper.BuilderV2", "readyReactInstanceManger has been destroyed" + readyReactInstanceManger);
                this.errorCode = 4;
                this.error = wrappedNativeModuleCallExceptionHandler.getLastException();
                destroyOnMainThread(readyReactInstanceManger);
                return null;
            }
            BoneLogger.getInstance().markStage("waitingSDKReady");
            if (!waitSDKLoadCompleted(sdkCallReactContext)) {
                RnLogger.logError("ReactInstanceManagerWrapper.BuilderV2", "failed to receive onSDKLoadCompleted");
                destroyOnMainThread(readyReactInstanceManger);
                return null;
            }
            BoneLogger.getInstance().markStage("end");
            // The stage log collected since reset is uploaded only on success, because every
            // failure path returns before this line.
            BoneLogUploader.uploadBone();
            RnLogger.logInfo("ReactInstanceManagerWrapper.BuilderV2", "build End");
            return new ReactInstanceWrapper(sdkInfo, readyListener, readyReactInstanceManger, wrappedNativeModuleCallExceptionHandler);
        }

    }

    static Builder builder() {
        return new Builder();
    }

    private ReactInstanceWrapper(SDKInfo sdkInfo, ResponseListener readyListener, ReactInstanceManager reactInstanceManager, WrappedExceptionHandler2 exceptionHandler) {
        this.sdkInfo = sdkInfo;
        this.readyListener = readyListener;
        this.reactInstanceManager = reactInstanceManager;
        this.exceptionHandler = exceptionHandler;
    }

    public SDKInfo getSdkInfo() {
        return sdkInfo;
    }

    public ReactInstanceManager getReactInstanceManager() {
        return reactInstanceManager;
    }

    /**
     * Replaces the delegate inside the wrapper handler. Passing null stops forwarding, while
     * logging and upload continue.
     */
    public void setExceptionHandler(NativeModuleCallExceptionHandler handler) {
        exceptionHandler.setDelegate(handler);
    }

    /**
     * A second call finds the manager null and only clears the delegate again.
     */
    public void destroy() {

        detachAndPause();
        if (reactInstanceManager != null) {
            reactInstanceManager.destroy();
            reactInstanceManager = null;
        }
    }

    /** get ReactContext if ReactInstanceManager not null or else get ReactContext will throw exception */
    public boolean isReactContextActive() {
        boolean isActive = false;
        if (reactInstanceManager != null) {
            ReactContext reactContext = reactInstanceManager.getCurrentReactContext();
            if (reactContext != null) {
                isActive = reactContext.hasActiveCatalystInstance();
            }
        }

        return isActive;
    }

    /**
     * Compares only the text before the first dot, ignoring case. "2.3.1" against an SDK version
     * "2.0" matches, and "10.1" against "1.9" does not. A null or empty version on either side
     * gives false.
     */
    public boolean isVersionCompatible(String version) {
        boolean isCompatible = false;
        if (!TextUtils.isEmpty(version) && sdkInfo != null && !TextUtils.isEmpty(sdkInfo.version)) {
            String[] split = sdkInfo.version.split("\\.");
            String s = split[0];
            String[] split1 = version.split("\\.");
            String s1 = split1[0];
            isCompatible = s1.equalsIgnoreCase(s);
        }

        return isCompatible;
    }

    /**
     * Clears the delegate and the BoneBridge reload handler before making the host lifecycle
     * calls.
     */
    private void detachAndPause() {
        exceptionHandler.setDelegate(null);
        if (reactInstanceManager != null) {
            // get ReactContext  if ReactInstanceManager not null or else get ReactContext will throw exception
            ReactContext currentReactContext = reactInstanceManager.getCurrentReactContext();
            if (currentReactContext != null) {
                BoneBridge boneBridge = currentReactContext.getNativeModule(BoneBridge.class);
                if (boneBridge != null) {
                    boneBridge.setReloadHandler(null);
                }
                if (LifecycleState.RESUMED == reactInstanceManager.getLifecycleState() ) {
                    reactInstanceManager.onHostPause();
                }
                // The state is read again after onHostPause, so a manager that pause leaves in
                // BEFORE_RESUME also gets onHostDestroy. A manager that was built and never
                // resumed goes straight to onHostDestroy.
                if (LifecycleState.BEFORE_RESUME == reactInstanceManager.getLifecycleState()) {
                    reactInstanceManager.onHostDestroy();
                }
            }
        }
    }

}

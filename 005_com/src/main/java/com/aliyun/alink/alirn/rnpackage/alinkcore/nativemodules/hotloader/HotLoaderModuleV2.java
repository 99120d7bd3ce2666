/*
 * Exposes a native module named "HotLoader" that lets JavaScript load an extra script bundle into
 * the running catalyst instance from a locally cached file. loadBundle validates the options and
 * that the React context is live, answers JavaScript at once, and hands off to loadComponent.
 * loadComponent records the URL and submits a task to UiThreadPoster's executor. The task asks the
 * cache for the file path, waits for it, and loads the script only if the file is valid. The
 * fields hitCache and bundleUrl keep the outcome of the most recent load for the two getters.
 */
package com.aliyun.alink.alirn.rnpackage.alinkcore.nativemodules.hotloader;

import android.text.TextUtils;

import com.aliyun.alink.alirn.cache.CacheCallback;
import com.aliyun.alink.alirn.cache.CacheHolder;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.ReadableType;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.common.futures.SimpleSettableFuture;
import com.facebook.react.cxxbridge.CatalystInstanceImpl;
import com.facebook.react.cxxbridge.JSBundleLoader;

import java.util.concurrent.TimeUnit;

import unnamed.BoneLogger;
import unnamed.RnEnvironment;
import unnamed.RnLogger;
import unnamed.RnUtils;
import unnamed.UiThreadPoster;

public class HotLoaderModuleV2 extends ReactContextBaseJavaModule {

  /**
   * Resolved once per module instance; each load task asks it for the current cache to find the
   * bundle file.
   */
  CacheHolder cacheHolder = RnEnvironment.getCacheHolder();

  /**
   * Written by each load task that gets past the cache lookup: true only when the cache returned a
   * path that passed RnUtils.isValidFile.
   */
  boolean hitCache = false;

  /**
   * The last URL accepted by loadComponent; it stays empty until a call gets past the context
   * checks.
   */
  String bundleUrl = "";

  public HotLoaderModuleV2(ReactApplicationContext reactContext) {
    super(reactContext);
  }

  @Override
  public String getName() {
    // JavaScript reaches this module under this name, not the class name.
    return "HotLoader";
  }

  @Override
  public void initialize() {
    super.initialize();
  }

  @Override
  public void onCatalystInstanceDestroy() {
    super.onCatalystInstanceDestroy();
  }

  @ReactMethod
  public void loadBundle(ReadableMap options, Callback callBack) {
    WritableMap resultMap = Arguments.createMap();
    // The checks run in order and the first failure decides the message. For example, a numeric
    // bundleUrl with no pluginId reports "bundleUrl must be String".
    if (!options.hasKey("bundleUrl")) {
      resultMap.putString("result", "failed");
      resultMap.putString("message", "need bundleUrl");
      callBack.invoke(resultMap);
      return;
    } else if (ReadableType.String != options.getType("bundleUrl")) {
      resultMap.putString("result", "failed");
      resultMap.putString("message", "bundleUrl must be String");
      callBack.invoke(resultMap);
      return;
    } else if (!options.hasKey("pluginId")) {
      resultMap.putString("result", "failed");
      resultMap.putString("message", "need pluginId");
      callBack.invoke(resultMap);
      return;
    } else if (ReadableType.String != options.getType("pluginId")) {
      resultMap.putString("result", "failed");
      resultMap.putString("message", "pluginId must be String");
      callBack.invoke(resultMap);
      return;
    }

    ReactContext context = getReactApplicationContext();
    if (context == null) {
      resultMap.putString("result", "failed");
      resultMap.putString("message", "react context is null");
      callBack.invoke(resultMap);
      return;
    }
    if (!context.hasActiveCatalystInstance()) {
      resultMap.putString("result", "failed");
      resultMap.putString("message", "catalyst instance is not ready");
      callBack.invoke(resultMap);
      return;
    }

    // The reply is sent before loading starts, so JavaScript is not kept waiting on the download
    // or the wait for the cache.
    resultMap.putString("result", "success");
    resultMap.putString("message", "start loading");
    callBack.invoke(resultMap);
    String bundleUrl = options.getString("bundleUrl");

    this.loadComponent(options.getString("pluginId"), bundleUrl, null);
  }

  /**
   * Returns without calling callback when the context is null or has no active catalyst instance.
   * Otherwise the callback, if given, receives one result from the background task.
   */
  public void loadComponent(String pluginId, final String bundleUrl, final LoadCallback callback) {
    RnLogger.logInfo("HotLoader", "loadComponent, bundleUrl=" + bundleUrl);
    final ReactApplicationContext context = getReactApplicationContext();

    if (context == null) {
      return;
    }
    if (!context.hasActiveCatalystInstance()) {
      RnLogger.logError("HotLoader", "catalyst instance is destroyed");
      return;
    }

    this.bundleUrl = bundleUrl;

    // The cast needs the instance to be a CatalystInstanceImpl; any other type throws
    // ClassCastException here, in the caller.
    final CatalystInstanceImpl catalystInstance = (CatalystInstanceImpl) context.getCatalystInstance();

    Runnable loadBundleTask = new Runnable() {
      @Override
      public void run() {

        Exception exception = null;
        // "failed" survives when no usable cached file is found. "exception" replaces it when
        // anything inside the try throws, including the bounded wait below.
        String result = "failed";
        RnLogger.logInfo("HotLoader", "onBundleLoadStart");

        try {

          BoneLogger.getInstance().recordStage("download");

          RnLogger.logInfo("HotLoader", "getCachedFilePath:get from cache");
          final SimpleSettableFuture<String> future1 = new SimpleSettableFuture<String>();

          // 从缓存异步获取bundle文件路径，最多等待30秒
          CacheCallback cb = new CacheCallback() {
            @Override
            public void onFileReady(String filePath) {
              future1.set(filePath);
            }
          };
          cacheHolder.getCache().getCacheFileAsync(context, pluginId, bundleUrl, cb);
          // Blocks the executor's thread until the cache callback sets the future or 30 seconds
          // pass.
          String filePathFromRnCache = future1.get(30, TimeUnit.SECONDS);

          RnLogger.logInfo("HotLoader", "getCachedFilePath: file path from cache : " + filePathFromRnCache);

          // An invalid path is turned into an empty string, so both hitCache and the load below
          // treat it as a cache miss.
          if (!RnUtils.isValidFile(filePathFromRnCache)) {
            filePathFromRnCache = "";
          }

          hitCache = !TextUtils.isEmpty(filePathFromRnCache);

          BoneLogger.getInstance().recordStage("load");

          if (!TextUtils.isEmpty(filePathFromRnCache)) {
            JSBundleLoader.createFileLoader(filePathFromRnCache)
                    .loadScript(catalystInstance);
            result = "success";
          }


        } catch (Exception e) {
          RnLogger.logError("HotLoader", "load bundle file failed:" + e.getMessage());
          exception = e;
          e.printStackTrace();
          result = "exception";
        }


        RnLogger.logInfo("HotLoader", "onBundleLoadCompleted");
        if (callback != null) {
          callback.onResult(result, exception);
        }
      }
    };

    // Returns before the bundle is loaded; callers learn the result only through LoadCallback.
    UiThreadPoster.TaskExecutor.getInstance().submit(loadBundleTask);

  }

  /**
   * result is "success", "failed" or "exception"; e is non-null only together with "exception".
   */
  public interface LoadCallback {
    void onResult(String result, Exception e);
  }

  /**
   * Reflects whichever load task last reached the cache check, and is false before any has.
   */
  public boolean isHitCache(){
    return hitCache;
  }

  public String getBundleUrl(){
    return bundleUrl;
  }

}

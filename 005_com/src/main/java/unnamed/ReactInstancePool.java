/*
 * Keeps a process-wide pool of prepared React Native instance wrappers so a screen can take one
 * that is already built. Wrappers move between idle (built, unused), busy (handed out) and
 * reusable (returned while still loaded, matched again by bundle url), and callers waiting for a
 * build queue as pending listeners. A ReactInstanceWrapperFactory builds wrappers, and
 * InstanceCreateCallback hands each result to the oldest waiting caller or parks it as idle, then
 * asks for another build while the idle count is under the configured minimum. initialize must
 * succeed before any other method acts, and the accessors assert the UI thread because the lists
 * are shared without locking.
 */
package unnamed;

import android.app.Application;
import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;

import com.aliyun.alink.alirn.preload.PreloadConfiguration;
import com.aliyun.alink.sdk.alirn.ResponseCallback;
import com.facebook.react.bridge.UiThreadUtil;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * 单例，整个进程只需要一个
 */
public class ReactInstancePool {

  private static final String TAG = "ReactInstanceManagerWrapperPool";

  /**
   * Created on the first getInstance call.
   */
  private static ReactInstancePool instance;

  Context context;

  /**
   * Set together with initialized once initialize passes all its checks; isEnable reports it.
   */
  boolean enabled = false; //标识池子是否正常开启使用

  boolean initialized = false; //标识是否初始化

  //最后一次使用时间
  long lastUseTime = 0;

  //禁止使用池子的时间间隔
  private static final int RECYCLE_WINDOW_IN_MS = 30 * 1000; //30秒

  /**
   * Builds wrappers on triggerBuild and reports each result to the InstanceCreateCallback
   * installed in initialize; several callers check isBuilding before triggering again.
   */
  ReactInstanceWrapperFactory preloader;

  PreloadConfiguration preloadConfiguration;

  //等待实例创建成功后回调的监听器
  List<ResponseCallback> pendingListeners = new LinkedList<ResponseCallback>();

  //可用的实例加载器
  List<ReactInstanceManagerWrapper> idleWrappers = new LinkedList<ReactInstanceManagerWrapper>();

  //可以重用的实例加载器
  List<ReactInstanceManagerWrapper> reusableWrappers = new LinkedList<ReactInstanceManagerWrapper>();

  //正在使用的实例加载器
  List<ReactInstanceManagerWrapper> busyWrappers = new LinkedList<ReactInstanceManagerWrapper>();

  public static ReactInstancePool getInstance() {
    if (instance == null) {
      instance = new ReactInstancePool();
    }
    return instance;
  }

  /**
   * 初始化,单例,可初始化一次
   * @param configuration 配置
   */
  public void initialize(Application application, PreloadConfiguration configuration) {
    // Each failed check logs and returns without setting initialized, so a later call with a valid
    // configuration can still succeed.
    if(initialized){
      RnLogger.logError(TAG,"has initialized react instance pool");
      return ;
    }

    if(null == configuration){
      RnLogger.logError(TAG,"initialize with empty configuration");
      return ;
    }

    if(TextUtils.isEmpty(configuration.getBundleUrl())){
      RnLogger.logError(TAG,"initialize with empty bundleUrl");
      return ;
    }

    if(TextUtils.isEmpty(configuration.getModuleName())){
      RnLogger.logError(TAG,"initialize with empty moduleName");
      return ;
    }

    // Accepted ranges are a minimum of 1 to 3 and a maximum from the minimum up to 5; for example
    // min 2 with max 1, or with max 6, is refused.
    if(configuration.getMinInstanceNumber() <= 0 ||
        configuration.getMinInstanceNumber() > 3){
      RnLogger.logError(TAG,"initialize with invalid active instance number");
      return ;
    }

    if(configuration.getMaxInstanceNumber() < configuration.getMinInstanceNumber() ||
        configuration.getMaxInstanceNumber() > 5){
      RnLogger.logError(TAG,"initialize with invalid active instance number");
      return ;
    }

    // Reuse is accepted only together with pre-rendering.
    if(configuration.isReuseEnable() && !configuration.isPreRenderEnable()){
      RnLogger.logError(TAG,"to use reuse, must enable pre render");
      return ;
    }

    // State is stored before triggerBuild so the callback finds preloadConfiguration and the lists
    // ready when a build reports back.
    initialized = true;
    enabled = true; //标识已经初始化，可开启池子
    this.context = application;
    this.preloadConfiguration = configuration;
    preloader = new ReactInstanceWrapperFactory(application, configuration);
    preloader.setListener(new InstanceCreateCallback());
    // The minimum is at least 1 after the checks, so one build always starts here; further builds
    // are chained from InstanceCreateCallback until idle reaches the minimum.
    if(configuration.getMinInstanceNumber() > 0){
      preloader.triggerBuild();
    }
  }

  public boolean isEnable() {
    return enabled;
  }

  /**
   * 从缓存池中获取实例
   */
  public ReactInstanceManagerWrapper getReactInstanceManagerWrapper() {
    // With no bundle url the reusable list is skipped and only idle wrappers are considered.
    return getReactInstanceManagerWrapper(null, null, null);
  }

  /**
   * 从缓存池中获取实例
   * @param bundleUrl rn加载时用的url
   * @param moduleName rn加载时用的模块名
   * @param rnApp rn加载时用的属性
   */
  public ReactInstanceManagerWrapper getReactInstanceManagerWrapper(String bundleUrl, String moduleName, String rnApp) {
    // The lists are read and changed here without locking, so this must run on the UI thread like
    // the other accessors.
    UiThreadUtil.assertOnUiThread(); //必须在主线程运行

    if(!initialized){
      RnLogger.logError(TAG,"ReactInstanceManagerWrapper can not be invoke, initialize first");
      return null;
    }

    ReactInstanceManagerWrapper reactInstanceManagerWrapper = null;

    // A reused wrapper must match the bundle url, module name and rnApp combined by buildUrl; when
    // none matches, or reuse is off, any idle wrapper is taken instead.
    if (!TextUtils.isEmpty(bundleUrl) && preloadConfiguration.isReuseEnable()) {
      String tag = ReactInstanceManagerWrapper.buildUrl(bundleUrl, moduleName, rnApp);
      reactInstanceManagerWrapper = findReusableWrapper(tag);
      RnLogger.logInfo(TAG, String.format(Locale.ENGLISH,
          "findFromReusableInstanceWrappers:reactInstanceManagerWrapper=%s, bizJs=%s",
          reactInstanceManagerWrapper == null ? "null" : "instance", bundleUrl));
    }

    if (reactInstanceManagerWrapper == null) {
      reactInstanceManagerWrapper = findIdleWrapper();

      RnLogger.logInfo(TAG, String.format(Locale.ENGLISH,
          "findFromInstanceWrappers:reactInstanceManagerWrapper=%s",
          reactInstanceManagerWrapper == null ? "null" : "instance"));
    }

    // Every wrapper handed out is recorded as busy until recycle removes it.
    if (reactInstanceManagerWrapper != null) {
      busyWrappers.add(reactInstanceManagerWrapper);
    }

    RnLogger.logInfo(TAG, String.format("getReactInstanceManagerWrapper return %s" ,
                reactInstanceManagerWrapper == null ? "null" : "instance"));

    return reactInstanceManagerWrapper;
  }


  /**
   * 以异步方式从缓存池获取实例，如果没有会进行准备工作
   * @param listener 准备成功时的回调函数
   */
  public void getReactInstanceManagerWrapperAsync(ResponseCallback listener) {
    getReactInstanceManagerWrapperAsync(null, null, null, listener);
  }

  /**
   * 以异步方式从缓存池获取实例，如果没有会进行准备工作
   * @param bundleUrl rn加载时用的url
   * @param moduleName rn加载时用的模块名
   * @param rnApp rn加载时用的属性
   * @param listener 准备成功时的回调函数
   */
  public void getReactInstanceManagerWrapperAsync(String bundleUrl, String moduleName, String rnApp, ResponseCallback listener) {

    if(!initialized){
      RnLogger.logError(TAG, "getReactInstanceManagerWrapperAsync can not be invoke, initialize first");
      return ;
    }

    if (listener == null) {
      RnLogger.logError(TAG, "OnReactInstanceReadyListener can not be null");
      return;
    }

    // This call also asserts the UI thread, so the asynchronous form must be called there too; it
    // already adds a found wrapper to busyWrappers, which makes the contains check below skip a
    // second add.
    ReactInstanceManagerWrapper reactInstanceManagerWrapper = getReactInstanceManagerWrapper(bundleUrl, moduleName, rnApp);

    if (reactInstanceManagerWrapper != null) {
      //从缓存池中取得后，直接回调通知用户去使用即可
      if (!busyWrappers.contains(reactInstanceManagerWrapper)) {
        busyWrappers.add(reactInstanceManagerWrapper);
      }
      try {
        // Exceptions from the listener are logged and not rethrown; the wrapper stays in
        // busyWrappers either way.
        listener.onSuccess(reactInstanceManagerWrapper);
      } catch (final Exception exception) {
        RnLogger.logError(TAG, "exception happen in OnReactInstanceReadyListener.onReady");
        exception.printStackTrace();
      }
    } else {
      // A build already running is handed to the oldest waiting listener; the callback then starts
      // another while idle stays below the minimum, which is at least 1, so later listeners are
      // served in turn.
      pendingListeners.add(listener);
      if (!preloader.isBuilding()) {
        preloader.triggerBuild();
      } else {
        RnLogger.logInfo(TAG, "waiting building");
      }
    }
  }

  /**
   * 回收实例
   * @param reactInstanceManagerWrapper 目标
   */
  public void recycle(final ReactInstanceManagerWrapper reactInstanceManagerWrapper) {

    if(!initialized){
      RnLogger.logError(TAG, "recycle can not be invoke, initialize first");
      return ;
    }

    UiThreadUtil.assertOnUiThread();

    if (reactInstanceManagerWrapper != null) {

      // The wrapper leaves busy first, then is either destroyed or kept for reuse; a null wrapper
      // is ignored.
      reactInstanceManagerWrapper.detach();
      busyWrappers.remove(reactInstanceManagerWrapper);

      // Reuse needs reuse enabled, at least RECYCLE_WINDOW_IN_MS since the last low-memory stamp,
      // and a wrapper that reports isReady; e.g. a wrapper returned 10 s after onLowManager is
      // destroyed.
      boolean canReuse = canReuse(reactInstanceManagerWrapper);

      RnLogger.logInfo(TAG, String.format(Locale.ENGLISH,
          "recycle:%b,bizJs=%s", canReuse, reactInstanceManagerWrapper.getBundleUrl()));

      if (!canReuse) {
        reactInstanceManagerWrapper.destroy();
      } else {
        // Keeps at most one reusable wrapper per bundle url: an older one with the same url is
        // destroyed and replaced, and null entries are dropped on the way.
        Iterator<ReactInstanceManagerWrapper> iterator = reusableWrappers.iterator();
        while (iterator.hasNext()) {
          ReactInstanceManagerWrapper exist = iterator.next();
          if (exist == null) {
            iterator.remove();
            continue;
          }

          if (TextUtils.equals(reactInstanceManagerWrapper.getBundleUrl(), exist.getBundleUrl())) {
            iterator.remove();
            exist.destroy();
          }
        }

        reusableWrappers.add(reactInstanceManagerWrapper);
        // The list is capped at the configured maximum by destroying the oldest entry; with a
        // maximum of 3 and A, B, C kept, recycling D leaves B, C, D.
        if(reusableWrappers.size() > preloadConfiguration.getMaxInstanceNumber()) {
          ReactInstanceManagerWrapper toDestroy = reusableWrappers.remove(0);
          toDestroy.destroy();
        }
      }
    }
  }

  /**
   * 低内存处理函数，删除所有可复用的实例，并在一段时间内禁止复用
   */
  public void onLowManager(){

    if(!initialized){
      RnLogger.logError(TAG, "recycle can not be invoke, initialize first");
      return ;
    }

    UiThreadUtil.assertOnUiThread();

    // Stamping the time first makes canReuse refuse reuse for the next 30 seconds, so wrappers
    // recycled meanwhile are destroyed rather than kept.
    updateLastUseTime();

    if (!reusableWrappers.isEmpty()) {
      // Only reusable wrappers are destroyed; idle and busy ones are left as they are.
      for (ReactInstanceManagerWrapper instance : reusableWrappers) {
        instance.destroy();
      }
      reusableWrappers.clear();
    }
  }

  /**
   * 清除所有缓存的实例
   */
  public void clearInstances() {

    if(!initialized){
      RnLogger.logError(TAG, "recycle can not be invoke, initialize first");
      return ;
    }

    UiThreadUtil.assertOnUiThread();

    // Same clearing as onLowManager but without stamping the time, so reuse can resume at once.
    if (!reusableWrappers.isEmpty()) {
      for (ReactInstanceManagerWrapper instance : reusableWrappers) {
        instance.destroy();
      }
      reusableWrappers.clear();
    }
  }

  /**
   * 更新使用池的最后一次使用时间
   */
  void updateLastUseTime() {
    lastUseTime = SystemClock.uptimeMillis();
  }

  /**
   * True while fewer than 30,000 ms of uptime have passed since lastUseTime; stamped at 100,000
   * ms, it is true through 129,999 and false from 130,000.
   */
  boolean isWithinRecycleWindow() {
    if ((SystemClock.uptimeMillis() - lastUseTime) < RECYCLE_WINDOW_IN_MS) {
      return true;
    } else {
      return false;
    }
  }

  boolean canReuse(final ReactInstanceManagerWrapper reactInstanceManagerWrapper) {
    // The wrapper must also report isReady, so one returned before it finished loading is
    // destroyed.
    if (preloadConfiguration.isReuseEnable() && !isWithinRecycleWindow()) {
      return reactInstanceManagerWrapper.isReady();
    }
    return false;
  }

  /**
   * 在回收的实例中查找实例
   * @param tag bundleUrlAndModuleAndApp 的String描述
   */
  ReactInstanceManagerWrapper findReusableWrapper(final String tag) {
    ReactInstanceManagerWrapper reactInstanceManagerWrapper = null;

    // Wrappers whose catalyst instance is no longer active are dropped while scanning; the first
    // whose getBundleUrl equals the tag is removed from the list and returned, so a reusable
    // wrapper is handed out once.
    if (reusableWrappers != null && !reusableWrappers.isEmpty()) {
      Iterator<ReactInstanceManagerWrapper> iterator = reusableWrappers.iterator();
      while (iterator.hasNext()) {
        ReactInstanceManagerWrapper reactInstanceManagerWrapperFind = iterator.next();
        if (!reactInstanceManagerWrapperFind.isCatalystInstanceActive()) {
          RnLogger.logError(TAG, "find destroyed react instance manager wrapper from reusable react instance wrappers");
          iterator.remove();
          continue;
        }
        if (TextUtils.equals(tag, reactInstanceManagerWrapperFind.getBundleUrl())) {
          reactInstanceManagerWrapper = reactInstanceManagerWrapperFind;
          iterator.remove();
          break;
        }
      }
    }

    return reactInstanceManagerWrapper;
  }

  /**
   * 在空闲的实例中查找
   */
  ReactInstanceManagerWrapper findIdleWrapper(){
    ReactInstanceManagerWrapper reactInstanceManagerWrapper = null;

    //如果找不到，就去创建好的实例中查找
    if (idleWrappers != null && !idleWrappers.isEmpty()) {
      Iterator<ReactInstanceManagerWrapper> iterator = idleWrappers.iterator();
      while (iterator.hasNext()) {
        ReactInstanceManagerWrapper reactInstanceManagerWrapperFind = iterator.next();
        if (!reactInstanceManagerWrapperFind.isCatalystInstanceActive()) {
          RnLogger.logError(TAG, "find destroyed react instance manager wrapper");
          iterator.remove();
          continue;
        }
        reactInstanceManagerWrapper = reactInstanceManagerWrapperFind;
        iterator.remove();
        break;
      }

      //提前拉起下一个实例
      if (idleWrappers.size() < preloadConfiguration.getMinInstanceNumber() && !preloader.isBuilding()) {
        preloader.triggerBuild();
      }
    }

    return reactInstanceManagerWrapper;
  }

  /**
   * Receives every build result from the factory and routes it on the UI thread.
   */
  class InstanceCreateCallback implements ResponseCallback {

    private InstanceCreateCallback() {
    }

    @Override
    public void onSuccess(final ReactInstanceManagerWrapper reactInstanceManagerWrapper) {

      UiThreadUtil.assertOnUiThread();

      RnLogger.logInfo(TAG, "create react instance success");

      // A new wrapper serves the oldest waiting listener first and goes to idle only when nobody
      // waits.
      if (pendingListeners.isEmpty()) {
        //放入空闲实例
        idleWrappers.add(reactInstanceManagerWrapper);
      } else {

        busyWrappers.add(reactInstanceManagerWrapper);

        //直接回调给最前面的用户
        ResponseCallback listener = pendingListeners.remove(0);
        try {
          listener.onSuccess(reactInstanceManagerWrapper);
        } catch (final Exception exception) {
          RnLogger.logError(TAG, "exception happen in OnReactInstanceReadyListener.onReady");
          exception.printStackTrace();
        }
      }

      // then trigger build one more ReactInstanceManagerWrapper for pool, if capcity allowed
      if (idleWrappers.size() < preloadConfiguration.getMinInstanceNumber()) {
        // Also runs after a handoff, since idle did not grow then; e.g. minimum 2, idle 0, one
        // listener served: 0 < 2 so another build starts, and the chain stops once idle holds 2.
        preloader.triggerBuild();
      }
    }

    @Override
    public void onFailure(int errorCode, String errorMsg, Exception exception) {
      UiThreadUtil.assertOnUiThread();
      RnLogger.logError(TAG, "create react instance failed caused by " + errorCode + ", detail:" + errorMsg);

      //上报创建失败的异常信息
      if(2 == errorCode){
        // Only errorCode 2 sends a report with the exception's message and formatted stack; a null
        // exception gives an empty message.
        BoneLogger boneLogger = BoneLogger.create();
        Map<String, String> map = new HashMap<String, String>(2);
        map.put("message", exception == null ? "" : exception.getMessage());
        map.put("stack", ThrowableFormatter.formatThrowable(exception));
        boneLogger.setParams(map);
        BoneLogUploader.upload(boneLogger);
      }

      //前面的用户回调失败通知
      if(!pendingListeners.isEmpty()) {
        // One failure answers only the oldest waiting listener, and exceptions it throws are
        // ignored.
        ResponseCallback listener = pendingListeners.remove(0);
        try {
          listener.onFailure(errorCode, errorMsg, exception);
        } catch (final Exception ignored) {
        }
      }

      //还有等待的用户，继续创建实例
      if(!pendingListeners.isEmpty()) {
        // Each failure starts a fresh attempt while anyone still waits, so the queue is worked
        // through until it empties.
        preloader.triggerBuild();
      }
    }
  }
}

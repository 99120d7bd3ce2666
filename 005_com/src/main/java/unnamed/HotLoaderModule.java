/*
 * Native module, named "HotLoader" to JavaScript, that loads a JavaScript bundle from a URL into
 * the running catalyst instance. loadBundle checks the argument map and the React context, answers
 * the callback at once, and then loadComponent queues the work on a single-thread executor. The
 * worker first takes the bundle from the cache, downloads it when the cache has no valid file and
 * the network is up, and runs it through a file loader. It then reads a build-time string from the
 * end of the file. hitCache, bundleUrl and buildTime keep the outcome of the latest load for the
 * getters.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.aliyun.alink.alirn.cache.Cache;
import com.aliyun.alink.alirn.cache.CacheHolder;
import com.aliyun.alink.sdk.alirn.BundleDownloadCallback;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.ReadableType;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.cxxbridge.CatalystInstanceImpl;
import com.facebook.react.cxxbridge.JSBundleLoader;

import java.io.RandomAccessFile;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class HotLoaderModule extends ReactContextBaseJavaModule
{
	/**
	 * The cache holder is read once when the module is built, and loadComponent hands the worker a
	 * final copy of it.
	 */
	CacheHolder cacheHolder = RnEnvironment.getCacheHolder();
	MainThreadDispatcher loadNotifier = new MainThreadDispatcher();

	/**
	 * The executor is created in initialize and shut down in onCatalystInstanceDestroy, so
	 * loadComponent must run between those two calls. With one thread and an unbounded queue,
	 * loads run one at a time in the order they are submitted.
	 */
	ThreadPoolExecutor executor;
	BundleDownloadCallback hotLoadListener;

	/**
	 * The worker thread writes these fields. hitCache and buildTime describe the last load that
	 * finished, and bundleUrl describes the last load that started.
	 */
	boolean hitCache = false;
	String buildTime = "";
	String bundleUrl = "";

	public HotLoaderModule(ReactApplicationContext reactContext)
	{
		super(reactContext);
	}

	@Override
	public String getName()
	{
		return "HotLoader";
	}

	@Override
	public void initialize()
	{
		super.initialize();
		this.executor = new ThreadPoolExecutor(1, 1, 30, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>());
	}

	@Override
	public void onCatalystInstanceDestroy()
	{
		super.onCatalystInstanceDestroy();

		this.executor.shutdown();
	}

	/**
	 * Every early exit invokes the callback once with result "failed" and a message. On success
	 * the callback fires before loadComponent runs, so "start loading" says nothing about how the
	 * download or load turns out.
	 */
	@ReactMethod
	public void loadBundle(ReadableMap map, Callback callback) {
		WritableMap result = Arguments.createMap();

		// parameter verify
		if (!map.hasKey("bundleUrl")) {
			result.putString("result", "failed");
			result.putString("message", "need bundleUrl");

			callback.invoke(result);
			return;
		}
		// This guards map.getString below, which needs a String value.
		if (ReadableType.String != map.getType("bundleUrl")) {
			result.putString("result", "failed");
			result.putString("message", "bundleUrl must be String");

			callback.invoke(result);
			return;
		}

		// react context verify
		ReactApplicationContext context = getReactApplicationContext();
		if (null == context) {
			result.putString("result", "failed");
			result.putString("message", "react context is null");
			callback.invoke(result);
			return;
		}

		// catalyst instance verify
		if (!context.hasActiveCatalystInstance()) {
			result.putString("result", "failed");
			result.putString("message", "catalyst instance is not ready");
			callback.invoke(result);
			return;
		}

		// 回调成功
		result.putString("result", "success");
		result.putString("message", "start loading");
		callback.invoke(result);

		String urlString = map.getString("bundleUrl");
		// Clears the listener, so no start or finish notice is posted for loads requested from
		// JavaScript.
		setHotLoadListener(null);
		loadComponent(urlString);

	}

	public void setHotLoadListener(BundleDownloadCallback downloadListener)
	{
		this.hotLoadListener = downloadListener;
	}


	public void loadComponent(String urlString)
	{
		RnLogger.logInfo("HotLoader", "loadComponent, bundleUrl=" + urlString);

		// 获取Context
		ReactApplicationContext rnContext = this.getReactApplicationContext();
		if (null == rnContext)
		{
			return;
		}

		Context context = rnContext;
		if ((null == context) || !rnContext.hasActiveCatalystInstance())
		{
			RnLogger.logError("HotLoader", "catalyst instance is destroyed");
			return;
		}

		// Set before the work is queued, so getBundleUrl reports a request while it is still
		// waiting.
		this.bundleUrl = urlString;

		// 获取CatalystInstance对象
		final CatalystInstanceImpl instance = (CatalystInstanceImpl)rnContext.getCatalystInstance();
		final CacheHolder cacheHolder = this.cacheHolder;
		final String bundleUrl = urlString;

		final Runnable bundleLoadRunnable = new Runnable() {
			@Override
			public void run() {
				Exception exception = null;
				String downloadedFilePath = null;
				String errorType = null;
				RnLogger.logInfo("HotLoader", "onBundleLoadStart");
				if (null != hotLoadListener) {
					loadNotifier.postResult(hotLoadListener, bundleUrl);
				}
				try {
					// download bundle
					BoneLogger.getTracer().mark("download");
					downloadedFilePath = getCachedFilePath(context, bundleUrl, cacheHolder);
					// True only when getCachedFilePath returned a path that passed its validity
					// check.
					hitCache = !TextUtils.isEmpty(downloadedFilePath);

					// cache没有，从网络下载
					if (TextUtils.isEmpty(downloadedFilePath)) {
						RnLogger.logInfo("HotLoader", "getDownloadedFilePath: check network ");
						if (!RnUtils.isNetworkAvailable(context)) {
							errorType = "no_network";
						} else {
							RnLogger.logInfo("HotLoader", "getDownloadedFilePath: before download ");
							downloadedFilePath = BundleDownloader.getInstance(context).download(context, bundleUrl);
							RnLogger.logInfo("HotLoader", "getDownloadedFilePath: after download : " + downloadedFilePath);
						}
					}

					BoneLogger.getTracer().mark("load");
				}
				catch (Exception e)
				{
					// A null path makes the load step and readBuildTime skip this attempt.
					downloadedFilePath = null;
					exception = e;
				}

				// 下载阶段未出错才加载bundle
				if (null == exception) {
					try {
						// If the path is empty and nothing was thrown, errorType keeps its earlier
						// value: "no_network", or null when the download returned no path.
						if (!TextUtils.isEmpty(downloadedFilePath)) {
							JSBundleLoader loader = JSBundleLoader.createFileLoader(downloadedFilePath);
							loader.loadScript(instance);

							errorType = "success";
						}
						BoneLogger.getTracer().mark("render");
					}
					catch (Exception e)
					{
						exception = e;
					}
				}

				// An exception from either phase overrides errorType with "other".
				if (null != exception) {
					errorType = "other";
					RnLogger.logError("HotLoader", "load bundle file failed:" + exception.getMessage());
					exception.printStackTrace();
				}

				if (null != hotLoadListener)
				{
					loadNotifier.postFailure(hotLoadListener, bundleUrl, errorType, exception);
				}
				RnLogger.logInfo("HotLoader", "onBundleLoadCompleted");


				// Runs on every outcome. An empty, null or invalid path gives an empty build time.
				String buildTime = HotLoaderModule.readBuildTime(context, downloadedFilePath);
				HotLoaderModule.this.buildTime = buildTime;
			}
		};

		// 在线程池中执行

		this.executor.execute(bundleLoadRunnable);

	}

	/**
	 * Returns the cached path only when RnUtils.isValidFile accepts it, otherwise "". A null cache
	 * from the holder also gives "". Callers test the result with TextUtils.isEmpty.
	 */
	public static String getCachedFilePath(Context context, String bundleUrl, CacheHolder cacheHolder) {
		RnLogger.logInfo("HotLoader", "getCachedFilePath");
		String fileFromCache = "";

		RnLogger.logInfo("HotLoader", "getCachedFilePath:get from cache");
		Cache cache = cacheHolder.getCache();
		if (null != cache) {
			fileFromCache = cache.getCacheFile(context, bundleUrl);
		}
		RnLogger.logInfo("HotLoader", "getCachedFilePath: file path from cache : " + fileFromCache);
		if (!RnUtils.isValidFile(fileFromCache)) {
			return "";
		}

		return fileFromCache;
	}

	/**
	 * 从bundle文件末尾读取编译时间：向前查找'/'，读取其后的一行
	 */
	public static String readBuildTime(Context applicationContext, String bundlePath) {
		String buildTime = "";
		if (RnUtils.isValidFile(bundlePath)) {
			RandomAccessFile raf = null;
			try {
				raf = new RandomAccessFile(bundlePath, "r");
				int fileLen = (int) raf.length();
				// Files shorter than 10 bytes give an empty string.
				if (fileLen < 10) {
					return buildTime;
				}
				// Scans backward: at position cl it reads bytes cl and cl+1 and stops when either
				// is '/'. Example: in a 20-byte file whose last '/' is at index 13, the scan
				// starts at 18 and stops at cl=13, so the line is read from byte 14. If no '/' is
				// found, the loop ends at 0 and the read starts at byte 1.
				int cl = fileLen - 2;
				for (; cl > 0; cl--) {
					raf.seek(cl);
					byte c1 = raf.readByte();
					byte c2 = raf.readByte();
					if ('/' == c1 || '/' == c2) {
						break;
					}
				}
				raf.seek(cl + 1);
				// RandomAccessFile.readLine stops at the line end and turns each byte into one
				// char, so only single-byte text reads back unchanged.
				buildTime = raf.readLine();
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				if (null != raf) {
					try {
						raf.close();
					} catch (Exception e) {
					}
				}
			}
		}
		return buildTime;
	}

	public boolean isHitCache() {
		return hitCache;
	}

	public String getBuildTime() {
		return this.buildTime;
	}

	public String getBundleUrl() {
		return this.bundleUrl;
	}

}

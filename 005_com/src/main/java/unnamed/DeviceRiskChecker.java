/*
 * Runs a device security check on a worker thread and waits for it up to a timeout the caller
 * gives. It then turns the per-app risk records into a DeviceCheckResult and two JSON strings.
 * getInstance hands out one shared instance, and checkDeviceRiskImpl is synchronized, so checks on
 * it run one at a time. Worker tasks are given this instance, and the check reads results and
 * virusScanList from it. The finally block builds a result even after a timeout (code -1) or an
 * exception (code -2).
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;

import com.ali.money.shield.mssdk.api.ISecurityCheckCallBack;
import com.ali.money.shield.mssdk.bean.AppVirusScanInfo;
import com.ali.money.shield.mssdk.bean.ClientInfo;
import com.ali.money.shield.mssdk.util.KGB;

import java.net.URLEncoder;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import mtopsdk.mtop.intf.Mtop;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DeviceRiskChecker
{
  /**
   * True while an asynchronous check is marked running; checkDeviceRiskAsync starts a task only
   * when it can flip this from false to true.
   */
  final AtomicBoolean checking = new AtomicBoolean(false);
  /**
   * Replaced by a fresh reference holding null at the start of each check; if nothing fills it,
   * buildResult treats the null list as no risky apps, giving safe true.
   */
  AtomicReference<List<AppsRiskInfo>> results = new AtomicReference<List<AppsRiskInfo>>(null);
  Thread checkThread = null;
  /**
   * Guards the replacement of results and the creation of checkThread.
   */
  Object lock = new Object();
  Runnable initRunnable = new InitTask(this);

  List<AppVirusScanInfo> virusScanList = null;
  String errorMessage = null;
  Context context = null;
  Map<String, Object> extraParams = null;
  public static ClientInfo clientInfo = null;
  public static boolean initialized = false;
  public static Mtop mtop = null;

  private static volatile DeviceRiskChecker instance = null;

  private DeviceRiskChecker(Context context)
  {
    this.context = context;
  }

  private DeviceCheckResult buildResult(Context context, List<AppsRiskInfo> riskInfos, int resultCode, String message, StringBuilder syncJson, StringBuilder originParam)
  {
    JSONObject json = new JSONObject();
    JSONObject extJson = new JSONObject();
    DeviceCheckResult result = new DeviceCheckResult();
    boolean hasRiskFlag;
    boolean safe;
    if ((riskInfos != null) && (riskInfos.size() > 0))
    {
      JSONArray apps = new JSONArray();
      safe = true;
      hasRiskFlag = false;
      for (AppsRiskInfo info : riskInfos)
      {
        JSONObject appJson = new JSONObject();
        try
        {
          appJson.put("nm", info.appName);
          appJson.put("pn", info.pkgName);
          appJson.put("vn", info.virusName);
          appJson.put("vt", info.virusType);
          appJson.put("vl", info.virusLevel);
          appJson.put("vd", info.virusDesc);
          appJson.put("ctu", info.riskFlag);
          // The dig value is the URL-encoded digest built from the signature given by
          // PackageDigest.getSignature and a hash of package name, virus type and virus name
          // joined together.
          String digestSource = info.pkgName + info.virusType + info.virusName;
          appJson.put("dig", URLEncoder.encode(PackageDigest.computeDigest(context, PackageDigest.getSignature(context), HashUtil.hash(digestSource)), "utf-8"));
          apps.put(appJson);
          // Level 1 or 2 makes the whole result unsafe: two apps at levels 0 and 2 give safe
          // false. An app whose JSON put throws skips these checks and is left out of the array.
          if ((info.virusLevel == 2) || (info.virusLevel == 1))
            safe = false;
          if (info.riskFlag)
            hasRiskFlag = true;
        }
        catch (JSONException e)
        {
          SdkLog.log("MS-SDK", "parser apps risk exception");
        }
        catch (Exception e)
        {
          SdkLog.log("MS-SDK", "parser apps risk exception");
          e.printStackTrace();
        }
      }
      if (apps.length() > 0)
      {
        try
        {
          extJson.put("apps", apps);
        }
        catch (JSONException e)
        {
          SdkLog.log("MS-SDK", "parser apps risk exception");
          // A failure to attach the apps array is reported as code -2.
          resultCode = -2;
        }
      }
    }
    else
    {
      safe = true;
      hasRiskFlag = false;
    }
    result.resultCode = resultCode;
    result.safe = safe;
    result.riskFlag = hasRiskFlag;
    try
    {
      boolean installed;
      int versionCode;
      if (PackageUtil.hasPackage(context, "com.ali.money.shield"))
      {
        installed = true;
        PackageInfo packageInfo = PackageUtil.getPackageInfo(context, "com.ali.money.shield");
        // versionCode is 0 when the package is absent or its PackageInfo is null.
        versionCode = packageInfo != null ? packageInfo.versionCode : 0;
      }
      else
      {
        installed = false;
        versionCode = 0;
      }
      result.msVersion = versionCode;
      result.msInstalled = installed;
      json.put("ms", result.msInstalled);
      json.put("result", result.resultCode);
      json.put("message", message);
      json.put("safe", result.safe);
      json.put("ctu", result.riskFlag);
      json.put("ver", result.msVersion);
      json.put("ctype", "android");
      String str1 = json.toString();
      // syncJson gets the summary without ext. originParam gets the same object after ext is
      // added, and ext is added only when at least one app was serialized.
      syncJson.append(str1);
      if (extJson.length() > 0)
        json.put("ext", extJson);
      String str2 = json.toString();
      originParam.append(str2);
      SdkLog.log("MS-SDK", "TestData, Sync json: " + str1);
      SdkLog.log("MS-SDK", "TestData, Origin param: " + str2);
    }
    catch (JSONException e)
    {
      SdkLog.log("MS-SDK", "Device check JSONException");
    }
    return result;
  }

  /**
   * Double-checked locking on the volatile field: only the first caller's Context is kept, and
   * later Context arguments are ignored.
   */
  public static DeviceRiskChecker getInstance(Context context)
  {
    if (instance == null)
    {
      synchronized(DeviceRiskChecker.class)
      {
        if (instance == null)
        {
          instance = new DeviceRiskChecker(context);
        }
      }
    }
    return instance;
  }

  final void releaseResources(Context context)
  {
    // Any Throwable from clearing is swallowed, so this method does not fail its caller.
    try
    {
      ClientInfoFactory.clearClientInfo(context);
      ClientInfoFactory.clearCacheFiles(context);
    }
    catch (Throwable localThrowable)
    {
    }
  }

  public CheckResult2 checkDeviceRisk(Context context, long timeout)
  {
    return checkDeviceRiskImpl(context, timeout);
  }

  public void startBackgroundTask()
  {
    new Thread(new AsyncInitTask(this)).start();
  }

  /**
   * A call made while a check is still marked running returns without starting anything and
   * without calling the callback.
   */
  public void checkDeviceRiskAsync(Context context, ISecurityCheckCallBack callBack, long timeout)
  {
    // A new task starts only when the compareAndSet succeeds, that is, when no check was
    // already running.
    if (this.checking.compareAndSet(false, true))
    {
      AsyncCheckTask asyncCheckTask = new AsyncCheckTask(this, context, timeout, callBack);
      Thread thread = new Thread(asyncCheckTask);
      thread.start();
    }
  }

  public void init(Map<String, Object> params)
  {
    extraParams = params;
    // Each call made while the static initialized flag is false starts another init thread, named
    // mssdk.init, at priority 1.
    if (!initialized)
    {
      Thread localThread = new Thread(this.initRunnable);
      localThread.setName("mssdk.init");
      localThread.setPriority(1);
      localThread.start();
    }
  }

  public synchronized CheckResult2 checkDeviceRiskImpl(Context context, long timeout)
  {
    CheckResult2 checkResult2 = null;
    StringBuilder stringBuilder1 = null;
    StringBuilder stringBuilder2 = null;
    SdkLog.log("MS-SDK", "Enter checkDeviceRiskImpl");
    long currentTime = System.currentTimeMillis();
    AtomicInteger resultCode = new AtomicInteger(0);
    this.errorMessage = null;

    try	{
    // The mssdk_init flag is written only once, and every check stores its start time as
    // mssdk_last_check_time.
    if (!KGB.getBoolean(context, "mssdk_init", false))
    {
      KGB.putBoolean(context, "mssdk_init", true);
    }
    KGB.putLong(context, "mssdk_last_check_time", currentTime);
    CountDownLatch countDownLatch = new CountDownLatch(1);
    synchronized (this.lock) {
    	results = new AtomicReference<List<AppsRiskInfo>>(null);
    	// A new CheckRiskTask, given the shared resultCode and this latch, is started only when
    	// checkThread is null.
    	if (this.checkThread == null) {
    		CheckRiskTask checkRiskTask = new CheckRiskTask(this, context, resultCode, timeout, countDownLatch);
    		this.checkThread = new Thread(checkRiskTask);
    		this.checkThread.setName("mssdk.checkDeviceRiskImpl");
    		this.checkThread.start();
    	}
    }
    // If the latch is not counted down within timeout ms, the current virusScanList is converted
    // into results and the code becomes -1.
    if (!countDownLatch.await(timeout, TimeUnit.MILLISECONDS)) {
    	this.results.set(ClientInfoFactory.convertScanResults(this.virusScanList));
    	resultCode.set(-1);
        SdkLog.log("MS-SDK", "Device check is timeout");
    }
    else
    {
    long elapsed = System.currentTimeMillis() - currentTime;
    SdkLog.log("MS-SDK", "Device check is " + elapsed + "ms");
    }
    }
    catch (Throwable e) {
	   // Any Throwable, including an interrupted await, gives code -2 and keeps its message for
	   // the JSON.
	   this.results.set(ClientInfoFactory.convertScanResults(virusScanList));
	   resultCode.set(-2);
	   this.errorMessage = e.getMessage();
	   SdkLog.log("MS-SDK", "Device check Exception");
    }
    finally {
	    stringBuilder1 = new StringBuilder();
	    stringBuilder2 = new StringBuilder();
	    // Runs after success, timeout and exception alike; the code used is the one buildResult
	    // returns, which it may have changed to -2.
	    DeviceCheckResult result = buildResult(context, this.results.get(),
	    resultCode.get(), this.errorMessage, stringBuilder1, stringBuilder2);
	    checkResult2 = new CheckResult2(result.resultCode, this.errorMessage, stringBuilder1.toString(), stringBuilder2.toString());
	    SdkLog.log("MS-SDK", "Leave checkDeviceRiskImpl, cost: " + (System.currentTimeMillis() - currentTime));
    }
    return checkResult2;
  }
}

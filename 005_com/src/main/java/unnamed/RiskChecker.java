/*
 * Runs a device risk check under a caller-supplied timeout and turns what it finds into JSON
 * results. One lazily created instance holds the shared state: the latest risk list, the worker
 * thread, the raw scan results and the last error. runDeviceCheck starts a worker task and waits
 * on a latch up to the timeout. On timeout or failure it falls back to the raw scan results, and
 * in every case it passes what it has to buildResult, which fills a ViewFlags and two JSON
 * strings. The asynchronous, background and init entry points each hand their work to a new
 * thread, with a task object that is given this instance.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;

import com.ali.money.shield.mssdk.api.ISecurityCheckCallBack;
import com.ali.money.shield.mssdk.bean.AppVirusScanInfo;
import com.ali.money.shield.mssdk.bean.ClientInfo;
import com.ali.money.shield.mssdk.util.KGB;
import com.pnf.dex2jar4;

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

public class RiskChecker {
    /**
     * Volatile, so the double-checked lock in getInstance publishes a fully built object.
     */
    private static volatile RiskChecker instance;
    public static ClientInfo clientInfo = null;
    public static boolean initialized = false;
    public static Mtop mtop = null;
    /**
     * Guards checkDeviceRiskAsync: a thread starts only when compareAndSet flips this from false
     * to true.
     */
    final AtomicBoolean asyncChecking = new AtomicBoolean(false);
    /**
     * Given a fresh empty reference at the start of each runDeviceCheck, and filled from scanInfos
     * on timeout or error.
     */
    AtomicReference<List<AppsRiskInfo>> riskInfos = new AtomicReference<>(null);
    /**
     * Created only while null and under lock, so runDeviceCheck does not start a second worker
     * while one is stored here.
     */
    Thread checkThread = null;
    Object lock = new Object();
    Runnable initTask = new SdkInitTask(this);
    /**
     * Raw scan results, converted and reported when the check times out or throws.
     */
    List<AppVirusScanInfo> scanInfos = null;
    String errorMessage = null;
    Context context = null;
    Map<String, Object> params = null;

    private RiskChecker(Context context) {
        this.context = context;
    }

    /**
     * Each risk entry becomes a JSON object with a signed, URL-encoded digest. Any entry at level
     * 1 or 2 clears safe, and any flagged entry sets flagged. A null or empty list leaves safe
     * true and flagged false. For example, one level-2 unflagged entry gives safe false and ctu
     * false. syncJson receives the summary and originParam receives the summary plus ext, and both
     * are appended to, so callers pass fresh builders.
     */
    private ViewFlags buildResult(Context context, List<AppsRiskInfo> infos, int result, String message, StringBuilder syncJson, StringBuilder originParam) {
        dex2jar4.b(dex2jar4.a() ? 1 : 0);
        JSONObject json = new JSONObject();
        JSONObject ext = new JSONObject();
        ViewFlags flags = new ViewFlags();
        boolean flagged;
        boolean safe;
        if (infos != null && infos.size() > 0) {
            JSONArray apps = new JSONArray();
            safe = true;
            flagged = false;
            for (AppsRiskInfo info : infos) {
                JSONObject app = new JSONObject();
                try {
                    app.put("nm", info.appName);
                    app.put("pn", info.pkgName);
                    app.put("vn", info.virusName);
                    app.put("vt", info.virusType);
                    app.put("vl", info.virusLevel);
                    app.put("vd", info.virusDesc);
                    app.put("ctu", info.flagged);
                    // The digest input is plain concatenation: pkgName "a.b", type "t" and name
                    // "v" give "a.btv". It is digested, signed with the context's key, then
                    // URL-encoded as UTF-8.
                    String digestSource = info.pkgName + info.virusType + info.virusName;
                    app.put("dig", URLEncoder.encode(SignUtil.sign(context, SignUtil.getKey(context), DigestUtil.digest(digestSource)), "utf-8"));
                    apps.put(app);
                    if (info.virusLevel == 2 || info.virusLevel == 1) {
                        safe = false;
                    }
                    if (info.flagged) {
                        flagged = true;
                    }
                } catch (JSONException e) {
                    Logger3.log("MS-SDK", "parser apps risk exception");
                } catch (Exception e) {
                    Logger3.log("MS-SDK", "parser apps risk exception");
                    e.printStackTrace();
                }
            }
            if (apps.length() > 0) {
                try {
                    ext.put("apps", apps);
                } catch (JSONException e) {
                    Logger3.log("MS-SDK", "parser apps risk exception");
                    // If the list cannot be attached, the caller's result is overridden with -2.
                    result = -2;
                }
            }
        } else {
            safe = true;
            flagged = false;
        }
        flags.result = result;
        flags.safe = safe;
        flags.flagged = flagged;
        try {
            int installed;
            int version;
            // Records whether a fixed package is installed, and its versionCode; a missing
            // PackageInfo gives version 0.
            if (PackageUtil.isInstalled(context, "com.ali.money.shield")) {
                installed = 1;
                PackageInfo packageInfo = PackageUtil.getPackageInfo(context, "com.ali.money.shield");
                version = packageInfo != null ? packageInfo.versionCode : 0;
            } else {
                installed = 0;
                version = 0;
            }
            flags.msVersion = version;
            flags.msInstalled = installed == 1;
            json.put("ms", flags.msInstalled);
            json.put("result", flags.result);
            json.put("message", message);
            json.put("safe", flags.safe);
            json.put("ctu", flags.flagged);
            json.put("ver", flags.msVersion);
            json.put("ctype", "android");
            // The sync text is captured before ext is added, so it never holds the per-app list.
            String syncText = json.toString();
            syncJson.append(syncText);
            if (ext.length() > 0) {
                json.put("ext", ext);
            }
            String originText = json.toString();
            originParam.append(originText);
            Logger3.log("MS-SDK", "TestData, Sync json: " + syncText);
            Logger3.log("MS-SDK", "TestData, Origin param: " + originText);
        } catch (JSONException e) {
            Logger3.log("MS-SDK", "Device check JSONException");
        }
        return flags;
    }

    /**
     * Double-checked locking: the context from the first call is kept and later contexts are
     * ignored.
     */
    public static RiskChecker getInstance(Context context) {
        if (instance == null) {
            synchronized (RiskChecker.class) {
                if (instance == null) {
                    instance = new RiskChecker(context);
                }
            }
        }
        return instance;
    }

    /**
     * Errors from both steps are swallowed; if initEnvironment throws, initEngine is skipped.
     */
    final void initComponents(Context context) {
        try {
            ShieldManager.initEnvironment(context);
            ShieldManager.initEngine(context);
        } catch (Throwable e) {}
    }

    public RiskResult checkDeviceRisk(Context context, long timeoutMillis) {
        return runDeviceCheck(context, timeoutMillis);
    }

    public void startBackgroundTask() {
        dex2jar4.b(dex2jar4.a() ? 1 : 0);
        new Thread(new BackgroundTask(this)).start();
    }

    /**
     * A call made while the flag is set starts nothing, and its callback is not invoked here.
     */
    public void checkDeviceRiskAsync(Context context, ISecurityCheckCallBack callBack, long timeoutMillis) {
        if (asyncChecking.compareAndSet(false, true)) {
            new Thread(new AsyncCheckTask(this, context, timeoutMillis, callBack)).start();
        }
    }

    /**
     * params is stored on every call, but a thread named mssdk.init is started at minimum priority
     * only while the static initialized flag is false.
     */
    public void initialize(Map<String, Object> params) {
        dex2jar4.b(dex2jar4.a() ? 1 : 0);
        this.params = params;
        if (!initialized) {
            Thread thread = new Thread(initTask);
            thread.setName("mssdk.init");
            thread.setPriority(1);
            thread.start();
        }
    }

    /**
     * Synchronized, so concurrent callers run one at a time. The result code is 0 unless it is set
     * to -1 on timeout or -2 on any throwable. The worker task receives resultCode and the latch,
     * and the wait ends when the latch reaches zero or the timeout passes.
     */
    public synchronized RiskResult runDeviceCheck(Context context, long timeoutMillis) {
        Logger3.log("MS-SDK", "Enter checkDeviceRiskImpl");
        long startTime = System.currentTimeMillis();
        AtomicInteger resultCode = new AtomicInteger(0);
        RiskResult riskResult;
        errorMessage = null;
        try {
            // Sets the mssdk_init key once through KGB, then stores the start time under
            // mssdk_last_check_time.
            if (!KGB.b(context, "mssdk_init", false)) {
                KGB.a(context, "mssdk_init", true);
            }
            KGB.a(context, "mssdk_last_check_time", startTime);
            CountDownLatch latch = new CountDownLatch(1);
            synchronized (this.lock) {
                riskInfos = new AtomicReference<>(null);
                if (checkThread == null) {
                    checkThread = new Thread(new DeviceCheckTask(this, context, resultCode, timeoutMillis, latch));
                    checkThread.setName("mssdk.checkDeviceRiskImpl");
                    checkThread.start();
                }
            }
            // On timeout, whatever raw scan results exist are converted and reported with code -1.
            if (!latch.await(timeoutMillis, TimeUnit.MILLISECONDS)) {
                riskInfos.set(ShieldManager.toRiskInfos(scanInfos));
                resultCode.set(-1);
                Logger3.log("MS-SDK", "Device check is timeout");
            } else {
                Logger3.log("MS-SDK", "Device check is " + (System.currentTimeMillis() - startTime) + "ms");
            }
        } catch (Throwable e) {
            riskInfos.set(ShieldManager.toRiskInfos(scanInfos));
            resultCode.set(-2);
            // errorMessage is cleared at the start of each run, so only this run's error is reported.
            errorMessage = e.getMessage();
            Logger3.log("MS-SDK", "Device check Exception");
        } finally {
            // The result is built on every path, also when the check failed
            StringBuilder syncJson = new StringBuilder();
            StringBuilder originParam = new StringBuilder();
            // riskInfos may still hold null here, which buildResult treats as no risks.
            ViewFlags flags = buildResult(context, riskInfos.get(), resultCode.get(), errorMessage, syncJson, originParam);
            riskResult = new RiskResult(flags.result, errorMessage, syncJson.toString(), originParam.toString());
            Logger3.log("MS-SDK", "Leave checkDeviceRiskImpl, cost: " + (System.currentTimeMillis() - startTime));
        }
        return riskResult;
    }
}

/*
 * Wraps access to the separately installed "com.ali.money.shield" app and to a RiskChecker for
 * device risk checks. Static helpers report whether the app is installed and its version, launch
 * it or its virus-scan page, and build a ttid string from the app key, package name and version. A
 * single instance, created on the first getInstance call, holds a Context and the RiskChecker. Its
 * check methods forward to that checker with a default timeout, and init passes setup items to it.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;

import com.ali.money.shield.mssdk.api.ISecurityCheckCallBack;
import com.ali.money.shield.mssdk.api.LocationProvider;
import com.taobao.wireless.security.sdk.SecurityGuardManager;
import com.taobao.wireless.security.sdk.staticdatastore.IStaticDataStoreComponent;

import java.util.Map;

public class MoneyShield {
    /**
     * Created once and then reused, so the Context given on the first getInstance call is the one
     * every later check uses.
     */
    private static MoneyShield instance = null;
    /**
     * Static and shared by all callers; it is only set and read through the accessors here.
     */
    private static LocationProvider locationProvider;

    private Context context = null;

    private RiskChecker riskChecker;


    /**
     * 返回已安装安全盾的版本号，未安装时返回0
     */
    public static long getInstalledMoneyshieldVersion(Context context) {
        // versionCode is an int widened to the long return type; 0 stands for not installed or no
        // package info.
        int version = 0;
        if (PackageUtils.isInstalled(context, "com.ali.money.shield")) {
            PackageInfo packageInfo = PackageUtils.getPackageInfo(context, "com.ali.money.shield");
            if (packageInfo != null) {
                version = packageInfo.versionCode;
            }
        }
        return version;
    }

    /**
     * synchronized so two threads calling at once cannot create two instances.
     */
    public static synchronized MoneyShield getInstance(Context paramContext) {
        if (instance == null) {
            instance = new MoneyShield(paramContext);
        }
        return instance;
    }

    public static LocationProvider getLocationProvider() {
        return locationProvider;
    }

    /**
     * 检测是否安装安全盾
     */
    public static boolean isMoneyshieldInstalled(Context context) {
        if (context == null) {
            return false;
        }

        return PackageUtils.isInstalled(context, "com.ali.money.shield");
    }

    public static void setLocationProvider(LocationProvider locationProvider) {
        MoneyShield.locationProvider = locationProvider;
    }

    /**
     * 启动安全盾
     */
    public static void startMoneyshield(Context context) {
        if (context != null) {
            // If the package is not installed, getLaunchIntentForPackage returns null and
            // nothing is started.
            Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage("com.ali.money.shield");
            if (launchIntent == null) {
                return;
            }
            context.startActivity(launchIntent);
        }
    }

    /**
     * 打开安全盾的杀毒页面
     */
    public static void startMoneyshieldAntiVirus(Context context) {
        if (context != null) {
            Intent intent = new Intent();
            intent.setPackage("com.ali.money.shield");
            // The caller's package name is passed as the from parameter of the moneyshield URI.
            Uri uri = Uri.parse(String.format("moneyshield://launch?page=virus_scan&auto_scan=true&from=%s",
                    context.getPackageName()));
            intent.setData(uri);
            if (!(context instanceof Activity)) {
                // Starting an activity from a non-Activity context requires
                // FLAG_ACTIVITY_NEW_TASK.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            // If the package is not installed, nothing resolves the intent and nothing is started.
            if (intent.resolveActivity(context.getPackageManager()) == null) {
                return;
            }
            context.startActivity(intent);
        }
    }

    private MoneyShield(Context context) {
        this.context = context;
        this.riskChecker = RiskChecker.getInstance(context);
    }

    public static String buildTtid(Context context) {
        StringBuilder tmpTtid = new StringBuilder();
        try {
            String packageName = context.getPackageName();
            String versionname = context.getPackageManager().getPackageInfo(packageName, 0).versionName;
            String appKey = "";
            SecurityGuardManager securityGuardManager = SecurityGuardManager.getInstance(context);
            if (securityGuardManager != null) {
                IStaticDataStoreComponent entrance = securityGuardManager.getStaticDataStoreComp();
                if (entrance != null) {
                    // The app key comes from index 2 of the security guard static data store; if
                    // the manager or component is null, an empty key is used and the string starts
                    // with "@".
                    appKey = entrance.getAppKeyByIndex(2);
                }
            }
            tmpTtid.append(appKey).append("@").append(packageName).append("_").append("android").append("_").append(versionname);
        } catch (Exception e) {
            MsSdkLogger.error("MS-SDK", e.getLocalizedMessage());
        }
        return tmpTtid.toString();
    }

    /**
     * 检测设备风险。
     *
     * @param callBack 风控检测结果回调
     * @param timeout  检测超时时间
     */
    public void checkDeviceRisk(ISecurityCheckCallBack callBack, int timeout) {
        MsSdkLogger.debug("MS-SDK", "Enter checkDeviceRisk, callback: " + callBack + ", timeout: " + timeout);
        if (context == null || callBack == null) {
            MsSdkLogger.error("MS-SDK", "context or callBack is null.");
        } else {
            if (timeout <= 0) {
                // Zero or negative timeouts are replaced by 5000 before the checker runs.
                timeout = 5000;
            }
            // The result arrives only through callBack; when context or callBack is null, the
            // error is logged and the callback is never invoked.
            riskChecker.check(context, callBack, timeout);
        }
        MsSdkLogger.debug("MS-SDK", "Leave checkDeviceRisk");
    }

    /**
     * 同步检测设备风险。
     *
     * @param timeout 检测超时时间
     */
    public RiskResult checkDeviceRiskSync(int timeout) {
        MsSdkLogger.debug("MS-SDK", "Enter checkDeviceRiskSync, timeout: " + timeout);
        // Stays null when context is null, so callers must handle a null result.
        RiskResult result = null;
        if (this.context == null) {
            MsSdkLogger.error("MS-SDK", "context is null.");
        } else {
            if (timeout <= 0) {
                timeout = 5000;
            }
            result = riskChecker.checkSync(context, timeout);

        }
        MsSdkLogger.debug("MS-SDK", "Leave checkDeviceRiskSync");
        return result;
    }

    /**
     * 初始化
     *
     * @param items 参数Map
     */
    public void init(Map<String, Object> items) {
        this.riskChecker.init(items);
    }
}

/*
 * Keeps the process-wide Application, runs debug-only version checks and optional monitor setup,
 * and caches login cores and UI kit objects for reuse. Callers run init or aliInit first, from the
 * main process, so the Application is stored before any other call uses it. Single-account lookups
 * cache one object per account type. Multi-account lookups key objects by an 8-character prefix
 * plus the lower-cased user id, and reuse the per-type object while no user key is cached yet.
 * updateIMKitInstance later adds aliases under a long login user id, and one lazily built global
 * config is shared by all callers.
 */
package unnamed;

import android.app.Application;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.mobileim.YWAccountType;
import com.alibaba.mobileim.aop.AdviceObjectInitUtil;
import com.alibaba.mobileim.aop.PointCutEnum;
import com.alibaba.mobileim.aop.custom.YWSDKGlobalConfig;
import com.alibaba.mobileim.channel.IMChannel;
import com.alibaba.tcms.PushListener;
import com.alibaba.tcms.track.CrashHandler;
import com.alibaba.tcms.util.TcmsCheckVersion;
import com.alibaba.wxlib.log.LogHelper;
import com.alibaba.wxlib.track.Tracker;
import com.alibaba.wxlib.util.SysUtil;
import com.alibaba.wxlib.util.WxLibCheckVersion;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 提供IM SDK对外的接口
 *
 * @see com.alibaba.mobileim.YWIMKit
 */
public class ImSdkFacade extends YWChannelManager {

    /**
     * Value returned by getCurrentUser; removeLoginAccount resets it to the first remaining
     * account, and it keeps its old value when the list becomes empty.
     */
    public static String currentUser;

    /**
     * Set by init or aliInit and passed to Tracker.enable when SDK logging is switched on; it is
     * null until one of those has run.
     */
    private static Application application;

    /**
     * volatile so the double-checked creation in getYWSDKGlobalConfig hands a fully built object
     * to other threads.
     */
    private static volatile YWSDKGlobalConfig globalConfig = null;

    /**
     * One kit per account type for the single-account path; the multi-account path also registers
     * here the first kit it creates for a type.
     */
    private static HashMap<YWAccountType, Object> imKitByAccountType = new HashMap<YWAccountType, Object>(); // type,IMKit
    private static HashMap<YWAccountType, Object> imCoreByAccountType = new HashMap<YWAccountType, Object>();
    /**
     * Keys are prefix plus lower-cased user id, or a long login user id added by
     * updateIMKitInstance, so several keys can point at the same kit.
     */
    private static HashMap<String, Object> imKitByUserKey = new HashMap<String, Object>(); // userid ,IMKit
    private static HashMap<String, Object> imCoreByUserKey = new HashMap<String, Object>();
    /**
     * Ordered list without duplicates, kept by addLoginAccount and removeLoginAccount; after a
     * removal its first element becomes currentUser.
     */
    private static List<String> loginAccounts = new ArrayList<String>();

    /**
     * 初始化SDK，需要在Application中onCreate中调用<br/>
     * 设置全局的Application,设置版本检测
     *
     * @param application 项目中的Application对象
     * @param appKey      使用阿里云旺IMSDK的APP Key
     */
    public static void init(Application application, String appKey) {
        LogUploader2.info("YWAPI", "prepare2");
        // Both the facade field and SysUtil need the Application: checkVersion warns when SysUtil
        // has none, and later calls here read the field.
        ImSdkFacade.application = application;
        SysUtil.setApplication(application);
        // Setup runs only in the main process, so other processes that also start the Application
        // skip version checks, channel setup and monitor init.
        boolean mainProcess = ProcessUtils.isMainProcess(application);
        if (mainProcess) {
            checkVersion("1.9.7");
            // The default app id tells initChannel to take the real one from AccountInfoTools.
            prepareImpl(application, SdkSettings.AppIdHolder.DEFAULT_APP_ID, "OPENIM", appKey);
            initLogMonitor(application);
        } else {
            LogUploader2.debug("YWAPI", "is not mainProcess");
        }
    }



    /**
     * 初始化SDK，需要在Application中onCreate中调用<br/>
     * 设置全局的Application,设置版本检测
     *
     * @param application 项目中的Application对象
     * @param appKey      使用阿里云旺IMSDK的APP Key
     */
    public static void aliInit(Application application, String appKey, String loginServerUrl) {
        LogUploader2.info("YWAPI", "prepare2");
        ImSdkFacade.application = application;
        SysUtil.setApplication(application);
        boolean mainProcess = ProcessUtils.isMainProcess(application);
        if (mainProcess) {
            checkVersion("1.9.7");
            // Unlike init, this calls initChannel directly and forwards the caller's login server
            // URL instead of going through prepareImpl.
            initChannel(application, SdkSettings.AppIdHolder.DEFAULT_APP_ID, "OPENIM", appKey, loginServerUrl);
            initLogMonitor(application);
        } else {
            LogUploader2.debug("YWAPI", "is not mainProcess");
        }
    }

    /**
     * Runs only in debug builds, and every checker gets the same expected version string. A
     * missing kit checker class is only logged, as the message says core-only integrations lack
     * it; any other failure of that reflective call is rethrown as a RuntimeException.
     */
    private static void checkVersion(String version) {
        // Only logs an error; the checks below still run when SysUtil has no Application.
        if (SysUtil.sApp == null) {
            Log.e("YWAPI", "请先在Application.onCreate中调用SysUtil.setApplication(this); 具体请参考demo.");
        }
        if (SysUtil.isDebug()) {
            WxLibCheckVersion.doCheck(version);
            TcmsCheckVersion.doCheck(version);
            VersionChecker.doCheck(version);
            ChannelVersionChecker.doCheck(version);
            try {
                SysUtil.invokeVoidStaticMethodWithException("com.alibaba.mobileim.utility.KitCheckVersion",
                                                            "doCheck", new Class[]{String.class}, version);
            } catch (ClassNotFoundException e) {
                LogUploader2.error("YWAPI", " checkVersion ClassNotFoundException e=" + e.getMessage() + " 如果是IMCore方式集成，请忽略此错误.");
            } catch (Throwable e) {
                throw new RuntimeException("KitCheckVersion error.", e);
            }
        }
    }

    /**
     * 初始化Monitor
     */
    private static void initLogMonitor(Application application) {
        // The monitor module is optional: a missing class or init method, or an exception thrown
        // inside init, is logged as a warning and init continues.
        LogUploader2.info("YWAPI", "initLogMonitor");
        Class<?> receiverClazz;
        try {
            receiverClazz = Class.forName("com.alibaba.mobileim.appmonitor.MonitorReceiver");
        } catch (ClassNotFoundException e) {
            receiverClazz = null;
            LogUploader2.warn("YWAPI", "cant found com.alibaba.mobileim.appmonitor.MonitorReceiver " + e.getMessage());
        }
        if (receiverClazz != null) {
            try {
                java.lang.reflect.Method method = receiverClazz.getDeclaredMethod("init", Application.class);
                // init is static, so invoke gets a null target.
                method.invoke(null, application);
            } catch (NoSuchMethodException e) {
                LogUploader2.warn("YWAPI", e.getMessage());
            } catch (IllegalAccessException e) {
                LogUploader2.warn("YWAPI", e.getMessage());
            } catch (IllegalArgumentException e) {
                LogUploader2.warn("YWAPI", e.getMessage());
            } catch (InvocationTargetException e) {
                LogUploader2.warn("YWAPI", e.getMessage());
            }
        }
    }

    /**
     * IM CORE 使用IMCore方式集成时使用,获取IM SDK 对象，用于登录、设置监听等。<br/>
     * 个性化需求才调用此接口，建议使用getIMKitInstance(accountType)接口
     *
     * @return IMCore接口实例，用于登录等处理
     * @see IMLoginAccount
     */
    public static synchronized IMLoginAccount createIMCore() {
        LogUploader2.info("YWAPI", "createIMCore");
        // Delegates to the open account type, so this returns the same cached core as
        // createIMCore(YWAccountType.open).
        return createIMCore(YWAccountType.open);
    }

    /**
     * IM Core<br/>
     * 使用IMCore方式集成时使用,获取IM SDK 对象，用于登录、设置监听等。<br/>
     * 个性化需求才调用此接口，建议使用getIMKitInstance(accountType)接口
     *
     * @return IMCore接口实例，用于登录等处理
     * @see IMLoginAccount
     */
    public static synchronized IMLoginAccount createIMCore(YWAccountType accountType) {
        LogUploader2.info("YWAPI", "createIMCore YWAccountType=" + accountType.toString());
        // Creates one core per account type on first use and returns the cached one on later
        // calls; a wx core is built with a prefix derived from the app id.
        IMLoginAccount imCore = (IMLoginAccount) imCoreByAccountType
                .get(accountType);
        if (imCore == null) {
            if (YWAccountType.wx == accountType)
                imCore = new IMLoginAccount(UserIdUtil.getPrefixFromAppid(getAppId()));
            else
                imCore = new IMLoginAccount();
            imCoreByAccountType.put(accountType, imCore);
        }
        return imCore;
    }

    /**
     * IM Core<br/>
     * 使用IMCore方式集成或者多账号时使用,获取IM SDK 对象，用于登录、设置监听等。<br/>
     *
     * @return IMCore接口实例，用于登录等处理
     * @see IMLoginAccount
     */
    public static synchronized IMLoginAccount createIMCore(String userid, String appKey) {
        LogUploader2.info("YWAPI", "createIMCore userId=" + userid + " appkey=" + appKey);
        // User ids are lower-cased, so ids that differ only in case share one core.
        String userIdLowerCase = userid.toLowerCase();
        // A null or empty appKey falls back to the prefix derived from the current app id.
        String prefix = TextUtils.isEmpty(appKey)?UserIdUtil.getPrefixFromAppid(getAppId()): AccountStore.getPrefix(appKey);
        // For example, prefix "abcd1234" and user "Bob" give the key "abcd1234bob".
        String coreKey = prefix + userIdLowerCase;

        IMLoginAccount imCore = (IMLoginAccount) imCoreByUserKey.get(coreKey);
        if (imCore == null) {
            YWAccountType type;
            if (UserIdUtil.isAliGroupAccount(prefix))
                type = YWAccountType.wx;
            else
                type = YWAccountType.open;

            // If no core exists for the type, the new one becomes both the per-type and the
            // per-user core. If one exists but no user key is cached yet, that per-type core (for
            // example one made by createIMCore(type)) is adopted for this user. Otherwise a
            // separate core is created and kept only under the user key.
            IMLoginAccount lastImcore = (IMLoginAccount) imCoreByAccountType.get(type);
            if (lastImcore == null) {
                imCore = new IMLoginAccount(prefix, userIdLowerCase);
                imCoreByUserKey.put(coreKey, imCore);
                imCoreByAccountType.put(type, imCore);
            }

            else if (imCoreByUserKey.isEmpty()) {
                imCore = lastImcore;
                imCoreByUserKey.put(coreKey, imCore);
            } else {
                imCore = new IMLoginAccount(prefix);
                imCoreByUserKey.put(coreKey, imCore);
            }
            // Runs only when a new key is added; a core returned from the cache keeps the appKey
            // it was given earlier.
            imCore.setAppKey(appKey);
        }
        return imCore;
    }

    /**
     * IM Kit<br/>
     * 使用自定义UI集成时使用<br/>
     * 一个APP只有一个IMKitInstance
     *
     * @return 使用自定义UI集成时使用，在module imkit中
     * @see com.alibaba.mobileim.YWIMKit
     */
    @SuppressWarnings("unchecked")
    public static synchronized <T> T getIMKitInstance() {
        LogUploader2.info("YWAPI", "getIMKitInstance");
        // Delegates to the open account type, so both overloads share one cached kit.
        return (T) getIMKitInstance(YWAccountType.open);
    }

    /**
     * IM Kit<br/>
     * 使用自定义UI集成时使用<br/>
     * 一个APP只有一个IMKitInstance
     *
     * @param accountType 需要获取IMKitInstance的账号类型
     * @return 使用自定义UI集成时使用
     * @see com.alibaba.mobileim.YWIMKit
     */
    @SuppressWarnings("unchecked")
    public static synchronized <T> T getIMKitInstance(YWAccountType accountType) {
        LogUploader2.info("YWAPI", "getIMKitInstance YWAccountType=" + accountType.toString());
        try {
            // Locks the map as well as the class; the class lock is the one the other synchronized
            // methods here also hold.
            synchronized (imKitByAccountType) {
                if (imKitByAccountType.containsKey(accountType)) {
                    return (T) imKitByAccountType.get(accountType);
                } else {
                    // A build without the kit class gets ClassNotFoundException here, which the
                    // catch below rethrows as a RuntimeException.
                    Class<?> clazz = Class.forName("com.alibaba.mobileim.YWIMKit");
                    Constructor<?> ctor = clazz.getDeclaredConstructor(new Class[]{YWAccountType.class});
                    // The constructor may be non-public, so access checks are turned off before
                    // calling it.
                    ctor.setAccessible(true);
                    T t = (T) ctor.newInstance(accountType);
                    imKitByAccountType.put(accountType, t);
                    return t;
                }
            }
        } catch (InvocationTargetException e) {
            // Unwraps the constructor's own exception so the caller sees the real cause; the log
            // asks the integrator to check that the resource files were copied into the project.
            if (e.getTargetException() != null) {
                LogUploader2.error("YWAPI", "getIMKitInstance failed,请确认res目录下的内容已经全部复制工程中");
                throw new RuntimeException(e.getTargetException());
            }
            throw new RuntimeException(e);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }



    @SuppressWarnings("unchecked")
    public static synchronized <T> T getIMKitInstance(String userid, String appKey) {
        LogUploader2.info("YWAPI", "getIMKitInstance userid=" + userid + " appkey=" + appKey);
        String userIdLowerCase = userid.toLowerCase();
        AccountStore.prepareTargetKey(appKey);

        String prefix;
        // A null or empty appKey, or one the group-account check accepts, takes its prefix from
        // the current app id; any other appKey takes it from AccountStore.
        if (TextUtils.isEmpty(appKey) || UserIdUtil.isAliGroupAccount(appKey))
            prefix = UserIdUtil.getPrefixFromAppid(getAppId());
        else
            prefix = AccountStore.getPrefix(appKey);

        Object imKit;
        // Only an 8-character prefix is accepted; an empty prefix or any other length logs an
        // error and returns null instead of throwing.
        if(!TextUtils.isEmpty(prefix) && prefix.length() == 8 ){
            String kitKey = prefix + userIdLowerCase;
            //有缓存
            if(imKitByUserKey.containsKey(kitKey)){
                imKit = imKitByUserKey.get(kitKey);
            }
            else{
                YWAccountType type;
                if (UserIdUtil.isAliGroupAccount(prefix))
                    type = YWAccountType.wx;
                else
                    type = YWAccountType.open;

                // Same three cases as createIMCore(String, String): no kit for the type, a
                // per-type kit with no user keys cached yet, or a new kit kept only under the user
                // key.
                Object lastKit = imKitByAccountType.get(type);
                if(lastKit == null){
                    imKit = createIMKitInstance(userIdLowerCase, appKey);
                    imKitByUserKey.put(kitKey, imKit);
                    imKitByAccountType.put(type,imKit);
                }
                else if(imKitByUserKey.isEmpty()){
                    imKit = lastKit;
                    imKitByUserKey.put(kitKey, imKit);
                }
                else{
                    imKit = createIMKitInstance(userIdLowerCase, appKey);
                    imKitByUserKey.put(kitKey, imKit);
                }
            }
        }
        else {
            imKit = null;
            LogUploader2.error("YWAPI", "appKey = " + appKey + ", getIMKitInstance failed exception = getPrefix failed");
        }
        return (T) imKit;
    }

    /**
     * Unlike getIMKitInstance(YWAccountType), this uses the (String, String) constructor and does
     * not cache anything; callers store the result themselves.
     */
    private static Object createIMKitInstance(String userIdLowerCase, String appKey) {
        Object imKit;
        try {
            Class<?> clazz = Class.forName("com.alibaba.mobileim.YWIMKit");
            Constructor<?> ctor = clazz.getDeclaredConstructor(new Class[]{String.class, String.class});
            ctor.setAccessible(true);
            imKit = ctor.newInstance(userIdLowerCase, appKey);
        } catch (InvocationTargetException e) {
            if (e.getTargetException() != null) {
                LogUploader2.error("YWAPI", "getIMKitInstance failed,请确认res目录下的内容已经全部复制工程中");
                throw new RuntimeException(e.getTargetException());
            }
            throw new RuntimeException(e);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        return imKit;
    }

    /**
     * Only looks up: returns null for an unknown key and never creates a kit. Unlike the overloads
     * that create kits, it is not synchronized.
     */
    @SuppressWarnings("unchecked")
    public static <T> T getIMKitInstance(String userKey) {
        return (T) imKitByUserKey.get(userKey);
    }

    public static HashMap<String, Object> getMultiAccountIMKitMap() {
        // Returns the live map, so changes made by the caller change this cache.
        return imKitByUserKey;
    }

    /**
     * Adds aliases under the long login id and keeps the old keys, so one object becomes reachable
     * by both keys.
     */
    public static synchronized void updateIMKitInstance(String userKey, String longLoginUserid) {
        LogUploader2.info("YWAPI", "updateIMKitInstance account=" + userKey + " longUserId=" + longLoginUserid);
        if (imKitByUserKey.containsKey(userKey)) {
            Object o = imKitByUserKey.get(userKey);
            imKitByUserKey.put(longLoginUserid, o);
        }
        if (imCoreByUserKey.containsKey(userKey)) {
            Object o = imCoreByUserKey.get(userKey);
            imCoreByUserKey.put(longLoginUserid, o);
        }
        else {
            // When no core is keyed by userKey, searches the per-type cores for one whose long
            // login id matches, then aliases that core and, if present, the kit of the same
            // account type.
            for (Map.Entry<YWAccountType, Object> entry : imCoreByAccountType.entrySet()) {
                IMLoginAccount imLoginAccount = (IMLoginAccount) entry.getValue();
                if (imLoginAccount.getLongLoginUserId().equals(longLoginUserid)) {
                    imCoreByUserKey.put(longLoginUserid, imLoginAccount);

                    YWAccountType accountType = entry.getKey();
                    Object imKit = imKitByAccountType.get(accountType);
                    if (null != imKit) {
                        imKitByUserKey.put(longLoginUserid, imKit);
                    }
                    break;
                }
            }

        }
    }

    public static List<String> getLoginAccountList() {
        return loginAccounts;
    }

    public static void addLoginAccount(String account) {
        // Duplicates are ignored, and currentUser is not changed here.
        if (!loginAccounts.contains(account))
            loginAccounts.add(account);
    }

    public static void removeLoginAccount(String account) {
        if (loginAccounts.contains(account))
            loginAccounts.remove(account);
        // If the list becomes empty, currentUser keeps its previous value.
        if (loginAccounts.size() > 0)
            currentUser = loginAccounts.get(0);
    }

    public static String getCurrentUser() {
        return currentUser;
    }

    /**
     * 开启SDK内部的LOG
     *
     * @param enable true enable debug
     */
    public static void enableSDKLogOutput(boolean enable) {

        // Has an effect only when isDebugEnabled() returns true; otherwise the call is ignored.
        if (isDebugEnabled()) {
            int level = enable ? 2 : 255;
            LogUploader2.initLogLevel(level);
            LogHelper.setDebugMode(enable);
            if (enable) {
                // Uses the Application stored by init or aliInit, which is null if neither has
                // run.
                Tracker.enable(application);
            }
        }
    }

    /**
     * 设置Crash时是否进行数据统计
     *
     * @param enable 是否允许
     */
    public static void setEnableCrashHandler(boolean enable) {
        CrashHandler.getInstance().setEnable(enable);
    }

    public static void addPushListener(PushListener listener) {
        IMChannel.setPushListener(listener);
    }

    /**
     * 获取全局配置
     */
    public static YWSDKGlobalConfig getYWSDKGlobalConfig() {
        // Double-checked locking: the first check avoids taking the lock once the config exists,
        // and the second stops two threads from both building it.
        if (globalConfig == null) {
            synchronized (ImSdkFacade.class) {
                if (globalConfig == null) {
                    globalConfig = getAppPackageName();
                }
            }
        }

        return globalConfig;
    }

    /**
     * 创建全局配置
     */
    private static YWSDKGlobalConfig getAppPackageName() {
        Object config = null;
        // 通过AOP织入点获取全局配置，未注册时使用默认配置
        config = AdviceObjectInitUtil.initAdvice(PointCutEnum.YWSDK_GLOBAL_CONFIG_POINTCUT, null);
        // The cast below expects the registered advice to be a YWSDKGlobalConfig; any other type
        // throws ClassCastException.
        if (config == null) {
            return new YWSDKGlobalConfig(null);
        }
        return (YWSDKGlobalConfig) config;
    }
}

/*
 * Sets up the IM channel for an Android app and creates login accounts on it. A prepare overload
 * stores the application, fixes the app key and app id, and queues a PinyinInitTask. It then sets
 * up analytics and security, prepares and starts IMChannel with this class's connection and
 * communication listeners, and posts an auto-login attempt to the main thread. Account creation
 * names the ego account as a cached app-key prefix plus the given name. While the service is not
 * connected, it blocks on the shared instance's monitor until serviceConnected turns true. Most
 * state is static and shared by the whole process.
 */
package unnamed;

import android.app.Application;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.mobileim.IOpenAccountAdapter;
import com.alibaba.mobileim.channel.IMChannel;
import com.alibaba.mobileim.channel.constant.WXType;
import com.alibaba.mobileim.channel.event.ICommuStateListener;
import com.alibaba.mobileim.channel.event.IServiceConnectListener;
import com.alibaba.mobileim.channel.event.IWxCallback;
import com.alibaba.mobileim.channel.service.InetIO;
import com.alibaba.mobileim.gingko.model.provider.WXProvider;
import com.alibaba.mobileim.lib.model.httpmodel.NetWorkState;
import com.alibaba.mobileim.login.YWPwdType;
import com.alibaba.mobileim.utility.CrashHandler;
import com.alibaba.tcms.env.EnvManager;
import com.alibaba.tcms.env.TcmsEnvType;
import com.alibaba.wireless.security.open.SecurityGuardManager;
import com.alibaba.wxlib.log.DumpCenter;
import com.alibaba.wxlib.thread.WXThreadPoolMgr;
import com.alibaba.wxlib.util.SysUtil;
import com.ut.mini.UTAnalytics;
import com.ut.mini.core.sign.UTSecuritySDKRequestAuthentication;

import java.io.BufferedReader;
import java.io.FileDescriptor;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 一些初始化的工作 主要包括网络、登陆、各种manager的创建
 *
 */
public class YWChannelManager implements DumpCenter.IDumpListener {

    static {
        // dump prints these same two values, so both places must change together.
        String gitInfo = "d2dad1fd8d05aadcd006c83be4316cfbe1d689b1";
        String gitBranch = "release-a-bugfix-1.9.7";
        Log.i("SdkInfo", "openIMCore gitcommit:" + gitInfo);
        Log.i("SdkInfo", "openIMCore gitBranch:" + gitBranch);
    }

    /**
     * Each instance, the static one included, joins DumpCenter's listener list here, which is how
     * dump gets called.
     */
    YWChannelManager() {
        DumpCenter.addListener(this);
    }

    /**
     * Shared object whose monitor guards the waits in account creation; initChannel registers its
     * two listeners.
     */
    static YWChannelManager instance = new YWChannelManager();
    private static String appKey;
    /**
     * Volatile so the unlocked checks in createAccount see a connection made on another thread
     * without taking the lock.
     */
    volatile static boolean serviceConnected = false;
    /**
     * An empty string means not loaded yet. initChannel resets it to empty so that the prefix for
     * a newly stored app key is fetched again.
     */
    private static String cachedPrefix;// 缓存起来的前缀
    private static int appId;

    /**
     * Read only in initThirdPartyServices, so setEnableInitUT must be called before prepare to
     * have any effect.
     */
    private static boolean initUtEnabled = true;
    private static ClassLoader classLoader = null;
    private static IOpenAccountAdapter openAccountAdapter;
    // The flag is set before notifyAll, so a thread woken in createAccount sees serviceConnected
    // as true; disconnect only clears it (unnamed.ServiceConnectListenerImpl).
    private IServiceConnectListener serviceConnectListener = new ServiceConnectListenerImpl(this);
    static NetWorkState netWorkState = new NetWorkState();

    private ICommuStateListener commuStateListener = new CommuStateListenerImpl(this);

    static IWxCallback autoLoginCallback = null;
    /**
     * Taken from the global SDK config when the class loads. setEnableAutoLogin2 can override it
     * until doAutoLogin reads it.
     */
    private static boolean autoLoginEnabled = ImSdkFacade
            .getYWSDKGlobalConfig().enableAutoLogin();

    public static void setEnableInitUT(boolean enableinitUT) {
        YWChannelManager.initUtEnabled = enableinitUT;
    }

    public static void setAutoLoginCallBack(IWxCallback callback) {
        autoLoginCallback = callback;
    }

    private static Resources resources;

    public static Resources getResources() {
        // Loaded lazily from the application once, then reused until setResourcesAndPackageName
        // replaces it.
        if (resources == null) {
            resources = SysUtil.sApp.getResources();
        }
        return resources;
    }

    private static String packageName;

    private static String getAppPackageName() {

        // A package name set through setResourcesAndPackageName wins; otherwise the application's
        // own package name is used.
        return TextUtils.isEmpty(packageName) ? SysUtil.sApp.getPackageName()
                : packageName;
    }

    /**
     * Keyed by className + name, so "drawable" and "icon" are stored under "drawableicon".
     */
    private static HashMap<String, Integer> idCache = new HashMap<String, Integer>();

    /**
     * Resolves a resource id by type and name. When IMChannel.getAppId() is 2, it reads the static
     * field of the generated R class by reflection and caches it. If that fails, it falls back to
     * Resources.getIdentifier unless IMChannel.a_4 is true. Other app ids use getIdentifier
     * directly. A result of 0 means the id was not found or no Resources is available.
     */
    public static int getIdByName(String className, String name) {
        int id = 0;
        if (IMChannel.getAppId() == 2) {
            try {
                if (idCache.get(className + name) != null) {
                    id = idCache.get(className + name);
                } else {
                    StringBuffer sb = new StringBuffer();
                    // For example, className "string" and name "title" in package p load class
                    // "p.R$string" and read its public field title.
                    sb.append(getAppPackageName()).append(".R$").append(className);
                    Class<?> cls = Class.forName(sb.toString());
                    Field field = cls.getField(name);
                    id = field.getInt(field);
                    // The map is cleared before the put once it holds more than 1000 entries, so
                    // it never exceeds 1001.
                    if (idCache.size() > 1000) {
                        idCache.clear();
                    }
                    idCache.put(className + name, id);
                }
            } catch (Exception e) {
                // With IMChannel.a_4 set, a failed reflective lookup yields 0 and getIdentifier is
                // not tried.
                if (IMChannel.a_4) {
                    e.printStackTrace();
                    id = 0;
                } else {
                    Resources resources = getResources();
                    if (resources == null) {
                        id = 0;
                    } else {
                        id = resources.getIdentifier(name, className,
                                getAppPackageName());
                    }
                }
            }
        } else {
            Resources resources = getResources();
            if (resources == null) {
                id = 0;
            } else {
                id = resources.getIdentifier(name, className,
                        getAppPackageName());
            }
        }
        return id;
    }


    /**
     * Replaces both the cached Resources and the package name used by getIdByName. Passing null
     * resources makes getResources reload from the application.
     */
    public static void setResourcesAndPackageName(Resources res, String pack) {
        resources = res;
        packageName = pack;
    }

    public static void setClassLoader(ClassLoader loader) {
        classLoader = loader;
    }

    public static ClassLoader getClassLoader() {
        return classLoader;
    }


    public static void setAppId(int id) {
        appId = id;
    }

    public static int getAppId() {
        return appId;
    }

    /**
     * DAILY, PRE, TEST and SANDBOX map to their namesakes; every other value, null included, maps
     * to online.
     */
    private static WXType.WXEnvType toWxEnvType(TcmsEnvType tcmsEnvType) {
        if (tcmsEnvType == TcmsEnvType.DAILY) {
            return WXType.WXEnvType.daily;
        }

        if (tcmsEnvType == TcmsEnvType.PRE) {
            return WXType.WXEnvType.pre;
        }

        if (tcmsEnvType == TcmsEnvType.TEST) {
            return WXType.WXEnvType.test;
        }
        if (tcmsEnvType == TcmsEnvType.SANDBOX) {
            return WXType.WXEnvType.sandbox;
        }

        return WXType.WXEnvType.online;
    }

    /**
     * Uses provider id "OPENIM". Every prepare overload sets the application before delegating,
     * and initChannel sets it once more.
     */
    public static void prepare(Application application, String appKey, int appid) {
        SysUtil.setApplication(application);
        prepareImpl(application, appid, "OPENIM", appKey);
    }

    public static void prepare(Application application, int appId,
                               String providerId, String appKey) {
        SysUtil.setApplication(application);
        LogUploader2.i(TAG, "prepare4");
        prepareImpl(application, appId, providerId, appKey);
    }

    /**
     * Passes the DEFAULT_APP_ID sentinel, which initChannel swaps for AccountStore.getAppid().
     */
    public static void prepare(Application application, String appKey) {
        SysUtil.setApplication(application);
        LogUploader2.i(TAG, "prepare2");
        prepareImpl(application, SdkSettings.AppIdHolder.DEFAULT_APP_ID, "OPENIM", appKey);
    }

    public static void prepareImpl(Application application, int appId, String providerId,
                                   String appKey) {
        initChannel(application, appId, providerId, appKey, null);
    }

    static void initChannel(Application application, int appId, String providerId,
                            String appKey, String aliPrefix) {
        SysUtil.setApplication(application);
        YWChannelManager.appKey = appKey;
        // Without an alias prefix, the target app keys are initialised from the store. With one,
        // the prefix is registered for this app key instead.
        if (aliPrefix == null) {
            AccountStore.prepareTargetKey(appKey);
            AccountStore.initTargetAppKeys();
        } else {
            AccountStore.prepareTargetKey(appKey);
            AccountStore.prepareAliPrefix(appKey, aliPrefix);
        }
        // For example, prepare(app, key) passes DEFAULT_APP_ID, so the id used comes from
        // AccountStore.getAppid().
        if (appId == SdkSettings.AppIdHolder.DEFAULT_APP_ID) {
            appId = AccountStore.getAppid();
        }
        setAppId(appId);
        // Any id other than 2 becomes the new value of DEFAULT_APP_ID, which later readers of that
        // field will see.
        if (appId != 2) {
            SdkSettings.AppIdHolder.DEFAULT_APP_ID = appId;
        }
        WXThreadPoolMgr.getInstance().doAsyncRun(new PinyinInitTask());
        // Runs after setAppId because initThirdPartyServices reads appId to decide whether to set
        // up UTAnalytics.
        initThirdPartyServices(appKey, application);
        LogUploader2.i(TAG, "prepareImpl appkey=" + appKey + " appid=" + appId + " versionSuffix=" + providerId + " app=" + application);
        // Cleared so that the next account creation asks AccountStore for the prefix of the app
        // key stored above.
        cachedPrefix = "";
        IMChannel.prepare(application, toWxEnvType(EnvManager.getInstance()
                .getCurrentEnvType(application)), appKey, appId, providerId);
        // Both listeners are registered before IMChannel.init, so they are already in place for
        // anything init starts.
        IMChannel.addServiceConnectListener(instance.serviceConnectListener);
        IMChannel.addCommuStateListener(instance.commuStateListener);
        IMChannel.init();
        // When IMChannel.a_4 is true, CrashHandler is initialised with a callback that does
        // nothing.
        if (IMChannel.a_4) {
            CrashHandler cps = CrashHandler.getInstance();
            cps.init(application);
            cps.setCrashCallBack(new CrashHandler.WXCrashCallBack() {
                @Override
                public void onCrash(Thread t, Throwable e) {
                }
            });
        }
        WXProvider.initAuthorityUri(application);
        IMChannel.setCustomDataListener(customPushDataListener);// 监听自定义消息
        // Posting defers doAutoLogin to a later main-looper turn. If initChannel runs on the main
        // thread, a setEnableAutoLogin2 call made later in the same turn still takes effect.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                YWChannelManager.doAutoLogin();
            }
        });
    }

    /**
     * Same delegation as prepareTargetKeys; both names forward to AccountStore.prepareTargetKeys.
     */
    public static void prepareTargetAppKeys(List<String> appKeys) {
        AccountStore.prepareTargetKeys(appKeys);
    }

    public static void prepareTargetKeys(List<String> appKeys) {
        AccountStore.prepareTargetKeys(appKeys);
    }

    @Deprecated
    public static YWChannelManager getInstance() {
        return instance;
    }


    /**
     * Every failure is caught as Throwable and logged, so an analytics or security setup error
     * does not stop channel setup.
     */
    private static void initThirdPartyServices(String appKey,
                                               Application application) {
        LogUploader2.d(
                TAG,
                "otherInit appkey=" + appKey + " enableInitUT ="
                        + initUtEnabled);
        // UTAnalytics is set up only when appId is not 2 and setEnableInitUT has not switched it
        // off.
        if (appId != 2 && initUtEnabled) {
            try {
                UTAnalytics.getInstance().setContext(application);
                UTAnalytics.getInstance().setAppApplicationInstance(application);
                UTAnalytics
                        .getInstance()
                        .setRequestAuthentication(
                                new UTSecuritySDKRequestAuthentication(appKey));
                if (IMChannel.a_4) {
                    UTAnalytics.getInstance().turnOffCrashHandler();
                }
                UTAnalytics.getInstance().setAppApplicationInstance(application);
            } catch (Throwable e) {
                LogUploader2.w(TAG, "ut init fail e=" + e.getMessage());
            }
        }
        try {
            // Security guard initialisation is attempted for every app id.
            SecurityGuardManager.getInitializer().initialize(getApplication());
        } catch (Throwable e) {
            LogUploader2.w(TAG,
                    "SecurityGuardManager init fail e=" + e.getMessage());
        }
    }

    public void addCommuListener(ICommuStateListener listener) {
        IMChannel.addCommuStateListener(listener);
    }

    /**
     * 创建一个帐号
     */
    protected LoginAccount createAccount(String accountName,
                                         AccountService account) {
        // Returns null when no prefix is known for the app key. Otherwise, the ego account is
        // named prefix + accountName; for example, prefix "p" and name "bob" give "pbob".
        AccountStore.initTargetAppKeys();
        final String prefix = getCachedPrefix();
        if (TextUtils.isEmpty(prefix)) {
            LogUploader2.w(TAG,
                    "旺信前缀服务器出错，暂时无法创建账号, 请确认appkey：" + appKey + " 是你正式申请的appkey");
            return null;
        } else {
            LoginAccount loginAccount;
            // Fast path without the lock. The flag is read again under the lock because another
            // thread can set it between the two reads.
            if (serviceConnected) {
                loginAccount = new LoginAccount(
                        IMChannel.createEgoAccount(prefix + accountName),
                        prefix);
            } else {
                synchronized (instance) {
                    if (serviceConnected) {
                        loginAccount = new LoginAccount(
                                IMChannel.createEgoAccount(prefix + accountName),
                                prefix);
                    } else {
                        // Called with the instance monitor held, as waitForService requires;
                        // without it, wait() would throw IllegalMonitorStateException.
                        waitForService();
                        loginAccount = new LoginAccount(
                                IMChannel.createEgoAccount(prefix + accountName),
                                prefix);
                    }
                }
            }
            // The prefix is set again after construction, and initManager runs only after the
            // owning AccountService is attached.
            loginAccount.setPrefix(prefix);
            loginAccount.setYWAccount(account);
            loginAccount.initManager();
            return loginAccount;
        }
    }

    /**
     * Waits, holding the instance lock, until the service is connected. There is no timeout; an
     * interrupt is remembered and restored once the wait ends.
     */
    private static void waitForService() {
        boolean interrupted = false;
        while (!serviceConnected) {
            try {
                // wait() releases the instance monitor while blocked so that the notifying thread
                // can acquire it. The loop re-checks the flag after every wake-up, spurious ones
                // included.
                instance.wait();
            } catch (InterruptedException e) {
                e.printStackTrace();
                // The interrupt is recorded, not rethrown, so the wait goes on until the service
                // connects.
                interrupted = true;
            }
        }
        if (interrupted) {
            Thread.currentThread().interrupt();
        }
    }

    /**
     * Same steps as createAccount but with a prefix supplied by the caller, so there is no
     * empty-prefix check and no null result.
     */
    protected LoginAccount createAccountWithPrefix(String prefix, String name, AccountService account) {
        AccountStore.initTargetAppKeys();
        LoginAccount loginAccount;
        if (serviceConnected) {
            loginAccount = new LoginAccount(
                    IMChannel.createEgoAccount(prefix + name),
                    prefix);
        } else {
            synchronized (instance) {
                if (serviceConnected) {
                    loginAccount = new LoginAccount(
                            IMChannel.createEgoAccount(prefix + name),
                            prefix);
                } else {
                    waitForService();
                    loginAccount = new LoginAccount(
                            IMChannel.createEgoAccount(prefix + name),
                            prefix);
                }
            }
        }
        loginAccount.setPrefix(prefix);
        loginAccount.setYWAccount(account);
        loginAccount.initManager();
        return loginAccount;
    }

    /**
     * The same two creations for AccountLoginService and YWLoginServiceImpl, whose account is an
     * AccountImpl: null when no prefix is known, else it waits for the service as above.
     */
    protected AccountImpl createAccount(String accountName, IMContext account) {
        final String prefix = getCachedPrefix();
        if (TextUtils.isEmpty(prefix)) {
            LogUploader2.w(TAG, "no prefix for appkey " + appKey + ", account not created");
            return null;
        }
        // account is an IMContext, so this resolves to the AccountImpl overload below, not the
        // LoginAccount one.
        return createAccountWithPrefix(prefix, accountName, account);
    }

    protected AccountImpl createAccountWithPrefix(String prefix, String name, IMContext account) {
        AccountStore.initTargetAppKeys();
        // Always takes the lock; if the service is already connected, waitForService returns at
        // once.
        synchronized (instance) {
            waitForService();
        }
        // Unlike the LoginAccount version, the account is created after the lock is released.
        AccountImpl accountImpl = new AccountImpl(IMChannel.createEgoAccount(prefix + name), prefix);
        accountImpl.setPrefix(prefix);
        accountImpl.setYWAccount(account);
        accountImpl.initManager();
        return accountImpl;
    }

    /**
     * Returns the static NetWorkState, which all instances share.
     */
    public NetWorkState getNetWorkState() {
        return netWorkState;
    }

    public static Application getApplication() {
        return (Application) SysUtil.sApp;
    }

    /**
     * Only a non-empty prefix stays cached. An empty or null result from AccountStore.getPrefix is
     * returned as it is and looked up again on the next call.
     */
    private String getCachedPrefix() {
        String prefix = "";
        if (!TextUtils.isEmpty(cachedPrefix)) {
            prefix = cachedPrefix;
        } else {
            cachedPrefix = AccountStore.getPrefix(appKey);
            if (!TextUtils.isEmpty(cachedPrefix)) {
                prefix = cachedPrefix;
            } else {
                prefix = cachedPrefix;
            }
        }
        return prefix;
    }

    public static String getAppKey() {
        return appKey;
    }

    @Deprecated
    public static AccountService createOpenAccount() {
        return new AccountService();
    }

    @Deprecated
    public static AccountService createTBAccount() {
        return new AccountService("cntaobao");
    }


    public static void setOpenAccountAdapter(IOpenAccountAdapter adapter) {
        LogUploader2.d(TAG, "YWChannel setOpenAccountAdapter");
        YWChannelManager.openAccountAdapter = adapter;
    }

    /**
     * Returns "" when no adapter is set; otherwise it returns the adapter's value, null included.
     */
    protected static String getSessionId() {
        String sessionId = "";
        if (YWChannelManager.openAccountAdapter == null) {
            LogUploader2.d(TAG,
                    "YWChannel getSessionId mOpenAccountAdapter is null");
        } else {
            sessionId = openAccountAdapter.getSessionId();
        }
        return sessionId;
    }

    protected static String getOpenId() {
        String openId = "";
        if (YWChannelManager.openAccountAdapter == null) {
            LogUploader2.d(TAG,
                    "YWChannel getOpenId mOpenAccountAdapter is null");
        } else {
            openId = openAccountAdapter.getOpenId();
        }
        return openId;
    }

    /**
     * Without an adapter, this only logs.
     */
    protected static void refreshSessionId() {
        if (YWChannelManager.openAccountAdapter == null) {
            LogUploader2.d(TAG,
                    "YWChannel refreshSId mOpenAccountAdapter is null");
        } else {
            openAccountAdapter.refresh();
        }
    }

    public static void uploadLog() {
        CrashHandler cps = CrashHandler.getInstance();
        cps.uploadLog(false);
    }

    private static final String TAG = "YWChannel";

    /**
     * Builds the pinyin table from the pinyin.dat asset: comma-separated integers, each stored as
     * one char, handed to PinyinDictionary.setMain_pinyin_table.
     */
    void initPinyinTable() {
        LogUploader2.d(TAG, "initPinyinTable");
        StringBuilder sb = new StringBuilder();
        InputStream in = null;
        BufferedReader bf = null;
        try {
            in = SysUtil.sApp.getAssets().open("pinyin.dat");
            bf = new BufferedReader(new InputStreamReader(in));
            String line = bf.readLine();
            while (line != null) {
                sb.append(line);
                line = bf.readLine();
            }
            String result = sb.toString();
            if (!TextUtils.isEmpty(result)) {
                String[] temp = result.split(",");
                if (temp != null && temp.length > 0) {
                    int length = temp.length;
                    List<Integer> dataList = new ArrayList<Integer>();
                    for (int i = 0; i < length; i++) {
                        // Blank and non-numeric entries are skipped, so one bad entry does not
                        // lose the whole table.
                        if (!TextUtils.isEmpty(temp[i])) {
                            String item = temp[i].trim();
                            if (!TextUtils.isEmpty(item)) {
                                try {
                                    int value = Integer.parseInt(item);
                                    dataList.add(value);
                                } catch (NumberFormatException e) {

                                }
                            }
                        }
                    }
                    int size = dataList.size();
                    char[] data = new char[size];
                    for (int i = 0; i < size; i++) {
                        // Each parsed int is narrowed to one char of the table.
                        data[i] = (char) dataList.get(i).intValue();
                    }
                    // Reached only after a full read; an IOException or NullPointerException
                    // leaves whatever table was set before.
                    PinyinDictionary.setMain_pinyin_table(data);
                }
            }
        } catch (IOException e) {
        } catch (NullPointerException e) {
        } finally {
            try {
                if (bf != null) {
                    bf.close();
                }
                if (in != null)
                    in.close();
            } catch (IOException e) {
            }
        }
    }


    /**
     * Does nothing; only setEnableAutoLogin2 changes whether auto-login runs.
     */
    @Deprecated
    public static void setEnableAutoLogin(boolean enabled) {
        // 已废弃，不再生效
    }

    public static void setEnableAutoLogin2(boolean enable) {
        autoLoginEnabled = enable;
    }

    private static IMChannel.CustomPushDataListener customPushDataListener = new CustomPushDataListenerImpl();

    /**
     * Runs checks in order, and each can end the attempt: app id 2, not the main process, a stored
     * logout flag, then a process name that is empty or contains ':'. If a user id, app key and
     * token are all stored, it builds an IMLoginAccount and logs in with an auto-login
     * LoginParam2, reporting to an AutoLoginCallback.
     */
    static void performAutoLogin() {
        // Made before any check, so this InetIO call happens even when auto-login is then skipped.
        InetIO.getInstance().java_nSetForeground(1);

        if (LoginSettings.getAppId() == 2) {
            LogUploader2.d(
                    TAG,
                    "doAutoLoginImpl return for appid=" + LoginSettings.getAppId() + " accountType=" + LoginSettings.getAccountType());
            return;
        }

        if (!ProcessUtils.isMainProcess(IMChannel.getApplication())) {
            LogUploader2.d(TAG, "doAutoLoginImpl is not MainProcess");
            return;
        }
        if (LoginSettings.getHasLogout()) {
            LogUploader2.d(TAG, "IMAutoLoginInfoStoreUtil true");
            return;
        }
        LogUploader2.d(TAG, "doAutoLoginImpl");
        String currentProcessName = ProcessUtils
                .getCurProcessName(getApplication());
        // Android names secondary processes with a ':' suffix, so only a process named without one
        // logs in here.
        if (!TextUtils.isEmpty(currentProcessName)
                && currentProcessName.indexOf(":") == -1) {
            String userId = LoginSettings.getLoginUserId();
            String appkey = LoginSettings.getAppkey();
            String token = LoginSettings.getLoginToken();
            int type = LoginSettings
                    .getPwdType();
            LogUploader2.d(TAG, "doAutoLoginImpl userid=" + userId
                    + " appkey=" + appkey + ", pwdType = " + type);
            // All three stored values must be non-empty; if any is missing, nothing further
            // happens.
            if (!TextUtils.isEmpty(userId) && !TextUtils.isEmpty(appkey)
                    && !TextUtils.isEmpty(token)) {
                try {
                    // A failure here is logged and ignored, and createIMCore still runs.
                    ImSdkFacade.getIMKitInstance(userId, appkey);
                } catch (Exception e) {
                    LogUploader2.d(TAG,
                            "doAutoLoginImpl getIMKitInstance");
                    e.printStackTrace();
                }
                IMLoginAccount account = ImSdkFacade.createIMCore(userId,
                        appkey);
                LoginParam2 loginParam = LoginParam2.createLoginParam(userId,
                        token);
                loginParam.setAutoLogin(true);
                loginParam.setLoginTimeOut(15000);
                // Stored types havana_token and token both log in as token; any other value keeps
                // LoginParam2's default, yw.
                if (type == YWPwdType.havana_token.getValue()
                        || type == YWPwdType.token.getValue()) {
                    loginParam.setPwdType(YWPwdType.token);
                }
                account.login(loginParam, new AutoLoginCallback());
            }
        } else {
            LogUploader2.d(TAG,
                    "doAutoLoginImpl not login currentProcessName= "
                            + currentProcessName);
        }
    }

    /**
     * Gated by autoLoginEnabled, which the config sets at class load and setEnableAutoLogin2 can
     * change.
     */
    public static void doAutoLogin() {
        if (!autoLoginEnabled) {
            LogUploader2.d(TAG,
                    "doAutoLogin mEnableAutoLogin=" + autoLoginEnabled);
            return;
        }
        performAutoLogin();

    }


    protected static boolean isDebugEnabled() {
        return IMChannel.a_4;
    }

    /**
     * Writes the same fixed branch and commit values that the static block logs.
     */
    @Override
    public void dump(FileDescriptor fd, PrintWriter pw, String[] args) {
        pw.println("openIMCore Info:");
        pw.println("  branch:" + "release-a-bugfix-1.9.7");
        pw.println("  commit:" + "d2dad1fd8d05aadcd006c83be4316cfbe1d689b1");
    }
}

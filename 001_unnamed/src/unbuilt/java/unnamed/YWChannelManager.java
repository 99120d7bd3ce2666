/*
 * Sets up the IM channel for an app and creates accounts on it. Each prepare overload records the
 * application and app key and resolves the ali prefix and app id. It then starts loading the
 * pinyin table in the background, initializes the analytics and security SDKs, and prepares and
 * initializes IMChannel with connection and network listeners. It ends by posting an automatic
 * login to the main thread. Account creation blocks on the shared INSTANCE monitor until the
 * service-connect listener sets serviceConnected and notifies it. Almost all state is static, so
 * one prepared configuration serves the whole process.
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

public class YWChannelManager implements DumpCenter.IDumpListener {
    /**
     * Shared instance. Constructing it registers it with DumpCenter, and account creation uses it
     * as the lock it waits on for the service connection.
     */
    static YWChannelManager INSTANCE = new YWChannelManager();
    /**
     * Updated by CommuStateListenerImpl with the connection type and strength; getNetWorkState
     * returns it.
     */
    static NetWorkState netWorkState = new NetWorkState();
    /**
     * 服务链接状态
     */
    static volatile boolean serviceConnected;
    private static String appKey;

    /**
     * 是否启动自动登录
     */
    private static boolean enableAutoLogin = AccountManager.getYWSDKGlobalConfig().enableAutoLogin();

    /**
     * Caches the prefix from AppKeyUtil.getPrefix. prepareInternal resets it to "" so that the
     * next getPrefix call fetches it again for the new app key.
     */
    private static String cachedPrefix;

    private ICommuStateListener commuStateListener = new CommuStateListenerImpl(this);

    static {
        // Logs build identification under the SdkInfo tag when the class is initialized.
        Log.i("SdkInfo", "openIMCore gitcommit:d2dad1fd8d05aadcd006c83be4316cfbe1d689b1");
        Log.i("SdkInfo", "openIMCore gitBranch:release-a-bugfix-1.9.7");
    }

    /**
     * Gates the analytics setup in initThirdPartySdks, so it only has an effect when set before a
     * prepare call.
     */
    private static boolean enableInitUT = true;
    /**
     * Filled lazily from the application by getResources, or set directly by
     * setResourcesAndPackageName.
     */
    private static Resources resources;
    /**
     * When non-empty, replaces the application's package name in resource lookups.
     */
    private static String packageNameOverride;
    public static void setEnableInitUT(boolean enableInitUT) {
        YWChannelManager.enableInitUT = enableInitUT;
    }

    public static void setAutoLoginCallBack(IWxCallback cb){
        autoLoginCallBack = cb;
    }

    /**
     * Reads SysUtil.sApp, so it needs the application set by a prepare call unless resources were
     * supplied through setResourcesAndPackageName.
     */
    public static Resources getResources() {
        if (resources == null) {
            resources = SysUtil.sApp.getResources();
        }
        return resources;
    }

    /**
     * A null or empty override falls back to the application's own package name.
     */
    private static String resolvePackageName() {
        if(!TextUtils.isEmpty(packageNameOverride)) {
            return packageNameOverride;
        }
        return SysUtil.sApp.getPackageName();
    }

    /**
     * Keyed by className followed directly by name, for both cache reads and writes.
     */
    private static HashMap<String, Integer > resourceIdCache = new HashMap<String, Integer>();

    /**
     * Returns a resource id for a resource type and name, or 0 when none is found. When
     * IMChannel.getAppId() is 2, it reflects on the generated R class and caches the result. For
     * example, className "drawable" and name "icon" read the static field icon of
     * <package>.R$drawable. If reflection fails, the stack trace is printed when IMChannel.a_3 is
     * set and the id stays 0; otherwise it falls back to Resources.getIdentifier. Other app ids
     * use getIdentifier directly.
     */
    public static int getIdByName(String className, String name){
        int id = 0;
        if(IMChannel.getAppId() == 2) {
            try {
                if (null != resourceIdCache.get(className + name)) {
                    id = resourceIdCache.get(className + name);
                } else {
                    Class<?> r = null;
                    StringBuffer sb = new StringBuffer();
                    sb.append(resolvePackageName());
                    sb.append(".R$");
                    sb.append(className);
                    r = Class.forName(sb.toString());
                    Field field = r.getField(name);
                    // The field is static, so the object passed to getInt is ignored.
                    id = field.getInt(field);
                    // Clearing before the put bounds the cache at 1001 entries. At 1000 entries
                    // nothing is cleared and the put makes 1001; at 1001 the map is emptied and
                    // the put leaves 1.
                    if(resourceIdCache.size() > 1000)
                        resourceIdCache.clear();
                    resourceIdCache.put(className + name, id);
                }
            } catch (Exception e) {
                if(IMChannel.a_3) {
                    e.printStackTrace();
                }else{
                    Resources res = getResources();
                    if(res != null)
                        id = res.getIdentifier(name, className, resolvePackageName());
                }
            }
        }else{
            Resources res = getResources();
            if(res != null)
                id = res.getIdentifier(name, className, resolvePackageName());
        }
        return id;
    }

    /**
     * 设置app的Resources资源和包名
     */
    public static void setResourcesAndPackageName(Resources resources, String packageName) {
        // Both take priority over the application's own: getResources returns this Resources, and
        // lookups use this package name whenever it is non-empty.
        YWChannelManager.resources = resources;
    	YWChannelManager.packageNameOverride = packageName;
    }

    private static ClassLoader classLoader;
    public static void setClassLoader(ClassLoader loader) {
        classLoader = loader;
    }

    public static ClassLoader getClassLoader() {
        return classLoader;
    }

    /**
     * Registering with DumpCenter is what lets dump() print build information.
     */
    YWChannelManager() {
        DumpCenter.addListener(this);
    }
    /**
     * prepareInternal sets this after resolving the id and before it calls initThirdPartySdks,
     * which reads it.
     */
    private static int appId;
    public static void setAppId(int appId) {
        YWChannelManager.appId = appId;
    }

    public static int getAppId() {
        return appId;
    }

    /**
     * Maps the TCMS environment onto the channel's environment. Any value other than DAILY, PRE,
     * TEST or SANDBOX, including null, becomes online.
     */
    private static WXType.WXEnvType toWXEnvType(TcmsEnvType envType) {
        if (envType == TcmsEnvType.DAILY) {
            return WXType.WXEnvType.daily;
        } else if (envType == TcmsEnvType.PRE) {
            return WXType.WXEnvType.pre;
        } else if (envType == TcmsEnvType.TEST) {
            return WXType.WXEnvType.test;
        } else if(envType == TcmsEnvType.SANDBOX){
            return WXType.WXEnvType.sandbox;
        } else {
            return WXType.WXEnvType.online;
        }
    }

    /**
     * Every prepare overload sets the application first and then funnels into prepareInternal with
     * no custom prefix.
     */
    public static void prepare(Application application, int appId, String appName, String appKey) {
        SysUtil.setApplication(application);
        Logger3.i("YWChannel", "prepare4");
        prepareImpl(application, appId, appName, appKey);
    }
    /**
     * Passes the current AppNames.OPEN_IM_ID, which prepareInternal replaces with the id derived
     * from the app key.
     */
    public static void prepare(Application application, String appKey) {
        SysUtil.setApplication(application);
        Logger3.i("YWChannel", "prepare2");
        prepareImpl(application, AppNames.OPEN_IM_ID, "OPENIM", appKey);
    }

    public static void prepare(Application application, String appKey, int appId){
        SysUtil.setApplication(application);
        prepareImpl(application, appId, "OPENIM", appKey);
    }

    /**
     * This listener belongs to each instance, but prepareInternal only registers the one on
     * INSTANCE.
     */
    private IServiceConnectListener serviceConnectListener = new ServiceConnectListenerImpl(this);
    public static void prepareImpl(Application application, int appId, String appName, String appKey) {
    	prepareInternal(application, appId, appName, appKey, null);
    }

    /**
     * The order of steps matters. The app key and prefix are set up before the app id is derived
     * from them. Pinyin loading and the third-party SDKs start before IMChannel is prepared, and
     * both listeners are added before IMChannel.init. Auto login is only posted, so it runs later
     * on the main thread rather than inside this call.
     */
    static void prepareInternal(Application application, int appId, String appName, String appKey, String prefix) {
        SysUtil.setApplication(application);
        YWChannelManager.appKey = appKey;
        // With no prefix, the target keys are initialized from the app key. With a prefix, that
        // prefix is registered for the app key instead.
        if(prefix == null) {
            /**
             * 根据appkey初始化阿里前缀
             */
            AppKeyUtil.prepareTargetKey(appKey);
            AppKeyUtil.initTargetAppKeys();
        } else {
            /**
             * 使用传入的自定义阿里前缀
             */
            AppKeyUtil.prepareTargetKey(appKey);
            AppKeyUtil.prepareAliPrefix(appKey, prefix);
        }

        // When the caller passed the current OPEN_IM_ID, the id comes from AppKeyUtil.getAppid for
        // this app key.
        if(appId == AppNames.OPEN_IM_ID){
            appId = AppKeyUtil.getAppid();//初始化appid
        }
        YWChannelManager.appId = appId;
        // Any id other than 2 becomes the new OPEN_IM_ID. For example, a resolved id 5 sets
        // OPEN_IM_ID to 5, so a later call passing 5 is again resolved from its app key.
        if(appId != 2){
            AppNames.OPEN_IM_ID = appId;//若appid不是默认的就设置默认appid为当前app的id
        }

        /*
         * 从资源文件pinyin.dat里加载拼音表
		 */
        WXThreadPoolMgr.getInstance().doAsyncRun(new PinyinInitTask());
        initThirdPartySdks(appKey,application);
        Logger3.i("YWChannel", "prepareImpl appkey=" + appKey + " appid=" + appId + " versionSuffix=" + appName + " app=" + application);
        // Cleared so the next account creation looks the prefix up again for this app key.
        cachedPrefix = "";
        // The environment comes from EnvManager and is converted by toWXEnvType.
        IMChannel.prepare(application, toWXEnvType(EnvManager.getInstance().getCurrentEnvType(application)), appKey, appId, appName);
        IMChannel.addServiceConnectListener(INSTANCE.serviceConnectListener);
        IMChannel.addCommuStateListener(INSTANCE.commuStateListener);
        IMChannel.init();

        // The crash handler, with its empty CrashLogCallback, is installed only when IMChannel.a_3
        // is set.
        if (IMChannel.a_3) {
            CrashHandler crashHandler = CrashHandler.getInstance();
            crashHandler.init(application);
            crashHandler.setCrashCallBack(new CrashLogCallback());
        }
        WXProvider.initAuthorityUri(application);

        IMChannel.setCustomDataListener(customPushDataListener);

        // Posting puts the login attempt on the main thread's message queue instead of running it
        // now.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new AutoLoginTask());
    }
    /**
     * Same as prepareTargetKeys: both pass the list to AppKeyUtil.prepareTargetKeys.
     */
    public static void prepareTargetAppKeys(List<String> list) {
        AppKeyUtil.prepareTargetKeys(list);
    }

    public static void prepareTargetKeys(List<String> list) {
        AppKeyUtil.prepareTargetKeys(list);
    }

    @Deprecated
    public static YWChannelManager getInstance() {
        return INSTANCE;
    }

    /**
     * Analytics is set up only when appId is not 2 and enableInitUT is true. Each SDK's setup is
     * wrapped in a catch for Throwable, so a failure only logs a warning and prepare continues.
     * The security guard step always runs, using the application that prepareInternal stored in
     * SysUtil first.
     */
    private static void initThirdPartySdks(String appkey,final Application application) {
        Logger3.d("YWChannel","otherInit appkey="+appkey+" enableInitUT ="+enableInitUT);
        if(appId != 2 && enableInitUT){
            try{
                UTAnalytics.getInstance().setContext(application);
                UTAnalytics.getInstance().setAppApplicationInstance(application);
                UTAnalytics.getInstance().setRequestAuthentication(new UTSecuritySDKRequestAuthentication(appkey));
                // When IMChannel.a_3 is set, the analytics crash handler is turned off;
                // prepareInternal installs CrashHandler in that same mode.
                if(IMChannel.a_3)
                    UTAnalytics.getInstance().turnOffCrashHandler();
                UTAnalytics.getInstance().setAppApplicationInstance(application);
            }catch(Throwable e){
                Logger3.w("YWChannel","ut init fail e="+e.getMessage());
            }
        }
        try {
            SecurityGuardManager.getInitializer().initialize(getApplication());
        }catch (Throwable e){
            Logger3.w("YWChannel","SecurityGuardManager init fail e="+e.getMessage());
        }
    }

    public void addCommuListener(ICommuStateListener listener) {
        IMChannel.addCommuStateListener(listener);
    }

    /**
     * Builds an AccountImpl whose ego id comes from IMChannel.createEgoAccount(p + prefix), where
     * p is the server prefix. For example, p "ab" and prefix "c" pass "abc". It returns null
     * without waiting when no server prefix is available. Otherwise it blocks until
     * serviceConnected is true. It then sets the prefix p and the owning login service and runs
     * initManager before returning.
     */
    protected AccountImpl createAccount(final String prefix, YWLoginServiceImpl account) {
        AppKeyUtil.initTargetAppKeys();
        String egoId;
        String p = getPrefix();
        if (TextUtils.isEmpty(p)) {
            Logger3.w("YWChannel", "旺信前缀服务器出错，暂时无法创建账号, 请确认appkey：" + appKey + " 是你正式申请的appkey");
            return null;
        }

        // 等待服务连接建立
        AccountImpl impl;
        // Fast path that skips the lock; serviceConnected is volatile, so this read sees the
        // listener's write. The flag is rechecked under the lock because it may turn true between
        // the two checks, and waiting then would block until some later notifyAll.
        if (serviceConnected) {
            egoId = IMChannel.createEgoAccount(p + prefix);
            impl = new AccountImpl(egoId, p);
        } else {
            synchronized (INSTANCE) {
                if (serviceConnected) {
                    egoId = IMChannel.createEgoAccount(p + prefix);
                    impl = new AccountImpl(egoId, p);
                } else {
                    boolean interrupted = false;
                    // Waits until the service is connected. An interrupt is remembered and
                    // restored once the wait ends.
                    while (!serviceConnected) {
                        try {
                            // wait releases the monitor so the connect listener can notify. The
                            // loop recheck also covers spurious wakeups.
                            INSTANCE.wait();
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                            interrupted = true;
                        }
                    }
                    if (interrupted) {
                        Thread.currentThread().interrupt();
                    }

                    egoId = IMChannel.createEgoAccount(p + prefix);
                    impl = new AccountImpl(egoId, p);
                }
            }
        }
        // setPrefix receives the server prefix p, not the prefix argument.
        impl.setPrefix(p);
        impl.setYWAccount(account);
        impl.initManager();
        return impl;
    }

    /**
     * Follows the same waiting protocol as createAccount but skips the server prefix lookup. The
     * ego id is created from egoId + userid, and the account's prefix is the egoId argument
     * itself. For example, egoId "a" and userid "b" create the ego account from "ab". Unlike
     * createAccount, it never returns null.
     */
    protected AccountImpl createAccountWithSuffix(final String egoId, String userid, YWLoginServiceImpl account) {
        AppKeyUtil.initTargetAppKeys();
        String egoId_ = egoId;
        AccountImpl impl;

        // 等待服务连接建立
        if (serviceConnected) {
            egoId_ = IMChannel.createEgoAccount(egoId_ + userid);
            impl = new AccountImpl(egoId_, egoId);
        } else {
            synchronized (INSTANCE) {
                if (serviceConnected) {
                    egoId_ = IMChannel.createEgoAccount(egoId_ + userid);
                    impl = new AccountImpl(egoId_, egoId);
                } else {
                    boolean interrupted = false;
                    while (!serviceConnected) {
                        try {
                            INSTANCE.wait();
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                            interrupted = true;
                        }
                    }
                    if (interrupted) {
                        Thread.currentThread().interrupt();
                    }

                    egoId_ = IMChannel.createEgoAccount(egoId_ + userid);
                    impl = new AccountImpl(egoId_, egoId);
                }
            }
        }
        impl.setPrefix(egoId);
        impl.setYWAccount(account);
        impl.initManager();
        return impl;
    }

    public NetWorkState getNetWorkState() {
        return netWorkState;
    }

    public static Application getApplication() {
        return (Application) SysUtil.sApp;
    }

    /**
     * Returns the cached prefix and fetches it from AppKeyUtil.getPrefix only while the cache is
     * empty. A fetch that yields null or "" is stored and returned as is, so the next call fetches
     * again and createAccount treats the result as no prefix.
     */
    private String getPrefix() {
        String prefix = "";
        if (!TextUtils.isEmpty(cachedPrefix)) {
            prefix = cachedPrefix;
        } else {
            cachedPrefix = AppKeyUtil.getPrefix(appKey);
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

    /**
     * 创建一个本地化账号
     *
     * @return 一个未登陆的账号
     */
    @Deprecated
    public static YWLoginServiceImpl createOpenAccount() {
        return new YWLoginServiceImpl();
    }

    /**
     * 创建一个基于淘宝账号体系的账号，已弃用
     *
     * @return 一个未登陆的账号
     */
    @Deprecated
    public static YWLoginServiceImpl createTBAccount() {
        return new YWLoginServiceImpl("cntaobao");
    }

    /**
     * Used by getSessionId, getOpenId and refreshSessionId. While it is null, the two getters
     * return "" and refreshSessionId only logs.
     */
    private static IOpenAccountAdapter openAccountAdapter;

    public static void setOpenAccountAdapter(IOpenAccountAdapter openAccountAdapter) {
        Logger3.d("YWChannel", "YWChannel setOpenAccountAdapter");
        YWChannelManager.openAccountAdapter = openAccountAdapter;
    }

    protected static String getSessionId() {
        if (openAccountAdapter == null) {
            Logger3.d("YWChannel", "YWChannel getSessionId mOpenAccountAdapter is null");
            return "";
        }
        return openAccountAdapter.getSessionId();
    }

    protected static String getOpenId() {
        if (openAccountAdapter == null) {
            Logger3.d("YWChannel", "YWChannel getOpenId mOpenAccountAdapter is null");
            return "";
        }
        return openAccountAdapter.getOpenId();
    }

    protected static void refreshSessionId() {
        if (openAccountAdapter == null) {
            Logger3.d("YWChannel", "YWChannel refreshSId mOpenAccountAdapter is null");
        }
        else {
            openAccountAdapter.refresh();
        }
    }

    /**
     * 直接IM日志上传
     */
    public static void uploadLog() {
        com.alibaba.mobileim.utility.CrashHandler.getInstance().uploadLog(false);
    }

    /**
     * Reads the pinyin.dat asset as comma-separated integers and installs them, in order, as the
     * chars of the main pinyin table. Entries that are blank or not numbers are skipped. If the
     * file has text but no valid number, an empty table is installed. An empty file, an
     * IOException or a NullPointerException leaves the table unchanged, because the setter is
     * reached only at the end.
     */
    final void initPinyinTable(){
        BufferedReader br = null;
        InputStream inputStream = null;
        Logger3.d("YWChannel", "initPinyinTable");
        StringBuilder sb = new StringBuilder();
        try {
            inputStream = SysUtil.sApp.getAssets().open("pinyin.dat");
            // Decoded with the platform default charset. Lines are joined with no separator, so a
            // number split across a line break merges: "12\n3," parses as 123.
            br = new BufferedReader(new InputStreamReader(inputStream));
            String line = br.readLine();
            while (line != null) {
                sb.append(line);
                line = br.readLine();
            }
            String str = sb.toString();
            if (!TextUtils.isEmpty(str)) {
                String[] pinyinArr = str.split(",");
                if (pinyinArr != null && pinyinArr.length > 0) {
                    int length = pinyinArr.length;
                    ArrayList<Integer> arrayList = new ArrayList<Integer>();
                    for (int i = 0; i < length; i++) {
                        if (!TextUtils.isEmpty(pinyinArr[i])) {
                            String pinyin = pinyinArr[i].trim();
                            if (!TextUtils.isEmpty(pinyin)) {
                                try {
                                    arrayList.add(Integer.parseInt(pinyin));
                                } catch (NumberFormatException e) {
                                }
                            }
                        }
                    }

                    int size = arrayList.size();
                    char[] pinyin_table = new char[size];
                    for (int i = 0; i < size; i++) {
                        // The cast keeps only the low 16 bits, so 65601 becomes char 65.
                        pinyin_table[i] = (char) arrayList.get(i).intValue();
                    }
                    PinyinTable.setMain_pinyin_table(pinyin_table);
                }
            }
        } catch (IOException e) {
        } catch (NullPointerException e) {
        } finally {
            // Closing br also closes inputStream through the reader. inputStream is closed
            // directly as well for the case where open succeeded but the reader was never built.
            try {
                if (br != null) {
                    br.close();
                }
                if (inputStream != null) {
                    inputStream.close();
                }
            } catch (IOException e) {
            }
        }
    }

    static IWxCallback autoLoginCallBack;

    @Deprecated
    public static void setEnableAutoLogin (boolean enableAutoLogin) {
        // 已废弃，不做任何处理
    }

    /**
     * Overrides the value loaded from the global SDK config when the class loaded. This is the
     * only way to change it, since setEnableAutoLogin ignores its argument.
     */
    public static void setEnableAutoLogin2(boolean enable) {
        enableAutoLogin = enable;
    }

    /**
     * Logs in again with the credentials stored in LoginInfoStore. It calls InetIO's
     * java_nSetForeground(1) first, even when it returns early. It then stops when the stored app
     * id is 2, outside the main process, or after a logout. A login starts only when the user id,
     * app key and token are all non-empty. It uses a 15000 ms (15 s) timeout and reports through
     * AutoLoginCallback.
     */
    static void doAutoLoginImpl() {
        InetIO.getInstance().java_nSetForeground(1);
        if(LoginInfoStore.getAppId() == 2){
            Logger3.d("YWChannel","doAutoLoginImpl return for appid="+LoginInfoStore.getAppId()+" accountType="+LoginInfoStore.getAccountType());
            return;
        }
        if(!FileNameUtil.isMainProcess(IMChannel.getApplication())) {
            Logger3.d("YWChannel", "doAutoLoginImpl is not MainProcess");
            return;
        }
        boolean isLogout = LoginInfoStore.getHasLogout();
        if(isLogout){
            Logger3.d("YWChannel","IMAutoLoginInfoStoreUtil true");
            return;
        }
        Logger3.d("YWChannel", "doAutoLoginImpl");
        // Android names secondary processes package:suffix, so an empty name or one containing ':'
        // skips the login.
        final String currentProcessName = FileNameUtil.getCurProcessName(YWChannelManager.getApplication());
        // 非子进程自动登录
        if (!TextUtils.isEmpty(currentProcessName) && (currentProcessName.indexOf(":") == -1)) {
            String userid = LoginInfoStore.getLoginUserId();
            String appkey = LoginInfoStore.getAppkey();
            String pwd = LoginInfoStore.getLoginToken();
            int pwdType = LoginInfoStore.getPwdType();

            Logger3.d("YWChannel", "doAutoLoginImpl userid=" + userid + " appkey=" + appkey+", pwdType = "+pwdType);

            if (!TextUtils.isEmpty(userid) && !TextUtils.isEmpty(appkey) && !TextUtils.isEmpty(pwd)) {
                // An exception from getIMKitInstance is only logged, and the login proceeds
                // anyway.
                try {
                    AccountManager.getIMKitInstance(userid, appkey);
                } catch (Exception e) {
                    Logger3.d("YWChannel", "doAutoLoginImpl getIMKitInstance");
                    e.printStackTrace();
                }
                IMCoreAccount account = AccountManager.createIMCore(userid, appkey);
                LoginParam2 param2 = LoginParam2.createLoginParam(userid, pwd);
                param2.setAutoLogin(true);
                param2.setLoginTimeOut(15000L);
                // Stored havana_token and token types both log in as token; any other stored type
                // keeps LoginParam2's default.
                if (pwdType == YWPwdType.havana_token.getValue() || pwdType == YWPwdType.token.getValue()){
                    param2.setPwdType(YWPwdType.token);
                }
                account.login(param2, new AutoLoginCallback());
            }
        } else {
            Logger3.d("YWChannel", "doAutoLoginImpl not login currentProcessName= " + currentProcessName);
        }
    }

    /**
     * AutoLoginTask runs this. It returns at once when auto login is off, either from the global
     * config or through setEnableAutoLogin2.
     */
    public static void doAutoLogin () {
        if (!enableAutoLogin) {
            Logger3.d("YWChannel", "doAutoLogin mEnableAutoLogin=" + enableAutoLogin);
            return;
        }
        doAutoLoginImpl();
    }

    protected static boolean isDebugMode() {
        return IMChannel.a_3;
    }

    /**
     * One listener shared by every prepareInternal call.
     */
    private static IMChannel.CustomPushDataListener customPushDataListener = new CustomPushDataListenerImpl();

    /**
     * Prints the same build identification that the static initializer logs.
     */
    @Override
    public void dump(FileDescriptor fd, PrintWriter writer, String[] args) {
        // 导出IM信息
        writer.println("openIMCore Info:");
        writer.println("  branch:release-a-bugfix-1.9.7");
        writer.println("  commit:d2dad1fd8d05aadcd006c83be4316cfbe1d689b1");
    }
}

/*
 * Starts the velvalia SDK. It builds an InitParam from the app-private auth directory, service
 * keys held in string resources and log settings, then calls hciInit and checks the authorisation,
 * releasing the SDK again if that check fails. Log settings are added only while external storage
 * is mounted, with a fallback directory when the first one cannot be created. All members are
 * static and hold no state, so the caller must pair initHciSDK with releaseSDK.
 */
package unnamed;

import android.content.Context;
import android.os.Environment;
import android.util.Log;

import com.aliyun.alink.utils.ALog;
import com.velvalia.hcicloudsdk.api.HciCloudSys;
import com.velvalia.hcicloudsdk.common.AuthExpireTime;
import com.velvalia.hcicloudsdk.common.HciErrorCode;
import com.velvalia.hcicloudsdk.common.InitParam;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class HciConfigHelper {

    /**
     * TtsBusiness calls this before it builds its engine. If the auth check fails, the SDK has
     * been released again by the time this returns.
     */
    public static void initHciSDK(Context context) {
        Log.i("TTS - HciConfigHelper", "initHciSDK context class loader is:" + context.getClassLoader().toString());
        InitParam initparam = buildInitParam(context);
        Log.i("TTS - HciConfigHelper","param is:"+initparam.toString());

        addLogParams(context, initparam);

        // 初始化
        int initResult = HciCloudSys.hciInit(initparam.getStringConfig(), context);
        // A result of 101 is accepted alongside HCI_ERR_NONE and takes the success path.
        if (initResult != HciErrorCode.HCI_ERR_NONE && initResult != 101) {
            log("hciInit error: " + HciCloudSys.hciGetErrorInfo(initResult));
        } else {
            log("hciInit success");

            // 验证授权
            initResult = checkAuth();
            if (initResult != HciErrorCode.HCI_ERR_NONE) {
                log("CheckAuthAndUpdateAuth error: " + HciCloudSys.hciGetErrorInfo(initResult));

                // 反初始化
                HciCloudSys.hciRelease();
            }
        }
    }

    public static void releaseSDK() {
        HciCloudSys.hciRelease();
    }

    private static InitParam buildInitParam(Context context) {
        // authPath points at the app-private directory returned by getFilesDir.
        String authDirPath = context.getFilesDir().getAbsolutePath();

        InitParam initparam = new InitParam();

        // 授权文件所在路径
        initparam.addParam("authPath", authDirPath);

        // cloudUrl and the keys below come from string resources, so changing them needs no code
        // change.
        initparam.addParam("cloudUrl", context.getString(R.string.tts_cloudUrl));

        // 灵云云服务的开发者Key
        initparam.addParam("developerKey", context.getString(R.string.tts_developerKey));

        // 应用的Key
        initparam.addParam("appKey", context.getString(R.string.tts_appKey));

        initparam.addParam("aliappkey", context.getString(R.string.tts_aliappkey));
        initparam.addParam("aliappsecret", context.getString(R.string.tts_aliappsecret));
        initparam.addParam("aliapinamecheckauth", context.getString(R.string.tts_aliapinamecheckauth));
        initparam.addParam("aliapinamecapacity", context.getString(R.string.tts_aliapinamecapacity));
        initparam.addParam("aliapinamecapacityex", context.getString(R.string.tts_aliapinamecapacityex));

        addLogParams(context, initparam);

        return initparam;
    }

    /**
     * When external storage is not mounted, nothing is added, so the SDK gets no logFilePath,
     * logFileCount, logFileSize or logLevel.
     */
    private static void addLogParams(Context context, InitParam initparam) {
        // 日志保存路径
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            String sdcardPath = Environment.getExternalStorageDirectory().getAbsolutePath();
            String packageName = context.getPackageName();
            // Example: with storage at /sdcard and package com.x, the path is
            // /sdcard/velvalia/com.x/log/, ending in a separator.
            String filePath = sdcardPath + File.separator + "velvalia" + File.separator + packageName + File.separator + "log" + File.separator;

            File fileDir = new File(filePath);
            if (!fileDir.exists()) {
                if (!fileDir.mkdirs()) {
                    log("mkdir path:" + filePath + " failed, retry mkdir in sdcard/Android/pacakge/");

                    // The fallback sits under the app-specific external files directory, for
                    // example /sdcard/Android/data/com.x/files/velvalia/com.x/log/.
                    String androidFilePath = context.getExternalFilesDir(null).getAbsolutePath();
                    packageName = context.getPackageName();
                    filePath = androidFilePath + File.separator + "velvalia" + File.separator + packageName + File.separator + "log" + File.separator;

                    fileDir = new File(filePath);
                    // Even if this retry fails, filePath keeps the fallback path and is still
                    // passed to the SDK below.
                    if (!fileDir.mkdirs()) {
                        log("retry mkdir path:" + filePath + " failed, xiaozhi can't create dir in sdcard!");
                    } else {
                        log("retry mkdir path:" + filePath + "success");
                    }
                }
            }
            if(initparam == null){
                Log.i("TTS - HciConfigHelper","initparam is null");
            }else{
                // 日志的路径
                initparam.addParam("logFilePath", filePath);

                // 日志数目最大个数(保留多少个日志文件)
                initparam.addParam("logFileCount", "5");

                // 日志文件最大尺寸，单位KB
                initparam.addParam("logFileSize", "1024");

                // 日志等级（高于这个等级的ALog才会被打印）
                // CRITICAL = 0, ERROR = 1, WARNING = 2, INFO = 3, DEBUG = 4,TRACE = 5
                initparam.addParam("logLevel", getALogLevel() + "");
                Log.i("TTS - HciConfigHelper","initparam init success");
            }
        }
    }

    /**
     * Maps the ALog level onto the SDK scale listed in addLogParams: 1 gives 5, 2 gives 3, 3 gives
     * 2, 4 gives 1, and any other value gives 0. Example: ALog level 2 yields logLevel 3.
     */
    public static int getALogLevel() {
        int logLevel = 0;
        if (ALog.getLevel() == 1) {
            logLevel = 5;
        } else if (ALog.getLevel() == 4) {
            logLevel = 1;
        } else if (ALog.getLevel() == 2) {
            logLevel = 3;
        } else if (ALog.getLevel() == 3) {
            logLevel = 2;
        } else {
            logLevel = 0;
        }
        return logLevel;
    }


    /**
     * 验证授权
     *
     * @return 授权检查的错误码
     */
    private static int checkAuth() {
        // The SDK fills objExpireTime with a time in seconds, so it is multiplied by 1000 before
        // it is formatted or compared with currentTimeMillis.
        AuthExpireTime objExpireTime = new AuthExpireTime();
        int initResult = HciCloudSys.hciGetAuthExpireTime(objExpireTime);
        if (initResult == HciErrorCode.HCI_ERR_NONE) {
            long lExpireTime = objExpireTime.getExpireTime();
            log("expire time: " + new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(lExpireTime * 1000L)));

            // 授权未过期则直接返回
            if (lExpireTime * 1000L > System.currentTimeMillis()) {
                log("checkAuth success");
                return initResult;
            }
        }

        // 获取系统授权到期时间错误或授权已过期，尝试重新获取授权
        initResult = HciCloudSys.hciCheckAuth();
        if (initResult == HciErrorCode.HCI_ERR_NONE) {
            log("checkAuth success");
            return initResult;
        } else {
            log("checkAuth failed: " + initResult);
            return initResult;
        }
    }

    private static void log(String msg){
        ALog.i("TTS - HciConfigHelper",msg);
    }


}

/*
 * Samples network-request exceptions and uploads a small log record about each through
 * LogUploader, at most three times per process. reportNetworkInfo makes an unlocked cap check and
 * reloads the upload switch and percentage threshold from remote config. It then draws a random
 * number and, if that passes, queues reportLogInfo on the SDK pool. reportLogInfo asks for network
 * info asynchronously. In the callback it builds the record, does a locked check-and-increment of
 * the shared counter, and uploads. The static counter and settings are shared by all callers.
 */
package mtopsdk.mtop.common;

import java.util.HashMap;
import java.util.Map;

import mtopsdk.common.util.RemoteConfig;
import mtopsdk.common.util.TBSdkLog;
import mtopsdk.mtop.global.SDKConfig;
import mtopsdk.mtop.global.SwitchConfig;
import mtopsdk.mtop.util.MtopSDKThreadPoolExecutorFactory;

import unnamed.LogUploader;
import unnamed.NetworkInfoHelper;

/**
 * 网络性能上传Tlog
 */

public class NetworkLogReport {
    static final String TAG = NetworkLogReport.class.getSimpleName();

    /**
     * Nothing ever resets the counter, so this caps uploads for the whole process lifetime.
     */
    private static final int mMaxCallNumber = 3; //网络性能最大上传次数(全局)
    /**
     * This counter is incremented only under the class lock inside the callback. Elsewhere it is
     * read without the lock.
     */
    static int mCallNumber = 0; //网络性能上传次数
    /**
     * This is a percentage chance per call. With 5, about 5 of every 100 calls that pass the cap
     * get through.
     */
    static int mTlogUploadThreshold = 5;  //网络性能上传百分比，默认5%
    static boolean isTlogUploadSwitchOpen = true;  //上传开关,使用全链路上传开关
    /**
     * @param exceptionType 网络请求异常类型
     * @param exceptionMsg 网络请求异常信息
     */

    public static void reportNetworkInfo(final String exceptionType, final String exceptionMsg) {
        // 随机上传信息
        if (mCallNumber >= mMaxCallNumber) {
            // This unlocked check is a cheap early exit before any config or random work.
            return;
        }
        // The switch and threshold are reloaded on every call, so the defaults are overwritten by
        // the latest remote values.
        isTlogUploadSwitchOpen = SwitchConfig.getInstance().isGlobalTlogUploadSwitchOpen();
        mTlogUploadThreshold = RemoteConfig.getInstance().tlogUploadThreshold;
        // Math.random()*100 cast to int gives 0 to 99. With threshold 5, only draws 0 through 4
        // proceed. A threshold of 0 never uploads, and 100 or more always does.
        if (!isTlogUploadSwitchOpen || mTlogUploadThreshold <= (int)(Math.random()*100)) {
            return;
        }

        MtopSDKThreadPoolExecutorFactory.submit(new Runnable() {
            @Override
            public void run() {
                reportLogInfo(exceptionType, exceptionMsg);
            }
        });
    }

    /**
     * 获取网络信息，并上传TLOG
     * @param exceptionType exceptionType
     * @param exceptionMsg exceptionMsg
     */
    static    void reportLogInfo(final String exceptionType, final String exceptionMsg) {
        // The upload happens in the callback after network info is gathered. The operator string
        // it receives is logged at error level.
        NetworkInfoHelper.getNetworkInfo(SDKConfig.getInstance().getGlobalContext(), new NetworkInfoHelper.NetworkInfoCallback() {
            @Override
            public void onFinished(String operator) {
                try {
                    Map<String, Object> log = new HashMap<String, Object>();
                    log.put("type", "EXCEPTION");  // 日志类型-异常
                    log.put("appkey", SDKConfig.getInstance().getGlobalAppKey()); //AppKey
                    log.put("version", SDKConfig.getInstance().getGlobalAppVersion()); //appVersion
                    log.put("utdid", SDKConfig.getInstance().getGlobalUtdid()); //UTDID
                    log.put("sdkName", "mtop"); //  mtop
                    log.put("sdkVersion", "1.5.3.2"); // sdk version
                    log.put("exceptionType", exceptionType);  // 网络请求异常类型
                    log.put("exceptionMsg", exceptionMsg); // 网络请求异常信息
                    TBSdkLog.e(TAG, operator);
                    // The cap is rechecked under the class lock, because several queued tasks may
                    // all have passed the unlocked check. Only the first three of them increment
                    // and upload.
                    synchronized (NetworkLogReport.class) {
                        if (mCallNumber >= mMaxCallNumber) {
                            return;
                        }
                        mCallNumber++;
                    }
                    LogUploader.uploadLogFile(SDKConfig.getInstance().getGlobalContext(), log);

                } catch (Exception e) {
                    // Any exception while building the record or uploading is logged together with
                    // the current switch and threshold.
                    TBSdkLog.e(TAG, "[reportNetworkInfo]parse uploadLogFile error,isTlogUploadSwitchOpen="+ isTlogUploadSwitchOpen+",mTlogUploadThreshold="+ mTlogUploadThreshold);
                }
            }
        });
    }

}

/*
 * Runs a Bluetooth firmware upgrade for a robot. startUpdateFireWare records the device identity
 * and downloads the firmware over HTTP on a background task, then hands the bytes to the robot
 * SDK. The SDK calls back into this object with progress, failure and cancel results. Each stage
 * goes through updateProcess, which notifies any attached progress listener and sends a step and
 * percent record for the stored uuid and version through MTopBusiness. Device fields and progress
 * counters live on the instance, so a new upgrade overwrites the previous one's state, and a
 * progress listener attached before starting also receives the early steps.
 */
package com.aliyun.alink.page.ota.channels.ble.irobot.updatefireware;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;

import com.aliyun.alink.business.mtop.IMTopRequest;
import com.aliyun.alink.business.mtop.MTopBusiness;
import com.aliyun.alink.business.mtop.MTopResponse;
import com.aliyun.alink.business.ota.OTAChannel;
import com.aliyun.alink.container.web.wvplugin.globalplugins.sdk.Irobot.SDK.IRobotSDK;
import com.aliyun.alink.page.ota.channels.ble.BleOTAChannel;
import com.aliyun.alink.page.ota.requests.MtopAlinkOtaBdResultRequest;
import com.ixvetix.altadenalib.ALError;
import com.ixvetix.altadenalib.ALRobot;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.DecimalFormat;

import unnamed.StreamUtil;

/**
 * 更新固件类.
 */
public class UpdateFireWare implements IRobotSDK.CancelUpdateListener, IRobotSDK.UpdateListener {
    private static final String logTag = UpdateFireWare.class.getSimpleName();
    private static UpdateFireWare instance;
    private Context context;
    private static byte[] firmwareData = null;

    private String deviceUuid;
    private String mac;
    private String version;
    private BleOTAChannel.UpgradeProgressListener progressListener;
    OTAChannel.OTAUpgradeListener upgradeListener;
    OTAChannel.OTAUpgradeListener cancelListener;
    /**
     * Last value computed from device progress, always on a 0 to 95 scale before the 5-point
     * offset is added for reporting.
     */
    private long progressPercent = 0;
    /**
     * Last scaled value actually reported; it throttles reports and is reset at start, on failure
     * and on cancel.
     */
    public long reportedPercent = 0;
    private String infoUrl;

    /**
     * Lazily creates the single instance with double-checked locking; the context is ignored after
     * the first call and is never stored by the constructor.
     */
    public static UpdateFireWare getInstance(Context context) {
        if (instance == null) {
            synchronized (UpdateFireWare.class) {
                if (instance == null) {
                    instance = new UpdateFireWare(context);
                }
            }
        }
        return instance;
    }

    /**
     * 获取机器人SDK对象
     */
    public IRobotSDK getRobotSDK(Context context, String mac, String uuid) {
        // If findRobot throws, or returns null so that the context assignment throws, the
        // exception is logged and null is returned, so callers must check.
        IRobotSDK sdk = null;
        try {
            sdk = IRobotSDK.findRobot(context, mac, uuid);
            sdk.context = context;
        } catch (Exception e) {
            Log.e(logTag, "createOperateSence()", e);
        }
        return sdk;
    }

    public void attachProgressListener(BleOTAChannel.UpgradeProgressListener listener) {
        progressListener = listener;

    }

    public UpdateFireWare(Context context) {

    }

    /**
     * The cancel request goes out only when mac and uuid are non-empty and a robot is found;
     * otherwise the stored listener is never called. The outcome arrives through onCancelSuccess
     * or onCancelFailed.
     */
    public void cancelUpdate(Context context, String mac, String uuid, OTAChannel.OTAUpgradeListener listener) {
        cancelListener = listener;
        if (!TextUtils.isEmpty(mac) && !TextUtils.isEmpty(uuid)) {
            IRobotSDK sdk = getRobotSDK(context, mac, uuid);
            if (sdk != null) {
                sdk.cancelUpdate(this);
            }
        }
    }

    public void startUpdateFireWare(final Context context, String version, final String mac, final String uuid, String url,
                                    OTAChannel.OTAUpgradeListener listener) {
        this.deviceUuid = uuid;
        upgradeListener = listener;
        this.version = version;
        this.context = context;
        this.mac = mac;
        this.infoUrl = url; // ota文件地址
        // The caller is told of success at once, before any download or transfer, and later
        // outcomes reach it only through updateProcess reports.
        upgradeListener.onSuccess();
        Log.i(logTag, "BLEOTA onUpdate startUpdateFireWare version=" + version + "---mac=" + mac +
                "---deviceUUID=" + uuid);
        IRobotSDK robotSDK = getRobotSDK(context, mac, uuid);
        // Step -1 reports that no robot was found and step 0 at 2 percent that one was. The
        // download below still starts in both cases when mac and uuid are set.
        if (robotSDK == null) {
            updateProcess(-1, 0);
        } else {
            updateProcess(0, 2);
        }
        // Cleared so that throttling left over from an earlier run cannot suppress this run's
        // reports.
        reportedPercent = 0;
        progressPercent = 0;
        if (!TextUtils.isEmpty(mac) && !TextUtils.isEmpty(uuid)) {
            // 下载固件包后交给设备升级
            new FirmwareDownloadTask(new IGetUpdateListener() {
                @Override
                public void onSuccess(byte[] firmware) {
                    // The robot is looked up again when the download finishes, not reused from the
                    // lookup above.
                    getRobotSDK(context, mac, uuid).updateFireWare(firmware, UpdateFireWare.this);
                }
            }).execute(url);
        }
    }

    /**
     * 升级状态跟踪
     */

    public void updateProcess(long step, long percent) {
        if (progressListener != null) {
            progressListener.onProgressChanged(step, percent);
        }
        // Every call sends its own request, and a failed request is only logged.
        MTopBusiness business = new MTopBusiness();
        MtopAlinkOtaBdResultRequest request = new MtopAlinkOtaBdResultRequest();
        request.setUuid(deviceUuid);
        request.setVersion(version);
        request.setStep(step);
        request.setStepPercent(percent);
        business.setListener(new MTopBusiness.IListener() {
            @Override
            public void onSuccess(IMTopRequest iTopRequest, MTopResponse mTopResponse) {
            }

            @Override
            public void onFailed(IMTopRequest iTopRequest, MTopResponse mTopResponse) {
                Log.i(logTag, "BLEOTA mtop Progress onFailed");
            }

            @Override
            public boolean needUISafety() {
                return true;
            }
        });
        business.request(request, null);
    }

    @Override
    public void onUpdateSuccess() {

    }

    @Override
    public void onUpdateProgress(ALRobot robot, int process, int total) {
        // Scales device progress to whole percents of 95. For example, 50 of 200 gives 23.75,
        // formatted as "24", which is reported below as 29 after the 5 points reserved for the
        // download.
        DecimalFormat fnum = new DecimalFormat("0");
        String str = fnum.format(95.0F * process / total);

        progressPercent = Integer.parseInt(str);
        // Evaluated before reportedPercent is updated, so completion fires only the first time 95
        // is seen.
        boolean reachedEnd = progressPercent == 95 && reportedPercent != 95;
        // A report is sent when progress is 0 or has risen by at least one point. From 24, a new
        // 24 is skipped and 25 is sent as step 4 with 30.
        if (progressPercent == 0 || (progressPercent - reportedPercent) >= 1) {
            Log.i(logTag, "BLEOTA onUpdateProgress" + progressPercent);
            Log.i(logTag, "BLEOTA onUpdateProgress progress=" + process);
            Log.i(logTag, "BLEOTA onUpdateProgress total=" + total);

            reportedPercent = progressPercent;
            updateProcess(4, progressPercent + 5);
        }
        // After the step 4 report at 100 (95 plus 5), completion is sent as steps 5 and 6, both at
        // 100.
        if (reachedEnd) {
            reportedPercent = progressPercent;
            updateProcess(5, 100);
            updateProcess(6, 100);
        }
    }

    @Override
    public void onUpdateFailed(ALError error) {
        Log.i(logTag, "BLEOTA onUpdateSuccess onUpdateFailed");
        reportedPercent = 0;
        // Failure is step -5 with the last scaled value. If nothing had progressed, it carries 5
        // so it is not below the download's share.
        if (progressPercent > 0) {
            updateProcess(-5, progressPercent);
        } else {
            updateProcess(-5, progressPercent + 5);
        }

    }

    @Override
    public void onCancelSuccess() {
        reportedPercent = 0;
        // Requires cancelUpdate to have set cancelListener beforehand.
        cancelListener.onSuccess();

    }

    @Override
    public void onCancelFailed(String error) {

    }

    /**
     * Callback for a successful download only; a failed download is reported from onPostExecute
     * and no callback is made.
     */
    interface IGetUpdateListener {
        void onSuccess(byte[] firmwareBytes);
    }


    /**
     * 下载固件包
     */
    class FirmwareDownloadTask extends AsyncTask<String, Void, byte[]> {

        private IGetUpdateListener callback;

        /**
         * 初始化下载固件包的对象
         */
        public FirmwareDownloadTask(IGetUpdateListener callback) {
            this.callback = callback;
        }

        @Override
        protected byte[] doInBackground(String... param) {
            byte[] file = null;
            // A missing or empty URL yields null, which onPostExecute reports as step -2.
            if (param.length == 0 || TextUtils.isEmpty(param[0])) {
                return file;
            }

            HttpURLConnection conn = null;
            InputStream inputStream = null;
            try {
                URL fileUrl = new URL(param[0]);
                Log.i(logTag, "BLEOTA onUpdate onPostExecute infoUrl=" + fileUrl);
                conn = (HttpURLConnection) fileUrl.openConnection();
                int responseCode = conn.getResponseCode();
                // Only HTTP 200 bodies are read; any other status leaves the result null.
                if (responseCode == 200) {
                    inputStream = conn.getInputStream();
                    StreamUtil baiduTask = new StreamUtil();
                    file = baiduTask.streamToByte(inputStream);
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // The stream is closed and the connection dropped whether or not reading
                // succeeded.
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                if (conn != null) {
                    conn.disconnect();
                }
            }
            return file;
        }

        @Override
        protected void onPostExecute(byte[] data) {
            // 返回文件数据
            if (data != null && data.length > 0) {
                Log.i(logTag, "BLEOTA onUpdate onPostExecute" + data);

                // The bytes are kept in the static field, step 1 at 5 percent is reported, and
                // then the device transfer begins.
                firmwareData = data;
                updateProcess(1, 5);
                callback.onSuccess(data);
            } else {
                // Step -2 covers a missing URL, a non-200 status, an exception and an empty body.
                updateProcess(-2, 5);
            }

        }
    }
}

/*
 * Drives a Bluetooth firmware upgrade through one shared instance. startUpdateFireWare stores the
 * device and version and reports whether the robot SDK was found. It then downloads the ROM on an
 * AsyncTask whose result goes to a FirmwareDownloadCallback. SDK progress arrives through the
 * UpdateListener methods and cancellation through the CancelUpdateListener ones. Every step goes
 * through updateProcess, which notifies the attached BleOTAChannel listener and posts the step,
 * percent, uuid and version to the server, so a start must come first for these reports to carry a
 * uuid. lastProgress and progress are shared between calls and reset on start, failure and cancel.
 */
package com.aliyun.alink.page.ota.channels.ble.irobot.updatefireware;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;

import com.aliyun.alink.business.mtop.MTopBusiness;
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

import unnamed.FirmwareDownloadCallback;
import unnamed.MtopFirmwareCallback;
import unnamed.StreamUtils;

public class UpdateFireWare implements IRobotSDK.CancelUpdateListener,IRobotSDK.UpdateListener {
    private  BleOTAChannel.UpgradeProgressListener progressListener;
    private  Context context;
    private  final static String TAG = UpdateFireWare.class.getSimpleName();
    private String mac;
    private String romUrl;
    private String version;
    private String uuid;
    /**
     * lastProgress is the last value sent as step 4, on the 0 to 95 scale; progress is the latest
     * value computed on that scale.
     */
    public long  lastProgress = 0;
    private long progress = 0;
    /**
     * Holds the last successfully downloaded ROM bytes, static and so shared across all instances.
     */
    private static byte[] firmwareData = null;
    private static UpdateFireWare instance = null;

    OTAChannel.OTAUpgradeListener  cancelListener;
    OTAChannel.OTAUpgradeListener  upgradeListener;

    /**
     * The context argument is ignored; the context field is set only by startUpdateFireWare.
     */
    public UpdateFireWare(Context context) {
    };

    /**
     * 获取单例
     */
    public static UpdateFireWare getInstance(Context context){
        if(instance == null){
            synchronized (UpdateFireWare.class){
                if(instance == null)
                    instance = new UpdateFireWare(context);
            }
        }
        return instance;

    }
    public IRobotSDK getRobotSDK(Context context,String mac,String uuid){
        IRobotSDK sDkRBT = null;
        try {
            // Any exception yields null. A null from findRobot also lands here, because the field
            // assignment on the next line then throws.
            sDkRBT = IRobotSDK.findRobot(context, mac, uuid);
            sDkRBT.context = context;
        } catch (Exception e) {
            Log.e(TAG, "createOperateSence()", e);
            sDkRBT = null;
        }
        return sDkRBT;
    }
    /**
     * 绑定升级进度监听
     */
    public void attachProgressListener( BleOTAChannel.UpgradeProgressListener listener){
        progressListener = listener;
    }

    /**
     * 取消升级固件
     */
    public  void cancelUpdate(Context context,String mac,String uuid,final OTAChannel.OTAUpgradeListener listener){
        // The listener is kept even when mac or uuid is empty and no cancel request goes out.
        // onCancelSuccess calls it later, so this must run before that callback.
        cancelListener = listener;
        if (!TextUtils.isEmpty(mac) && !TextUtils.isEmpty(uuid)) {
            IRobotSDK sDkRBT=getRobotSDK( context, mac,uuid);
            if (sDkRBT != null) {
                sDkRBT.cancelUpdate(UpdateFireWare.this);
            }
        }
    }

    /**
     * 固件处理方法
     */
    public void startUpdateFireWare(Context context,String version,String mac,String uuid,String  romUrl,OTAChannel.OTAUpgradeListener listener ){
        this.uuid = uuid;
        upgradeListener = listener;
        this.version = version;
        this.context = context;
        this.mac = mac;
        this.romUrl = romUrl;
        // The caller's listener is told of success before the SDK lookup or download has happened;
        // later outcomes arrive only as progress steps.
        upgradeListener.onSuccess();
        Log.i(TAG,"BLEOTA onUpdate startUpdateFireWare version="+version+"---mac="+mac+"---deviceUUID="+uuid);
        IRobotSDK sDkRBT=getRobotSDK( context, mac,uuid);
        // 当SDK为null时，上报异常
        if(sDkRBT == null){
            // Step -1 at 0 means no SDK was found, and step 0 at 2 means it was; the download
            // below starts either way when mac and uuid are set.
            updateProcess(-1,0);
        }else {
            updateProcess(0,2);
        }
        // Reset so that step 4 reports restart from zero for this run and the end check at 95 can
        // fire again.
        lastProgress = 0;
        progress = 0;
        if (!TextUtils.isEmpty(mac) && !TextUtils.isEmpty(uuid)) {
            FirmwareDownloadTask firmwareDownloadTask = new FirmwareDownloadTask(new FirmwareDownloadCallback(this,context,mac,uuid));
            firmwareDownloadTask.execute(romUrl);
        }
    }

    /**
     * 上报升级步骤
     * @param step 升级步骤
     * @param stepPercentage 步骤进度百分比
     */
    public void updateProcess(long step, long stepPercentage) {
        BleOTAChannel.UpgradeProgressListener listener = progressListener;
        if (listener != null) {
        		listener.onProgressChanged(step, stepPercentage);
        }
        // A server report is sent for every step, whether or not a listener is attached, using the
        // uuid and version from the last start.
        MTopBusiness mTopBusiness = new MTopBusiness();
        MtopAlinkOtaBdResultRequest mtopAlinkOtaBdResultRequest=new MtopAlinkOtaBdResultRequest();
        mtopAlinkOtaBdResultRequest.setUuid(uuid);
        mtopAlinkOtaBdResultRequest.setVersion(version);
        mtopAlinkOtaBdResultRequest.setStep(step);
        mtopAlinkOtaBdResultRequest.setStepPercent(stepPercentage);
        MtopFirmwareCallback mtopFirmwareCallback=new MtopFirmwareCallback(this);
        mTopBusiness.setListener(mtopFirmwareCallback);
        mTopBusiness.request(mtopAlinkOtaBdResultRequest,null);
    }

    /**
     * 升级成功后的回调
     */
    @Override
    public void onUpdateSuccess() {
    }
    /**
     * 升级过程中 返回进度
     * @param robot 设备
     * @param progress 当前进度
     * @param total 总量
     */
    @Override
    public void onUpdateProgress(ALRobot robot, int  progress, int total) {
        // Maps the SDK's count onto 0 to 95, rounded by DecimalFormat (half-even by default):
        // progress 50 of total 200 gives 23.75, formatted as "24". A total of 0 gives an infinite
        // or NaN result that parseInt cannot read, so total must be non-zero.
        this.progress= Integer.parseInt(new DecimalFormat("0").format(95.0f*progress/total));
        // Computed before lastProgress changes below, so it is true only on the first call that
        // reaches 95.
        boolean reachedEnd = this.progress == 95 && lastProgress != 95;
        // A value of 0 is always sent; any other value is sent only after a rise of at least one
        // point since the last report. Step 4 adds 5, so 24 is reported as 29 and 95 as 100.
        if (this.progress == 0 || this.progress - lastProgress >= 1) {
            Log.i(TAG,"BLEOTA onUpdateProgress"+this.progress);
            Log.i(TAG,"BLEOTA onUpdateProgress progress="+progress);
            Log.i(TAG,"BLEOTA onUpdateProgress total="+total);
            lastProgress = this.progress;
            updateProcess(4, this.progress + 5);
        }
        if (reachedEnd) {
            lastProgress = this.progress;
            // When lastProgress was below 95, step 4 at 100 has just been sent above; steps 5 and
            // 6 at 100 follow here.
            updateProcess(5, 100);
            updateProcess(6, 100);
        }
    }
    /**
     * 升级失败后的回调
     */
    @Override
    public void onUpdateFailed(ALError alError) {
        Log.i(TAG,"BLEOTA onUpdateSuccess onUpdateFailed");
        lastProgress = 0;
        // Failure is step -5 with the unshifted 0 to 95 value, not the +5 value step 4 used. It is
        // 5 when nothing had progressed.
        if (this.progress > 0) {
            updateProcess(-5, this.progress);
        } else {
            updateProcess(-5, this.progress + 5);
        }
    }
    /**
     * 取消升级成功后 返回
     */
    @Override
    public void onCancelSuccess() {
        lastProgress = 0;
        cancelListener.onSuccess();
    }
    /**
     * 取消升级失败后 返回
     */
    @Override
    public void onCancelFailed(String s) {
    }

    public static String getTag() {
        return TAG;
    }

    /**
     * 下载固件实现
     */
    class FirmwareDownloadTask extends AsyncTask<String, Void, byte[]> {
        /**
         * 异步方法
         */
        @Override
        protected byte[] doInBackground(String... urls) {
            return downloadFirmware(urls);
        }


        /**
         * 异步返回
         */
        @Override
        protected void onPostExecute(byte[] result) {
            onDownloaded(result);
        }
        private IGetUpdateListener callback;

        /**
         * 下载回调
         */
        public FirmwareDownloadTask(IGetUpdateListener callback) {
            this.callback = callback;
        }

        /**
         * 下载方法
         */
        protected byte[] downloadFirmware(String... url) {
            byte [] fireWareByte =null;
            // A missing or empty URL, a response other than 200 or any exception all return null.
            if (url.length == 0 || TextUtils.isEmpty(url[0])) {
                return fireWareByte;
            }
            InputStream is = null;
            URL infoUrl = null;
            HttpURLConnection urlConnection = null;
            try {
                infoUrl = new URL(url[0]);
                Log.i(UpdateFireWare.getTag(),"BLEOTA onUpdate onPostExecute infoUrl="+infoUrl);
                urlConnection = (HttpURLConnection) infoUrl.openConnection();
                int httpCode = urlConnection.getResponseCode();
                if (httpCode == 200) {
                    is = urlConnection.getInputStream();
                    StreamUtils streamUtils = new StreamUtils();
                    // Returning here still runs the finally block, which closes the stream and
                    // disconnects.
                    return streamUtils.streamToByte(is);
                }
            }
            catch (Exception e) {
                e.printStackTrace();

            }
            finally {
                if (is != null) {
                    try {
                        is.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                if (urlConnection != null) {
                    urlConnection.disconnect();
                }
            }
            return fireWareByte;
        }

        /**
         * 下载完文件回调
         */
        protected void onDownloaded(byte[] result) {
            // Runs on the main thread by way of onPostExecute. A null or empty result reports step
            // -2 at 5 and stops. Otherwise step 1 at 5 is reported before the callback receives
            // the bytes.
            if (result != null && result.length > 0) {
                Log.i(UpdateFireWare.getTag(),"BLEOTA onUpdate onPostExecute"+result);
                UpdateFireWare.firmwareData = result;
                updateProcess(1, 5);
                callback.onSuccess(result);
            } else {
                updateProcess(-2, 5);
            }
        }
    }
    public interface IGetUpdateListener {
        void onSuccess(byte[] data);
    }
}

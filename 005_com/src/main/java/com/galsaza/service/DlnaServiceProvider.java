/*
 * Polls a UPnP renderer every five seconds and copies playback and battery fields from each
 * GetInfoEx response into the held DeviceItem's DeviceInfoExt. When the response flags a firmware
 * update and the stored new version is empty or starts with "0", it queries the control device
 * info and replaces devStatus with the parsed DeviceProperty. The nested ServiceLocator looks up
 * services on a UpnpDevice, and the listener interfaces declare success and failure callbacks.
 * stop() raises a flag that every poll checks and cancels both timers. Skip counters set by the
 * ignore methods decide whether a play-status refresh is due.
 */
package com.galsaza.service;

import com.galsaza.model.DeviceInfoExt;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.DeviceProperty;
import com.galsaza.service.dlna.IDlnaQueryListener;

import java.util.Date;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import unnamed.AvTransportActions;
import unnamed.RenderingControlCommands;
import unnamed.DlnaResponse;
import unnamed.ServiceType;
import unnamed.ServiceUrn;
import unnamed.StringUtils3;
import unnamed.TimeConverter;
import unnamed.UpnpDevice;
import unnamed.UpnpService;

public class DlnaServiceProvider {

    /**
     * AVTransport and RenderingControl are found by service type name, while PlayQueue and
     * MediaManager are found by a full serviceId URN string.
     */
    public static class ServiceLocator {
        public static UpnpService findAVTranportService(final UpnpDevice aDevice) {
            return aDevice.findService(new ServiceType("AVTransport"));
        }

        public static UpnpService findRenderingControlService(final UpnpDevice aDevice) {
            return aDevice.findService(new ServiceType("RenderingControl"));
        }

        public static UpnpService findPlayQueueService(final UpnpDevice aDevice) {
            return aDevice.findService(ServiceUrn.valueOf("urn:ixbenix-com:serviceId:PlayQueue"));
        }

        public static UpnpService findMediaManagerService(final UpnpDevice aDevice) {
            return aDevice.findService(ServiceUrn.valueOf("urn:ixbenix-com:serviceId:MediaManager"));
        }
    }

    /**
     * Loop modes are plain int codes, and Continue is the only negative one.
     */
    public static interface IQueueLoopMode {
        public static final int List = 0;
        public static final int Single = 1;
        public static final int Shuffle = 2;
        public static final int Continue = -1;
    }

    /**
     * Set once when the class loads and shared by every instance.
     */
    public static Date startDate = new Date(System.currentTimeMillis());

    public static interface IBrowseQueueDoubanListener {
        void onSuccess(final DlnaResponse aResp);

        void onFailure(final Throwable e);
    }

    public static interface IGetQueueOnlineListener {
        void onSuccess(final DlnaResponse aResp);

        void onFailure(final Throwable e);
    }

    public static interface IUserRegisterListener {
        void onSuccess(final DlnaResponse aResp);

        void onFailure(final Throwable e);
    }

    public static interface ISetSongsRecordListener {
        void onSuccess(final DlnaResponse aResp);

        void onFailure(final Throwable e);
    }

    public static interface ISetQueueRecordListener {
        void onSuccess(final DlnaResponse aResp);

        void onFailure(final Throwable e);
    }

    public static interface IQueryControlDeviceInfo {
        void onSuccess(final DlnaResponse aResp);

        void onFailed(final Throwable aErr);
    }

    public static interface IQueryQueueListener {
        void onSuccess(final DlnaResponse aResp);

        void onFailed(final Throwable aErr);
    }

    public static interface IDownloadTaskListener {
        void onSuccess(final DlnaResponse aResp);

        void onFailed(final Throwable aErr);
    }

    public static interface IPresetQueueListener {
        void onSuccess(final Map result);

        void onFailed(final Throwable aErr);
    }



    final int maxAttempts = 4;
    /**
     * Upper bound used by both ignore methods below.
     */
    private final int maxSkips = 2;
    /**
     * Volatile so that callers on other threads and the timer thread read the current count; a
     * value of zero or less means a play-status refresh is due.
     */
    private volatile int playStatusSkips = 0;
    private volatile int positionSkips = 0;

    private DeviceItem deviceItem;

    public DeviceItem getDeviceItem() {
        return this.deviceItem;
    }

    public DlnaServiceProvider(DeviceItem deviceItem) {
        this.deviceItem = deviceItem;
    }



    private boolean stopped = false;

    // Accessors for the polling task DlnaStatusTask and its listeners in 002.
    public static DeviceItem getDeviceItemOf(DlnaServiceProvider p) { return p.deviceItem; }
    public static boolean isStopped(DlnaServiceProvider p) { return p.stopped; }
    /**
     * The flag is set before the timers are cancelled, so a poll that fires in between still skips
     * its query. The flag is never reset in this class, so a later execute makes a new timer whose
     * task never queries.
     */
    public void stop() {
        stopped = true;

        if (pollTimer != null) {
            pollTimer.cancel();
            pollTimer = null;
        }
        if (backupTimer != null) {
            backupTimer.cancel();
            backupTimer = null;
        }
    }

    public Timer pollTimer;
    public Timer backupTimer;
    private int lastStatus = -1;

    /**
     * Each call adds another fixed-rate task to the same timer, so two calls poll twice per
     * period. The first run starts at once because the delay is 0. It passes a null listener, so a
     * poll only updates deviceItem.
     */
    public void execute(final UpnpDevice device) {

        if(pollTimer == null) {
            pollTimer = new Timer();
        }

        pollTimer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {

                // Only a master device is polled.
                if(!stopped
                        && deviceItem != null
                        && deviceItem.pendSlave.equals("master")) {
                    // A null pendSlave would throw here, and an exception thrown from a TimerTask
                    // ends the Timer thread, which stops all later polls.
                    makeDlnaGetInfoEx(device, null);
                }
            }
        }, 0, 5000);
    }


    int errorCount = 0;
    int retryCount = 0;
    /**
     * The listener is optional. Failures thrown synchronously by GetInfoEx and failures reported
     * later through onFailure both reach it.
     */
    public void makeDlnaGetInfoEx(final UpnpDevice device, final IDlnaQueryListener listener) {
        try {
            AvTransportActions.GetInfoEx(device, new IDlnaQueryListener() {
                public void onSuccess(Map aResult) {

                    // The raw map is handed on before any parsing, so a parse error below cannot
                    // prevent the listener's success call.
                    if (listener != null) {
                        listener.onSuccess(aResult);
                    }

                    try {
                        // Every required key is read before deviceItem is touched, including ones
                        // that are never stored. A missing key therefore throws a
                        // NullPointerException before any field is written, and the whole update
                        // is dropped.
                        String CurrentTransportState = aResult.get("CurrentTransportState").toString();
                        String TrackDuration = aResult.get("TrackDuration").toString();
                        String TrackMetaData = aResult.get("TrackMetaData").toString();
                        String TrackURI = aResult.get("TrackURI").toString();
                        String RelTime = aResult.get("RelTime").toString();
                        String LoopMode = aResult.get("LoopMode").toString();
                        String CurrentVolume = aResult.get("CurrentVolume").toString();
                        String CurrentChannel = aResult.get("CurrentChannel").toString();
                        String SlaveList = aResult.get("SlaveList").toString();
                        String TrackSource = aResult.get("TrackSource").toString();
                        String PlayMedium = aResult.containsKey("PlayMedium") ? aResult.get("PlayMedium").toString() : null;

                        // Optional keys fall back to defaults: InternetAccess "1", and BatteryFlag
                        // and BatteryPercent "0".
                        String InternetAccess = aResult.containsKey("InternetAccess") ? aResult.get("InternetAccess").toString() : "1";
                        String BatteryFlag = aResult.containsKey("BatteryFlag") ? aResult.get("BatteryFlag").toString() : "0";
                        String BatteryPercent = aResult.containsKey("BatteryPercent") ? aResult.get("BatteryPercent").toString() : "0";
                        String VerUpdateFlag = "0";
                        if(aResult.containsKey("VerUpdateFlag")){
                            VerUpdateFlag = aResult.get("VerUpdateFlag").toString();

                        }

                        if(deviceItem != null) {

                            // Overwritten on every poll, and set to "0" when the response has no
                            // flag.
                            deviceItem.devStatus.VersionUpdate = VerUpdateFlag;

                            // 1:有新固件升级, 待查真实固件版本号
                            if ((VerUpdateFlag.equals("1")) && (StringUtils3.isEmpty(deviceItem.devStatus.NewVer) || (deviceItem.devStatus.NewVer.startsWith("0")))) {
                                // Example: the flag is "1" and NewVer is the default "0.0.0",
                                // which starts with "0", so the query runs. On success the whole
                                // devStatus object is replaced. On failure only VersionUpdate is
                                // cleared, and the next poll sets it again from the response.
                                makeDlnaGetControlDeviceInfo(device, new IDlnaQueryListener() {
                                    @Override
                                    public void onSuccess(Map result) {
                                        if(result.containsKey("Status")) {
                                            DeviceProperty podTmp = DeviceProperty.withJsonConvert(result.get("Status").toString());
                                            deviceItem.devStatus = podTmp;
                                        }
                                    }

                                    @Override
                                    public void onFailure(Throwable e) {
                                        deviceItem.devStatus.VersionUpdate = "0";
                                    }
                                });
                            }

                            DeviceInfoExt devInfoExt = deviceItem.devInfoExt;
                            // The result is discarded. A non-numeric value throws here and skips
                            // all the setters below.
                            Integer.parseInt(InternetAccess);

                            // 更新data.
                            devInfoExt.setDlnaTrackSource(TrackSource);
                            devInfoExt.setDlnaTrackURI(TrackURI);
                            // RelTime and TrackDuration are converted by TimeConverter before they
                            // are stored.
                            devInfoExt.setDlnaTickTime(TimeConverter.fromTimeString(RelTime));
                            devInfoExt.setDlnaTotalTime(TimeConverter.fromTimeString(TrackDuration));
                            // A non-numeric channel throws after the source, URI and times are
                            // already stored, which leaves a partial update.
                            devInfoExt.setDlnaChannel(Integer.parseInt(CurrentChannel));
                            devInfoExt.setBatteryPercent(Integer.parseInt(BatteryFlag), Integer.parseInt(BatteryPercent));
                        }
                    }
                    catch(Exception ex) {
                        // Errors are only printed, because the listener has already been told of
                        // success.
                        ex.printStackTrace();
                    }
                }

                public void onFailure(Throwable error) {
                    if(listener != null) {
                        listener.onFailure(error);
                    }
                }
            });
        }
        catch(Exception error) {
            if(listener != null) {
                listener.onFailure(error);
            }
        }
    }

    /**
     * The listener is passed straight through, so only exceptions thrown synchronously are caught
     * here.
     */
    public static void makeDlnaGetControlDeviceInfo(final UpnpDevice device, final IDlnaQueryListener listener) {
        try {
            RenderingControlCommands.GetControlDeviceInfo(device, listener);
        }
        catch(Exception error) {
            if(listener != null) {
                listener.onFailure(error);
            }
        }
    }

    /**
     * Unlike the method above, each asynchronous callback checks the listener for null before
     * forwarding.
     */
    public static void makeDlnaGetControlDeviceInfo1(final UpnpDevice device, final IDlnaQueryListener listener) {
        try {
            RenderingControlCommands.GetControlDeviceInfo(device, new IDlnaQueryListener() {
                @Override
                public void onSuccess(Map aResult) {

                    if (listener != null) {
                        listener.onSuccess(aResult);
                    }
                }

                @Override
                public void onFailure(Throwable e) {
                    if(listener != null) {
                        listener.onFailure(e);
                    }
                }
            });
        }
        catch(Exception error) {
            if(listener != null) {
                listener.onFailure(error);
            }
        }
    }



    /**
     * Sets the count to 2 outright, whatever its current value.
     */
    public void ignoreRefreshGetPosition() {
        positionSkips = maxSkips;
    }

    /**
     * Adds 2 only when the count is below 2: 0 becomes 2, 1 becomes 3, and 2 stays 2.
     */
    public void ignoreRefreshPlayStatus() {
        if (playStatusSkips < maxSkips)
            playStatusSkips += maxSkips;
    }

    public boolean shouldRefreshPlayStatus() {
        return playStatusSkips <= 0;
    }

}

/*
 * Keeps per-device state for talking to a DLNA renderer and polling it. execute schedules a
 * DlnaStatusTask on pollTimer every 5 seconds, and stop sets the stopped flag and cancels both
 * timers. The query helpers issue AvTransportActions or ControlDeviceInfoActions requests and
 * catch any exception thrown while issuing them, passing it to the listener's onFailure instead of
 * letting it propagate. Two ignore counters let callers ask for upcoming refreshes to be skipped,
 * and shouldRefreshPlayStatus reports whether any skips remain. Static accessors expose the
 * private stopped flag and device item of a given provider, and nested interfaces declare the
 * callbacks and loop-mode constants used with these queries.
 */
package com.galsaza.service;

import com.galsaza.model.DeviceItem;
import com.galsaza.service.dlna.IDlnaQueryListener;

import java.util.Date;
import java.util.Map;
import java.util.Timer;

import unnamed.ActionInvocation;
import unnamed.AvTransportActions;
import unnamed.AvTransportService;
import unnamed.ControlDevice;
import unnamed.ControlDeviceInfoActions;
import unnamed.DlnaStatusTask;
import unnamed.DlnaTrackInfoListener;
import unnamed.ForwardingDlnaListener;
import unnamed.NamedServiceId;
import unnamed.ServiceIdentifier;

public class DlnaServiceProvider
{
    /**
     * Starts false and becomes true only in stop. isStopped reads it, and nothing here resets it.
     */
    private boolean stopped = false;
    private int state = -1;
    int retryCount = 0;
    int errorCount = 0;
    final int maxRetries = 4;
    /**
     * Static, so it is set once when the class is initialised and is shared by every instance.
     */
    public static Date createdAt = new Date(System.currentTimeMillis());

    private DeviceItem deviceItem;

    /**
     * Volatile so that reads on other threads see the latest value. This class only sets or raises
     * these counters.
     */
    private volatile int playStatusIgnoreCount = 0;
    private volatile int positionIgnoreCount = 0;
    private final int maxIgnoreCount = 2;

    /**
     * Created lazily by execute. stop cancels it and sets it to null.
     */
    public Timer pollTimer;
    public Timer secondaryTimer;

    /**
     * Looks up services on a device by service id. The first two build the id from a short name,
     * and the last two parse a full URN string with ServiceIdentifier.valueOf.
     */
    public static class ServiceLocator {
        public static AvTransportService findAVTranportService(ControlDevice device) {
            return device.findService(new NamedServiceId("AVTransport"));
        }

        public static AvTransportService findRenderingControlService(ControlDevice device) {
            return device.findService(new NamedServiceId("RenderingControl"));
        }

        public static AvTransportService findPlayQueueService(ControlDevice device) {
            return device.findService(ServiceIdentifier.valueOf("urn:ixbenix-com:serviceId:PlayQueue"));
        }

        public static AvTransportService findMediaManagerService(ControlDevice device) {
            return device.findService(ServiceIdentifier.valueOf("urn:ixbenix-com:serviceId:MediaManager"));
        }
    }

    public interface IPresetQueueListener
    {
        void onSuccess(Map map);

        void onFailed(Throwable throwable);
    }

    public interface IQueryControlDeviceInfo
    {
        void onSuccess(ActionInvocation invocation);

        void onFailed(Throwable throwable);
    }

    public interface IQueryQueueListener
    {
        void onSuccess(ActionInvocation invocation);

        void onFailed(Throwable throwable);
    }

    public interface IBrowseQueueDoubanListener
    {
        void onSuccess(ActionInvocation invocation);

        void onFailure(Throwable throwable);
    }

    /**
     * Continue is -1, and the other modes count up from 0 to 2.
     */
    public interface IQueueLoopMode {
        int Continue = -1;
        int List = 0;
        int Single = 1;
        int Shuffle = 2;
    }

    public interface IGetQueueOnlineListener
    {
        void onSuccess(ActionInvocation invocation);

        void onFailure(Throwable throwable);
    }

    public interface ISetQueueRecordListener
    {
        void onSuccess(ActionInvocation invocation);

        void onFailure(Throwable throwable);
    }

    public interface ISetSongsRecordListener
    {
        void onSuccess(ActionInvocation invocation);

        void onFailure(Throwable throwable);
    }

    /**
     * Static accessor for another provider's private flag. A null provider throws
     * NullPointerException.
     */
    public static boolean isStopped(DlnaServiceProvider provider)
    {
        return provider.stopped;
    }

    public static DeviceItem getDeviceItemOf(DlnaServiceProvider provider)
    {
        return provider.deviceItem;
    }

    public interface IUserRegisterListener
    {
        void onSuccess(ActionInvocation invocation);

        void onFailure(Throwable throwable);
    }

    public interface IDownloadTaskListener
    {
        void onSuccess(ActionInvocation invocation);

        void onFailed(Throwable throwable);
    }

    public DlnaServiceProvider(DeviceItem item)
    {
        this.deviceItem = item;
    }

    public DeviceItem getDeviceItem()
    {
        return this.deviceItem;
    }

    /**
     * Sets the flag before cancelling. Both timers are nulled because a cancelled java.util.Timer
     * rejects new tasks, so a later execute must build a fresh one.
     */
    public void stop()
    {
        this.stopped = true;
        if (this.pollTimer != null) {
            this.pollTimer.cancel();
            this.pollTimer = null;
        }

        if (this.secondaryTimer != null) {
            this.secondaryTimer.cancel();
            this.secondaryTimer = null;
        }
    }

    /**
     * Reuses an existing pollTimer. Each call adds another task that starts immediately and
     * repeats every 5000 ms, so two calls without stop run two status tasks on the same timer.
     */
    public void execute(ControlDevice device)
    {
        if (this.pollTimer == null)
            this.pollTimer = new Timer();

        this.pollTimer.scheduleAtFixedRate(new DlnaStatusTask(this, device), 0L, 5000L);
    }

    /**
     * The reply goes to a DlnaTrackInfoListener built from this provider, the caller's listener
     * and the device. Only exceptions thrown while issuing the request are caught here. With a
     * null listener those exceptions are dropped silently.
     */
    public void makeDlnaGetInfoEx(ControlDevice device, IDlnaQueryListener listener) {
        try {
            AvTransportActions.GetInfoEx(device, new DlnaTrackInfoListener(this, listener, device));
        } catch (Exception ex) {
            if (listener != null)
                listener.onFailure(ex);
        }
    }

    /**
     * Static variant that hands the caller's listener straight to the request.
     */
    public static void makeDlnaGetControlDeviceInfo(ControlDevice device, final IDlnaQueryListener queryListener)
    {
        try
        {
            ControlDeviceInfoActions.GetControlDeviceInfo(device, queryListener);
        }
        catch (Exception ex)
        {
            if (queryListener != null) {
                queryListener.onFailure(ex);
            }
        }
    }

    /**
     * Same request as the method above, but the caller's listener is wrapped in a
     * ForwardingDlnaListener first.
     */
    public static void makeDlnaGetControlDeviceInfo1(ControlDevice device, IDlnaQueryListener queryListener) {
        try {
            ControlDeviceInfoActions.GetControlDeviceInfo(device, new ForwardingDlnaListener(queryListener));
        } catch (Exception ex) {
            if (queryListener != null)
                queryListener.onFailure(ex);
        }
    }

    /**
     * Overwrites the counter with 2 whatever its current value is.
     */
    public void ignoreRefreshGetPosition() {
        this.positionIgnoreCount = 2;
    }

    /**
     * Adds 2 only while the count is below 2. From 0 it becomes 2, from 1 it becomes 3, and at 2
     * or above it stays unchanged.
     */
    public void ignoreRefreshPlayStatus() {
        if (this.playStatusIgnoreCount < 2)
            this.playStatusIgnoreCount += 2;
    }

    /**
     * True when no skips are pending, meaning a count of zero or less. A fresh provider returns
     * true.
     */
    public boolean shouldRefreshPlayStatus()
    {
        return this.playStatusIgnoreCount <= 0;
    }
}

/*
 * Base AsyncTask for scanning an IP range, with the scan itself left to scanInBackground in
 * subclasses. Call setRange before execute, because onPreExecute derives totalCount from startIp
 * and endIp. Hosts published as progress reach the listener on the UI thread. The listener hears
 * onScanStart, then onHostFound per delivered host, then onScanFinished from either normal
 * completion or cancellation.
 */
package com.zalnolio.smartsdk.wifi;

import android.os.AsyncTask;

import java.lang.ref.WeakReference;

public abstract class HostScanTask extends AsyncTask<Void, HostBean, Void> {

    public interface ScanListener {

        void onScanStart();

        void onHostFound(HostBean host);

        void onScanFinished();
    }

    protected boolean cancelled;

    protected long baseIp,startIp,endIp,totalCount;
    /**
     * A weak reference, so the task does not keep the listener alive; each callback re-reads it
     * and skips the call once it is cleared.
     */
    protected final WeakReference<ScanListener> listener;
    protected int progress = 0;

    public HostScanTask(ScanListener l) {
        startIp = 0;endIp = 0;totalCount = 0;
        listener = new WeakReference<ScanListener>(l);
        cancelled = false;
    }

    public void setRange(long baseIp,long startIp, long endIp) {
        this.baseIp = baseIp;this.startIp = startIp;this.endIp = endIp;
    }

    protected void markCancelled() {
        this.cancelled = true;
    }

    @Override
    protected Void doInBackground(Void... params) {
        return scanInBackground(params);
    }

    @Override
    protected void onPreExecute() {
        // The range is inclusive: start 10 and end 20 give 11 addresses.
        totalCount = (int) (endIp - startIp + 1L);

        ScanListener l = listener != null ? listener.get() : null;
        if (l != null) {
            l.onScanStart();
        }
    }

    @Override
    protected void onProgressUpdate(HostBean... hosts) {
        notifyHostFound(hosts);
    }

    protected void notifyHostFound(HostBean... hosts) {
        ScanListener l = listener != null ? listener.get() : null;
        // Only the first host of each publishProgress batch is delivered, and none after
        // cancellation.
        if (l != null && !isCancelled() && null != hosts[0]) {
            l.onHostFound(hosts[0]);
        }
    }
    @Override
    protected void onPostExecute(Void result) {
        notifyFinished(result);
    }
    protected void notifyFinished(Void result) {
        ScanListener l = listener != null ? listener.get() : null;
        if (l != null) {
            l.onScanFinished();
        }
    }

    @Override
    public void onCancelled() {
        // AsyncTask skips onPostExecute after a cancel, so onScanFinished is sent here; the
        // protected flag lets subclasses notice the cancel while scanning.
        markCancelled();
        ScanListener l = listener != null ? listener.get() : null;
        if (l != null) {
            l.onScanFinished();
        }
        super.onCancelled();
    }

    protected abstract Void scanInBackground(Void... v);

}

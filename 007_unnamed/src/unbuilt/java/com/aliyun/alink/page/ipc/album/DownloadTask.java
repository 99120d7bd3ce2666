/*
 * Downloads a list of pictures one after another on an AsyncTask worker thread. Each file is named
 * from the picture's timestamp. An optional listener then hears whether every download succeeded.
 * The UI-thread hooks only call their superclass, so no result or progress reaches the UI through
 * this task.
 */
package com.aliyun.alink.page.ipc.album;

import android.content.Context;
import android.os.AsyncTask;

import java.util.ArrayList;
import java.util.Calendar;

import unnamed.PictureDownloader;

public class DownloadTask extends AsyncTask<ArrayList<PictureHolder>,Integer,Boolean> {


    public interface DownloadListener {

        void onDownloadSuccess();

        void onDownloadFailed();

    }


    private Context context;


    private DownloadListener listener;



    public DownloadTask(Context context) {
        this(context, null);
    }

    public DownloadTask(Context context, DownloadListener listener) {
        this.context = context;
        this.listener = listener;
    }


    @Override
    protected Boolean doInBackground(ArrayList<PictureHolder>... params) {
        // With no argument, the task ends here and the listener is never called.
        if (params == null || params.length <= 0) {
            return false;
        }

        int succCount = 0;

        // Only the first list passed to execute() is used; any further lists are ignored.
        for (PictureHolder ipcAlbumPictureHolder : params[0]){
            String fileName = formatTimeStamp(ipcAlbumPictureHolder.timeStamp);
            boolean ret =  PictureDownloader.downloadFile(context, ipcAlbumPictureHolder, fileName);
            if (ret){
                ++succCount;
            }
        }
        // The listener runs here inside doInBackground, so it is called on the worker thread, not
        // the UI thread.
        if (listener != null) {
            // Success means every download returned true. An empty list also counts as success,
            // since 0 == 0.
            if (succCount == params[0].size()) {
                listener.onDownloadSuccess();
            } else {
                listener.onDownloadFailed();
            }
        }
        // The result is true even when some downloads failed; only the listener hears about
        // failures.
        return true;
    }


    @Override
    protected void onPreExecute() {
        super.onPreExecute();

    }


    @Override
    protected void onPostExecute(Boolean aBoolean) {
        super.onPostExecute(aBoolean);

    }


    @Override
    protected void onProgressUpdate(Integer... values) {
        super.onProgressUpdate(values);
    }



    /**
     * Builds the text in the device's default time zone. A negative timestamp gives an empty name.
     * MONTH is zero-based, hence month + 1. Hour, minute and second are padded to two digits, but
     * month and day are not: 7 h, 5 min, 30 s gives "07时05分30秒".
     */
    private String formatTimeStamp(long timeStamp){
        if (timeStamp < 0){
            return "";
        }
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(timeStamp);
        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH);
        int day = c.get(Calendar.DAY_OF_MONTH);
        int hour = c.get(Calendar.HOUR_OF_DAY);
        int minute = c.get(Calendar.MINUTE);
        int second = c.get(Calendar.SECOND);

        String text = new String(""
                + year + "年"
                + (month + 1) +"月"
                + day +"日"
        );

        text += new String(""
                + (hour > 9 ? ("" + hour) : ("0" + hour)) + "时"
                + (minute > 9 ? ("" + minute) : ("0" + minute)) + "分"
                + (second > 9 ? ("" + second) : ("0" + second)) + "秒"
        );

        return text;

    }
}

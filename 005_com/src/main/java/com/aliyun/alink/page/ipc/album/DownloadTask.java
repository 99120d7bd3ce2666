/*
 * Saves a list of pictures on an AsyncTask worker thread, naming each file after the picture's
 * timestamp, and reports the outcome to an optional listener. Only the first list passed to
 * execute is used. The listener is called from inside doInBackground, so its callbacks run on the
 * worker thread, not the UI thread.
 */
package com.aliyun.alink.page.ipc.album;

import android.content.Context;
import android.os.AsyncTask;

import java.util.ArrayList;
import java.util.Calendar;

import unnamed.ImageDownloader;

public class DownloadTask extends AsyncTask<ArrayList<PictureHolder>, Integer, Boolean> {
    private Context context;

    private DownloadListener listener;

    public interface DownloadListener {
        void onDownloadSuccess();
        void onDownloadFailed();
    }

    @Override
    protected Boolean doInBackground(ArrayList<PictureHolder>... params) {
        return downloadPictures(params);
    }

    @Override
    protected void onPostExecute(Boolean aBoolean) {
        notifyResult(aBoolean);
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        notifyProgress(values);
    }

    public DownloadTask(Context context) {
        this(context, null);
    }

    public DownloadTask(Context context, DownloadListener listener) {
        this.context = context;
        this.listener = listener;
    }


    /**
     * Returns true whenever at least one list was passed, even if downloads failed. Success versus
     * failure goes only to the listener. Success requires every file to succeed, so an empty list
     * reports success.
     */
    protected Boolean downloadPictures(ArrayList<PictureHolder>... pictures) {
        boolean ret = false;
        if (pictures != null && pictures.length > 0) {
            int count = 0;
            for (PictureHolder pictureHolder : pictures[0]) {
                String fileName = formatTimestamp(pictureHolder.timeStamp);
                if (ImageDownloader.downloadFile(context, pictureHolder, fileName)) {
                    ++count;
                }
            }

            if (listener != null) {
                if (count == pictures[0].size()) {
                    listener.onDownloadSuccess();
                } else {
                    listener.onDownloadFailed();
                }
            }

            ret = true;
        }


        return ret;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    /**
     * Both helpers only pass through to AsyncTask's base methods.
     */
    protected void notifyResult(Boolean aBoolean) {
        super.onPostExecute(aBoolean);
    }

    protected void notifyProgress(Integer... values) {
        super.onProgressUpdate(values);
    }

    /**
     * Uses the device's default time zone, and a negative stamp gives an empty name. Example:
     * month index 0, hour 7, minute 5, second 30 yield 1月 in the date part and 07时05分30秒 after it.
     * Hour, minute and second are zero-padded to two digits, but month and day are not.
     */
    private String formatTimestamp(long timeStamp) {
        if (timeStamp < 0) {
            return "";
        }

        Calendar now = Calendar.getInstance();
        now.setTimeInMillis(timeStamp);
        int year = now.get(Calendar.YEAR);
        int month = now.get(Calendar.MONTH);
        int day = now.get(Calendar.DAY_OF_MONTH);
        int hour = now.get(Calendar.HOUR_OF_DAY);
        int minute = now.get(Calendar.MINUTE);
        int second = now.get(Calendar.SECOND);
        // Calendar.MONTH is zero-based
        StringBuilder sb = new StringBuilder(year + "年" + (month + 1) + "月" + day + "日");
        sb.append(new StringBuilder("" + (hour > 9? "" + hour: "0" + hour)));
        sb.append("时");
        sb.append(new StringBuilder("" + (minute > 9? "" + minute: "0" + minute)));
        sb.append("分");
        sb.append(new StringBuilder("" + (second > 9? "" + second: "0" + second)));
        sb.append("秒");
        return sb.toString();
    }

}

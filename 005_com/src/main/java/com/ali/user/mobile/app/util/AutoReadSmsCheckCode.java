/*
 * Polls the device SMS inbox on a background thread for a verification code and hands the first
 * match to a callback. readsms starts one polling thread. That thread first records the newest
 * inbox message id through readLastSmsDate, so only messages arriving later count. circleRead then
 * queries the inbox about every 2.5 seconds through readSms and matchSmsContent. It stops when a
 * code is found, the timeout passes, dispose sets the stop flag, or a newer polling thread
 * replaces it. The volatile fields mStop, mReading and mPollThread are shared between the caller's
 * thread and the polling thread.
 */
package com.ali.user.mobile.app.util;

import android.database.Cursor;
import android.database.sqlite.SQLiteException;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.ali.user.mobile.app.dataprovider.DataProviderFactory;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AutoReadSmsCheckCode {
    private static final String TAG = AutoReadSmsCheckCode.class.getSimpleName();

    long mlastSmsTime = System.currentTimeMillis();

    private long mBaseTime;
    /**
     * 上次读取到短信的短信ID
     */
    long mLastSmsId = 0;
    /**
     * Invoked on the polling thread, not on the thread that called readsms.
     */
    private AutoReadSmsCheckCodeCallBack mCallBack;

    /**
     * Checked before each poll and again for each inbox row, so a stop request is seen within
     * about one sleep interval plus one query.
     */
    volatile boolean mStop = true;
    /**
     * Keeps readsms from starting a second thread while one is active; cleared by the finishing
     * poll thread or by dispose.
     */
    volatile boolean mReading = false;
    /**
     * Marks the current polling thread; an older thread that sees a different value leaves its
     * loop.
     */
    private volatile Thread mPollThread;

    public AutoReadSmsCheckCode(AutoReadSmsCheckCodeCallBack callBack) {
        mCallBack = callBack;
        mLastSmsId = 0;
    }

    /**
     * Does not interrupt the thread; the poller notices mStop at its next check, and clearing
     * mReading lets readsms start a new thread immediately.
     */
    public void dispose() {
        mStop = true;
        mReading = false;
        mLastSmsId = 0;
    }

    /**
     * While a poll is running the call is ignored, though mBaseTime is still overwritten.
     * maxSeconds is multiplied as a long, so 60 becomes 60000 ms without int overflow.
     */
    public void readsms(final String regx, final int group, Long baseTime,
            final int maxSeconds, final String from, final String... filters) {
        this.mBaseTime = baseTime;
        if (!mReading) {
            mReading = true;
            mStop = false;
            mLastSmsId = 0;
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    // Run before the loop so mLastSmsId holds the newest existing inbox id and
                    // messages already present are skipped; the returned date is not used here.
                    readLastSmsDate();
                    // The timeout is measured from the start of polling.
                    circleRead(filters, regx, group, from, System.currentTimeMillis(), maxSeconds * 1000L);
                    // Only the thread still registered as current clears mReading, so a superseded
                    // thread cannot mark a newer poll as finished.
                    if (mPollThread == Thread.currentThread()) {
                        mReading = false;
                    }
                }
            };
            Thread pollThread = new Thread(runnable);
            mPollThread = pollThread;
            pollThread.start();
        }
    }

    /**
     * Elapsed time is checked before the sleep, so with maxTime 60000 a final query can still run
     * up to about 2.5 seconds after the last passing check.
     */
    final void circleRead(String[] filters, String regx, int group, String from, long lastSmSDate,
            long maxTime) {
        String smscode = null;
        long n0 = System.currentTimeMillis();
        while (true) {
            if (mStop || System.currentTimeMillis() - lastSmSDate >= maxTime
                    || (!TextUtils.isEmpty(smscode))
                    || (mPollThread != null && mPollThread != Thread.currentThread())) {
                break;
            }
            // poll the inbox roughly every 2.5 seconds
            try {
                // Waits only the rest of 2500 ms since the previous query began; if a query took
                // 400 ms, the next sleep is 2100 ms.
                long time = 2500 - (System.currentTimeMillis() - n0);
                if (time > 0) {
                    Thread.sleep(time);
                }
            } catch (InterruptedException e) {
                ;// IGNORE
            }

            n0 = System.currentTimeMillis();
            smscode = readSms(filters, regx, group);
            if (!TextUtils.isEmpty(smscode)) {
                mCallBack.OnAutoReadSms(smscode);
                Log.d(TAG, "sms is:" + smscode);
                break;
            } else {
                Log.d(TAG, "read sms value is empty");
            }
        }
    }

    /**
     * Returns the newest inbox date in milliseconds, using the current time when the inbox is
     * empty, the date is 0 or the query throws SQLiteException. In those cases mLastSmsId keeps
     * its previous value.
     */
    final long readLastSmsDate() {
        Cursor cursor = null;
        long lastdate = 0;
        try {
            Uri uriSms = Uri.parse("content://sms/inbox");
            // 获得游标
            String[] projection = new String[]{
                    "_id", "date"
            };
            cursor = DataProviderFactory.getApplicationContext().getContentResolver()
                    .query(uriSms, projection, null, null,
                            "date desc limit 1");
            if (cursor.moveToFirst()) {
                // 获得短信发送或接收时间的索引
                int date = cursor.getColumnIndex("date");
                mLastSmsId = cursor.getLong(cursor.getColumnIndex("_id"));
                // 获得短信的发送或接收时间的值，毫秒
                lastdate = cursor.getLong(date);

                if (lastdate == 0) {
                    lastdate = System.currentTimeMillis();
                }
            } else {
                lastdate = System.currentTimeMillis();
            }
        } catch (SQLiteException e) {
            Log.d(TAG, "can not read sms" + e.toString());
            lastdate = System.currentTimeMillis();
        } finally {
            if (cursor != null && (!cursor.isClosed())) {
                cursor.close();
                cursor = null;
            }
        }
        return lastdate;
    }

    /**
     * Returns the captured group from the newest qualifying message among the five latest rows
     * that pass the address selection, or null when none qualify or the query throws
     * SQLiteException.
     */
    private String readSms(String[] filters, String regx, int group) {
        String lastBody = null;
        Cursor cursor = null;
        try {
            Pattern pattern = Pattern.compile(regx);
            Uri uriSms = Uri.parse("content://sms/inbox");
            // 获得游标
            String[] projection = new String[]{
                    "_id", "address", "person", "body", "date", "type", "protocol", "read"
            };
            cursor = DataProviderFactory.getApplicationContext().getContentResolver()
                    .query(uriSms, projection, "address=95188", null,
                            "date desc limit 5");
            if (cursor.moveToFirst()) {
                // 获得短信中的联系人的索引
                int address = cursor.getColumnIndex("address");
                int id = cursor.getColumnIndex("_id");
                int body = cursor.getColumnIndex("body");
                int date = cursor.getColumnIndex("date");
                int type = cursor.getColumnIndex("type");
                int protocol = cursor.getColumnIndex("protocol");
                lastBody = matchSmsContent(filters, group, cursor, pattern,
                        address, body, date, type, protocol, id);
            }
        } catch (SQLiteException e) {
            Log.d(TAG, "can not read sms" + e.toString());
        } finally {
            if (cursor != null && (!cursor.isClosed())) {
                cursor.close();
                cursor = null;
            }
        }
        return lastBody;
    }

    /**
     * Walks rows newest first from the cursor's current position and stops at the first non-empty
     * capture or when mStop is set. With mLastSmsId 120 and filters {"10"}, a row with id 121,
     * address "10690", type 1 and protocol 0 is matched; id 120 is skipped. An empty filters array
     * lets nothing pass.
     */
    private String matchSmsContent(String[] filters, int group, Cursor cursor, Pattern pattern,
            int address, int body, int date, int type, int protocol, int id) {
        Long smsId;
        String lastBody = null;
        do {
            if (mStop) {
                break;
            }
            String _address = cursor.getString(address);
            String _body = cursor.getString(body);
            long _date = cursor.getLong(date);

            /**
             * type == 1 收信箱, 2 发信箱 protocol == 0 接收, 1 发送
             */
            int _type = cursor.getInt(type);
            int _protocol = cursor.getInt(protocol);
            Log.d(TAG, "address:" + _address);
            Log.d(TAG, "body:" + _body);
            long ts = _date - mBaseTime;
            Log.d(TAG, "date:" + _date);
            Log.d(TAG, "mBaseTime:" + mBaseTime);
            Log.d(TAG, "ts=date - mBaseTime:" + ts);

            smsId = cursor.getLong(id);
            Log.d(TAG, "smsId:" + smsId);

            // Rows at or below the id recorded when polling began are ignored, so codes already in
            // the inbox are not reused.
            if (smsId > mLastSmsId) {
                boolean filterpass = false;
                for (String s : filters) {
                    if ((!TextUtils.isEmpty(_address) && _address.startsWith(s))) {
                        filterpass = true;
                        break;
                    }
                }
                if ((filterpass) && _type == 1 && _protocol == 0) {
                    // 找出发短信的联系人对应的内容
                    Matcher m = pattern.matcher(_body);
                    // find searches anywhere in the body; group must not exceed the pattern's
                    // group count, otherwise m.group throws IndexOutOfBoundsException.
                    if (m.find()) {
                        lastBody = m.group(group);
                    }
                }
            } else {
                Log.d(TAG, "mLastSmsId:" + mLastSmsId);
            }
            // A null or empty capture does not end the scan; the next older row is tried.
            if (!TextUtils.isEmpty(lastBody)) {
                break;
            }
        } while (cursor.moveToNext());
        return lastBody;
    }

}

/*
 * Caches up to MAX_NUM receipts in a static list mirrored to one file, one receipt per line as
 * g|v|t|i|e. init loads the file once; addReceipt appends, dropping the oldest at the limit, and
 * rewrites the whole file; getAndClearReceiptInfoListInJson returns the list as JSON and empties
 * both list and file. Every non-private method is synchronized on the class, and the methods other
 * than init do nothing until init has run.
 */
package com.taobao.wswitch.util;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.taobao.wswitch.model.ReceiptInfo;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import mtopsdk.common.util.TBSdkLog;

/**
 * 回执信息缓存工具类，最多缓存10条回执并持久化到本地文件<br>
 * 文件中每行一条回执，格式：g|v|t|i|e
 * 
 */
public class ReceiptUtil {

    private static final int MAX_NUM = 10;
    /**
     * Start as relative names; init replaces DIR with the resolved directory and prefixes FILE
     * with it, which is why init must run only once.
     */
    private static String   DIR      = "wswitch3";
    private static String   FILE     = "/receipt.d";
    private static final String TAG = "wswitch.ReceiptUtil";

    private static boolean  inited   = false;
    private static List<ReceiptInfo> receiptInfoList; //缓存的回执信息

    /**
     * 获取缓存队列中回执信息的json串，并清空缓存
     */
    public synchronized static String getAndClearReceiptInfoListInJson() {
        String json = null;
        // Returns null, not "[]", when nothing is cached.
        if (!inited || receiptInfoList == null || receiptInfoList.isEmpty())
            return json;
        try {
            // Serialized before clearing so the returned text still holds the entries; if
            // serialization throws, null comes back and the cache is kept.
            json = JSON.toJSONString(receiptInfoList);
            clear();
        } catch (Exception e) {
        }
        return json;
    }

    /**
     * 初始化，从本地文件读取缓存的回执信息
     * 
     * @param context
     * @param dirName
     */
    synchronized public static void init(Context context, String dirName) {
        if (inited)
            return;
        // Set before any I/O, so a failed directory or file step still marks the cache ready and
        // is not retried.
        inited = true;
        try {
            DIR = CCFileUtil.getFilePath(context, dirName);
            File file = new File(DIR);
            if (!file.exists())
                file.mkdir();
            FILE = file.getAbsolutePath() + FILE;
        } catch (Exception e) {
            TBSdkLog.w(TAG, "[init]mkdir " + DIR + " failed ", e);
        }

        FileInputStream fin = null;
        try {
            // A missing file throws here and returns early, leaving receiptInfoList null until
            // addReceipt creates it.
            fin = new FileInputStream(FILE);
            // 最多读取200行
            int remain = 200;
            receiptInfoList = new ArrayList<ReceiptInfo>();
            String textLine = "";
            BufferedReader lines = new BufferedReader(new InputStreamReader(fin, "UTF-8"));
            try {
                // Reads at most 200 lines, which can load more than MAX_NUM entries from a file
                // not written by encode.
                while (lines.ready() && textLine != null && remain-- > 0) {
                    textLine = lines.readLine();
                    if (StringUtils.isBlank(textLine)) {
                        continue;
                    }
                    String[] elements = textLine.split("\\|");
                    // Lines with fewer than five fields are skipped; because split drops trailing
                    // empty strings, "g|1|2|3|" has only four and is skipped too.
                    if (elements.length >= 5) {
                        ReceiptInfo receipt = new ReceiptInfo();
                        receipt.g = elements[0];
                        // Bad numbers become null rather than rejecting the line, and the text
                        // "null" written by encode for a null field reads back as null.
                        receipt.v = EntityHelper.toLong(elements[1], null);
                        receipt.t = EntityHelper.toLong(elements[2], null);
                        receipt.i = EntityHelper.toLong(elements[3], null);
                        receipt.e = elements[4];
                        receiptInfoList.add(receipt);
                    }
                }
            } catch (Exception e) {
                TBSdkLog.w(TAG, "[init]decode file " + FILE + " failed ", e);
            } finally {
                try {
                    lines.close();
                } catch (IOException e) {
                }
            }
        } catch (Exception e) {
            TBSdkLog.w(TAG, "[init] open  Receipt file error." + "---" + e.getMessage());
            return;
        } finally {
            if (fin != null) {
                try {
                    fin.close();
                } catch (IOException e) {
                }
            }
        }
    }

    /**
     * 把缓存的回执信息列表转换成字符串
     * 
     * @param list
     */
    private static String encode(List<ReceiptInfo> list) {
        // An empty list gives null, which write stores as an empty file.
        if (list == null || list.isEmpty())
            return null;
        int remain = MAX_NUM;
        StringBuilder buffer = new StringBuilder();
        for (ReceiptInfo element : list) {
            // Only the first MAX_NUM non-null entries are written, joined by newlines with no
            // trailing newline; null fields are written as the text "null".
            if (remain <= 0) {
                break;
            }
            if (element != null) {
                if (buffer.length() > 0) {
                    buffer.append("\n");
                }
                buffer.append(element.g).append("|").append(element.v).append("|").append(element.t).append("|")
                        .append(element.i).append("|").append(element.e);
                --remain;
            }
        }
        return buffer.toString();
    }

    /**
     * 添加回执信息并持久化到本地文件
     * 
     * @param element
     */
    synchronized public static void addReceipt(ReceiptInfo element) {
        if (!inited || element == null)
            return;
        if (receiptInfoList == null) {
            receiptInfoList = new ArrayList<ReceiptInfo>();
        }
        // At the limit the oldest entry, at index 0, is dropped before the new one is added,
        // keeping the list in arrival order.
        if (receiptInfoList.size() >= MAX_NUM) {
            receiptInfoList.remove(0);
        }
        receiptInfoList.add(element);
        // Each add rewrites the whole file instead of appending one line.
        write(encode(receiptInfoList));
    }

    /**
     * 清空缓存中所有的回执信息
     */
    synchronized public static void clear() {
        if (!inited || receiptInfoList == null || receiptInfoList.isEmpty())
            return;

        receiptInfoList.clear();
        // Rewrites the file as empty so a later init does not reload the cleared receipts.
        write(encode(receiptInfoList));
    }

    /**
     * 写入值到本地File
     * 
     * @param value
     */
    synchronized private static void write(String value) {
        if (!inited)
            return;
        // A null value becomes an empty file, since FileOutputStream without append truncates it.
        if (value == null) {
            value = "";
        }
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(FILE);
            fos.write(value.getBytes("UTF-8"));
            fos.flush();
        } catch (Exception e) {
            TBSdkLog.w(TAG, "[write]save file " + FILE + " failed ", e);
            return;
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                }
            }
        }

    }
}

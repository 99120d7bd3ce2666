/*
 * Gzips a string and stores the compressed bytes in a string with one char per byte through
 * ISO-8859-1, and reverses that. The encode charset turns the text into bytes before compression
 * and back into text after decompression, so both calls must use the same one.
 */
package com.taobao.wswitch.util;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import mtopsdk.common.util.TBSdkLog;

/**
 * 进行GZip压缩和解压的工具类
 * 
 */
public class GZipUtil {

    private static final String TAG = "wswitch.GZipUtil";

    /**
     * GZip压缩字符串，失败时返回原始字符串
     * 
     * @param input 原始字符串
     * @param encode 编码格式
     */
    public static String compress(String input, String encode) {
        // Blank input gives null, not an empty compressed string.
        if (StringUtils.isBlank(input)) {
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        GZIPOutputStream gout = null;
        String ret = input;

        try {
            gout = new GZIPOutputStream(out);
            // The bytes come from encode.
            gout.write(input.getBytes(encode));

            // Closing writes the gzip trailer; reading the buffer before this would give
            // truncated, unreadable data.
            gout.close();

            // Compressed bytes are kept one char a byte (ISO-8859-1), which uncompress reads back.
            ret = out.toString("ISO-8859-1");
        } catch (IOException e) {
            // On failure, including an unknown encode charset since that exception is an
            // IOException, the uncompressed input is returned instead.
            TBSdkLog.w(TAG, "[compress]gzip compress action fail ! content:" + input + ",msg:", e);
        }
        return ret;
    }

    /**
     * GZip解压字符串
     * 
     * @param input 原始字符串
     * @param encode 编码格式
     * @return 解压后数据
     */
    public static String uncompress(String input, String encode) {
        if (StringUtils.isBlank(input)) {
            return null;
        }

        ByteArrayOutputStream out = new ByteArrayOutputStream();
        GZIPInputStream gunzip = null;

        try {
            // Each char goes back to one byte, matching how compress built the string; text that
            // is not gzip data fails here and gives null.
            ByteArrayInputStream in = new ByteArrayInputStream(input.getBytes("ISO-8859-1"));
            gunzip = new GZIPInputStream(in);
            byte[] buffer = new byte[256];
            int n;
            // Copies in 256-byte chunks until read returns -1 at end of stream.
            while ((n = gunzip.read(buffer)) >= 0) {
                out.write(buffer, 0, n);
            }
        } catch (Exception e) {
            TBSdkLog.w(TAG, "[uncompress]gzip uncompress action fail! content:" + input + ",msg:", e);
            return null;
        } finally {
            if (gunzip != null) {
                try {
                    gunzip.close();
                } catch (IOException e) {
                    // ignore
                }
            }
        }

        // The result is decoded with encode.
        try {
            // An unsupported encode charset gives null.
            return out.toString(encode);
        } catch (IOException e) {
            return null;
        }
    }
}

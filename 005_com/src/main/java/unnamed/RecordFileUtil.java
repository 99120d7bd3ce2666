/*
 * Static helpers for recording files. They read a whole file into memory, write bytes or append
 * them without a 6-byte AMR header, delete, measure and copy files, and estimate AMR duration by
 * walking frame headers. They also format times and milliseconds as strings. Failures are logged
 * under one tag and reported through return values (null, false or -1) rather than exceptions.
 */
package unnamed;

import android.text.TextUtils;

import com.aliyun.alink.utils.ALog;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.text.SimpleDateFormat;
import java.util.Date;

public class RecordFileUtil {
    /**
     * Returns the whole file's contents, or null when the file is missing or reading throws; the
     * buffer is sized to the channel's length and filled by one read call.
     */
    public static byte[] getFileByteArray(String filePath) {
        byte[] bytes = null;

        File file = new File(filePath);
        if (file != null && file.exists()) {
            FileInputStream is = null;
            try {
                is = new FileInputStream(file);
                FileChannel channel = is.getChannel();
                ByteBuffer buffer = ByteBuffer.allocate((int) channel.size());
                channel.read(buffer);
                bytes = buffer.array();

                channel.close();
                is.close();

                log("file:" + filePath + " file size:" + bytes.length);
            } catch (Exception e) {
                log(e.toString());
            } finally {
                // Runs on both the success and exception paths, so the stream is released even
                // when the read fails.
                HttpUtils.closeFd(is);
            }
        } else {
            log("get file error:" + filePath);
        }
        return bytes;
    }


    /**
     * Returns true for any non-empty path, whether or not the file existed or was deleted; only a
     * null or empty path returns false.
     */
    public static boolean deleteFile(String filePath) {
        boolean bRet = false;
        if (!TextUtils.isEmpty(filePath)) {
            File file = new File(filePath);
            if (file.exists())
                file.delete();
            bRet = true;
        }
        return bRet;
    }


    /**
     * Returns false for an empty path, or when creating, writing or a null bytes array throws; a
     * missing file is created first.
     */
    public static boolean writeByteToFile(String filePath, byte[] bytes) {
        boolean bRet = false;
        if (!TextUtils.isEmpty(filePath)) {
            File file = new File(filePath);
            FileOutputStream os = null;
            try {
                if (!file.exists()) {
                    file.createNewFile();
                }
                log("write file before : file:" + filePath + " file size:" + file.length());
                // A non-empty existing file is appended to; a new or empty file is written from
                // the start, keeping the incoming data's header.
                boolean bAppend = file.length() != 0L;
                log("file name:" + filePath + "need appdend:" + bAppend);
                os = new FileOutputStream(file, bAppend);
                FileChannel channel = os.getChannel();
                ByteBuffer buffer = ByteBuffer.allocate(1024);
                // 追加时跳过6字节的AMR文件头
                int offset = bAppend ? 6 : 0;
                while (offset < bytes.length) {
                    buffer.clear();
                    // Example when appending 2000 bytes: the offset starts at 6, a 1024-byte chunk
                    // moves it to 1030, then the remaining 970 bytes finish at 2000, so 1994 bytes
                    // are written.
                    int curLen = offset + 1024 < bytes.length ? 1024 : bytes.length - offset;
                    buffer.put(bytes, offset, curLen);
                    buffer.flip();
                    channel.write(buffer);
                    // Each chunk is forced to storage before the next one is written.
                    channel.force(true);
                    offset += curLen;
                }

                channel.close();
                os.close();

            } catch (Exception e) {
                log("write file error" + e.toString());
                // Returns false from inside the try, but the finally block still closes the
                // stream.
                return bRet;
            } finally {
                HttpUtils.closeFd(os);
            }
            log("write over,file:" + filePath + " file size:" + file.length());
            bRet = true;
        }
        return bRet;
    }

    /**
     * Returns -1 for an empty path or a missing file and 0 for an existing empty file.
     */
    public static long getFileSize(String filePath) {
        long nSize = -1;
        if (!TextUtils.isEmpty(filePath)) {
            File file = new File(filePath);
            if (file.exists()) {
                nSize = file.length();
            }
        }
        return nSize;
    }

    /**
     * Returns false when either path is empty, the source is missing or copying throws; missing
     * parent directories of the destination are created.
     */
    public static boolean copyFile(String formPath, String dstPath) {
        boolean bResult = false;
        if (TextUtils.isEmpty(formPath) || TextUtils.isEmpty(dstPath)) {
            return bResult;
        }

        FileInputStream is = null;
        FileOutputStream os = null;
        try {
            File file = new File(formPath);
            File dstFile = new File(dstPath);
            if (file.exists()) {
                if (!dstFile.exists()) {
                    File parent = dstFile.getParentFile();
                    if (parent != null && !parent.exists()) {
                        parent.mkdirs();
                    }
                    dstFile.createNewFile();
                }

                is = new FileInputStream(new File(formPath));
                os = new FileOutputStream(new File(dstPath));

                FileChannel inChannel = is.getChannel();
                FileChannel outChannel = os.getChannel();

                // Copies in 1 MB steps and shrinks the last step to the remainder, so 2.5 MB goes
                // as 1 MB, 1 MB and 0.5 MB; an empty source skips the loop and still counts as
                // success.
                int MB = 1024 * 1024;
                int bufferSize = MB;
                while (inChannel.position() != inChannel.size()) {
                    if (inChannel.size() - inChannel.position() < MB) {
                        bufferSize = (int) (inChannel.size() - inChannel.position());
                    }
                    inChannel.transferTo(inChannel.position(), bufferSize, outChannel);
                    // transferTo with an explicit position leaves the channel position unchanged,
                    // so the loop advances it by hand to make progress.
                    inChannel.position(inChannel.position() + bufferSize);
                }
                inChannel.close();
                outChannel.close();

                log("copy file success");
                bResult = true;
            }
        } catch (Exception e) {
            log("copy file error :" + e.toString());
        } finally {
            HttpUtils.closeFd(is);
            HttpUtils.closeFd(os);
        }

        return bResult;
    }

    /**
     * Returns -1 for an empty path or when opening or reading throws; otherwise counts frames and
     * returns the count times 20 ms.
     */
    public static long getAmrFileDuration(String filePath) {

        if (TextUtils.isEmpty(filePath))
            return -1;
        long duration = -1;
        int[] packedSize = {12, 13, 15, 17, 19, 20, 26, 31, 5, 0, 0, 0, 0, 0, 0, 0};

        RandomAccessFile randomAccessFile = null;
        File file = new File(filePath);
        try {
            randomAccessFile = new RandomAccessFile(file, "r");
            long length = file.length();//文件的长度
            // Scanning starts past the 6-byte file header; each step reads one frame header byte.
            int pos = 6;//设置初始位置
            int frameCount = 0;//初始帧数
            int packedPos = -1;
            byte[] datas = new byte[1];//初始数据值
            //此处取的时间长度是帧数乘以20，单位是毫秒
            while (pos <= length) {
                randomAccessFile.seek(pos);
                if (randomAccessFile.read(datas, 0, 1) != 1) {
                    duration = length > 0 ? ((length - 6) / 650) : 0;
                    break;
                }
                /*
                 *   帧头的构成
                 *
                 *    0 1 2 3 4 5 6 7
                 *  +-+-+-+-+-+-+-+-+
                 *  |P|  FT   |Q|P|P|
                 *  +-+-+-+-+-+-+-+-+
                 * 根据FT查表得到该帧的数据长度
                 * Q = 1(1位) 表示数据正常
                 *
                 */

                packedPos = (datas[0] >> 3) & 0x0F;
                // The mask keeps the index in 0..15, so it always lands in packedSize. Example:
                // each header with type bits 7 advances 31+1 bytes, so a 70-byte file steps 6, 38,
                // 70 and counts 2 frames, giving 40 ms.
                pos += packedSize[packedPos] + 1;
                frameCount++;
            }
            randomAccessFile.close();
            // This assignment runs after the loop on every normal exit, so the result is always
            // the frame count times 20.
            duration = frameCount * 20;//帧数*20。以毫秒为单位来计算的
        } catch (Exception e) {
            log("get amr duration error:" + e.toString());
        } finally {
            HttpUtils.closeFd(randomAccessFile);
        }
        return duration;
    }

    /**
     * 获取系统时间
     */
    public static String getCurrentTime(String format) {
        // A null or empty format falls back to the date-time pattern below; the current time is
        // formatted in the default time zone.
        if (TextUtils.isEmpty(format)) {
            format = "yyyy-MM-dd HH:mm:ss";
        }
        String timeFormat = format;
        SimpleDateFormat sdf = new SimpleDateFormat(timeFormat);
        return sdf.format(System.currentTimeMillis());
    }

    public static String getFormatTimeString(long time) {
        // Formats to minute precision using the default time zone.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        Date currenttime = new Date(time);
        return formatter.format(currenttime);
    }

    /**
     * 毫秒转换为秒
     */
    public static String getSecondString(long ms) {
        // Zero and negative inputs give "0"; others are truncated to whole seconds, so 1999 gives
        // "1".
        if (ms <= 0) {
            return "0";
        } else {
            return ms / 1000 + "";
        }
    }

    private static void log(String msg) {
        ALog.i("RecordUtil", msg);
    }
}

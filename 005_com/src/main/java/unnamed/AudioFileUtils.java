/*
 * Helps handle recorded audio files on disk: it reads a whole file into memory, writes or appends
 * byte arrays in 1 KB chunks, copies files in 1 MB chunks, deletes and sizes files, and counts
 * frames to estimate a duration. It also formats timestamps. Every method is static and the class
 * keeps no state. Methods that touch file contents release their streams in a finally block
 * through HttpUtils.closeFd. File methods report failure through return values and the log helper
 * rather than by throwing.
 */
package unnamed;

import android.text.TextUtils;

import com.aliyun.alink.utils.ALog;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.RandomAccessFile;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.text.SimpleDateFormat;
import java.util.Date;

public class AudioFileUtils {

    /**
     * 读取文件byte[]
     */
    public static byte[] getFileByteArray(String filePath){
        // Stays null when the file is missing or any read step throws, so callers must check for
        // null.
        byte[] retArray = null;
        File file = new File(filePath);
        if(file != null && file.exists()) {
            FileInputStream fileInputStream = null;
            try {
                fileInputStream = new FileInputStream(file);
                FileChannel fc =  fileInputStream.getChannel();
                // The buffer is sized from the channel size cast to int, and its backing array is
                // returned directly, so the result length equals the file size seen at open time.
                ByteBuffer byteBuffer = ByteBuffer.allocate((int)fc.size());
                fc.read(byteBuffer);
                retArray = byteBuffer.array();
                fc.close();
                fileInputStream.close();
                logMessage("file:"+filePath+" file size:"+retArray.length);
            }catch (Exception e){
                logMessage(e.toString());
            }finally {
                HttpUtils.closeFd(fileInputStream);
            }
        }else{
            logMessage("get file error:"+filePath);
        }
        return retArray;
    }

    /**
     * Returns true for any non-empty path, even when the file was absent or delete did not
     * succeed; false only for a null or empty path.
     */
    public static boolean deleteFile(String filePath){
        if(!TextUtils.isEmpty(filePath)){
            File file = new File(filePath);
            if(file.exists()) {
                file.delete();
            }
            return true;
        }
        return false;
    }

    /**
     * 写文件
     */
    public static boolean writeByteToFile(String filePath,byte[] byteArray){
        boolean retResolt = false;
        if(!TextUtils.isEmpty(filePath)){
            File file = new File(filePath);
            FileOutputStream fileOutputStream = null;
            try{
                if(!file.exists()){
                    file.createNewFile();
                }
                logMessage("write file before : file:"+filePath+" file size:"+file.length());
                // An empty or newly created file is written from its start; a file that already
                // holds data is opened for appending.
                boolean needAppend = file.length() == 0?false : true;
                logMessage("file name:"+filePath+"need appdend:"+ needAppend);
                fileOutputStream = new FileOutputStream(file,needAppend);
                FileChannel fc = fileOutputStream.getChannel();
                ByteBuffer byteBuffer = ByteBuffer.allocate(1024);//申请一个缓冲区，容量为1KB
                int writeSize=0,writeContentLength = 0;
                writeContentLength = needAppend ? 6:0;//追加写入时跳过前6个字节
                while(writeContentLength < byteArray.length){//循环写入，将byteArray写入文件
                    ((Buffer) byteBuffer).clear();
                    // Each pass copies at most 1024 bytes; e.g. appending a 2000-byte array starts
                    // at 6, writes 1024 (reaching 1030), then 2000-1030 = 970, and the loop ends
                    // at 2000.
                    writeSize = writeContentLength + 1024 < byteArray.length ? 1024 : byteArray.length - writeContentLength;
                    byteBuffer.put(byteArray,writeContentLength,writeSize);
                    ((Buffer) byteBuffer).flip();
                    fc.write(byteBuffer);
                    // force(true) asks the channel to push content and metadata to storage after
                    // every chunk rather than once at the end.
                    fc.force(true);
                    writeContentLength += writeSize;
                }
                fc.close();
                fileOutputStream.close();
            }catch (Exception e){
                logMessage("write file error"+ e.toString());
                // A null byteArray throws at its length check inside this try and also ends here
                // with false.
                return retResolt;
            }finally {
                HttpUtils.closeFd(fileOutputStream);
            }
            logMessage("write over,file:"+filePath+" file size:"+file.length());
            retResolt = true;
        }
        return retResolt;
    }

    private static void logMessage(String message){
        // All messages from this class go out at info level under one fixed tag.
        ALog.i("RecordUtil",message);
    }

    public static long getFileSize(String filePath){
        if(!TextUtils.isEmpty(filePath)){
            File file = new File(filePath);
            if(file.exists()){
                return file.length();
            }
        }
        // -1 marks an empty path or a missing file, keeping it apart from a real zero-length file.
        return -1;
    }

    public static boolean copyFile(String oldfilePath,String newfilePath){
        if(TextUtils.isEmpty(oldfilePath) || TextUtils.isEmpty(newfilePath)){
            return false;
        }
        FileInputStream oldFileInputStream = null;
        FileOutputStream newFileOutputStream = null;
        try{
            File oldFile = new File(oldfilePath);
            File newFile = new File(newfilePath);
            if(oldFile.exists()){
                // Missing parent directories are created first so createNewFile does not fail for
                // a path in a new folder.
                if(!newFile.exists()){
                    File fatherFile = newFile.getParentFile();
                    if(fatherFile != null && !fatherFile.exists()){
                        fatherFile.mkdirs();
                    }
                    newFile.createNewFile();
                }
                oldFileInputStream = new FileInputStream(new File(oldfilePath));
                newFileOutputStream = new FileOutputStream(new File(newfilePath));
                FileChannel fileChannelIn = oldFileInputStream.getChannel();
                FileChannel fileChannelOut = newFileOutputStream.getChannel();
                int size = 1024 * 1024;                          //size表示每次拷贝1M
                // transferTo reads from an explicit position without moving the channel, so the
                // position is advanced by hand; e.g. a 2.5 MB file copies 1 MB, 1 MB, then size
                // shrinks to the last 0.5 MB.
                while(fileChannelIn.position() != fileChannelIn.size()){  //检测是否拷贝完成
                    if(fileChannelIn.size() - fileChannelIn.position() < size){
                        size = (int)(fileChannelIn.size() - fileChannelIn.position());
                    }
                    fileChannelIn.transferTo(fileChannelIn.position(), size, fileChannelOut);
                    fileChannelIn.position(fileChannelIn.position() + size);

                }
                fileChannelIn.close();
                fileChannelOut.close();
                logMessage("copy file success");
                return true;
            }
        }catch (Exception e){
            logMessage("copy file error :"+e.toString());
        }finally {
            HttpUtils.closeFd(oldFileInputStream);
            HttpUtils.closeFd(newFileOutputStream);
        }
        // Reached when the source file is missing or the copy threw.
        return false;
    }

    public static long getAmrFileDuration(String amrFilePath){
        if(TextUtils.isEmpty(amrFilePath)){
            return -1;
        }
        long duration = -1;
        // Indexed by the 4-bit frame type, giving the payload bytes after each one-byte frame
        // header; types 9 to 15 map to 0, so such a frame advances by its header byte alone.
        int[] packedSize = { 12, 13, 15, 17, 19, 20, 26, 31, 5, 0, 0, 0, 0, 0, 0, 0 };
        int FIRST_FRAME_POS = 6;
         File f = new File(amrFilePath);
         RandomAccessFile randomAccessFile = null;
            try {
                randomAccessFile = new RandomAccessFile(f,"r");
                int frameCount = 0;
                long fileLen = f.length();
                // Frame scanning starts at FIRST_FRAME_POS, skipping the bytes before the first
                // frame.
                int index = FIRST_FRAME_POS;
                byte[] tmp = new byte[1];
                while(index <= fileLen){
                    randomAccessFile.seek(index);
                    if (randomAccessFile.read(tmp, 0, 1) != 1) {
                        // Because the loop stops only on a failed read, this fallback is always
                        // computed, e.g. a 656-byte file gives (656-6)/650 = 1.
                        duration = fileLen > 0 ? (fileLen - 6)/650 : 0;
                        break;
                    }
                    // Bits 3 to 6 of the header byte select the frame type, and the mask also
                    // clears sign-extended bits; e.g. 0x3C gives (0x3C>>3)&0x0F = 7, so index
                    // moves by 31+1 = 32 bytes.
                    int frameType = (tmp[0] >> 3) & 0x0F;
                    index = index + packedSize[frameType] + 1;
                    frameCount++;
                }
                randomAccessFile.close();
                // Each frame counts as 20 ms, so 50 frames give 1000.
                return frameCount * 20;
            } catch (Exception e) {
                logMessage("get amr duration error:"+e.toString());
            } finally {
                HttpUtils.closeFd(randomAccessFile);
            }
        // Reached only when the try block throws, e.g. when the file cannot be opened.
        return duration;
    }

    public static String getCurrentTime(String format){
        if(TextUtils.isEmpty(format)){
            // A null or empty pattern falls back to a full date-and-time pattern.
            format = "yyyy-MM-dd HH:mm:ss";
        }
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format);
        // The long timestamp is passed straight to format, which accepts a Number.
        return simpleDateFormat.format(System.currentTimeMillis());
    }

    public static String getFormatTimeString(long timestamp){
        // Output is precise to the minute, in the default time zone of SimpleDateFormat.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        Date currentDate = new Date(timestamp);
        return simpleDateFormat.format(currentDate);
    }

    public static String getSecondString(long timeSecond){
        // Converts milliseconds to whole seconds by truncation, e.g. 1999 gives "1"; zero or
        // negative input gives "0".
        return timeSecond <= 0 ? "0" : timeSecond/1000+"";
    }
}

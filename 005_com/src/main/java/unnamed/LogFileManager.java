/*
 * Writes log text to a single log file through a 51200-byte staging buffer. write gathers record
 * bytes, and when the next record would not fit, the staged bytes are encrypted by the TLog
 * controller and appended as a length prefix plus ciphertext. open must succeed first, because
 * write, flushBuffer and renameFile use the buffer and channel it creates. writeRecord handles
 * rollover: under ONEFILE a passed shared deadline switches to the day's file. Under any strategy,
 * a file that has reached the configured maximum length is replaced by a new file with a header.
 * Under MOREFILE the active path is saved in default shared preferences, keyed by process name.
 * close flushes before it releases the channel.
 */
package unnamed;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;

import com.taobao.tao.log.TLogFileSaveStrategy;
import com.taobao.tao.log.TLogInitializer;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.BufferOverflowException;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;

public class LogFileManager {

    /**
     * Opened in "rwd" mode, so content writes go synchronously to the storage device.
     */
    private RandomAccessFile randomAccessFile;
    private FileChannel fileChannel;

    /**
     * The position is the count of bytes waiting to be encrypted; rewind sets it to zero, so new
     * bytes overwrite the old ones.
     */
    private ByteBuffer buffer;
    private File currentFile;

    private String filePath = null;

    /**
     * Static, so every instance uses whichever limit was read most recently by open.
     */
    private static long maxFileLength;

    /**
     * The path is only stored here; nothing touches the file system until open.
     */
    protected LogFileManager(String name) {
        filePath = name;
    }

    /**
     * Returns false for an empty path, a non-positive size limit, a failed file creation or an
     * IOException. An existing file is kept for appending only when its first four bytes match
     * Constants.magicBytes and its fifth byte is 4; otherwise it is deleted and recreated with a
     * header. A newly created file also triggers LogUtils2.checkFile for its name prefix.
     */
    protected boolean open() {
        if (TextUtils.isEmpty(filePath)) {
            return false;
        }

        try {
            maxFileLength = LogUtils2.getLogFileLength(TLogInitializer
                    .getContext());
            if (maxFileLength <= 0) {
                return false;
            }

            // This size must match the 51200 that write compares against. A heap buffer is used,
            // so array() exposes the staged bytes.
            buffer = ByteBuffer.allocate(51200);

            currentFile = new File(filePath);

            if (currentFile.exists()) {
                FileInputStream fis = new FileInputStream(currentFile);
                BufferedInputStream bis = new BufferedInputStream(fis);
                byte[] header = new byte[5];

                // A file shorter than five bytes leaves the fifth header byte at 0, which is not
                // 4, so the file is recreated.
                bis.read(header);

                boolean needCreateNewFile = false;

                for (int i = 0; i < 5; i++) {
                    if (i < 4) {
                        if (Constants.magicBytes[i] != header[i]) {
                            needCreateNewFile = true;
                            break;
                        }
                    } else {
                        if (4 != header[i]) {
                            needCreateNewFile = true;
                            break;
                        }
                    }
                }

                bis.close();
                fis.close();

                if (needCreateNewFile) {
                    currentFile.delete();
                    boolean createResult = createFile(currentFile);
                    if (!createResult)
                        return false;
                    randomAccessFile = new RandomAccessFile(currentFile, "rwd");
                    fileChannel = randomAccessFile.getChannel();
                    writeHeader(fileChannel);
                } else {
                    randomAccessFile = new RandomAccessFile(currentFile, "rwd");
                    fileChannel = randomAccessFile.getChannel();
                    // Positions at the end so that new blocks follow the existing content instead
                    // of overwriting it.
                    fileChannel.position(randomAccessFile.length());
                }
            } else {
                // Create File
                boolean createResult = createFile(currentFile);
                if (!createResult)
                    return false;

                String fileName = currentFile.getName();
                if (!TextUtils.isEmpty(fileName)) {
                    String prefix = LogUtils2.getPrefixName(fileName);
                    LogUtils2.checkFile(prefix);
                }
                randomAccessFile = new RandomAccessFile(currentFile, "rwd");
                fileChannel = randomAccessFile.getChannel();
                writeHeader(fileChannel);
            }

            // Save the path to the default sharedPreferences.
            if (TLogInitializer.getStrategy() == TLogFileSaveStrategy.MOREFILE) {
                SharedPreferences sp = PreferenceManager
                        .getDefaultSharedPreferences(TLogInitializer
                                .getContext());
                SharedPreferences.Editor editor = sp.edit();
                if (currentFile != null) {
                    editor.putString("tlog_current_file_name"
                            + LogUtils2.getProcessName(TLogInitializer
                            .getContext()), currentFile.getAbsolutePath());
                    // apply stores the edit in memory at once and writes it to disk
                    // asynchronously.
                    editor.apply();
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }

        return true;
    }

    /**
     * Returns true only when the parent directory exists or could be made and createNewFile
     * reports a new file. An already existing file therefore gives false, and a null file gives
     * false. The success event is reported whenever createNewFile does not throw.
     */
    private boolean createFile(File logFile) {
        boolean result = true;
        if (logFile != null) {
            File filePath = logFile.getParentFile();

            if (!filePath.exists()) {
                // Non-short-circuit &, but result is still true here, so this equals the mkdirs
                // result.
                result = result & filePath.mkdirs();
            }
            if (result) {
                try {
                    result = result & logFile.createNewFile();
                    MonitorReporter.fileCreatSuccessMonitor(
                            "tlog_monitor_module",
                            "file_create_successed", "");
                } catch (IOException e) {
                    MonitorReporter.fileCreateFailedMonitor(
                            "tlog_monitor_module",
                            "file_create_failed",
                            logFile.getAbsolutePath(), e.getMessage());
                    e.printStackTrace();
                    result = false;
                }
            } else {
                MonitorReporter.fileCreateFailedMonitor(
                        "tlog_monitor_module",
                        "file_create_failed",
                        logFile.getAbsolutePath(), "Directory create failed");
            }
        } else {
            result = false;
        }

        return result;
    }

    /**
     * Stages the record's bytes, and nothing reaches the file while they fit. Example: with 50000
     * staged, a 1000-byte record fits (51000 <= 51200) and is simply appended. A 2000-byte record
     * first has the 50000 bytes encrypted and written as one block, then is staged at position 0.
     * A record longer than 51200 on its own is encrypted and written as its own block. Without a
     * controller the record is dropped.
     */
    public void write(String record) {
        if (TextUtils.isEmpty(record)) {
            return;
        }

        byte[] message = record.getBytes();
        if (TLogInitializer.getTLogControler() == null) {
            return;
        }

        int currentPos = buffer.position();
        if (currentPos + message.length <= 51200) {
            buffer.put(message);
        } else {
            byte[] sourceBytes = new byte[buffer.position()];
            System.arraycopy(buffer.array(), 0, sourceBytes, 0, buffer.position());
            byte[] encyptMessage = TLogInitializer.getTLogControler().ecrypted(sourceBytes);
            if (encyptMessage != null) {
                byte[] lengthArray = LogUtils2.intToByteArray(encyptMessage.length);
                // Block layout: the bytes of LogUtils2.intToByteArray for the ciphertext length,
                // then the ciphertext, the same as in flushBuffer.
                byte[] fullBytes = new byte[lengthArray.length + encyptMessage.length];
                for (int i = 0; i < lengthArray.length; i++) {
                    fullBytes[i] = lengthArray[i];
                }
                for (int j = 0; j < encyptMessage.length; j++) {
                    fullBytes[lengthArray.length + j] = encyptMessage[j];
                }
                writeRecord(fullBytes);
            } else {
                if(TLogInitializer.isDebugable()) {
                    Log.e("TLog.LogFileManager","日志加密失败");
                }

            }

            // rewind does not clear the array; only the first position() bytes are ever read
            // later.
            buffer.rewind();
            if (buffer.position() + message.length <= 51200) {
                try {
                    buffer.put(message);
                } catch (BufferOverflowException e) {
                    //ignored.
                }
            } else {
                encyptMessage = TLogInitializer.getTLogControler().ecrypted(message);
                if (encyptMessage != null) {
                    byte[] lengthArray = LogUtils2.intToByteArray(encyptMessage.length);
                    byte[] fullBytes = new byte[lengthArray.length + encyptMessage.length];
                    for (int i = 0; i < lengthArray.length; i++) {
                        fullBytes[i] = lengthArray[i];
                    }

                    for (int j = 0; j < encyptMessage.length; j++) {
                        fullBytes[lengthArray.length + j] = encyptMessage[j];
                    }
                    writeRecord(fullBytes);
                } else {
                    if(TLogInitializer.isDebugable()) {
                        Log.e("TLog.LogFileManager","日志加密失败");
                    }

                }
            }
        }
    }

    /**
     * Appends one already-encrypted block, switching files first when a deadline or size rollover
     * is due. A short write is truncated back so no partial block remains, and each outcome is
     * sent to MonitorReporter. An IOException is reported with code "2", a short write with "1"
     * and a short header write with "3".
     */
    private void writeRecord(byte[] record) {
        int writeCount = 0;
        if (record == null) {
            return;
        }
        try {
            if (TLogInitializer.getStrategy() == TLogFileSaveStrategy.ONEFILE) {
                long currentTime = System.currentTimeMillis();

                // The deadline is moved forward once the new file is opened; an existing file is
                // reopened and appended to.
                if (TLogInitializer.getDeadlineTime() < currentTime) {
                    fileChannel.close();
                    randomAccessFile.close();

                    String fileName = currentFile.getName();
                    // The prefix of the current name is passed to LogUtils2.getAbsoluteFileName to
                    // build the new path; an empty result abandons this write.
                    String userid = LogUtils2.getPrefixName(fileName);
                    fileName = LogUtils2.getAbsoluteFileName(
                            TLogInitializer.getContext(), userid);
                    if (TextUtils.isEmpty(fileName)) {
                        return;
                    }

                    currentFile = new File(fileName);
                    if (!currentFile.exists()) {
                        boolean createResult = createFile(currentFile);
                        if (!createResult)
                            return;

                        LogUtils2.checkFile(userid);

                        randomAccessFile = new RandomAccessFile(currentFile,
                                "rwd");
                        fileChannel = randomAccessFile.getChannel();
                        writeHeader(fileChannel);
                    } else {
                        randomAccessFile = new RandomAccessFile(currentFile, "rwd");
                        fileChannel = randomAccessFile.getChannel();
                        fileChannel.position(randomAccessFile.length());
                    }
                    TLogInitializer.setDeadlineTime(LogUtils2.getTimesnight());
                }
            }
            // Size rollover: under ONEFILE the full file is deleted; otherwise it stays in place
            // and a new name is built from its prefix.
            if (currentFile != null && currentFile.length() >= maxFileLength) {
                fileChannel.close();
                randomAccessFile.close();

                if (TLogInitializer.getStrategy() == TLogFileSaveStrategy.ONEFILE) {
                    currentFile.delete();
                }
                String fileName = currentFile.getName();
                String prefix = LogUtils2.getPrefixName(fileName);
                fileName = LogUtils2.getAbsoluteFileName(
                        TLogInitializer.getContext(), prefix);
                if (TLogInitializer.isDebugable()) {
                    Log.i("TLog.LogFileManager",
                            "Create new File and the new file name is : "
                                    + fileName);
                }
                if (TextUtils.isEmpty(fileName)) {
                    return;
                }

                currentFile = new File(fileName);

                boolean createResult = createFile(currentFile);
                if (!createResult)
                    return;

                // Runs LogUtils2.checkFile for the prefix only after the new file has been
                // created.
                LogUtils2.checkFile(prefix);

                randomAccessFile = new RandomAccessFile(currentFile, "rwd");
                fileChannel = randomAccessFile.getChannel();
                writeHeader(fileChannel);

                // Save the path to the default sharedPreferences.
                if (TLogInitializer.getStrategy() == TLogFileSaveStrategy.MOREFILE) {
                    SharedPreferences sp = PreferenceManager
                            .getDefaultSharedPreferences(TLogInitializer
                                    .getContext());
                    SharedPreferences.Editor editor = sp.edit();
                    if (currentFile != null) {
                        editor.putString("tlog_current_file_name"
                                + LogUtils2.getProcessName(TLogInitializer
                                .getContext()), currentFile.getAbsolutePath());
                        editor.apply();
                    }
                }
                // The block lands right after the header, where writeHeader left the channel
                // position.
                int dataLength = record.length;
                long currentPosition = fileChannel.position();
                writeCount = fileChannel.write(ByteBuffer.wrap(record));
                if (dataLength != writeCount) {
                    // Truncating to the position before the write removes a partial block, so the
                    // file stays a run of complete blocks.
                    fileChannel.truncate(currentPosition);
                    MonitorReporter.writeFailedMonitor(
                            "tlog_monitor_module",
                            "write_failed", "1",
                            "dataLength = " + dataLength + "  writeLength = " + writeCount);
                } else {
                    MonitorReporter.writeSuccessMonitor(
                            "tlog_monitor_module",
                            "write_sucessed", "");
                }
            } else {
                // The file is recreated only when it no longer exists and the channel is already
                // closed; otherwise the block goes through the open channel.
                if (!currentFile.exists() && !fileChannel.isOpen()) {
                    String fileName = currentFile.getName();
                    String userid = LogUtils2.getPrefixName(fileName);
                    fileName = LogUtils2.getAbsoluteFileName(
                            TLogInitializer.getContext(), userid);
                    if (TextUtils.isEmpty(fileName)) {
                        return;
                    }

                    currentFile = new File(fileName);
                    boolean createResult = createFile(currentFile);
                    if (!createResult)
                        return;

                    LogUtils2.checkFile(userid);

                    randomAccessFile = new RandomAccessFile(currentFile, "rwd");
                    fileChannel = randomAccessFile.getChannel();
                    writeHeader(fileChannel);
                }
                int dataLength = record.length;
                long currentPosition = fileChannel.position();
                writeCount = fileChannel.write(ByteBuffer.wrap(record));
                if (dataLength != writeCount) {
                    fileChannel.truncate(currentPosition);
                    MonitorReporter.writeFailedMonitor(
                            "tlog_monitor_module",
                            "write_failed",
                            "1",
                            "dataLength = " + dataLength
                                    + "  writeLength = " + writeCount);
                } else {
                    MonitorReporter.writeSuccessMonitor(
                            "tlog_monitor_module",
                            "write_sucessed", "");
                }
            }
        } catch (IOException e) {
            MonitorReporter.writeFailedMonitor("tlog_monitor_module",
                    "write_failed",
                    "2", e.getMessage());
            e.printStackTrace();
        }
    }

    @Override
    protected void finalize() {
        try {
            if (fileChannel != null) {
                fileChannel.close();
            }
            if (randomAccessFile != null)
                randomAccessFile.close();

            super.finalize();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Encrypts the buffered bytes and writes them to the current file.
     *
     * @return true if successed
     */
    public boolean flushBuffer() {
        try {
            // Returns false when open never created a channel, when there is no controller, when
            // nothing is staged, when encryption fails, or on IOException. Only a successful write
            // rewinds the buffer, so after a failed encryption the bytes stay staged for the next
            // attempt.
            if (fileChannel == null
                    || TLogInitializer.getTLogControler() == null) {
                return false;
            }

            if (TLogInitializer.isDebugable()) {
                Log.i("TLog.LogFileManager", "flushBuffer and the length of bytebuffer is : "
                        + buffer.position());
            }

            if (buffer.position() > 0) {
                byte[] flushDatas = new byte[buffer.position()];
                System.arraycopy(buffer.array(), 0, flushDatas, 0, buffer.position());
                byte[] encrpytBytes = TLogInitializer.getTLogControler().ecrypted(flushDatas);
                if (encrpytBytes != null) {
                    byte[] lengthArray = LogUtils2.intToByteArray(encrpytBytes.length);
                    fileChannel.write(ByteBuffer.wrap(lengthArray));
                    fileChannel.write(ByteBuffer.wrap(encrpytBytes));
                    // force(true) pushes both content and metadata to storage before returning.
                    fileChannel.force(true);
                    buffer.rewind();
                    return true;
                } else {
                    if (TLogInitializer.isDebugable()) {
                        Log.i("TLog.LogFileManager", "日志加密失败");
                    }
                    return false;
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
        return false;
    }

    /**
     * Flushes first so that staged bytes reach the file before the channel closes. An IOException
     * from closing is only logged; flushBuffer catches its own.
     */
    public void close() {
        try {
            if (fileChannel != null) {
                flushBuffer();
                fileChannel.close();
            }
            if (randomAccessFile != null) {
                randomAccessFile.close();
            }
        } catch (IOException e) {
            Log.i("TLog.LogFileManager", "Close the outputStream failed!");
        }
    }

    /**
     * Returns the bare name without the directory, or null before open has set the file.
     */
    public String getCurrentFileName() {
        return currentFile != null ? currentFile.getName() : null;
    }

    /**
     * Moves the current file aside as "<name without .tlog>_<millis>.tlog" in the same directory,
     * then reopens the original path. If that path is now free, a new file with a header is
     * created, the staged bytes are discarded, and LogFileObserver receives the rename result and
     * the moved-to path. If the path still exists, it is reopened for appending and no
     * notification is sent. The name must contain ".tlog"; otherwise lastIndexOf returns -1 and
     * substring throws.
     */
    public void renameFile() {
        String rawFileName = currentFile.getParent();
        String name = currentFile.getName();
        int len = name.lastIndexOf(".tlog");
        String tmpString = name.substring(0, len);
        String tempPath = rawFileName + File.separator + tmpString + "_"
                + System.currentTimeMillis() + ".tlog";
        File tempFile = new File(tempPath);
        boolean renameResult = currentFile.renameTo(tempFile);
        try {
            // close flushes the staged bytes and releases the old channel before a new one is
            // opened on the same path.
            close();
            if (!currentFile.exists()) {
                createFile(currentFile);
                LogUtils2.checkFile(LogUtils2.getPrefixName(currentFile
                        .getName()));
                randomAccessFile = new RandomAccessFile(currentFile, "rwd");
                fileChannel = randomAccessFile.getChannel();
                // Drops bytes that are still staged, for example after a failed flush during
                // close, so they do not go into the new file.
                if (buffer.position() != 0) {
                    buffer.rewind();
                }
                writeHeader(fileChannel);
                LogFileObserver.getInstances(TLogInitializer.getContext())
                        .renameFileNotification(renameResult, tempPath);
            } else {
                randomAccessFile = new RandomAccessFile(currentFile, "rwd");
                fileChannel = randomAccessFile.getChannel();
                fileChannel.position(randomAccessFile.length());
            }
        } catch (IOException e) {
            e.printStackTrace();
            // On an IOException, the observer is told the rename failed and is given the current
            // path.
            LogFileObserver.getInstances(TLogInitializer.getContext())
                    .renameFileNotification(false, currentFile.getAbsolutePath());
        }
    }

    /**
     * Writes LogUtils2.createFileHeader at offset 0, so it overwrites the start of any existing
     * content. A short write is reported with code "3" and the header is written again from offset
     * 0. Only a complete first write is reported as success and forced to storage. Exceptions are
     * printed and swallowed.
     */
    private void writeHeader(FileChannel channel) {
        byte[] headerMessage = LogUtils2.createFileHeader();

        try {
            channel.position(0);
            int resultLength = channel.write(ByteBuffer.wrap(headerMessage));
            if (resultLength != headerMessage.length) {
                MonitorReporter.writeFailedMonitor(
                        "tlog_monitor_module",
                        "write_failed",
                        "3",
                        "header = " + headerMessage.length
                                + "  result = " + resultLength);
                channel.position(0);
                channel.write(ByteBuffer.wrap(headerMessage));
            } else {
                MonitorReporter.writeSuccessMonitor(
                        "tlog_monitor_module",
                        "write_sucessed", "");
                channel.force(true);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

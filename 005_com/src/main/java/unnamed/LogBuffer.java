/*
 * Keeps one process-wide, size-bounded in-memory queue of log entries and writes them, formatted
 * and encrypted, to a dated "assist_data" file. put opens the file lazily through initialize,
 * queues the entry, and flushes at once when the entry's message is "F". The queue evicts its
 * oldest entries once the summed threadId values would pass 300 * 1024, or once 300 adds have
 * filled the head/tail counters. flushBuffer starts a new file when the day's deadline passes or
 * when the file reaches its size limit. It writes each entry as a length prefix plus ciphertext
 * and then empties the queue; entries whose message is "D" go instead to separate "memory_data"
 * files.
 */
package unnamed;

import android.text.TextUtils;

import com.taobao.tao.log.ITLogController;
import com.taobao.tao.log.TLogInitializer;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Formatter;
import java.util.List;
import java.util.Locale;

public class LogBuffer {
    /**
     * Created eagerly; the constructor is private, so getInstance is the only way in.
     */
    private static LogBuffer instance = new LogBuffer();
    private List<LogEntry> entries = new ArrayList<LogEntry>();
    /**
     * This is the capacity in entries and also the modulus for head and tail.
     */
    private static int maxCount = 300;
    /**
     * The budget for the sum of queued entries' threadId values; an entry whose own threadId
     * exceeds it is dropped outright.
     */
    private static int maxBufferBytes = 300 * 1024;

    private StringBuilder lineBuilder = new StringBuilder(1024 / 2);
    private StringBuilder formatBuilder = new StringBuilder(1024 / 2);
    /**
     * This writes into formatBuilder, and formatEntry empties that builder before each format call
     * so that earlier output does not pile up.
     */
    private Formatter formatter = new Formatter(formatBuilder, Locale.getDefault());

    /**
     * The running sum of threadId over the queued entries, kept in step with each add and
     * eviction.
     */
    private int bufferedBytes = 0;
    private boolean full = false;

    /**
     * head advances on each eviction and tail on each add, both modulo maxCount. When an add makes
     * them equal, the queue is marked full. Example: from 0/0 with no evictions, the 300th add
     * brings tail back to 0, so the 301st entry first evicts the oldest one.
     */
    private int head = 0;
    private int tail = 0;

    /**
     * The epoch millis after which flushBuffer starts a new assist file; it stays -1 until
     * initialize sets it.
     */
    private long deadlineTime = -1;
    /**
     * The size cap for the assist file; a negative value makes initialize fail, so every put is
     * dropped.
     */
    private static long maxFileLength;

    private FileOutputStream fileStream;
    private BufferedOutputStream bufferedStream;

    private File assistFile;
    private boolean initialized = false;

    public static LogBuffer getInstance() {
        return instance;
    }

    private LogBuffer() {
        entries = new ArrayList<LogEntry>(maxCount);
    }

    /**
     * Opens the assist file only once; after success, later calls just return true. A new file
     * gets the header and triggers LogUtils2.checkFile on the assist directory with 3. An existing
     * file is opened for appending without a new header. Any exception leaves initialized false,
     * so the next put tries again.
     */
    private boolean initialize() {
        if(!initialized) {
            try {
                maxFileLength = LogUtils2.getLogFileLength(TLogInitializer.getContext());
                if(maxFileLength < 0) {
                    return false;
                }

                String assistFileName = "assist_data" + "_" + LogUtils2.getDate() + ".tlog";
                File targetPath = new File(TLogInitializer.getAssistPath());
                assistFile = new File(targetPath, assistFileName);
                if(!targetPath.exists()) {
                    targetPath.mkdirs();
                }

                if(!assistFile.exists()) {
                    assistFile.createNewFile();
                    fileStream = new FileOutputStream(assistFile,true);
                    bufferedStream = new BufferedOutputStream(fileStream);
                    bufferedStream.write(LogUtils2.createFileHeader());
                    LogUtils2.checkFile(TLogInitializer.getAssistPath(), "assist_data",
                            3);
                } else {
                    fileStream = new FileOutputStream(assistFile,true);
                    bufferedStream = new BufferedOutputStream(fileStream);
                }

                deadlineTime = LogUtils2.getTimesnight();
                initialized = true;
            } catch (Exception e) {
                e.printStackTrace();
                initialized = false;
            }
        }
        return initialized;
    }

    /**
     * Entries are dropped silently while initialization fails. en.message must be non-null because
     * equals is called on it, and "F" forces a flush right after queuing.
     */
    public void put(LogEntry en) {
        if(initialize()) {
            if(en != null) {
                enqueue(en);
                if(en.message.equals("F")) {
                    flushBuffer();
                }
            }
        }
    }

    private void enqueue(LogEntry entry) {
        try {
            // An entry larger than the whole budget could never fit, so it is skipped instead of
            // being evicted for forever.
            if (entry == null || entry.threadId > maxBufferBytes) {
                return;
            }

            // Evicts the front entry and retries through recursion, so several entries may go
            // before the new one fits. Example: with 290000 buffered, a 20000 entry and a limit of
            // 307200, entries are removed until bufferedBytes is at most 287200. full is cleared
            // so that the retry evicts again only if the size test still fails.
            if (full || (bufferedBytes + entry.threadId > maxBufferBytes)) {
                // The oldest entry is always at index 0 of the ArrayList, so head and tail act as
                // counters rather than stable indices.
                LogEntry removeEntry = entries.remove(0);
                head = (head + 1) % maxCount;
                bufferedBytes -= removeEntry.threadId;
                full = false;
                enqueue(entry);
            } else {
                bufferedBytes += entry.threadId;
                entries.add(entry);
                tail = (tail + 1) % maxCount;
                // Equal counters after an add mean maxCount entries have built up since the
                // counters last met.
                if (head == tail) {
                    full = true;
                } else {
                    full = false;
                }
            }
        } catch (Exception ex) {

        }
    }

    /**
     * Returns false and leaves the queue untouched when put never initialized the file or no
     * controller exists. On any exception it also returns false, and the entries stay queued. Only
     * a full pass clears the queue.
     */
    public boolean flushBuffer() {
        try {
            if(!initialized) {
                return false;
            }
            ITLogController controler = TLogInitializer.getTLogControler();
            if(controler == null) {
                return false;
            }
            long currentTime = System.currentTimeMillis();
            // Day rollover: the current file is closed, a file named with today's date is created
            // with a header, old assist files go through LogUtils2.checkFile, and the deadline
            // moves to the next getTimesnight value.
            if(deadlineTime < currentTime) {
                if(bufferedStream != null) {
                    bufferedStream.close();
                    fileStream.close();
                }

                String assistFileName = "assist_data" + "_" + LogUtils2.getDate() + ".tlog";
                assistFile = new File(TLogInitializer.getAssistPath(), assistFileName);
                assistFile.createNewFile();
                fileStream = new FileOutputStream(assistFile,true);
                bufferedStream = new BufferedOutputStream(fileStream);
                bufferedStream.write(LogUtils2.createFileHeader());
                LogUtils2.checkFile(TLogInitializer.getAssistPath(), "assist_data",
                        3);
                deadlineTime = LogUtils2.getTimesnight();
            }

            for (int i = 0; i < entries.size(); i++) {
                if(controler == null) {
                    break;
                }
                LogEntry e = entries.get(i);
                if(e != null) {
                    // "D" entries never reach the assist file: with args, each one goes to its own
                    // memory file, and without args it is skipped.
                    if(e.message.equals("D")) {
                        if(e.args != null) {
                            dumpToMemoryFile(e);
                        }
                        continue;
                    }
                    String result = formatEntry(e);

                    if (result != null) {
                        // A null ciphertext skips the entry without writing anything.
                        byte[] encryptedBytes = controler.ecrypted(result.getBytes());
                        if (encryptedBytes != null) {
                            // This local shadows the head field. It holds the length prefix, so
                            // each record is intToByteArray(ciphertext length) followed by the
                            // ciphertext.
                            byte[] head = LogUtils2.intToByteArray(encryptedBytes.length);
                            // Size cap: once the file has reached maxFileLength, it is deleted and
                            // recreated with a fresh header before this record is written, so its
                            // earlier content is lost.
                            if(assistFile != null && assistFile.length() >= maxFileLength) {
                                bufferedStream.close();
                                fileStream.close();
                                assistFile.delete();
                                assistFile.createNewFile();
                                fileStream = new FileOutputStream(assistFile, true);
                                bufferedStream = new BufferedOutputStream(fileStream);
                                bufferedStream.write(LogUtils2.createFileHeader());
                                LogUtils2.checkFile(TLogInitializer.getAssistPath(), "assist_data",
                                        3);
                            }
                            bufferedStream.write(head);
                            bufferedStream.write(encryptedBytes);
                            // Flushing each record keeps assistFile.length() current for the size
                            // check above.
                            bufferedStream.flush();
                        }
                    }
                }
            }

            // The ring is reset once its entries have been processed.
            entries.clear();
            bufferedBytes = 0;
            tail = 0;
            head = 0;
            full = false;

            return true;
        } catch (Exception e) {
            return false;
        }

    }

    /**
     * Creates the directory if needed, then deletes one oldest file when ten or more are present.
     */
    private void trimDirectory(String path) {
        if (path != null) {
            File dir = new File(path);
            if (!dir.exists()) {
                dir.mkdirs();
            }

            File[] files = dir.listFiles();
            if (files.length >= 10) {
                int index = indexOfOldest(files);
                if (index >= 0) {
                    files[index].delete();
                }
            }
        }
    }

    /**
     * A linear scan for the smallest lastModified; ties keep the earlier index. Example: times 5,
     * 3, 3 give index 1. Returns -1 for a null or empty array.
     */
    private int indexOfOldest(File[] files) {
        if (files != null && files.length > 0) {
            File target = files[0];
            int oldestIndex = 0;

            for (int i = 1; i < files.length; i++) {
                if (target.lastModified() - files[i].lastModified() > 0) {
                    oldestIndex = i;
                    target = files[i];
                }
            }

            return oldestIndex;
        }
        return -1;
    }

    /**
     * Writes one entry to a new file under the ext data path, named with the current millis and
     * the date: the header, then the length prefix and the encrypted formatted text. If
     * createNewFile returns false, nothing is written. Exceptions are swallowed.
     */
    private void dumpToMemoryFile(LogEntry entry) {
        if (entry != null) {
            try {
                File extendDir = new File(TLogInitializer.getExtDataPath());
                trimDirectory(TLogInitializer.getExtDataPath());
                File memoryFile = new File(extendDir, "memory_data" + System.currentTimeMillis() + "_"
                        + LogUtils2.getDate() + ".tlog");
                if (memoryFile.createNewFile()) {
                    FileOutputStream fOut = new FileOutputStream(memoryFile);
                    BufferedOutputStream outputStream = new BufferedOutputStream(fOut);
                    try {
                    outputStream.write(LogUtils2.createFileHeader());
                    byte[] bytes = formatEntry(entry).getBytes();
                    byte[] encrypted = TLogInitializer.getTLogControler().ecrypted(bytes);
                    if (encrypted != null) {
                        outputStream.write((LogUtils2
                                .intToByteArray(encrypted.length)));
                        outputStream.write((encrypted));
                        outputStream.flush();
                    }
                    } finally {
                        outputStream.close();
                        fOut.close();
                    }
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * Builds one line from the level name, timestamp, message, "module,category" and tag, each
     * followed by Constants.headerFlag, then the body and Constants.delimiters. A null level omits
     * the name but keeps its flag. With an empty source, the args are joined by single spaces, so
     * {"a", 1} gives "a 1". Otherwise source is a format pattern over args. Returns null for a
     * null entry or any exception.
     */
    private String formatEntry(LogEntry entry) {
        String lineContent = null;
        try {
            if (entry != null) {
                lineBuilder.setLength(0);
                if (entry.level != null) {
                    lineBuilder.append(entry.level.getName());
                }

                lineBuilder.append(Constants.headerFlag);
                lineBuilder.append(entry.timestamp);
                lineBuilder.append(Constants.headerFlag);
                lineBuilder.append(entry.message);
                lineBuilder.append(Constants.headerFlag);
                lineBuilder.append(entry.module);
                lineBuilder.append(",");
                lineBuilder.append(entry.category);
                lineBuilder.append(Constants.headerFlag);
                lineBuilder.append(entry.tag);
                lineBuilder.append(Constants.headerFlag);
                if (TextUtils.isEmpty(entry.source)) {
                    if (entry.args != null) {
                        for (int i = 0; i < entry.args.length; i++) {
                            lineBuilder.append(entry.args[i]);
                            if (i != entry.args.length - 1) {
                                lineBuilder.append(" ");
                            }
                        }
                    }
                } else {
                    formatBuilder.setLength(0);
                    // format returns this same formatter, whose toString is the content of
                    // formatBuilder.
                    Formatter formatter = this.formatter.format(entry.source, (Object[]) entry.args);
                    lineBuilder.append(formatter.toString());
                }

                lineBuilder.append(Constants.delimiters);
                // lineBuilder is reused on the next call, so its text is copied out here.
                lineContent = lineBuilder.substring(0);
            }
        } catch (Exception e) {
        }
        return lineContent;
    }
}

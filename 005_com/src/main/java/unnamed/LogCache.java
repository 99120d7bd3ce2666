/*
 * Buffers log entries and moves them through one background HandlerThread, where each is formatted
 * into a delimited line and then written to a log file, handed to RealtimeLogUploader, or stored
 * unformatted in LogBuffer. put picks the path: "normal" entries go to the uploader while its
 * channel is not over and to the file writer after that, and any other type goes to LogBuffer. The
 * file writer is created on the first file-write message. queueSize grows by each entry's threadId
 * value in put and shrinks when a file-write or upload message is handled, and isMemoryLimit
 * compares it with memoryLimit. flushBuffer and renameLogFile jump to the front of the queue, and
 * stopLogRecording quits the looper and closes the file.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;
import android.util.Printer;

import com.taobao.tao.log.TLogFileSaveStrategy;
import com.taobao.tao.log.TLogInitializer;

import java.util.Formatter;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicInteger;

public class LogCache {
    /**
     * Created eagerly when the class loads; the private constructor leaves getInstance as the only
     * way in.
     */
    private static LogCache INSTANCE = new LogCache();
    private Handler handler;
    private HandlerThread thread;
    /**
     * Volatile so put can test it without the lock; init is synchronized and tests it again, so
     * concurrent first calls create only one thread.
     */
    private volatile boolean started = false;
    private LogFileManager fileWriter;
    private long queueSize = 0;
    /**
     * Default is 500 * 1024 = 512000, in the same units as the threadId values summed into
     * queueSize.
     */
    private long memoryLimit = 500 * 1024;
    /**
     * formatMessage runs only inside handleMessage, so these builders and the Formatter are used
     * by the worker thread alone and can be reused for every entry without locking.
     */
    private StringBuilder messageBuilder = new StringBuilder(512);
    private StringBuilder formatBuilder = new StringBuilder(512);
    private Formatter formatter = new Formatter(formatBuilder, Locale.getDefault());
    /**
     * Read only when init creates the thread; setThreadPriority changes it for later threads and
     * posts a change for the running one.
     */
    private int threadPriority = android.os.Process.THREAD_PRIORITY_LOWEST;
    /**
     * Counts "normal" puts since the last getAPIInvorkCountAndClear call.
     */
    private static AtomicInteger apiInvokeCount = new AtomicInteger();
    private LogCache() {
    }

    public static LogCache getInstance() {
        return INSTANCE;
    }

    /**
     * Builds "level, timestamp, message, module,category, tag, body", joined by
     * Constants.headerFlag and ended by Constants.delimiters. Returns null for a null entry or
     * when any step throws.
     */
    private String formatMessage(LogEntry logEntry) {
        String message = null;
        if (null != logEntry) {
            try {
                messageBuilder.setLength(0);
                if (null != logEntry.level) {
                    messageBuilder.append(logEntry.level.getName());
                }
                messageBuilder.append(Constants.headerFlag);
                messageBuilder.append(logEntry.timestamp);
                messageBuilder.append(Constants.headerFlag);
                messageBuilder.append(logEntry.message);
                messageBuilder.append(Constants.headerFlag);
                messageBuilder.append(logEntry.module);
                messageBuilder.append(",");
                messageBuilder.append(logEntry.category);
                messageBuilder.append(Constants.headerFlag);
                messageBuilder.append(logEntry.tag);
                messageBuilder.append(Constants.headerFlag);

                if (!TextUtils.isEmpty(logEntry.source)) {
                    // The Formatter appends into formatBuilder and its toString returns that whole
                    // builder, so it must be emptied first or earlier entries would be repeated.
                    formatBuilder.setLength(0);
                    messageBuilder.append(formatter.format(logEntry.source, (Object[]) logEntry.args).toString());
                } else {
                    // With no format source the args are joined by single spaces. For example,
                    // args {"a", 7} give "a 7", because no space follows the last index.
                    for (int i = 0; logEntry.args != null && i < logEntry.args.length; i++) {
                        messageBuilder.append(logEntry.args[i]);
                        if (i != logEntry.args.length - 1) {
                            messageBuilder.append(" ");
                        }
                    }
                }
                messageBuilder.append(Constants.delimiters);
                // Copies the text out, because messageBuilder is reset for the next entry.
                message = messageBuilder.substring(0);
            } catch (Exception e) {

            }
        }
        return message;
    }

    public synchronized void init() {
        if (!started) {
            // After stopLogRecording sets started to false, a later put comes back here and builds
            // a fresh thread and handler.
            thread = new HandlerThread("LogCache", threadPriority);
            thread.start();
            handler = new Handler(thread.getLooper()) {

                @Override
                public void handleMessage(Message msg) {
                    switch (msg.what) {
                    case 1: {
                        LogEntry logEntry = (LogEntry)msg.obj;
                        // Undoes the amount put added to queueSize for this entry.
                        int arrayLength = logEntry.threadId;
                        queueSize -= arrayLength;
                        if (TLogInitializer.isDebugable()) {
                            Log.v("TLog.LogCache", "The deal message length is : " + arrayLength
                                + "  and the messageQueue size is : " + queueSize);
                        }
                        String message = formatMessage(logEntry);
                        // Formatting failed, so the entry is dropped. The return leaves
                        // handleMessage.
                        if (null == message) {
                            return;
                        }
                        if (null != fileWriter) {
                            fileWriter.write(message);
                        } else {
                            String filenName = null;
                            if (TLogInitializer.getStrategy() == TLogFileSaveStrategy.MOREFILE) {
                                Context context = TLogInitializer.getContext();
                                SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
                                // Under the MOREFILE strategy, the file name stored per process
                                // name in default SharedPreferences is reused.
                                filenName = sp.getString("tlog_current_file_name" + LogUtils2.getProcessName(context), null);
                                if (TLogInitializer.isDebugable()) {
                                    Log.i("TLog.LogCache", "The preFileName is : " + filenName);
                                }
                            }

                            // With no stored name, the path comes from
                            // LogUtils2.getAbsoluteFileName with a null argument.
                            if (TextUtils.isEmpty(filenName)) {
                                fileWriter = new LogFileManager(LogUtils2.getAbsoluteFileName(
                                    TLogInitializer.getContext(), null));
                            } else {
                                fileWriter = new LogFileManager(filenName);
                            }
                            boolean isOpen = fileWriter.open();
                            if (isOpen) {
                                fileWriter.write(message);
                            } else {

                                // If the file cannot be opened, the worker's looper stops. Once
                                // that thread has ended, put, flushBuffer, renameLogFile and
                                // setThreadPriority stop posting, since each checks that it is
                                // alive.
                                handler.getLooper().quit();
                            }
                        }
                        break;

                    }
                    case 2: {
                        if (null != fileWriter) {
                            // flushFinish reports true only when a writer exists to flush.
                            fileWriter.flushBuffer();
                            LogFileObserver.getInstances(TLogInitializer.getContext()).flushFinish(true);
                        } else {
                            LogFileObserver.getInstances(TLogInitializer.getContext()).flushFinish(false);
                        }
                        break;
                    }
                    case 3: {
                        if (null != fileWriter) {
                            fileWriter.renameFile();
                        }
                        break;
                    }
                    // Realtime path: the formatted line goes to the uploader's batch instead of a
                    // file, and it also reduces queueSize.
                    case 4: {
                        LogEntry logEntry = (LogEntry)msg.obj;
                        if (logEntry != null) {
                            int arrayLength = logEntry.threadId;
                            queueSize -= arrayLength;
                            String message = formatMessage(logEntry);
                            if (null != message) {
                                RealtimeLogUploader.getInstance().sendLog(message);
                            }
                        }
                        break;
                    }
                    case 5:
                        try {
                            int prio = msg.arg1;
                            // Applies the priority to the worker thread by its id. A value Process
                            // rejects is printed and otherwise ignored.
                            android.os.Process.setThreadPriority(thread.getThreadId(), prio);
                        } catch (IllegalArgumentException e) {
                            e.printStackTrace();
                        }
                        break;
                    case 9: {
                        LogEntry logEntry = (LogEntry)msg.obj;
                        // Stores the entry as it is, without formatting.
                        LogBuffer.getInstance().put(logEntry);
                        break;
                    }
                    default:
                        break;
                    }
                }
            };
            started = true;
        }
    }

    /**
     * type must not be null, since type.equals would throw NullPointerException. A null entry is
     * ignored apart from the lazy init.
     */
    public void put(LogEntry logEntry, String type) {
        if (!started) {
            init();
        }
        if (started && null != logEntry) {
            queueSize += logEntry.threadId;
            if (type.equals("normal")) {
                apiInvokeCount.incrementAndGet();
                Message msg = handler.obtainMessage();
                msg.obj = logEntry;
                if (TLogInitializer.isDebugable()) {
                    Log.v("TLog.LogCache", "the message length is : " + logEntry.threadId
                        + "   and the messageQueue size is : " + queueSize);
                }
                // Each normal entry takes exactly one path: to the uploader while its channel is
                // open, or to the file writer once the channel is over.
                if (!RealtimeLogUploader.getInstance().isRealTimeChannalOver()) {
                    // If the worker thread has ended, the message is not sent and the entry is
                    // lost.
                    if (handler.getLooper().getThread().isAlive()) {
                        msg.what = 4;
                        handler.sendMessage(msg);
                    }
                } else {
                    if (handler.getLooper().getThread().isAlive()) {
                        msg.what = 1;
                        handler.sendMessage(msg);
                    }
                }
            } else {
                Message msg = handler.obtainMessage();
                msg.obj = logEntry;
                if (handler.getLooper().getThread().isAlive()) {
                    msg.what = 9;
                    handler.sendMessage(msg);
                }
            }
        }
    }

    /**
     * Atomically returns the count and resets it to zero, so every invocation is counted in
     * exactly one report.
     */
    public int getAPIInvorkCountAndClear() {
        return apiInvokeCount.getAndSet(0);
    }

    public void setThreadPriority(int threadPriority) {
        this.threadPriority = threadPriority;
        if (null != handler && handler.getLooper().getThread().isAlive()) {
            Message msg = handler.obtainMessage();
            msg.what = 5;
            msg.arg1 = threadPriority;
            handler.sendMessage(msg);
        }
    }

    /**
     * True only when strictly above the limit. With the default 512000, a queueSize of exactly
     * 512000 returns false.
     */
    public boolean isMemoryLimit() {
        if (queueSize > memoryLimit) {
            return true;
        } else {
            return false;
        }
    }

    public void setMemoryLimit(long memoryLimit) {
        this.memoryLimit = memoryLimit;
    }

    public void stopLogRecording() {
        // Cleared first so a later put calls init again.
        started = false;
        if (null != handler) {
            // pending file-write messages are discarded
            handler.removeMessages(1);
            handler.getLooper().quit();
        }
        if (null != fileWriter) {
            fileWriter.close();
        }
    }

    /**
     * Sent to the front so the flush runs before file writes already queued. The result reaches
     * LogFileObserver through flushFinish.
     */
    public void flushBuffer() {
        if (null != handler && handler.getLooper().getThread().isAlive()) {
            Message msg = handler.obtainMessage();
            msg.what = 2;
            handler.sendMessageAtFrontOfQueue(msg);
        }

    }

    /**
     * Null until the first file write has created the writer.
     */
    public String getCurrentFileName() {
        return null != fileWriter ? fileWriter.getCurrentFileName() : null;
    }

    public void renameLogFile() {
        if (null != handler && handler.getLooper().getThread().isAlive()) {
            Message msg = Message.obtain();
            msg.what = 3;
            handler.sendMessageAtFrontOfQueue(msg);
        }
    }

    /**
     * Dumps the handler's queue state, one line per Printer call. handler is null until init has
     * run, and calling this before then throws NullPointerException.
     */
    public String getMemoryLog() {
        StringBuilder sb = new StringBuilder();
        QueueDumper dumper = new QueueDumper(sb);
        handler.dump(dumper, "");
        if (TLogInitializer.isDebugable()) {
            Log.i("TLog.LogCache", "The message queue log is : " + sb);
        }
        return sb.toString();
    }

    /**
     * Collects each dumped line into the shared builder, followed by CRLF.
     */
    class QueueDumper implements Printer {
        StringBuilder builder = null;

        QueueDumper(StringBuilder sb) {
            builder = sb;
        }

        public void println(String x) {
            if (builder != null) {
                builder.append(x);
                builder.append("\r\n");
            }
        }

    }

}

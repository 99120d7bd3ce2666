// Stand-in for the IM base library: only the members this project calls.
package com.alibaba.wxlib.log;

import java.io.FileDescriptor;
import java.io.PrintWriter;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Collects state dumps from its listeners and the last recorded log lines. */
public class DumpCenter {
    /** Writes its state when a dump is asked for. */
    public interface IDumpListener {
        void dump(FileDescriptor fd, PrintWriter writer, String[] args);
    }

    private static final List<IDumpListener> LISTENERS = new CopyOnWriteArrayList<IDumpListener>();
    private static final Deque<String> RECORDS = new ArrayDeque<String>();
    private static final int MAX_RECORDS = 200;

    public static void addListener(IDumpListener listener) {
        if (listener != null && !LISTENERS.contains(listener)) {
            LISTENERS.add(listener);
        }
    }

    public static void removeListener(IDumpListener listener) {
        LISTENERS.remove(listener);
    }

    static void record(String tag, String msg) {
        synchronized (RECORDS) {
            if (RECORDS.size() >= MAX_RECORDS) RECORDS.removeFirst();
            RECORDS.addLast(System.currentTimeMillis() + " " + tag + ": " + msg);
        }
    }

    /** Writes every listener's dump and the recorded lines. */
    public static void dump(FileDescriptor fd, PrintWriter writer, String[] args) {
        for (IDumpListener l : LISTENERS) {
            l.dump(fd, writer, args);
        }
        synchronized (RECORDS) {
            for (String r : RECORDS) writer.println(r);
        }
        writer.flush();
    }
}

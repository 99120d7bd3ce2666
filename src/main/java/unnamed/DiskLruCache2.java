package unnamed;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A size-bounded cache of values (strings or streams) on disk. Each key holds valueCount values, value i in the
 * file "key.i" of the directory. Edits are written to ".tmp" files and take effect on commit. When
 * the total size passes maxSize, the least recently used entries are removed. A directory made by
 * another appVersion or valueCount is emptied on open.
 */
public final class DiskLruCache2 {

    private static final String VERSION_FILE = "cache.version";

    private final File directory;
    private final int valueCount;
    private final long maxSize;
    /** Keys in access order, with the size of their files. */
    private final LinkedHashMap<String, Long> entries = new LinkedHashMap<String, Long>(16, 0.75f, true);
    private long size;

    private DiskLruCache2(File directory, int valueCount, long maxSize) {
        this.directory = directory;
        this.valueCount = valueCount;
        this.maxSize = maxSize;
    }

    public static DiskLruCache2 open(File directory, int appVersion, int valueCount, long maxSize) throws IOException {
        if (maxSize <= 0 || valueCount <= 0) {
            throw new IllegalArgumentException("maxSize and valueCount must be > 0");
        }
        if (!directory.exists() && !directory.mkdirs()) {
            throw new IOException("cannot create " + directory);
        }
        DiskLruCache2 cache = new DiskLruCache2(directory, valueCount, maxSize);
        String stamp = appVersion + "," + valueCount;
        File version = new File(directory, VERSION_FILE);
        if (!version.exists() || !stamp.equals(readFile(version))) {
            deleteContents(directory);
            writeFile(version, stamp);
        }
        cache.load();
        return cache;
    }

    private void load() {
        File[] files = directory.listFiles();
        if (files == null) {
            return;
        }
        for (File f : files) {
            String name = f.getName();
            if (name.endsWith(".tmp")) {
                f.delete();
                continue;
            }
            int dot = name.lastIndexOf('.');
            if (dot <= 0 || name.equals(VERSION_FILE)) {
                continue;
            }
            String key = name.substring(0, dot);
            Long old = entries.get(key);
            entries.put(key, (old == null ? 0 : old) + f.length());
            size += f.length();
        }
    }

    private void checkKey(String key) {
        if (key == null || key.isEmpty() || key.contains("/") || key.contains(" ") || key.contains("\n")) {
            throw new IllegalArgumentException("bad key: " + key);
        }
    }

    private File valueFile(String key, int index) {
        return new File(directory, key + "." + index);
    }

    /** The current values of the key, or null when it has none. */
    public synchronized Snapshot get(String key) throws IOException {
        checkKey(key);
        if (entries.get(key) == null) {
            return null;
        }
        String[] values = new String[valueCount];
        File[] files = new File[valueCount];
        for (int i = 0; i < valueCount; i++) {
            files[i] = valueFile(key, i);
            values[i] = files[i].exists() ? readFile(files[i]) : null;
        }
        return new Snapshot(values, files);
    }

    public synchronized Editor edit(String key) throws IOException {
        checkKey(key);
        return new Editor(key);
    }

    private synchronized void completeEdit(Editor editor, boolean success) throws IOException {
        String key = editor.key;
        long newSize = 0;
        for (int i = 0; i < valueCount; i++) {
            File tmp = new File(directory, key + "." + i + ".tmp");
            File dst = valueFile(key, i);
            if (success && tmp.exists()) {
                if (dst.exists() && !dst.delete()) {
                    throw new IOException("cannot replace " + dst);
                }
                if (!tmp.renameTo(dst)) {
                    throw new IOException("cannot write " + dst);
                }
            } else {
                tmp.delete();
            }
            if (dst.exists()) {
                newSize += dst.length();
            }
        }
        if (success) {
            Long old = entries.remove(key);
            size -= old == null ? 0 : old;
            entries.put(key, newSize);
            size += newSize;
            trimToSize();
        }
    }

    private void trimToSize() {
        Iterator<Map.Entry<String, Long>> it = entries.entrySet().iterator();
        while (size > maxSize && it.hasNext()) {
            Map.Entry<String, Long> eldest = it.next();
            for (int i = 0; i < valueCount; i++) {
                valueFile(eldest.getKey(), i).delete();
            }
            size -= eldest.getValue();
            it.remove();
        }
    }

    /** Values are written on commit; this keeps the size bound. */
    public synchronized void flush() throws IOException {
        trimToSize();
    }

    /** Values are on disk already; this keeps the size bound. */
    public synchronized void close() throws IOException {
        trimToSize();
    }

    /** Removes every entry and the directory itself. */
    public synchronized void delete() throws IOException {
        entries.clear();
        size = 0;
        deleteContents(directory);
        directory.delete();
    }

    public final class Editor {
        private final String key;

        private Editor(String key) {
            this.key = key;
        }

        public void set(int index, String value) throws IOException {
            writeFile(new File(directory, key + "." + index + ".tmp"), value == null ? "" : value);
        }

        /** A stream that writes value index; it takes effect on commit. */
        public OutputStream newOutputStream(int index) throws IOException {
            return new FileOutputStream(new File(directory, key + "." + index + ".tmp"));
        }

        public void commit() throws IOException {
            completeEdit(this, true);
        }

        public void abort() throws IOException {
            completeEdit(this, false);
        }
    }

    public static final class Snapshot {
        private final String[] values;
        private final File[] files;

        private Snapshot(String[] values, File[] files) {
            this.values = values;
            this.files = files;
        }

        public InputStream getInputStream(int index) throws IOException {
            return new FileInputStream(files[index]);
        }

        public String getString(int index) {
            return values[index];
        }

        public void close() {
        }
    }

    private static void deleteContents(File dir) {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File f : files) {
            if (f.isDirectory()) {
                deleteContents(f);
            }
            f.delete();
        }
    }

    private static String readFile(File f) throws IOException {
        InputStream in = new FileInputStream(f);
        try {
            byte[] buf = new byte[(int) f.length()];
            int off = 0;
            int n;
            while (off < buf.length && (n = in.read(buf, off, buf.length - off)) != -1) {
                off += n;
            }
            return new String(buf, 0, off, StandardCharsets.UTF_8);
        } finally {
            in.close();
        }
    }

    private static void writeFile(File f, String value) throws IOException {
        OutputStream out = new FileOutputStream(f);
        try {
            out.write(value.getBytes(StandardCharsets.UTF_8));
        } finally {
            out.close();
        }
    }
}

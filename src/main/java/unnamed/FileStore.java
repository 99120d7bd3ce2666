package unnamed;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * One string kept in a file (a session or device id), cached in memory. get returns null when
 * nothing is stored.
 */
public class FileStore {
    private final File file;
    private String cached;

    public FileStore(String dir, String name) {
        File d = new File(dir);
        d.mkdirs();
        this.file = new File(d, name);
    }

    public synchronized String get() {
        if (cached == null && file.exists()) {
            try (FileInputStream in = new FileInputStream(file)) {
                byte[] data = new byte[(int) file.length()];
                int n = in.read(data);
                cached = n <= 0 ? null : new String(data, 0, n, "UTF-8");
            } catch (IOException e) {
                cached = null;
            }
        }
        return cached;
    }

    /**
     * Stores the value; returns whether it differs from the one stored before (so a caller can
     * tell a new session from the same one). A failed write throws, the value then stays in
     * memory for this run.
     */
    public synchronized boolean save(String value) throws IOException {
        String old = get();
        boolean changed = value == null ? old != null : !value.equals(old);
        cached = value;
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(value == null ? new byte[0] : value.getBytes("UTF-8"));
        }
        return changed;
    }

    /** Forgets the value; throws when the stored file cannot be removed. */
    public synchronized void clear() throws IOException {
        cached = null;
        if (file.exists() && !file.delete()) {
            throw new IOException("cannot delete " + file);
        }
    }
}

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

    public synchronized void save(String value) {
        cached = value;
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(value == null ? new byte[0] : value.getBytes("UTF-8"));
        } catch (IOException e) {
            // The value stays in memory for this run.
        }
    }

    public synchronized void clear() {
        cached = null;
        file.delete();
    }
}

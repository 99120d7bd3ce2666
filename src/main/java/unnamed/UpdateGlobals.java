package unnamed;

import com.aliyun.alink.AlinkApplication;
import com.aliyun.alink.utils.ALog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * Dynamic deployment: update packages announced by url (for example from a scanned code) are
 * queued, then startUpdate downloads them into the app's "dynamicdeploy" directory.
 */
public class UpdateGlobals {
    private static final UpdateGlobals INSTANCE = new UpdateGlobals();
    private final List<String> pending = new ArrayList<>();

    public static UpdateGlobals getInstance() {
        return INSTANCE;
    }

    public synchronized void addUpdateInfo(String url) {
        if (url != null && !url.isEmpty() && !pending.contains(url)) {
            pending.add(url);
        }
    }

    /**
     * Downloads the queued packages on a worker thread; with force, a file already downloaded is
     * fetched again.
     */
    public void startUpdate(boolean background, final boolean force) {
        final List<String> urls;
        synchronized (this) {
            urls = new ArrayList<>(pending);
            pending.clear();
        }
        if (urls.isEmpty()) {
            return;
        }
        final File dir = new File(AlinkApplication.getInstance().getFilesDir(), "dynamicdeploy");
        Runnable task = new Runnable() {
            @Override
            public void run() {
                dir.mkdirs();
                for (String url : urls) {
                    download(url, new File(dir, Integer.toHexString(url.hashCode())), force);
                }
            }
        };
        if (background) {
            new Thread(task, "dynamicdeploy").start();
        } else {
            task.run();
        }
    }

    private void download(String url, File file, boolean force) {
        if (file.exists() && !force) {
            return;
        }
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
            c.setConnectTimeout(15000);
            c.setReadTimeout(30000);
            try (InputStream in = c.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buf = new byte[8192];
                int n;
                while ((n = in.read(buf)) > 0) {
                    out.write(buf, 0, n);
                }
            } finally {
                c.disconnect();
            }
        } catch (Exception e) {
            file.delete();
            ALog.e("UpdateGlobals", "download " + url + ": " + e);
        }
    }
}

package unnamed;

import android.content.Context;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads RN bundle files into the cache directory (rn_bundles/, one file per url). A url that
 * was downloaded before is answered from the file; a file url or plain path is used as it is.
 * download blocks, so it runs on a worker thread.
 */
public class BundleDownloader {
    private static BundleDownloader instance;
    private final File dir;

    private BundleDownloader(Context context) {
        dir = new File(context.getCacheDir(), "rn_bundles");
    }

    public static synchronized BundleDownloader getInstance(Context context) {
        if (instance == null) {
            instance = new BundleDownloader(context.getApplicationContext() != null ? context.getApplicationContext() : context);
        }
        return instance;
    }

    public static BundleDownloader create(Context context) {
        return new BundleDownloader(context);
    }

    /** @return the path of the downloaded file */
    public String download(Context context, String url) throws IOException {
        if (url == null || url.isEmpty()) {
            throw new IOException("no bundle url");
        }
        String u = url.startsWith("//") ? "https:" + url : url;
        Uri uri = Uri.parse(u);
        if (uri.getScheme() == null || "file".equals(uri.getScheme())) {
            File f = new File(uri.getScheme() == null ? u : uri.getPath());
            if (!f.isFile()) {
                throw new IOException("no bundle file " + f);
            }
            return f.getAbsolutePath();
        }
        File target = new File(dir, Integer.toHexString(u.hashCode()) + "_" + u.length() + ".js");
        synchronized (this) {
            if (target.isFile() && target.length() > 0) {
                return target.getAbsolutePath();
            }
            if (!dir.isDirectory() && !dir.mkdirs()) {
                throw new IOException("cannot create " + dir);
            }
            File temp = new File(dir, target.getName() + ".part");
            HttpURLConnection c = (HttpURLConnection) new URL(u).openConnection();
            c.setConnectTimeout(15000);
            c.setReadTimeout(30000);
            try {
                int code = c.getResponseCode();
                if (code / 100 != 2) {
                    throw new IOException("HTTP " + code + " for " + u);
                }
                try (InputStream in = c.getInputStream(); OutputStream out = new FileOutputStream(temp)) {
                    byte[] buf = new byte[16 * 1024];
                    int n;
                    while ((n = in.read(buf)) > 0) {
                        out.write(buf, 0, n);
                    }
                }
            } finally {
                c.disconnect();
            }
            if (!temp.renameTo(target)) {
                temp.delete();
                throw new IOException("cannot store " + target);
            }
            return target.getAbsolutePath();
        }
    }
}

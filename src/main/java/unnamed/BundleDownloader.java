package unnamed;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Fetches a React Native bundle from its URL into the app's cache directory and returns the
 * file's path, for the pages whose bundle the cache does not hold yet.
 */
public class BundleDownloader {
    private static BundleDownloader instance;
    private final File dir;

    private BundleDownloader(Context context) {
        dir = new File(context.getApplicationContext().getCacheDir(), "rn_bundles");
    }

    public static synchronized BundleDownloader getInstance(Context context) {
        if (instance == null) {
            instance = new BundleDownloader(context);
        }
        return instance;
    }

    public static BundleDownloader create(Context context) {
        return new BundleDownloader(context);
    }

    /** Downloads url (the same url always lands in the same file) and returns the file's path. */
    public String download(Context context, String url) throws IOException {
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        File target = new File(dir, Integer.toHexString(url.hashCode()) + ".js");
        File part = new File(dir, target.getName() + ".part");
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        try {
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(30000);
            int code = conn.getResponseCode();
            if (code != HttpURLConnection.HTTP_OK) {
                throw new IOException("bundle download failed: HTTP " + code + " " + url);
            }
            InputStream in = conn.getInputStream();
            OutputStream out = new FileOutputStream(part);
            try {
                byte[] buf = new byte[8192];
                int n;
                while ((n = in.read(buf)) > 0) {
                    out.write(buf, 0, n);
                }
            } finally {
                out.close();
                in.close();
            }
        } finally {
            conn.disconnect();
        }
        if (!part.renameTo(target)) {
            throw new IOException("cannot write " + target);
        }
        return target.getAbsolutePath();
    }
}

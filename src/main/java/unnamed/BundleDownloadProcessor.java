package unnamed;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import com.taobao.update.framework.UpdateRuntime;

/**
 * Downloads the update package that the update data names into the patch cache, then checks it
 * against the size and MD5 the data gives (error -20 on a mismatch, the file is dropped). A
 * failed download leaves the error code 0.
 */
public class BundleDownloadProcessor {
    public void execute(ProcessContext context) {
        String url = context.data.getDownloadUrl();
        File dir = PatchCache.getInstance().getDir();
        dir.mkdirs();
        File file = new File(dir, context.data.getUpdateVersion() + ".tpatch");
        try {
            InputStream in = open(url);
            try {
                OutputStream out = new FileOutputStream(file);
                try {
                    copy(in, out);
                } finally {
                    out.close();
                }
            } finally {
                in.close();
            }
        } catch (Exception e) {
            UpdateRuntime.log("download " + url, e);
            file.delete();
            context.success = false;
            context.message = "下载失败: " + e.getMessage();
            return;
        }
        String md5 = context.data.md5;
        if ((context.data.size > 0 && file.length() != context.data.size)
                || (md5 != null && md5.length() > 0 && !md5.equalsIgnoreCase(ProcessUtils.getFileMd5Hash(file.getPath())))) {
            file.delete();
            context.success = false;
            context.errorCode = -20;
            context.message = "更新包校验失败";
            return;
        }
        context.patchPath = file.getPath();
        context.success = true;
    }

    static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
    }

    /** The body of a GET of url; an answer other than 200 is an IOException. */
    public static InputStream open(String url) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        c.setConnectTimeout(15000);
        c.setReadTimeout(30000);
        if (c.getResponseCode() != HttpURLConnection.HTTP_OK) {
            c.disconnect();
            throw new IOException("HTTP " + c.getResponseCode());
        }
        return c.getInputStream();
    }
}

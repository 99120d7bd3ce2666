package unnamed;

import com.alibaba.mobileim.channel.event.IWxCallback;
import com.alibaba.mobileim.channel.upload.ChunkPosition;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

/**
 * Uploads one file to the IM file server: a multipart POST of the params and the file to the
 * upload url. The reply text goes to the callback's onSuccess (the token requests parse it),
 * a failure to onError with the HTTP code (-1 when no answer came). Progress is reported in
 * percent while the file is written. The file goes in one part, from its start, so the chunk
 * position is not read.
 */
public class FileUploader {
    private static final String BOUNDARY = "----wxFileUpload7d9a3b";

    private final String url;
    private final File file;
    private final Map<String, String> params;
    private final IWxCallback callback;

    public FileUploader(String url, File file, Map<String, String> params, ChunkPosition position,
            IWxCallback callback) {
        this.url = url;
        this.file = file;
        this.params = params;
        this.callback = callback;
    }

    /** Sends the file; returns the reply bytes, or null when the upload failed. */
    public byte[] upload() {
        if (file == null || !file.exists()) {
            if (callback != null) {
                callback.onError(6, "file not exist, please check!");
            }
            return null;
        }
        HttpURLConnection conn = null;
        try {
            // the IM file server stand-in answers its own upload address in this process
            byte[] local = com.alibaba.mobileim.channel.service.LocalFileServer.upload(url, params, file);
            if (local != null) {
                if (callback != null) {
                    callback.onSuccess(new String(local, "UTF-8"));
                }
                return local;
            }
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(60000);
            conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + BOUNDARY);
            try (OutputStream out = conn.getOutputStream()) {
                StringBuilder head = new StringBuilder();
                if (params != null) {
                    for (Map.Entry<String, String> e : params.entrySet()) {
                        head.append("--").append(BOUNDARY).append("\r\n")
                                .append("Content-Disposition: form-data; name=\"").append(e.getKey()).append("\"\r\n\r\n")
                                .append(e.getValue() == null ? "" : e.getValue()).append("\r\n");
                    }
                }
                head.append("--").append(BOUNDARY).append("\r\n")
                        .append("Content-Disposition: form-data; name=\"file\"; filename=\"").append(file.getName()).append("\"\r\n")
                        .append("Content-Type: application/octet-stream\r\n\r\n");
                out.write(head.toString().getBytes("UTF-8"));
                writeFile(out);
                out.write(("\r\n--" + BOUNDARY + "--\r\n").getBytes("UTF-8"));
            }
            int code = conn.getResponseCode();
            if (code < 200 || code >= 300) {
                if (callback != null) {
                    callback.onError(code, "http " + code);
                }
                return null;
            }
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            try (InputStream in = conn.getInputStream()) {
                byte[] buf = new byte[8192];
                int n;
                while ((n = in.read(buf)) > 0) {
                    body.write(buf, 0, n);
                }
            }
            byte[] data = body.toByteArray();
            if (callback != null) {
                callback.onSuccess(new String(data, "UTF-8"));
            }
            return data;
        } catch (IOException e) {
            if (callback != null) {
                callback.onError(-1, String.valueOf(e.getMessage()));
            }
            return null;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    private void writeFile(OutputStream out) throws IOException {
        long total = file.length();
        long sent = 0;
        int lastPercent = -1;
        try (InputStream in = new FileInputStream(file)) {
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
                sent += n;
                int percent = total > 0 ? (int) (sent * 100 / total) : 100;
                if (callback != null && percent != lastPercent) {
                    lastPercent = percent;
                    callback.onProgress(percent);
                }
            }
        }
    }
}

// Stand-in for the IM file server (the voice files that messages carry are uploaded to it and downloaded from it): it answers in this process, no socket is opened.
package com.alibaba.mobileim.channel.service;

import android.net.Uri;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;

/**
 * The server behind the IM library's upload address (a path ending in {@code /ul}): a multipart
 * upload of a file keeps it under an address of the same host named by the file's MD5 and the mime
 * type of the upload's {@code args}, and answers that address as a link ({@code biztype}, {@code data}:
 * the message type and {@code url}); a GET of a kept address answers the file. The upload
 * ({@code unnamed.FileUploader}) and the library's HTTP requests ({@link com.alibaba.wxlib.util.http.HttpRequest})
 * ask it before opening a connection.
 */
public final class LocalFileServer {
    private static final Map<String, byte[]> FILES = new HashMap<String, byte[]>();

    private LocalFileServer() {
    }

    /** The answer to an upload of the file to the address, or null when the address is not its own. */
    public static synchronized byte[] upload(String url, Map<String, String> params, File file) throws IOException {
        Uri uri = url != null ? Uri.parse(url) : null;
        if (uri == null || uri.getPath() == null || !uri.getPath().endsWith("/ul")) {
            return null;
        }
        byte[] data = Files.readAllBytes(file.toPath());
        try {
            JSONObject args = new JSONObject(params.containsKey("args") ? params.get("args") : "{}");
            String address = uri.getScheme() + "://" + uri.getAuthority() + "/files/" + md5(data) + "."
                    + args.optString("mimetype", "dat");
            FILES.put(address, data);
            JSONObject link = new JSONObject().put("type", Integer.parseInt(args.optString("type", "0"))).put("url", address);
            return new JSONObject().put("biztype", params.get("biztype")).put("data", link).toString()
                    .getBytes(StandardCharsets.UTF_8);
        } catch (JSONException e) {
            throw new IOException(e);
        }
    }

    /** A kept file, or null when the address names none. */
    public static synchronized byte[] download(String url) {
        return FILES.get(url);
    }

    private static String md5(byte[] data) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(data)) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}

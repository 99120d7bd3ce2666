/*
 * Downloads a URL into a file on a new background thread and reports the outcome through a
 * callback. send() starts the thread, and that thread runs download(). download() opens the
 * connection with 8-second connect and read timeouts. On a 200 response it streams the body into
 * savePath and then calls onSuccess; every other outcome goes to onError. An EOFException starts
 * the whole download again through send() while retryCount is below maxRetries. Callbacks run on
 * the download thread, not on the thread that called send().
 */
package com.zalnolio.smartsdk.utils;

import java.io.EOFException;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;

public class HttpDownloader {

	/**
	 * Both methods are called from the background thread that send() starts, so an implementation
	 * must switch threads itself before touching the UI.
	 */
	public static interface DownloadCallback {
		void onSuccess(String savePath);

		void onError(String errorMsg);
	}

	private final String url;
	private final DownloadCallback callback;
	private final String savePath;
	/**
	 * Counts restarts caused by EOFException. Each restart runs on a new thread but reads and
	 * writes this same field.
	 */
	private int retryCount = 0;
	private int maxRetries = 5;

	public HttpDownloader(final String url, final String savePath, final DownloadCallback callback) {
		this.url = url;
		this.callback = callback;
		this.savePath = savePath;
		this.retryCount = 0;
	}

	/**
	 * Returns at once. Each call starts a fresh thread on this same instance.
	 */
	public void send() {
		Runnable runnable = new Runnable() {

			@Override
			public void run() {
				download();
			}

		};
		new Thread(runnable).start();;
	}

	private void download() {
		HttpURLConnection connection = null;
        try {
            URL myFileUrl = new URL(url);  
            connection = (HttpURLConnection) myFileUrl.openConnection();  
            connection.setDoInput(true);
            // 8*1000 milliseconds is 8 seconds. A connect or read that goes past it throws
            // SocketTimeoutException, which is reported once and not retried.
            connection.setConnectTimeout(8*1000);
            connection.setReadTimeout(8*1000);
            connection.connect();  
            final int responseCode = connection.getResponseCode();
			if (HttpURLConnection.HTTP_OK == responseCode) {
				FileOutputStream out = null;
				File file = null;
				try {
					InputStream input = connection.getInputStream();
					file = new File(savePath);
					// If the file already exists, createNewFile just returns false, and the
					// FileOutputStream below truncates the existing contents.
					file.createNewFile();
					out = new FileOutputStream(file);
					// Copies the body in 1024-byte chunks until read returns -1 at end of stream.
					byte[] buf = new byte[1024];
					int l;
					while ((l = input.read(buf)) != -1) {
						out.write(buf, 0, l);
					}
					input.close();
					
					// Reached only after the whole body has been read and written.
					callback.onSuccess(savePath);
					
				} catch (Exception e) {
					callback.onError("HTTP  to " + url + " error: " + e.getMessage());
				} finally {
					try {
						connection.disconnect();
						out.close();
					} catch (Exception e2) {
						e2.printStackTrace();
					}
				}
			} else {
				// For HttpURLConnection, a null header key returns the status line, so the message
				// carries the server's status text.
				callback.onError("Non-200 response to URL: " + url + " : " + connection.getHeaderField((String) null));
				connection.disconnect();
			}
		} catch (SocketTimeoutException e) {
			e.printStackTrace();
			callback.onError("HTTP  to " + url + " timeout");
		} catch (EOFException e) {
			// With maxRetries at 5, an EOF while the count is 0 to 4 starts a full new download;
			// once the count reaches 5, the EOF goes to onError.
			if (retryCount < maxRetries) {
				send();
				retryCount += 1;
			} else {
				callback.onError("HTTP  to " + url + " error: " + e.getMessage());
			}
		} catch (IOException e) {
			e.printStackTrace();
			callback.onError("HTTP  to " + url + " error: " + e.getMessage());
		}
	}
}

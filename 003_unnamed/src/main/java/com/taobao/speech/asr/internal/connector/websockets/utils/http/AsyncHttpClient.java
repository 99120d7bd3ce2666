/*
 * Small HTTP helper. executeString hands a SocketIOAddress and a StringCallback to a new
 * HttpPostTask and calls execute on it. The static readStreamAsString gives callers outside the
 * class access to the private reader, which loads a whole stream into a String. SocketIOAddress
 * moves a URI onto the /socket.io/1/ path and keeps an optional endpoint.
 */
package com.taobao.speech.asr.internal.connector.websockets.utils.http;

import android.net.Uri;

import com.taobao.speech.asr.internal.connector.websockets.WebSocketClient;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

import unnamed.HttpPostTask;

public class AsyncHttpClient {

	public static String readStreamAsString(AsyncHttpClient client, InputStream inputStream) throws IOException {
		return client.readString(inputStream);
	}

	public interface StringCallback {
		public void onCompleted(Exception e, String result);
	}

	public interface WebSocketConnectCallback {
		public void onCompleted(Exception ex, WebSocketClient websocket);
	}

	public static class SocketIOAddress {
		private String uri;
		private String endpoint;

		public SocketIOAddress(String uri) {
			this(uri, null);
		}

		public SocketIOAddress(String uri, String endpoint) {
			this.uri = Uri.parse(uri).buildUpon().encodedPath("/socket.io/1/").build().toString();
			this.endpoint = endpoint;
		}

		public String getUri() {
			return uri;
		}

		public String getEndpoint() {
			return endpoint;
		}
	}

	public void executeString(SocketIOAddress req, StringCallback callback) {
		new HttpPostTask(this, req, callback).execute();
	}

	/**
	 * Reads in 1024-byte chunks until read returns -1 at end of stream, holding all of the data in
	 * memory.
	 */
	private byte[] readBytes(InputStream in) throws IOException {
		DataInputStream dis = new DataInputStream(in);
		byte[] buffy = new byte[1024];
		int len = 0;
		ByteArrayOutputStream bout = new ByteArrayOutputStream();
		while ((len = dis.read(buffy)) != -1) {
			bout.write(buffy, 0, len);
		}
		return bout.toByteArray();
	}

	private String readString(InputStream in) throws IOException {
		// Bytes are decoded with the platform default charset.
		return new String(readBytes(in));
	}
}

/*
 * Wraps a TCP socket for line-based text exchange with a host, on port 8124 unless another is
 * given. The constructor only resolves the address and sets a 3-second read timeout. connect()
 * must run before send() and receive() do anything, because it creates the writer and reader they
 * check for null. The writer auto-flushes, so each line is flushed as soon as it is sent.
 */
package unnamed;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketAddress;
import java.net.SocketException;

public class SocketClient2 {
	private Socket socket = null;
	private SocketAddress address = null;
	private BufferedReader reader = null;
	private PrintWriter writer = null;
	public String host;
	public int port;

	public SocketClient2(String host, int port) throws SocketException {
		this.host = host;
		this.port = port;
		// The address is resolved once here, so setHost and setPort change only the stored fields,
		// not the address that connect uses.
		address = new InetSocketAddress(host, port);
		this.socket = new Socket();
		this.socket.setSoTimeout(3000);
	}

	public SocketClient2() throws SocketException {
		this("", 8124);
	}

	public SocketClient2(String host) throws SocketException {
		this(host, 8124);
	}

	public int connect() throws IOException {
		// Waits at most 3000 ms. A failed connect throws IOException instead of returning 0.
		this.socket.connect(address, 3000);
		if (this.socket.isConnected()) {
			this.writer = new PrintWriter(this.socket.getOutputStream(), true);
			this.reader = new BufferedReader(new InputStreamReader(this.socket.getInputStream()));
			if ((this.writer != null) && (this.reader != null))
				return 1;
			return 0;
		}
		return 0;
	}

	/**
	 * Returns 1 once connect has built the writer. PrintWriter swallows I/O errors, so a 1 does
	 * not confirm delivery.
	 */
	public int send(String data) {
		if (this.writer != null) {
			this.writer.println(data);
			return 1;
		}
		return 0;
	}

	/**
	 * Returns null both before connect and at end of stream. A read that waits longer than 3000 ms
	 * throws SocketTimeoutException.
	 */
	public String receive() throws IOException {
		if (this.reader != null)
			return this.reader.readLine();

		return null;
	}

	public void close() throws IOException {
		if (this.writer != null)
			this.writer.close();

		if (this.reader != null)
			this.reader.close();

		if (this.socket != null)
			this.socket.close();
	}

	/**
	 * Socket.isConnected stays true after close once a connection was made.
	 */
	public boolean isConnected() {
		return this.socket.isConnected();
	}

	public String getServerIPAddress() {
		return isConnected() ? this.socket.getInetAddress().toString() : "";
	}

	public String getHost() {
		return this.host;
	}

	public int getPort() {
		return this.port;
	}

	public void setPort(int port) {
		this.port = port;
	}

	public void setHost(String host) {
		this.host = host;
	}
}

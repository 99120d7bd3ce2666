/*
 * Keeps one TCP or TLS connection to a host and port and reads length-prefixed frames from it.
 * connect must run before send or reviceData, since it creates the socket and the buffered input
 * they use; reset closes the socket. reviceData scans the stream for a given header byte sequence,
 * reads a big-endian length field, then reads that many body bytes. It returns either the body
 * alone or the rebuilt header, length and body. TLS sockets come from one socket factory cached
 * for the whole class.
 */
package unnamed;

import com.alibaba.wsf.client.android.logging.Logger;
import com.alibaba.wsf.client.android.util.WSFTrustManager;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.net.UnknownHostException;

import javax.net.SocketFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;

import lombok.SneakyThrows;

/**
 * socket长连接
 * 
 */
class SocketConnection {

	private volatile Socket socket;
	private String host;
	private int port;
	private boolean keepAlive;

	private boolean sslEnabled = false;
	private InputStream trustStreamInput = null;
	private BufferedInputStream bufferedInput = null;

	private static Logger LOG = LoggerFactory
			.getInstance(SocketConnection.class);

	/**
	 * Built once from the trust stream of the first instance that connects with TLS; later
	 * instances reuse it whatever trust stream they were given.
	 */
	private static volatile SocketFactory _ss = null;

	public SocketConnection(String host, int port, boolean keepAlive,
			boolean sslEnabled, InputStream sslTrustStream) {
		init(host, port, keepAlive, sslEnabled, sslTrustStream);
	}
	public SocketConnection(String host, int port) {
		this(host, port, true);
	}

	public SocketConnection(String host, int port, boolean keepAlive) {
		this(host, port, keepAlive, false, null);
	}

	public SocketConnection(String host, int port, boolean sslEnabled,
			InputStream sslTrustStream) {
		this(host, port, true, sslEnabled, sslTrustStream);
	}

	private void init(String host, int port, boolean keepAlive,
			boolean sslEnabled, InputStream sslTrustStream) {
		this.host = host;
		this.port = port;
		this.keepAlive = keepAlive;
		this.sslEnabled = sslEnabled;
		this.trustStreamInput = sslTrustStream;
	}

	/**
	 * 跳过数据直到读到完整的头字节，然后读取长度字段和数据内容
	 */
	public byte[] reviceData(int headLength, int int32Bytes,
			boolean containHeads, boolean isZipped, byte[] params)
			throws IOException {
		// The header bytes must be present and exactly headLength long, because matching indexes
		// params by the match count.
		if (headLength == 0 || params == null
				|| params.length != headLength) {
			throw new IllegalArgumentException(
					"headLength and headBytes length must same,and could not be empty.");
		}

		int matched = 0;
		byte[] ret = null;
		while (true) {
			int read = bufferedInput.read();
			// End of stream before a full header returns null rather than throwing.
			if (read == -1) {
				return null;
			}
			byte b = (byte) read;
			if (matched < headLength) {
				if (params[matched] == b) {
					matched++;
				} else {
					// On a mismatch the count restarts at 1 if this byte begins the header, else
					// at 0; with header AB, the input AAB counts 1, then 1, then 2 and stops.
					matched = (params[0] == b) ? 1 : 0;
				}
				if (matched >= headLength) {
					break;
				}
			}
		}
		byte[] msgLen = readFully(bufferedInput, int32Bytes);
		int respLen = SocketConnection.bytesToInt(msgLen);
		if (!containHeads) {
			// When the length field counts the header and itself, both are subtracted: a 2-byte
			// header, a 4-byte length field and a value of 106 leave 100 body bytes.
			respLen = respLen - headLength - int32Bytes;
		}
		// Rejecting this range keeps the rebuilt frame size from overflowing when the header and
		// length are added back.
		if (respLen < 0
				|| respLen > Integer.MAX_VALUE - headLength - int32Bytes) {
			throw new IOException("Invalid data length: " + respLen);
		}

		// 读取数据内容
		ret = readFully(bufferedInput, respLen);
		LOG.debug("reviced Data {} {} {} ", params, msgLen, ret);

		// 合并头的数据
		if (!isZipped) {
			// Unless isZipped, the result is header, length field and body in that order, so
			// callers see the whole frame as it arrived.
			byte[] msg = new byte[respLen + headLength + int32Bytes];
			System.arraycopy(params, 0, msg, 0, headLength);
			System.arraycopy(msgLen, 0, msg, headLength, int32Bytes);
			System.arraycopy(ret, 0, msg, headLength + int32Bytes, respLen);
			ret = msg;
		}

		return ret;
	}

	/*
	 * 读取指定长度的输入流，
	 */
	private byte[] readFully(InputStream in, int len) throws IOException {
		if (len < 0) {
			throw new IOException("Invalid data length: " + len);
		}
		// The buffer grows in chunks of at most 8192 bytes, so a large declared length is not
		// allocated before data arrives; a stream that ends early raises EOFException.
		int chunk = Math.min(len, 8192);
		ByteArrayOutputStream data = new ByteArrayOutputStream(chunk);
		byte[] buf = new byte[chunk];
		int readCnt = 0;
		while (readCnt < len) {
			int count = in.read(buf, 0, Math.min(buf.length, len - readCnt));
			if (count == -1) {
				throw new EOFException();
			}
			data.write(buf, 0, count);
			readCnt += count;
		}
		return data.toByteArray();
	}

	public void send(byte[] bs) throws IOException {
		try {
			OutputStream os = socket.getOutputStream();
			os.write(bs);
			os.flush();
			LOG.debug("Data bytes has send to server.data bytes is {}.", bs);
		} catch (IOException e) {
			LOG.warn("send request failed!", e);
			throw e;
		}
	}

	/**
	 * 创建SOCKET连接
	 */
	@SneakyThrows
	public void connect() {

		try {

			LOG.info(
					"begin connect to remote.host is {} , port is {}, enableSSL {}",
					this.host, this.port, this.sslEnabled);

			if (!sslEnabled) {
				socket = new Socket(host, port);
			} else {
				socket = createSocketFactory().createSocket(host, port);
			}
			socket.setKeepAlive(this.keepAlive);
			bufferedInput = new BufferedInputStream(socket.getInputStream());
			LOG.info(
					"end connect to remote.host is {} , port is {}, enableSSL {}",
					this.host, this.port, this.sslEnabled);

			// With linger on, closing waits up to 30 seconds for unsent data before the socket is
			// dropped.
			socket.setSoLinger(true, 30);
			LOG.info("end connect to remote.host is {} , port is {}.",
					this.host, this.port);
		} catch (UnknownHostException e) {
			// An unresolved host is reported as IllegalArgumentException; other failures propagate
			// unchanged through SneakyThrows.
			throw new IllegalArgumentException(e);
		} catch (Exception e) {
			throw e;
		}

	}

	@SneakyThrows
	private SocketFactory createSocketFactory() {

		if (_ss != null) {
			return _ss;
		}

		synchronized (SocketConnection.class) {
			// Checked again under the class lock so that two threads connecting at once build only
			// one factory.
			if (_ss != null) {
				return _ss;
			}

			WSFTrustManager trustManager = new WSFTrustManager(trustStreamInput);

			SSLContext ctx = SSLContext.getInstance("TLS");
			ctx.init(null, new TrustManager[] { trustManager },
					null);
			_ss = ctx.getSocketFactory();

		}

		return _ss;
	}

	/**
	 * 重置
	 */
	public synchronized void reset() {
		LOG.warn("connect will create.", host, port);
		try {
			if (socket != null) {
				socket.close();
			}
		} catch (IOException e) {
			LOG.warn("Close connect failed!", e);
		}
	}

	private static int bytesToInt(byte[] bytes) {
		// Combines the first four bytes big-endian, masking each so that sign extension of
		// negative bytes does not spill into higher bits.
		return ((bytes[0] << 24) & 0xff000000)|
	       ((bytes[1] << 16) & 0x00ff0000)|
	       ((bytes[2] << 8) & 0x0000ff00)|
	       (bytes[3] & 0x000000ff);
	}
}

/*
 * Base for one-shot request/response exchanges over a plain TCP socket. A subclass supplies
 * parseContent. sendRequest connects to host and port, writes cmd and two CRLF pairs, reads until
 * the server closes the stream, and hands the whole reply to parseContent. sendIPRequest only
 * tests whether a connection can be made. Each call opens and closes its own socket, so no
 * connection outlives a call.
 */
package unnamed;

import android.text.TextUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;

/**
 * socket连接抽象请求类，客户端发起协议，等待返回结果。
 *
 * @param <T> 返回协议
 */
abstract class SocketRequest<T> {

	protected static final String TAG = SocketRequest.class.getSimpleName();
	/**
	 * This array is static and shared by every instance. HttpSocketRequest also uses it to rebuild
	 * body lines.
	 */
	protected static byte[] CRLF = new byte[] { '\r', '\n' };

	protected String host;
	protected int port;
	protected String cmd;

	/**
	 * 获取连接主机地址
	 */
	public String getHost() {
		return host;
	}

	/**
	 * 设置连接主机地址
	 */
	public void setHost(String host) {
		this.host = host;
	}

	/**
	 * 获取连接主机端口
	 */
	public int getPort() {
		return port;
	}

	/**
	 * 设置连接主机端口
	 */
	public void setPort(int port) {
		this.port = port;
	}

	/**
	 * 获取发送协议命令
	 */
	public String getCmd() {
		return cmd;
	}

	/**
	 * 设置发送提议命令
	 */
	public void setCmd(String cmd) {
		this.cmd = cmd;
	}

	/**
	 * 判断IP是否联通
	 */
	public boolean sendIPRequest() {
		Socket socket = null;
		OutputStream output = null;
		InputStream input = null;
		try {
			socket = new Socket();
			// The connect may wait up to 2000 ms. Whether it succeeds alone decides the result,
			// and nothing is sent.
			socket.connect(new InetSocketAddress(host, port), 2000);
			socket.setSoTimeout(2000);// 设置阻塞时间
			return true;
		} catch (Exception e) {
			Logger2.e(TAG,e.toString());
			return false;
		} finally {
			if (input != null) {
				try {
					input.close();
				} catch (IOException e) {
				}
			}
			if (output != null) {
				try {
					output.close();
				} catch (IOException e) {
				}
			}
			if (socket != null) {
				try {
					socket.close();
				} catch (IOException e) {
				}
			}
		}
	}

	/**
	 * 发送请求，返回结果
	 * 
	 * @return 协议命令结果
	 */
	public T sendRequest() {
		Socket socket = null;
		OutputStream output = null;
		InputStream input = null;
		try {
			socket = new Socket();
			// The connect here waits at most 1000 ms, and each later read may block for up to 2000
			// ms.
			socket.connect(new InetSocketAddress(host, port), 1000);
			socket.setSoTimeout(2000);// 设置阻塞时间
			output = socket.getOutputStream();
			if (!TextUtils.isEmpty(cmd)) {
				output.write(cmd.getBytes());
			}
			// When cmd has no trailing line break, the first pair ends the request line and the
			// second forms the blank line that closes an HTTP header block. An empty cmd sends
			// only the two pairs.
			output.write(CRLF);
			output.write(CRLF); // write ending CRLF
			output.flush();
			input = socket.getInputStream();
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			byte[] buffer = new byte[1024];
			int len = 0;
			// Reading stops only at end of stream, so the server must close the connection. A read
			// timeout throws, and whatever was read so far is discarded.
			while ((len = input.read(buffer)) != -1) {
				baos.write(buffer, 0, len);
			}
			byte[] result = baos.toByteArray();
			// An empty reply yields null, the same result as a connection or read failure.
			if (result != null && result.length > 0) {
				return parseContent(result);
			}
		} catch (Exception e) {
			Logger2.e(TAG,e.toString());
		} finally {
			if (input != null) {
				try {
					input.close();
				} catch (IOException e) {
				}
			}
			if (output != null) {
				try {
					output.close();
				} catch (IOException e) {
				}
			}
			if (socket != null) {
				try {
					socket.close();
				} catch (IOException e) {
				}
			}
		}
		return null;
	}

	/**
	 * 解析返回协议命令
	 * 
	 * @param buf 返回内容
	 */
	public abstract T parseContent(byte[] buf);

}

/*
 * Keeps one TCP connection and sends bytes over it on a dedicated handler thread. Subclasses parse
 * incoming data in handleCommand and receive connection status through onStatusChanged. connect
 * checks the address and runs ConnectTask on the AsyncTask thread pool, which replaces the socket,
 * connects and opens data streams. It starts the send thread once. sendBytes queues byte arrays
 * that SendHandler writes under the client's monitor. Callers pull input through receiveCommand,
 * and readFully and discardUnknownType help subclasses read exact lengths. Status 0 follows a
 * successful connect, 2 a failed connect, and 1 a write or read error. release closes everything
 * and stops the send thread.
 */
package unnamed;

import android.os.AsyncTask;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.zalnolio.smartsdk.utils.Logger;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketException;

public abstract class SocketClient {
	protected DataOutputStream outputStream;
	protected DataInputStream inputStream;
	protected Socket socket;
	protected SendHandler sendHandler;
	protected HandlerThread handlerThread;
	protected boolean released = false;
	protected Logger logger = Logger.getInstance();
	private final boolean reconnectEnabled = false;

	class ConnectTask extends AsyncTask<String, Integer, Void> {

		/**
		 * brokerParams[0] is the host and brokerParams[1] the port as a decimal string. A
		 * non-numeric port throws NumberFormatException before any socket work.
		 */
		protected Void connectInBackground(String... brokerParams) {
			int length = brokerParams.length;
			String borkerIp = brokerParams[0];
			int brokerPort = Integer.valueOf(brokerParams[1]);
			SmartLog.logDebug("length = " + length + ", borkerIp = " + borkerIp + ", brokerPort = " + brokerPort);
			// Only the teardown and replacement of the socket hold the client's monitor; the
			// blocking connect below runs outside it.
			synchronized (SocketClient.this) {
				try {
					if (socket != null) {
						socket.close();
					}
				} catch (IOException ex) {
					ex.printStackTrace();
				}
				outputStream = null;
				inputStream = null;
				socket = new Socket();
			}
			InetSocketAddress address = new InetSocketAddress(borkerIp, brokerPort);
			try {
				// Disables Nagle's algorithm so small writes go out without delay. A failure here
				// is logged and the connect still proceeds.
				socket.setTcpNoDelay(true);
			} catch (SocketException ex) {
				ex.printStackTrace();
				SmartLog.logError("" + ex.getMessage());
			}
			try {
				// Times out after 5000 ms. Any failure reports status 2 and leaves the streams
				// null, so the send handler and receiveCommand do nothing.
				socket.connect(address, 5000);
				outputStream = new DataOutputStream(socket.getOutputStream());
				inputStream = new DataInputStream(socket.getInputStream());
			} catch (Exception ex) {
				ex.printStackTrace();
				SmartLog.logError("IOException = " + ex.getMessage());
				onStatusChanged(2);
				return null;
			}
			released = false;

			// The send thread is created once and reused across reconnects. release clears it, so
			// the next connect builds a new one.
			if (handlerThread == null) {
				handlerThread = new HandlerThread("tcp_send_thread");
				handlerThread.start();
				sendHandler = new SendHandler(handlerThread.getLooper());
			}
			// Status 0 is reported only after both streams exist.
			onStatusChanged(0);
			SmartLog.logDebug(SocketClient.this.toString() + ":connect Success!");
			return null;
		}

		@Override
		protected Void doInBackground(String... brokerParams) {
			return connectInBackground(brokerParams);
		}
	}

	public void connect(String brokerIP, int brokerPort) {
		DeviceInfoProvider mDeviceInfoProvider = new DeviceInfoProvider();
		if (TextUtils.isEmpty(brokerIP) || !mDeviceInfoProvider.isValidIpAddress(brokerIP)) {
            SmartLog.logError("Ip address is invalid!");
        } else {
            SmartLog.logDebug("start connect task");
            released = false;
            ConnectTask task = new ConnectTask();
			task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, brokerIP, String.valueOf(brokerPort));
        }
	}

	/**
	 * Queues the bytes to be written by the send thread.
	 */
	protected void sendBytes(byte[] bytes) {
		// Before the first successful connect, or after release, the handler is null and the bytes
		// are dropped without error.
		if (sendHandler != null) {
			Message message = sendHandler.obtainMessage();
			message.obj = bytes;
			message.sendToTarget();
		}
	}

	public class SendHandler extends Handler {

		public SendHandler(Looper looper) {
			super(looper);
		}

		@Override
		public void handleMessage(Message msg) {
			// Runs on the single send thread, so writes go out in queued order. The monitor keeps
			// a concurrent release or reconnect from closing or swapping the stream mid-write.
			synchronized (SocketClient.this) {
				byte[] bytes = (byte[]) msg.obj;
				if (outputStream == null || bytes == null || bytes.length == 0) {
					return;
				}
				try {
					if (outputStream != null) {
						outputStream.write(bytes);
						outputStream.flush();
					}
				} catch (IOException e) {
					e.printStackTrace();
					SmartLog.logError("send message exception. e = " + e.toString());
					// A write error reports status 1; the message is not retried.
					onStatusChanged(1);
				}
			}
		}
	}

	protected abstract boolean handleCommand(InputStream inputStream) throws IOException;

	public void release() {
		synchronized (this) {
			released = true;

			if (handlerThread != null) {
				// Quitting the looper discards messages still queued for sending.
				handlerThread.quit();
				handlerThread = null;
			}
			sendHandler = null;
			try {
				if (socket != null) {
					socket.close();
				}
				if (outputStream != null) {
					outputStream.close();
				}
				if (inputStream != null) {
					inputStream.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
			socket = null;
			outputStream = null;
			inputStream = null;
		}
	}

	protected abstract void onStatusChanged(int status);

	public boolean isReleased() {
		return released;
	}

	/**
	 * Does nothing when not connected. The stream is captured first: if a reconnect replaced it
	 * during handleCommand, the old stream's failure does not report status 1. A released client
	 * reports nothing either. The exception is rethrown in every case.
	 */
	public void receiveCommand() throws IOException {
		if (inputStream != null) {
			DataInputStream input = inputStream;
			try {
				handleCommand(input);
			} catch (IOException e) {
				e.printStackTrace();
				SmartLog.logError("receiveCommand exception. e = " + e.toString());
				if (!isReleased()) {
					if (input == inputStream && inputStream != null) {
						onStatusChanged(1);
					}
				}
				throw e;
			}
		}
	}

	/**
	 * InputStream.read may return fewer bytes than asked, so this loops until length bytes are in
	 * data. For 10 bytes, a read of 6 is followed by one for the remaining 4. End of stream throws
	 * rather than returning false.
	 */
	protected boolean readFully(InputStream is, byte[] data, int length) throws IOException {
		synchronized (is) {
			int offset = 0;
			while (length > 0) {
				int read = is.read(data, offset, length);
				if (read == -1) {
					throw new IOException("Socket connection is disconnected, return -1.");
				}
				length -= read;
				offset += read;
			}
		}
		return true;
	}

	/**
	 * Skips a payload whose length comes in a 4-byte prefix, reading it in 1024-byte chunks so a
	 * large length needs no large buffer. A payload of 2500 bytes is read as two full chunks and
	 * one of 452. A length of zero or less skips nothing.
	 */
	protected void discardUnknownType(InputStream is) throws IOException {
		SmartLog.logDebug(this.toString() + ": handle unknown type");
		if (is != null) {
			byte[] lengthBuffer = new byte[4];
			boolean readSuccess = readFully(is, lengthBuffer, 4);
			if (!readSuccess) {
				return;
			}
			int length = new DeviceInfoProvider().readInt(lengthBuffer, 0);
			if (length <= 0) {
				return;
			}
			int middleCount = length / 1024;
			int lastCount = length % 1024;
			byte[] middleBuffer = null;
			byte[] lastBuffer = null;
			for (int i = 0; i < middleCount; i++) {
				if (middleBuffer == null) {
					middleBuffer = new byte[1024];
				}
				readSuccess = readFully(is, middleBuffer, 1024);
				if (!readSuccess) {
					return;
				}
			}
			if (lastCount > 0) {
				lastBuffer = new byte[lastCount];
				readFully(is, lastBuffer, lastCount);
			}
		}
	}

	/**
	 * Drops queued writes that the send thread has not handled yet.
	 */
	public void clearPendingMessages() {
		if (sendHandler != null) {
			sendHandler.removeCallbacksAndMessages(null);
		}
	}
}

/*
 * Client side of a TCP or TLS socket that carries frames with a header and a length prefix. The
 * constructors only store settings. connect must run before send or reviceData, because both use
 * the socket and the buffered input it creates. reviceData searches for a fixed header, reads a
 * big-endian length, then reads the body. All instances share one TLS socket factory, built from
 * the input stream of the first instance that connects over SSL.
 */
package unnamed;

import com.alibaba.wsf.client.android.logging.Logger;
import com.alibaba.wsf.client.android.util.WSFTrustManager;
import com.pnf.dex2jar3;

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

/**
 * 基于socket实现的应用程序层自定义协议的链接
 * 
 * <p>
 * 消息分隔策略：fixed length with head<br>
 * 消息编码Codec：自定义协议
 * 
 */
class SocketConnection2 {

    private static Logger LOGGER = LogManager.getInstance(SocketConnection2.class);

    /**
     * volatile makes the socket assigned by connect visible to threads that call send or reset.
     */
    private volatile Socket socket;

    private String host;

    private int port;

    private boolean keepAlive;

    private boolean enableSsl = false;

    private InputStream inputStream = null;

    private BufferedInputStream bufferedInput = null;

    private static volatile SocketFactory socketFactory = null;

    public SocketConnection2(String host, int port, boolean enableSsl, InputStream input) {
        this(host, port, true, enableSsl, input);
    }

    public SocketConnection2(String host, int port, boolean keepAlive, boolean enableSsl,
            InputStream input) {
        init(host, port, keepAlive, enableSsl, input);
    }

    private void init(String host, int port, boolean keepAlive, boolean enableSsl, InputStream input) {
        this.host = host;
        this.port = port;
        this.keepAlive = keepAlive;
        this.enableSsl = enableSsl;
        this.inputStream = input;
    }

    public SocketConnection2(String host, int port) {
        this(host, port, true);
    }

    public SocketConnection2(String host, int port, boolean keepAlive) {
        this(host, port, keepAlive, false, null);
    }

    /**
     * 
     * @param headLength the number of bytes of the header prefix
     * @param lengthFieldLength the length of the length field that follows the header
     * @param lengthIncludesHeader if false, header and length field sizes are subtracted from the
     * read length value
     * @param failFast if true, only the body is returned; otherwise header, length field and body
     * @param headBytes head 信息用于匹配消息来源
     */
    public byte[] reviceData(int headLength, int lengthFieldLength, boolean lengthIncludesHeader,
            boolean failFast, byte[] headBytes) throws IOException {
        dex2jar3.b(dex2jar3.a() ? 1 : 0);
        // Rejects a zero or negative headLength, a null headBytes, or any length mismatch between
        // them.
        if (headLength == 0 || headBytes == null || headBytes.length != headLength) {
            throw new IllegalArgumentException(
                    "headLength and headBytes length must same,and could not be empty.");
        }
        int count = 0;
        byte[] body = null;
        // Reads one byte at a time until headLength consecutive bytes match headBytes; end of
        // stream here returns null rather than throwing. On a mismatch the count restarts at 1 if
        // the byte equals the first header byte, else at 0. Example: header AB and input A A B go
        // 1, then 1 (mismatch but equals A), then 2, and the loop ends.
        while (true) {
            int read = bufferedInput.read();
            byte readByte = (byte) read;
            if (read == -1) {
                return null;
            }
            if (count < headLength) {
                if (headBytes[count] == readByte) {
                    count++;
                } else {
                    count = headBytes[0] == readByte ? 1 : 0;
                }
                if (count >= headLength) {
                    break;
                }
            }
        }
        // bytesToInt uses only the first four bytes, so lengthFieldLength must be at least 4; any
        // extra bytes are read but ignored.
        byte[] lengthBytes = readFully(bufferedInput, lengthFieldLength);
        int packageLengh = bytesToInt(lengthBytes);
        // Example: header 2, length field 4 and value 106 give a body of 106 - 2 - 4 = 100 bytes.
        if (!lengthIncludesHeader) {
            packageLengh = packageLengh - headLength - lengthFieldLength;
        }
        // A negative body length is rejected; when the whole frame is returned, its total size
        // must also fit in an int.
        if (packageLengh < 0
                || (!failFast && (long) headLength + lengthFieldLength + packageLengh > Integer.MAX_VALUE)) {
            throw new IOException("invalid package length " + packageLengh);
        }
        body = readFully(bufferedInput, packageLengh);
        LOGGER.debug("reviced Data {} {} {} ", new Object[] {headBytes, lengthBytes, body});
        if (!failFast) {
            byte[] result = new byte[headLength + lengthFieldLength + packageLengh];
            System.arraycopy(headBytes, 0, result, 0, headLength);
            System.arraycopy(lengthBytes, 0, result, headLength, lengthFieldLength);
            System.arraycopy(body, 0, result, headLength + lengthFieldLength, packageLengh);
            return result;
        }
        return body;

    }

    private byte[] readFully(InputStream in, int length) throws IOException {
        dex2jar3.b(dex2jar3.a() ? 1 : 0);
        if (length < 0) {
            throw new IOException("invalid length " + length);
        }
        // The buffer is capped at 8192 bytes; a length of zero returns an empty array without
        // reading anything.
        int chunkSize = Math.min(length, 8192);
        ByteArrayOutputStream out = new ByteArrayOutputStream(chunkSize);
        byte[] buffer = new byte[chunkSize];
        int count;
        int readed = 0;
        while (readed < length) {
            // read may return fewer bytes than asked, so the loop goes on until length bytes
            // arrive; end of stream before that throws EOFException.
            count = in.read(buffer, 0, Math.min(buffer.length, length - readed));
            if (count == -1) {
                throw new EOFException("stream closed before " + length + " bytes were read");
            }
            out.write(buffer, 0, count);
            readed += count;
        }
        return out.toByteArray();
    }

    public void send(byte[] arr) throws IOException {
        dex2jar3.b(dex2jar3.a() ? 1 : 0);
        try {
            OutputStream outputStream = socket.getOutputStream();
            outputStream.write(arr);
            outputStream.flush();
            LOGGER.debug("Data bytes has send to server.data bytes is {}.", arr);
        } catch (IOException e) {
            LOGGER.warn("send request failed!", e);
            throw e;
        }
    }

    /**
     * 连接
     */
    public void connect() {
        dex2jar3.b(dex2jar3.a() ? 1 : 0);
        try {
            LOGGER.info("begin connect to remote.host is {} , port is {}, enableSSL {}",
                    new Object[] {host, port, enableSsl});
            if (!enableSsl) {
                socket = new Socket(host, port);
            } else {
                SocketFactory factory = getSocketFactory();
                socket = factory.createSocket(host, port);
            }
            socket.setKeepAlive(keepAlive);
            bufferedInput = new BufferedInputStream(socket.getInputStream());

            LOGGER.info("end connect to remote.host is {} , port is {}, enableSSL {}",
                    new Object[] {host, port, enableSsl});
            // SO_LINGER of 30 seconds makes close wait up to that long for unsent data.
            socket.setSoLinger(true, 30);
            LOGGER.info("end connect to remote.host is {} , port is {}.", host, port);

        } catch (UnknownHostException e) {
            // An unknown host becomes IllegalArgumentException; any other failure, including a
            // checked IOException, is rethrown unchanged through sneakyThrow.
            throw new IllegalArgumentException(e);
        } catch (Exception e) {
            throw sneakyThrow(e);
        }
    }

    private SocketFactory getSocketFactory() {
        dex2jar3.b(dex2jar3.a() ? 1 : 0);
        // Double-checked locking; the volatile field makes this unlocked read see a fully built
        // factory.
        if (SocketConnection2.socketFactory != null) {
            return SocketConnection2.socketFactory;
        }
        synchronized (SocketConnection2.class) {
            if (SocketConnection2.socketFactory != null) {
                return SocketConnection2.socketFactory;
            }
            try {
                // Only the instance that builds the shared factory supplies a stream; the streams
                // of later instances are never used.
                TrustManager manager = new WSFTrustManager(this.inputStream);
                SSLContext ctx = SSLContext.getInstance("TLS");
                ctx.init(null, new TrustManager[] {manager}, null);
                SocketConnection2.socketFactory = ctx.getSocketFactory();
            } catch (Exception e) {
                throw sneakyThrow(e);
            }

        }
        return SocketConnection2.socketFactory;

    }

    /**
     * Closes the current socket.
     */
    public void reset() {
        dex2jar3.b(dex2jar3.a() ? 1 : 0);
        // Only closes the socket: it neither reconnects nor replaces bufferedInput, so connect
        // must run again before further use. A failure to close is logged and swallowed.
        synchronized (this) {
            LOGGER.warn("connect will create.", host, port);
            try {
                if (socket != null) {
                    socket.close();
                }
            } catch (IOException e) {
                LOGGER.warn("Close connect failed!", e);
            }

        }
    }

    /** Helper method for converting an byte array to int */
    private static int bytesToInt(byte[] b) {
        // Big-endian: bytes 00 00 01 2C give 300; masking each shifted byte keeps the sign
        // extension of negative bytes out of the higher bits.
        return b[0] << 24 & 0xff000000 | b[1] << 16 & 0x00ff0000 | b[2] << 8 & 0x0000ff00 | b[3]
                & 0x000000ff;
    }

    /** Rethrows a checked exception without declaring it. */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is erased, so the original exception propagates as-is; the return type only
        // lets callers write throw sneakyThrow(e).
        throw (T) thrown;
    }
}

package com.aliyun.alink.page.ipc.mplayer.audio;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;

/**
 * The socket of a voice session with a camera's voice server. On connect it sends one line
 * "token role uuid" and reads the server's 4-byte answer: 0 opens the session, a negative value
 * refuses it (-999 the camera is busy, -997 it is offline); -99999 means the server could not be
 * reached. After that, voice bytes go both ways as they are.
 */
public class SSPVoiceClient {
    public static final int CONNECT_FAILED = -99999;

    private final String host;
    private final int port;
    private final int timeoutMs;
    private final SSPClientParams params;
    private Socket socket;
    private InputStream in;
    private OutputStream out;
    private int serverReturnValue;

    public SSPVoiceClient(String host, int port, int timeoutMs, SSPClientParams params) {
        this.host = host;
        this.port = port;
        this.timeoutMs = timeoutMs;
        this.params = params;
    }

    /** 0 when the session is open, else the server's refusal or CONNECT_FAILED. */
    public int connectToServer() {
        try {
            socket = new Socket();
            socket.connect(new InetSocketAddress(host, port), timeoutMs);
            in = socket.getInputStream();
            out = socket.getOutputStream();
            String hello = params.token + " " + params.role + " " + params.uuid + "\n";
            out.write(hello.getBytes("UTF-8"));
            out.flush();
            serverReturnValue = new DataInputStream(in).readInt();
        } catch (IOException e) {
            serverReturnValue = CONNECT_FAILED;
        }
        if (serverReturnValue != 0) {
            try {
                close();
            } catch (IOException ignored) {
                // the session is over either way
            }
        }
        return serverReturnValue;
    }

    public int getServerReturnValue() {
        return serverReturnValue;
    }

    public boolean isConnected() {
        return socket != null && socket.isConnected() && !socket.isClosed();
    }

    public void send(byte[] data, int offset, int length) throws IOException {
        if (out == null) {
            throw new IOException("not connected");
        }
        out.write(data, offset, length);
        out.flush();
    }

    /** The number of bytes read, or -1 when the session ended. */
    public int recv(byte[] buffer) throws IOException {
        return in != null ? in.read(buffer) : -1;
    }

    public void close() throws IOException {
        in = null;
        out = null;
        if (socket != null) {
            socket.close();
        }
    }
}

/*
 * Opens a TCP connection to a device on a background thread, reads text from it and passes each
 * JSON object it finds to the configuration callback. connect stores the target, sets running and
 * starts the thread, so a second connect is ignored until that thread ends. disconnect clears
 * running and closes the socket and streams, which also ends a blocked read. readMessage collects
 * chunks from readChunk until one ends in a closing brace, and the loop splits that text into
 * objects. A reply whose state is GOT_UUID stops the whole configuration.
 */
package unnamed;

import com.alibaba.fastjson.JSONObject;
import com.aliyun.alink.business.devicecenter.deviceconfig.alisolution.AlinkDeviceConfigBiz;
import com.aliyun.alink.utils.ALog;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.HashMap;
import java.util.Map;

public class BindTcpClient {

    public static BindTcpClient instance;
    private Socket socket;
    private String host;
    private int port;
    private InputStream input;
    private OutputStream output;

    /**
     * Replaced by a fresh 1024-byte array on each readChunk call; readMessage decodes only as many
     * bytes as that call reported.
     */
    private byte[] buffer;

    /**
     * Each attempt has a 3000 ms connect timeout and a failed one is followed by a 1500 ms pause,
     * so five failures take roughly 5 × 4.5 = 22.5 seconds.
     */
    public final int maxRetries = 5;

    private Map<String,Object> values = new HashMap<>();

    /**
     * Set by connect and cleared by disconnect or at the end of the read thread; while it is true,
     * further connect calls do nothing.
     */
    private boolean running = false;

    /**
     * Creates the shared instance on the first call and returns that same object afterwards.
     */
    public static BindTcpClient getInstance() {
        if (instance == null) {
            instance = new BindTcpClient();
        }
        return instance;
    }

    private BindTcpClient() {

    }

    public void connect(String host, int port) {
        // The flag is set here, before the thread starts, so only one read thread is started per
        // session.
        if (!running) {
            ALog.d("AlinkDC_AlinkBindTCPClient", "connect begin!");
            running = true;
            this.host = host;
            this.port = port;
            Thread thread = new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        // socket connection
                        for (int retries = 1; retries <= maxRetries; retries ++) {
                            try {
                                socket = new Socket();
                                socket.setReuseAddress(true);
                                InetSocketAddress socketAddress = new InetSocketAddress(InetAddress.getByName(host), port);
                                socket.connect(socketAddress, 3000);
                                ALog.d("AlinkDC_AlinkBindTCPClient", "connect ok");
                                // Leaves the retry loop on the first successful connect.
                                break;
                            } catch (Exception e) {
                                e.printStackTrace();
                                ALog.d("AlinkDC_AlinkBindTCPClient", "connect fail,time = " + retries);
                                // Closes what is left of the failed attempt before the next pass
                                // creates a new Socket.
                                closeStreams();
                                ALog.d("AlinkDC_AlinkBindTCPClient", "connect fail,closeStream");
                                try {
                                    Thread.sleep(1500);
                                } catch (Exception e2) {
                                }
                            }
                        }

                        // get input/output stream
                        try {
                            input = new DataInputStream(socket.getInputStream());
                            output = new DataOutputStream(socket.getOutputStream());
                        } catch (Exception e) {
                            ALog.e("alink input stream","get socket input stream failed.");
                            closeStreams();
                        }

                        // Runs until disconnect clears running; a null or empty message from
                        // readMessage just leads to another read.
                        while (running) {
                            String recvMsg = readMessage();
                            if (recvMsg != null && recvMsg.length() > 0) {
                                ALog.d("AlinkDC_AlinkBindTCPClient", "" + recvMsg);
                                // Removes newlines and spaces so the split below sees compact
                                // JSON; spaces inside string values are removed as well.
                                recvMsg = recvMsg.trim().replace("\n", "").replace(" ", "");
                                // The split drops the closing braces, so each piece gets one back;
                                // for example {"a":1}{"b":2} gives {"a":1} and {"b":2}. A piece
                                // that does not parse is logged in the catch below and skipped.
                                String[] recvMsgs = recvMsg.split("\\}");
                                for (int msgIndex = 0; msgIndex < recvMsgs.length; msgIndex++) {
                                    String msgString = recvMsgs[msgIndex] + "}";
                                    try {
                                        JSONObject jsonObj = JSONObject.parseObject(msgString);
                                        // Every parsed object goes to the callback before its
                                        // state is checked, so the GOT_UUID reply is delivered as
                                        // well.
                                        AlinkDeviceConfigBiz.getInstance().getCallback().onSuccess(jsonObj);
                                        String state = jsonObj.getString("state");
                                        // 通过state是否为"GOT_UUID"判断是否获取到UUID
                                        if (state != null && state.equals("GOT_UUID")) {
                                            AlinkDeviceConfigBiz.getInstance().stopConfig();
                                        }
                                    } catch (Exception e) {
                                        ALog.d("AlinkDC_AlinkBindTCPClient", "recv parse error," + msgString+ "" + e);
                                    }
                                }
                            }
                        }


                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Clearing the flag lets a later connect start a new thread.
                    running = false;
                }
            });
            thread.start();
        }
    }

    public void disconnect() {
        this.running = false;
        closeStreams();
    }

    /**
     * Appends chunks until one ends with a closing brace or a read returns 0 or -1, and returns
     * null if the first read yields nothing. For chunks {"a": and 1} the result is {"a":1}.
     */
    private String readMessage() {
        StringBuffer message = null;
        while (true) {
            int chunklen = readChunk();
            if (chunklen > 0) {
                String str = new String(buffer, 0, chunklen);
                if (str.endsWith("}")) {
                    if (message == null) {
                        message = new StringBuffer();
                    }
                    message.append(str);
                    break;
                } else {
                    if (message == null) {
                        message = new StringBuffer();
                    }
                    message.append(str);
                }
            } else {
                break;
            }
        }
        return message == null ? null : message.toString();
    }

    /**
     * Returns the byte count of one read, or -1 when the stream has ended or the read throws, for
     * example after disconnect closed the socket.
     */
    private int readChunk() {
        buffer = new byte[1024];
        int length = -1;
        try {
            length = input.read(buffer);
        } catch (Exception e) {
        }
        return length;
    }

    /**
     * Closes output, then input, then the socket, each only if present. The fields keep their
     * references, so a later call reaches the same objects again.
     */
    private void closeStreams() {
        if (output != null) {
            try {
                output.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        if (input != null) {
            try {
                input.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        if (socket != null && !socket.isClosed()) {
            try {
                socket.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

}

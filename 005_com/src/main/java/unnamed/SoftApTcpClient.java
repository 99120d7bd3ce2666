/*
 * Sends one JSON-encoded map to a fixed TCP port on the given host and returns the text reply.
 * connect retries the socket connection. writeAndRead2 then writes the JSON, reads until a chunk
 * ends with } or the stream ends, and closes everything. The socket and stream fields carry the
 * connection between these steps.
 */
package unnamed;

import com.alibaba.fastjson.JSON;
import com.aliyun.alink.utils.ALog;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.Map;

public class SoftApTcpClient {
    public final int port = 65125;
    public final int retryCount = 5;
    private InputStream input;
    private OutputStream output;
    private Socket socket;
    private String host = "";
    private Map data;
    private byte[] buffer;

    public SoftApTcpClient(String ip, Map data) {
        ALog.d("AlinkDC_AlinkSoftAPTCPClient", "data=" + JSON.toJSONString(data));
        buffer = new byte[1024];
        this.host = ip;
        this.data = data;
    }

    public String connect() throws IOException {
        String ret = "";
        ALog.d("AlinkDC_AlinkSoftAPTCPClient", "connect begin!");

        int connectInterval = 500;
        int retry = 0;
        // Up to 5 attempts, each with a 10 s connect timeout and a 1.5 s pause after a failure, so
        // about 57.5 s at most before giving up.
        while (retry < retryCount) {
            retry++;
            try {
                socket = new Socket();
                socket.setReuseAddress(true);
                // InetAddress.getByName on an IP literal such as the soft-AP address only parses
                // it, with no DNS lookup.
                InetSocketAddress socketAddress = new InetSocketAddress(InetAddress.getByName(host), port);
                socket.connect(socketAddress, 10000);
                ALog.d("AlinkDC_AlinkSoftAPTCPClient", "connect ok");
                break;
            } catch (Exception ex) {
                ex.printStackTrace();
                ALog.d("AlinkDC_AlinkSoftAPTCPClient", "connect fail,time = " + retry);
                closeStream();
                ALog.d("AlinkDC_AlinkSoftAPTCPClient", "connect fail,closeStream");
                try {
                    //防止找不到对应soft ap
                    Thread.sleep(connectInterval * 3);
                } catch (Exception exx) {
                }
                continue;
            }
        }
        // Runs even when every attempt failed. The last failure closed the socket, so
        // writeAndRead2 then returns an empty string.
        ret = writeAndRead2();

        ALog.d("AlinkDC_AlinkSoftAPTCPClient", "rsp=" + ret);
        return ret;

    }

    private String writeAndRead2() throws IOException {
        String rsp = "";
        if(null == socket || socket.isClosed()) {
            ALog.d("AlinkDC_AlinkSoftAPTCPClient", "writeAndRead(),socket is null or close");
            return "";
        }

        int len = 0;
        StringBuilder builder = new StringBuilder();

        try {
        input = socket.getInputStream();
        output = socket.getOutputStream();

        // getBytes uses the platform default charset, and no length prefix or terminator is added
        // after the JSON text.
        output.write(JSON.toJSONString(data).getBytes());

        ALog.d("AlinkDC_AlinkSoftAPTCPClient", "writeAndRead(),write done");

        // 读到以 } 结尾的数据为止
        while ((len = readFromSocket2()) > 0) {
            String data = new String(buffer, 0, len);
            ALog.d("AlinkDC_AlinkSoftAPTCPClient", "read,data=" + data);
            builder.append(data);
            if(data.endsWith("}")){
                break;
            }
        }

        } finally {
            // Closes the streams and socket even when writing throws; the IOException still
            // propagates to connect.
            closeStream();
        }
        rsp = builder.toString();
        return rsp;
    }

    private int readFromSocket2() {
        ALog.d("AlinkDC_AlinkSoftAPTCPClient", "readFromSocket()");
        int len = 0;
        try {
            // End of stream gives -1, and read errors are mapped to -1 too, so the caller's loop
            // ends in either case.
            len = input.read(buffer);
        } catch (Exception e) {
            ALog.d("AlinkDC_AlinkSoftAPTCPClient", "readFromSocket(),e" + e);
            len = -1;
        }

        return len;
    }

    public void closeStream() throws IOException {
        if (output != null) {
            output.close();
        }
        if (input != null) {
            input.close();
        }
        if (socket != null && !socket.isClosed()) {
            socket.close();
        }
    }
}

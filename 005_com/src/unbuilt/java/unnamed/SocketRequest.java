/*
 * Base for one-shot plain TCP requests. A subclass sets host, port and cmd. sendRequest writes cmd
 * and a blank line, reads until the peer closes the connection, and hands the bytes to the
 * subclass's parseContent. sendIPRequest only checks that a connection can be opened. Each call
 * opens and closes its own socket. Failures are logged and returned as false or null.
 */
package unnamed;

import android.text.TextUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;

public abstract class SocketRequest<T> {

    protected static final String TAG = SocketRequest.class.getSimpleName();
    /**
     * Subclasses reuse this array as their line separator, for example HttpRequest2 when joining
     * body lines.
     */
    protected static byte[] CRLF = {(byte)'\r',(byte)'\n'};
    protected String host;
    protected int port;
    protected String cmd;

    /**
     * The constructor is package-private, so subclasses must live in this package.
     */
    SocketRequest(){}

    public String getHost() {
        return host;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public int getPort() {
        return port;
    }

    public void setPort(int port) {
        this.port = port;
    }

    public String getCmd() {
        return cmd;
    }

    public void setCmd(String cmd) {
        this.cmd = cmd;
    }

    public abstract T parseContent(byte[] response);

    /**
     * 检测IP通道
     */
    public boolean sendIPRequest() {
        Socket socket = null;
        InputStream input = null;
        OutputStream output = null;
        try{
            socket = new Socket();
            // Success means only that the TCP connect finished within 2000 ms. Nothing is sent,
            // and input and output stay null, so the finally block just closes the socket.
            socket.connect(new InetSocketAddress(host,port), 2000);
            socket.setSoTimeout(2000);
            return true;
        } catch (Exception e){
            LogUploader2.e(TAG,e.toString());
            return false;
        } finally {
            if(input != null){
                try {
                    input.close();
                } catch (IOException ioe){
                }
            }
            if(output != null){
                try {
                    output.close();
                } catch (IOException ioe){}
            }
            if(socket != null){
                try {
                    socket.close();
                }catch (IOException e){}
            }
        }
    }



    public T sendRequest(){
        Socket socket = null;
        InputStream input = null;
        OutputStream output = null;
        T result = null;

        try{
            socket = new Socket();
            // The connect timeout is 1000 ms. The 2000 ms read timeout applies to each read call,
            // not to the whole response.
            socket.connect(new InetSocketAddress(host,port), 1000);
            socket.setSoTimeout(2000);

            output = socket.getOutputStream();
            // Two CRLFs are written even when cmd is empty. With a cmd of "GET / HTTP/1.0", the
            // server sees that line followed by a blank line. cmd.getBytes uses the platform
            // default charset.
            if(!TextUtils.isEmpty(cmd))
                output.write(cmd.getBytes());
            output.write(CRLF);
            output.write(CRLF);
            output.flush();

            input = socket.getInputStream();

            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            int len = 0;
            // The loop reads until end of stream, so the server must close the connection. A pause
            // longer than 2000 ms throws SocketTimeoutException. That exception is caught, what
            // was read is discarded, and the method returns null.
            while((len = input.read(buffer)) != -1){
                baos.write(buffer, 0, len);
            }
            buffer = baos.toByteArray();

            // An empty response returns null without calling parseContent. The finally block still
            // closes the streams and the socket.
            if(buffer==null || buffer.length <=0){
                return result;
            }

            result = parseContent(buffer);

        } catch (Exception e){
            LogUploader2.e(TAG,e.toString());
        } finally {
            if(input != null){
                try {
                    input.close();
                } catch (IOException ioe){}
            }
            if(output != null){
                try {
                    output.close();
                } catch (IOException ioe){}
            }
            if(socket != null){
                try {
                    socket.close();
                }catch (IOException e){}
            }
        }

        return result;
    }
}

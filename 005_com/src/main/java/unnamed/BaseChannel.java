/*
 * Keeps a channel's host, port and receiver, and leaves readiness, sending and receiving to
 * subclasses. init only stores the address and returns 0. reinit calls uninit and then init with
 * the stored host and port, so a subclass's overrides of both run in that order. match tells
 * whether this channel was set up for a given address.
 */
package unnamed;

import com.branoro.ai.binddevice.sdk.net.IReceiver;
import com.branoro.ai.binddevice.sdk.net.IResult;

public abstract class BaseChannel implements IResult  {

    protected String host;
    protected int port;

    protected IReceiver receiver;

    public String toString() {
        StringBuffer buffer = new StringBuffer();
        buffer.append("Channel<")
                .append("mHost:").append(host)
                .append(",mPort:").append(port)
                .append(super.toString())
                .append(">");
        return buffer.toString();
    }


    public abstract boolean isOk();

    public int init(String host, int port) {
        this.host = host;
        this.port = port;
        return 0;
    }

    public int reinit() {
        uninit();
        return init(host, port);
    }

    public int uninit(){
        return 0;
    }

    public int setReceiver(IReceiver receiver) {
        this.receiver = receiver;
        return 0;
    }

    public boolean match(String host, int port){
        // When the stored host is null, only a null host matches; otherwise the strings are
        // compared with equals.
        boolean b = this.host != null ? this.host.equals(host) : this.host == host;
        return b
                && this.port == port;
    }
    public abstract int send(byte[] param);
    protected abstract int receive(int timeout);
}

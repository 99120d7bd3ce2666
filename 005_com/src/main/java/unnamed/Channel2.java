/*
 * Abstract channel base that remembers a host, a port and a receiver. init only stores the pair,
 * and reinit runs uninit and then init with the stored pair, so a subclass's overrides of both
 * make up a full restart.
 */
package unnamed;

import com.branoro.ai.binddevice.sdk.net.IReceiver;
import com.branoro.ai.binddevice.sdk.net.IResult;

public abstract class Channel2 implements IResult
{
  protected String host;
  protected int port;
  protected IReceiver receiver;

  public String toString()
  {
    return new StringBuffer().append("Channel<").append("mHost:").append(this.host).append(",mPort:").append(this.port).append(super.toString()).append(">").toString();
  }

  public abstract boolean isOk();

  public int init(String host, int port)
  {
    this.host = host;
    this.port = port;
    return 0;
  }

  public int reinit()
  {
    uninit();
    return init(this.host, this.port);
  }

  protected abstract int receive(int timeout);

  public abstract int send(byte[] data);

  public int setReceiver(IReceiver receiver)
  {
    this.receiver = receiver;
    return 0;
  }

  public int uninit()
  {
    return 0;
  }

  public boolean match(String otherHost, int otherPort)
  {
    // A null host matches only a null otherHost.
    return (this.host != null ? this.host.equals(otherHost) : this.host == otherHost) && (this.port == otherPort);
  }
}

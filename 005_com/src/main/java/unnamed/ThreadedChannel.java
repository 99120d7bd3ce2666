/*
 * Pairs a BaseChannel with a ChannelRunner built from this object. init stores the address and
 * starts the runner, which calls this channel's receive on each pass. uninit stops it with over,
 * so reinit calls over and then start.
 */
package unnamed;

public abstract class ThreadedChannel extends  BaseChannel {

    private ChannelRunner channelRunner = new ChannelRunner(this);

    public String toString() {
        StringBuffer buffer = new StringBuffer();
        buffer.append("ChannelBio<")
                .append("mChannelRunner:").append(channelRunner)
                .append(super.toString())
                .append(">");
        return buffer.toString();
    }

    public int init(String host, int port) {
        super.init(host, port);
        channelRunner.start();
        return 0;
    }

    public int reinit() {
        return super.reinit();
    }

    public int uninit() {
        super.uninit();
        channelRunner.over();
        return 0;
    }
}

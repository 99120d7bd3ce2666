/*
 * Each loop pass calls the channel's receive with a 10000 timeout; with no channel it returns 0.
 */
package unnamed;

public class ChannelRunner extends ChannelLoop {

    // 循环线程资源
    private ThreadedChannel channel;

    public ChannelRunner(ThreadedChannel channel) {
        this.channel = channel;
    }

    @Override
    protected int process() {

        if (channel != null) {
            return channel.receive(10000);
        }

        return 0;
    }
}

/*
 * Lets Runner poll a channel: each getState is one receive with a 10000 ms timeout, or 0 when
 * there is no channel.
 */
package unnamed;

public class ChannelReceiveRunner extends Runner {
	private ReceiveLoopChannel mChannel;

	public ChannelReceiveRunner(ReceiveLoopChannel channel) {
		this.mChannel = channel;
	}

	@Override
	protected int getState() {
		return this.mChannel != null ? this.mChannel.receive(10000) : 0;
	}
}

/*
 * Couples a channel with a ChannelReceiveRunner whose getState calls this channel's receive: init
 * stores host and port and then starts the runner, and uninit stops it through over.
 */
package unnamed;

public abstract class ReceiveLoopChannel extends Channel2 {
	private ChannelReceiveRunner mChannelRunner = new ChannelReceiveRunner(this);

	public String toString() {
		return new StringBuffer().append("ChannelBio<")
				.append("mChannelRunner:").append(this.mChannelRunner)
				.append(super.toString()).append(">").toString();
	}

	public int init(String host, int port) {
		super.init(host, port);
		this.mChannelRunner.start();
		return 0;
	}

	public int reinit() {
		return super.reinit();
	}

	public int uninit() {
		super.uninit();
		this.mChannelRunner.over();
		return 0;
	}
}

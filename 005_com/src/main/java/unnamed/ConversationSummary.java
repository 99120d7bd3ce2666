/*
 * Mutable holder for one conversation's summary: latest time, identity, content, unread count and
 * extra data. Setters store values without checks, and unset fields stay null or zero.
 */
package unnamed;

public class ConversationSummary  {
	private long lastestTime;
	private String identity;
	private String content;
	/**
	 * Any int is accepted, including negatives; nothing here clamps it.
	 */
	private int unreadCount;
	private String extraData;

	public long getLastestTime() {
		return lastestTime;
	}

	public void setLastestTime(long lastestTime) {
		this.lastestTime = lastestTime;
	}

	public String getIdentity() {
		return identity;
	}

	public void setIdentity(String identity) {
		this.identity = identity;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public int getUnreadCount() {
		return unreadCount;
	}

	public void setUnreadCount(int unreadCount) {
		this.unreadCount = unreadCount;
	}

	public String getExtraData() {
		return extraData;
	}

	public void setExtraData(String extraData) {
		this.extraData = extraData;
	}

}

/*
 * Holds one cloud contact's id and latest time, which are set through the setters after protected
 * construction and read back through the ICloudContact getters.
 */
package unnamed;

import com.alibaba.mobileim.channel.contact.ICloudContact;

public class CloudContact implements ICloudContact {

	private String lid;
	private long latestTime;
	
	protected CloudContact() {
	}
	
	@Override
	public long getLatestTime() {
		return this.latestTime;
	}

	@Override
	public String getLid() {
		return this.lid;
	}

	/**
	 * 设置用户id
	 */
	public void setUserId(String lid) {
		this.lid = lid;
	}

	/**
	 * 设置时间
	 */
	public void setTime(long time) {
		this.latestTime = time;
	}

}

/*
 * Holds one contact extension entry, which BaseProfilePacker fills from each element of a
 * profile's ext array and exposes through IContactExt getters.
 */
package unnamed;

import com.alibaba.mobileim.channel.contact.IContactExt;

public class ContactExtItem implements IContactExt {
	private String displayName;
	private String displayContent;
	/**
	 * Stored as Integer and returned by getType as int.
	 */
	private Integer type;
	private String action;
	/**
	 * Set from optInt, so it is 0 when the JSON entry has no index.
	 */
	private int index;
	@Override
	public String getDisplayName() {
		return displayName;
	}
	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}
	@Override
	public String getDisplayContent() {
		return displayContent;
	}
	public void setDisplayContent(String displayContent) {
		this.displayContent = displayContent;
	}
	@Override
	public int getType() {
		return type;
	}
	public void setType(Integer type) {
		this.type = type;
	}
	@Override
	public String getAction() {
		return action;
	}
	public void setAction(String action) {
		this.action = action;
	}
	@Override
	public int getIndex() {
		return index;
	}
	public void setIndex(int index) {
		this.index = index;
	}
}

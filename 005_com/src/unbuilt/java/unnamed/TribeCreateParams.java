/*
 * Mutable holder for the name, notice, member ids and type that TribeService.createTribe reads.
 * The type defaults to CHATTING_GROUP and the members to an empty list.
 */
package unnamed;

import com.alibaba.mobileim.gingko.model.tribe.YWTribeType;

import java.util.ArrayList;
import java.util.List;

public class TribeCreateParams {

	private List<String> users = new ArrayList<String>();
	private String tribeName;
	private String notice;
	YWTribeType tribeType = YWTribeType.CHATTING_GROUP;
	public List<String> getUsers() {
		return users;
	}
	/**
	 * Keeps the given list as is, even null; TribeService turns null into an empty list.
	 */
	public void setUsers(List<String> users) {
		this.users = users;
	}
	public String getTribeName() {
		return tribeName;
	}
	public void setTribeName(String tribeName) {
		this.tribeName = tribeName;
	}
	public String getNotice() {
		return notice;
	}
	public void setNotice(String notice) {
		this.notice = notice;
	}
	public YWTribeType getTribeType() {
		return tribeType;
	}
	public void setTribeType(YWTribeType tribeType) {
		this.tribeType = tribeType;
	}
	
	
	
}

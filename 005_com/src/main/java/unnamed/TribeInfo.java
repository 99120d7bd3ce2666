/*
 * Plain holder for a tribe's details, from its id and name to bulletin, sign, member count and
 * myTribeNick. It has no logic, and every field is read and written through its own getter and
 * setter with no checks.
 */
package unnamed;

public class TribeInfo {

	/**
	 * Numeric fields start at 0 and strings at null until they are set.
	 */
	private long tid;// 群id
	private String name;
	private int checkMode;// 加群验证方式
	private String role;// 群身份
	private int recvFlag;//群消息接收方式
	private String icon;// 群头像
	private String masterId;
	private int tribeType;
	/**
	 * The accessors for this field are spelled getInfolastModified and setInfolastModified, so
	 * bean-style lookups see the property as infolastModified.
	 */
	private int infoLastModified;
	private int bulletinLastModified;
	private String bulletin;
	private String sign;
	private int memberCount;
	private int atFlag;
	private String myTribeNick;

	public int getTribeType() {
		return tribeType;
	}

	public void setTribeType(int tribeType) {
		this.tribeType = tribeType;
	}

	public long getTid() {
		return tid;
	}

	public void setTid(long tid) {
		this.tid = tid;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getCheckMode() {
		return checkMode;
	}

	public void setCheckMode(int checkMode) {
		this.checkMode = checkMode;
	}

	public String getRole() {
		return role;
	}

	public void setRole(String role) {
		this.role = role;
	}

	public int getRecvFlag() {
		return recvFlag;
	}

	public void setRecvFlag(int recvFlag) {
		this.recvFlag = recvFlag;
	}

	public String getIcon() {
		return icon;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public String getMasterId() {
		return masterId;
	}

	public void setMasterId(String masterId) {
		this.masterId = masterId;
	}

	public int getInfolastModified() {
		return infoLastModified;
	}

	public void setInfolastModified(int infolastModified) {
		this.infoLastModified = infolastModified;
	}

	public int getBulletinLastModified() {
		return bulletinLastModified;
	}

	public void setBulletinLastModified(int bulletinLastModified) {
		this.bulletinLastModified = bulletinLastModified;
	}
	public String getBulletin() {
		return bulletin;
	}

	public void setBulletin(String bulletin) {
		this.bulletin = bulletin;
	}

	public String getSign() {
		return sign;
	}

	public void setSign(String sign) {
		this.sign = sign;
	}

	public int getMemberCount() {
		return memberCount;
	}

	public void setMemberCount(int memberCount) {
		this.memberCount = memberCount;
	}

	public int getAtFlag() {
		return atFlag;
	}

	public void setAtFlag(int atFlag) {
		this.atFlag = atFlag;
	}

	public String getMyTribeNick() {
		return myTribeNick;
	}

	public void setMyTribeNick(String myTribeNick) {
		this.myTribeNick = myTribeNick;
	}
	
}

/*
 * Plain holder for a system message that SysPluginConverter parses from JSON; any key missing from
 * the JSON leaves its field null or zero.
 */
package unnamed;

public class SysMessage {
	
    private String summary; // 主消息体摘要
	private int type; // extraFlag
	private String data; // 自定义业务数据
	private int fromAppid; // 业务插件ID
	private int toAppid; // 被绑定的appid
	/**
	 * SysPluginConverter passes this on as a decimal string for the sync flag.
	 */
	private int flag;

	public String getSummary() {
		return summary;
	}

	public void setSummary(String summary) {
		this.summary = summary;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public String getData() {
		return data;
	}

	public void setData(String data) {
		this.data = data;
	}

	public int getFromAppid() {
		return fromAppid;
	}

	public void setFromAppid(int fromAppid) {
		this.fromAppid = fromAppid;
	}

	public int getToAppid() {
		return toAppid;
	}

	public void setToAppid(int toAppid) {
		this.toAppid = toAppid;
	}

	public int getFlag() {
		return flag;
	}

	public void setFlag(int flag) {
		this.flag = flag;
	}
}

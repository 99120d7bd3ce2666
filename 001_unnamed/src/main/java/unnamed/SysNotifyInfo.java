/*
 * Mutable holder for one system notification, namely summary, type, data payload, source and
 * target app ids and a flag, which SysPluginUtils fills from JSON and copies into a NotifyPlugin.
 */
package unnamed;

public class SysNotifyInfo {

    private String summary;
    private int type;
    private String data;
    private int fromAppid;
    private int toAppid;
    /**
     * Copied into NotifyPlugin as its decimal string via setSyncFlag; stays 0 when the JSON has no
     * flag key.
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

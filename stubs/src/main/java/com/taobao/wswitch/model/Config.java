// Stand-in for the config-center SDK's data model: only the members its own copied classes call.
package com.taobao.wswitch.model;

import java.util.Map;

/** A config group as the app reads it: its keys and the values in force. */
public class Config {
    private Long id;
    private String configName;
    private Map<String, String> data;
    private long lastUpdateTime;
    private String refer;
    private int status;
    private long version;

    public Object getVal(String key) {
        return data == null || key == null ? null : data.get(key);
    }

    public Long getId() { return id; }
    public void setId(Long id) { this.id = id; }
    public String getConfigName() { return configName; }
    public void setConfigName(String configName) { this.configName = configName; }
    public Map<String, String> getData() { return data; }
    public void setData(Map<String, String> data) { this.data = data; }
    public long getLastUpdateTime() { return lastUpdateTime; }
    public void setLastUpdateTime(long lastUpdateTime) { this.lastUpdateTime = lastUpdateTime; }
    public String getRefer() { return refer; }
    public void setRefer(String refer) { this.refer = refer; }
    public int getStatus() { return status; }
    public void setStatus(int status) { this.status = status; }
    public long getVersion() { return version; }
    public void setVersion(long version) { this.version = version; }

    @Override
    public String toString() {
        return "Config[" + configName + " v" + version + " " + data + "]";
    }
}

// Stand-in for the config-center SDK's data model: only the members its own copied classes call.
package com.taobao.wswitch.model;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

/** A config group as the container keeps it: each key with its timed value, and the group's sync period (seconds). */
public class ValidConfig {
    private Long id;
    private String configName;
    private String data;
    private String refer;
    private long version;
    private int status;
    private long lastUpdateTime;
    private long syncPeriod;
    private Map<String, ValidConfigUnit> kcfgWithTimerMap = new HashMap<String, ValidConfigUnit>();

    public ValidConfig() {
    }

    public ValidConfig(Long id, String configName, String data, String refer, long version, int status) {
        this.id = id;
        this.configName = configName;
        this.data = data;
        this.refer = refer;
        this.version = version;
        this.status = status;
    }

    /** The values in force now, one a key; a key with none now is left out. */
    public Map<String, String> selectAllValues() {
        Map<String, String> values = new HashMap<String, String>();
        long now = System.currentTimeMillis();
        if (kcfgWithTimerMap != null) {
            for (Map.Entry<String, ValidConfigUnit> e : kcfgWithTimerMap.entrySet()) {
                String v = e.getValue() != null ? e.getValue().valueAt(now) : null;
                if (v != null) {
                    values.put(e.getKey(), v);
                }
            }
        }
        return values;
    }

    public String getConfigUniqueKey() {
        return configName + "_" + id + "_" + version;
    }

    public Long getId() { return id; }
    public void setId(Long id) { this.id = id; }
    public String getConfigName() { return configName; }
    public void setConfigName(String configName) { this.configName = configName; }
    public String getRefer() { return refer; }
    public void setRefer(String refer) { this.refer = refer; }
    public long getVersion() { return version; }
    public void setVersion(long version) { this.version = version; }
    public int getStatus() { return status; }
    public void setStatus(int status) { this.status = status; }
    public long getLastUpdateTime() { return lastUpdateTime; }
    public void setLastUpdateTime(long lastUpdateTime) { this.lastUpdateTime = lastUpdateTime; }
    public long getSyncPeriod() { return syncPeriod; }
    public void setSyncPeriod(long syncPeriod) { this.syncPeriod = syncPeriod; }
    public Map<String, ValidConfigUnit> getKcfgWithTimerMap() { return kcfgWithTimerMap; }
    public void setKcfgWithTimerMap(Map<String, ValidConfigUnit> map) { this.kcfgWithTimerMap = map; }

    /** Same group, id, version and keys (the update time aside). */
    @Override
    public boolean equals(Object o) {
        if (!(o instanceof ValidConfig)) {
            return false;
        }
        ValidConfig c = (ValidConfig) o;
        return Objects.equals(id, c.id) && Objects.equals(configName, c.configName) && version == c.version
                && status == c.status && Objects.equals(kcfgWithTimerMap, c.kcfgWithTimerMap);
    }

    @Override
    public int hashCode() {
        return Objects.hash(configName, version);
    }

    @Override
    public String toString() {
        return "ValidConfig[" + configName + " v" + version + " " + selectAllValues() + "]";
    }
}

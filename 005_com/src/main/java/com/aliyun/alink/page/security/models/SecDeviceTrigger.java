package com.aliyun.alink.page.security.models;

public class SecDeviceTrigger {
    public int id;
    public int modeId;
    public String name;
    public String uuid;
    public String displayName;
    public int status;

    /**
     * Two triggers are equal when name and uuid match; a null name or uuid matches only a null
     * name or uuid.
     */
    @Override
    public boolean equals(Object obj) {
        if(obj == null) {
            return false;
        } else if(getClass() != obj.getClass()) {
            return false;
        } else {
            SecDeviceTrigger that = (SecDeviceTrigger)obj;
            return (name != null ? name.equals(that.name) : that.name == null)
                    && (uuid != null ? uuid.equals(that.uuid) : that.uuid == null);
        }
    }

    /**
     * Hashes name and uuid only, so equal triggers hash alike whatever their modeId values.
     */
    @Override
    public int hashCode() {
        int result = 0;
        result = 31 * result + (name != null ? name.hashCode() : 0);
        result = 31 * result + (uuid != null ? uuid.hashCode() : 0);
        return result;
    }
}

/*
 * Holds one account's identifiers, display name and an integer flag, with getters, setters and a
 * readable toString; no field is validated.
 */
package com.aliyun.alink.page.devicedetail.data;

public class AccountsDetail {

    private String auid;
    private String uid;
    private String name;
    private int managerFlag;

    /**
     * Wraps each string field in single quotes but not managerFlag, so a null name prints as
     * name='null' and a flag of 0 prints as managerFlag=0.
     */
    @Override
    public String toString() {
        return "AccountsDetail{" +
                "auid='" + auid + '\'' +
                ", uid='" + uid + '\'' +
                ", name='" + name + '\'' +
                ", managerFlag=" + managerFlag +
                '}';
    }

    public int getManagerFlag() {
        return managerFlag;
    }

    public void setManagerFlag(int managerFlag) {
        this.managerFlag = managerFlag;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getAuid() {
        return auid;
    }

    public void setAuid(String auid) {
        this.auid = auid;
    }
}

/*
 * Plain mutable holder for one account entry's four values, filled through setters and read
 * through getters, with no validation or shared state.
 */
package com.aliyun.alink.page.ota.data;

public class AccountsDetail {

    /**
     * As a primitive int this reads 0 until setManagerFlag is called, while the three String
     * fields below stay null until set.
     */
    private int managerFlag;
    private String name;
    private String auid;
    private String uid;


    public String getAuid() {
        return auid;
    }

    public void setAuid(String auid) {
        this.auid = auid;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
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

    @Override
    public String toString() {
        // Prints auid, uid, name, managerFlag, which is not the declaration order; a null string
        // shows as quoted text, e.g. auid='null'.
        return "AccountsDetail{" +
                "auid='" + auid + '\'' +
                ", uid='" + uid + '\'' +
                ", name='" + name + '\'' +
                ", managerFlag=" + managerFlag +
                '}';
    }
}

// Stand-in for the config-center SDK's data model: only the members its own copied classes call.
package com.taobao.wswitch.model;

import mtopsdk.mtop.domain.IMTOPDataObject;

/** Reports that a group update was applied (errorCode null) or failed. */
public class ConfigReceiptInputDO implements IMTOPDataObject {
    private String API_NAME = "mtop.wswitch.receipt.report";
    private String VERSION = "1.0";
    private boolean NEED_ECODE = false;
    private boolean NEED_SESSION = false;
    public String groupName;
    public String version;
    public String token;
    public String groupId;
    public String errorCode;

    public ConfigReceiptInputDO(String groupName, String version, String token, String groupId, String errorCode) {
        this.groupName = groupName;
        this.version = version;
        this.token = token;
        this.groupId = groupId;
        this.errorCode = errorCode;
    }
}

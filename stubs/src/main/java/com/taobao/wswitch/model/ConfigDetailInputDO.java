// Stand-in for the config-center SDK's data model: only the members its own copied classes call.
package com.taobao.wswitch.model;

import mtopsdk.mtop.domain.IMTOPDataObject;

/** Asks for the groups named (JSON list of ConfigGroup) with the sync token; carries the pending receipts. */
public class ConfigDetailInputDO implements IMTOPDataObject {
    private String API_NAME = "mtop.wswitch.config.sync";
    private String VERSION = "1.0";
    private boolean NEED_ECODE = false;
    private boolean NEED_SESSION = false;
    public String groupNames;
    public String token;
    public String receipt;
    public String appVersion;

    public ConfigDetailInputDO(String groupNames, String token) {
        this.groupNames = groupNames;
        this.token = token;
    }
}

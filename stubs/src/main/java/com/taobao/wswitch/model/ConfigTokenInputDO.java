// Stand-in for the config-center SDK's data model: only the members its own copied classes call.
package com.taobao.wswitch.model;

import mtopsdk.mtop.domain.IMTOPDataObject;

/** Asks the config center for a sync token. */
public class ConfigTokenInputDO implements IMTOPDataObject {
    private String API_NAME = "mtop.wswitch.token.register";
    private String VERSION = "1.0";
    private boolean NEED_ECODE = false;
    private boolean NEED_SESSION = false;
    public String appVersion;
}

/*
 * Request data object for the MTOP API orange.querydata.downLoadNamespace, version 1.0, sent
 * without ecode or session; it names one namespace and its version, and both stay null until the
 * caller sets them.
 */
package com.taobao.orange.model;

import mtopsdk.mtop.domain.IMTOPDataObject;

import unnamed.ClassRefAnchor;

public class NameSpaceInputDO implements IMTOPDataObject {

    public String API_NAME = "orange.querydata.downLoadNamespace";
    public String VERSION = "1.0";
    public boolean NEED_ECODE = false;
    public boolean NEED_SESSION = false;
    public String name = null;
    public String version = null;

    public NameSpaceInputDO() {
        // never taken; only keeps a reference to the anchor class
        if (Boolean.FALSE) {
            String.valueOf(ClassRefAnchor.class);
        }
    }
}

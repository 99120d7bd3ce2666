/*
 * Request data object for the MTOP API orange.querydata.queryMergedIndex, version 1.0, sent
 * without ecode or session; it carries the client's app index version and version index version,
 * both null until set.
 */
package com.taobao.orange.model;

import mtopsdk.mtop.domain.IMTOPDataObject;

import unnamed.ClassRefAnchor;

public class IndexInputDO implements IMTOPDataObject{

    public String API_NAME = "orange.querydata.queryMergedIndex";
    public String VERSION = "1.0";
    public boolean NEED_ECODE = false;
    public boolean NEED_SESSION = false;
    public String clientAppIndexVersion = null;
    public String clientVersionIndexVersion = null;

    public IndexInputDO() {
        // never taken; only keeps a reference to the anchor class
        if (Boolean.FALSE) {
            String.valueOf(ClassRefAnchor.class);
        }
    }
}

/*
 * Serializable holder for one CDMA cell reading: system, network and base station ids plus signal
 * strength.
 */
package com.alipay.mobilelbs.common.service.facade.info;

import java.io.Serializable;

public class CDMAInfo implements Serializable {

    private static final long serialVersionUID = -2609536746324275921L;


    public  int               sid;
    public  int               nid;
    public  int               bsid;
    public  int               rssi;

}

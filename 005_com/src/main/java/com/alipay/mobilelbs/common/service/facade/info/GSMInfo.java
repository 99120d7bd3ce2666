/*
 * Serializable holder for one GSM cell reading: cell id, location area code, network and country
 * codes, and signal strength.
 */
package com.alipay.mobilelbs.common.service.facade.info;

import java.io.Serializable;

public class GSMInfo implements Serializable {

    private static final long serialVersionUID = 1163575761769450434L;

    public int               cid;
    public int               lac;
    public int               mnc;
    public int               mcc;
    public int               rssi;
}

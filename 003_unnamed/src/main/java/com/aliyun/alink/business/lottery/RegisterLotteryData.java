/*
 * Plain data holder for whether an item exists, its id and url, plus a transient uuid.
 */
package com.aliyun.alink.business.lottery;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class RegisterLotteryData implements IMTOPDataObject {
    public transient String uuid = null;// not include in data;

    public boolean has = false;
    public String  id = null;
    public String url = null;
}

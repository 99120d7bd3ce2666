/*
 * Plain data holder for a request time, an enabled flag and a begin/end time window.
 */
package com.aliyun.alink.business.lottery;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class RegisterLotteryConfigureData implements IMTOPDataObject {
    public long  requestTime = 0;
    public boolean enable = false;
    public long beginTime = 0;
    public long endTime = 0;
}

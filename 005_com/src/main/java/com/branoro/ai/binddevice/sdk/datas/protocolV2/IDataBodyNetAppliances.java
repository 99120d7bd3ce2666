/*
 * Holds one-byte flags for signature, encryption, router home/away and device online status, plus
 * an int success code for request results.
 */
package com.branoro.ai.binddevice.sdk.datas.protocolV2;

public interface IDataBodyNetAppliances {

    byte SIGNATURE_NO = 0x00;
    byte SIGNATURE_YES = 0x01;
    byte ENCRYPT_NO = 0x00;
    byte ENCRYPT_YES = 0x01;

    byte ROUTER_GO_HOME = 0x01;    //回家
    byte ROUTER_LEAVE_HOME = 0x02; //离家

    byte DEV_STATUS_OFFLINE = 0x00;    //设备离线
    byte DEV_STATUS_ONLINE = 0x01;     //设备在线

    int REQUEST_EXECUTE_SUCCESS = 0x0000;  //终端判断请求字段，判断请求执行成功

}

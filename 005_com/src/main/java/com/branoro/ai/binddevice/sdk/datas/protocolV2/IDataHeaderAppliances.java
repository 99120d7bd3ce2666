/*
 * Declares the 16-bit message-type codes carried in a message header, shared as interface
 * constants. Request codes sit below 0x8000, and most 0x80xx codes are a request code with the
 * 0x8000 reply flag set, e.g. MSG_TYPE_ASSIGN_DEV_ID 0x0043 | 0x8000 = 0x8043.
 */
package com.branoro.ai.binddevice.sdk.datas.protocolV2;

public interface IDataHeaderAppliances {
    //****网关配置部分***start*******************************************************
    short MSG_TYPE_TERMINAL_INIT = 0x0001;                        //终端初始化请求消息
    short MSG_TYPE_TERMINAL_BIND = 0x0002;                        //终端绑定服务器索要信息消息
    short MSG_TYPE_TERMINAL_LOGIN_REQUEST = 0x0003;               //终端登陆发送信息消息
    short MSG_TYPE_TERMINAL_LOGIN_AUTHENTICATION = 0x0004;        //终端登陆认证消息
    //****网关配置部分***end*******************************************************
    short MSG_TYPE_STOP_TERMINAL_SERVICE = 0x0006;                //网关终端停用为设备提供服务
    short MSG_TYPE_CONFIRM_ACTIVITION_CODE = 0x0007;              //确认激活码

    short MSG_TYPE_NETWORK_CONFIG = 0x0069;                       //网络配置
    short MSG_TYPE_WIFI_CONFIG = 0x0068;                          //Wifi配置

    short MSG_TYPE_DEV_MANAGE = 0x0010;                           //设备管理 如：426设备绑定 32XX设备注册等
    short MSG_TYPE_DEV_RUN_REPORT = 0x0040;                       //设备运行状态上报
    short MSG_TYPE_DEV_RUN_REPORT_NEED_RESP = 0x0044;             //设备运行状态上报 服务器需要响应
    short MSG_TYPE_CLIENT_DEV_OPERATION = 0x0020;                 //客户端(手机app)发起对设备的操作
    short MSG_TYPE_CLIENT_DEV_STATUS = 0x0021;                    //客户端(手机app)查询设备状态
    short MSG_TYPE_CLIENT_TERMINAL_OPERATION = 0x0030;            //客户端(手机app)发起对网关终端的操作
    short MSG_TYPE_SERVER_DEV_OPERATION = 0x0060;                 //后台服务器通知设备
    short MSG_TYPE_SERVER_TERMINAL_OPERATION = 0x0070;            //后台服务器通知网关终端
    short MSG_TYPE_SWITCH_WIFI_MODE = 0x0081;                     //wifi模块配网时切换Wifi模块工作模式

    short MSG_TYPE_HEART_BEAT = 0x007b;                           //终端 服务器 设备 WIFI(模块配网)使用
    short MSG_TYPE_HANDSSHAKE_WITH_SERVER = 0x0005;               //云端设备连接成功之后,主动推送的设备Id以及服务器地址

    short MSG_TYPE_BROADCAST_IN_LOCAL_AREA_NETWORK = 0x0092;      //局域网广播

    short MSG_TYPE_ASSIGN_RF_ID = 0x0042;         //请求分配网关setId
    short MSG_TYPE_ASSIGN_DEV_ID = 0x0043;        //请求分配设备sn


    /**
     * The (short) cast is required because values of 0x8000 and above exceed Short.MAX_VALUE, so
     * 0x8043 is stored as -32701.
     */
    short NET_ASSIGN_DEV_ID_RESPONSE = (short) 0x8043;   //请求分配设备sn应答
    short NET_CONFIG = (short) 0x8069;                          //网络配置
    short NET_CONFIG_WIFI_RESPONSE = (short) 0x8068;            //Wifi配置
    short NET_LAN_BROADCAST_RESPONSE = (short) 0x8092;          //局域网广播回复
    /**
     * 0x807A is 0x007A with the reply flag set, and the next line holds the same low byte without
     * it.
     */
    short NET_LAN_BROADCAST_RESPONSE_1 = (short) 0x807A;          //局域网广播回复
    short NET_LAN_BROADCAST_RESPONSE_2 = (short) 0x7A;            //局域网广播回复
    short NET_SWITCH_WIFIMODE_RESPONSE = (short) 0x8081;        //wifi模块配网时切换Wifi模块工作模式 模块应答

    short MSG_TYPE_ROUTER = (short) 0x0099;                      //路由器上下线通知
    short NET_LAN_ROUTER_REQUEST = (short) 0x00b0;               //局域网路由器上下线状态查询
    /**
     * Holds 0x8092, the same value as NET_LAN_BROADCAST_RESPONSE, so a received code cannot tell
     * them apart and both cannot be case labels in one switch.
     */
    short NET_LAN_ROUTER_RESPONSE = (short) 0x8092;              //局域网路由器上下线状态应答


    /**
     * Reply flag, e.g. 0x0020 | 0x8000 = 0x8020; as a short it is -32768, and widening it to int
     * sign-extends to 0xFFFF8000.
     */
    short MSG_TYPE_ADDEND = (short) 0x8000;                  //应答标记
    /**
     * Equals MSG_TYPE_CLIENT_DEV_OPERATION with the reply flag set.
     */
    short CLIENT_APPLIANCE_OPERATING_TDT_REQUEST = (short) 0x8020;  //客户端设备操作应答


}

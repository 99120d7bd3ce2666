package com.branoro.ai.binddevice.sdk.datas.protocolV2;

/**
 * 设备相关
 */
public interface IDataBodyDevAppliances {
    /**
     * Command codes are single signed bytes, so codes above 127 are written as negatives, e.g.
     * -110 is 0x92 on the wire.
     */
    byte CMD_DEV_CONTROL = 2;              // 发送"控制"-"应答"-"设备运行状态上报"
    byte CMD_DEV_QUERY = 3;                    // 发送"查询"-"应答"-"设备运行状态上报"
    byte CMD_DEV_RUN_PARAM_REPORT = 4;                            //设备运行状态上报
    byte CMD_DEV_RUN_PARAM_REPORT_NEED_RESP = 5;                  //设备运行状态上报-服务器需要响应

    /**
     * Two codes for the same exception report; 10 is the one named for a reply.
     */
    byte CMD_EXCEPTION_REPORT = 6;     //服务器未响应，设备异常上报
    byte CMD_EXCEPTION_REPORT_WITH_RESPONSE = 10; //服务器未响应，设备异常上报

    byte CMD_GET_SN = 7;                   // 新设备接入上报SN(获取SN)  设备 -> 手机 -> 服务器
    byte CMD_INFORM_DEV_ADDED = 8;         //提示设备被添加

    byte CMD_QUERY_DEV_STATUS = 9;        //查询设备状态         服务器 -> 手机 -> 设备
    byte CMD_INFORM_DEV_CONNECTED = 13;    //通知设备已连接        设备 -> 服务器 / 设备 -> 手机 -> 服务器
    /**
     * MODE1 is 15 and MODE2 is 14, so the values do not follow the name order.
     */
    byte CMD_ASSIGN_DEV_ID_MODE1 = 15;   //分配SN    服务器 -> 设备
    byte CMD_ASSIGN_DEV_ID_MODE2 = 14;   //分配SN    设备 -> 服务器
    byte CMD_BIND_DEV = 16;                //设备绑定请求    服务器 -> 设备
    byte CMD_WRITE_SN = 17;                //写入SN    服务器 -> 设备

    //WifiConfig 拆分为以下五种消息
    byte CMD_CONFIG_SERIAL_PORT = 102;    //串口配置 仅对wifi配网
    byte CMD_TIMING_TASK = 103;           //设备定时器 仅对wifi配网
    byte CMD_CONFIG_WIFI = 104;           //Wifi配置 仅对wifi配网
    byte CMD_CONFIG_NETWORK = 105;        //网络配置 仅对wifi配网
    byte CMD_CALL_COMMAND_SET = 106;      //使用配置指令

    byte CMD_REPORT_AP_LIST = 107;        //上报ap 列表
    /**
     * -110 is 0x92, the same low byte as MSG_TYPE_BROADCAST_IN_LOCAL_AREA_NETWORK.
     */
    byte CMD_LAN_BROADCAST = -110;         //局域网广播
    byte CMD_CUSTOMIZED_COMMAND_BY_DIVISION = 121;    //定制事业部使用的命令
    byte CMD_WIFI_BROADCAST = 122;         //WIFI上报消息
    byte CMD_HEARTBEAT = 123;              //心跳指令，包括设备心跳和终端心跳，区分终端ID即可
    byte CMD_INFORM_TERMINAL_OFFLINE = 125; //通知终端断开连接
    /**
     * 124 and 125 are listed out of order; lookups must go by value, not by position.
     */
    byte CMD_REPORT_CONNECTION_STATUS = 124;              //设备上下线提醒
    byte CMD_VERIFY_TERMINAL_CONNECT_WIFI = 126;          //验证终端能否连接wifi

    byte CMD_GET_VERSION = 127;            //获取版本信息
    /**
     * -127, -126 and -125 are 0x81, 0x82 and 0x83 as unsigned bytes.
     */
    byte CMD_SWITCH_WIFI_MODE = -127;      //切换wifi模式
    byte CMD_RESET_WIFI = -125;            //重置wifi模块
    byte CMD_RESTART = -126;               //重启设备
    byte CMD_GET_DEV_VERSION = -112;       //获取当前版本信息
    byte CMD_UPGRADE_DEVICE = -111;        //局域网直接升级设备  -111
    /**
     * -128 is 0x80, the lowest value a byte can hold.
     */
    byte CMD_UPGRADE_VERSION = -128;       //检查升级后，决定升级

    byte CMD_TIMING = 97;       //定时
    byte CMD_GET_CLOUD_TEMPERATURE = 98;       //获取云端温度
    byte CMD_GET_NETWORK_SIGNAL_STATUS = 99;       //获取网络耦合度
    byte CMD_SWITCH_MODE = 100;       // 模式切换指令
    byte CMD_GET_DEV_STATUS = 101;    //获取当前工作状态

    /**
     * -96 is 0xA0 as an unsigned byte.
     */
    byte CMD_DEV_INFORMATION = -96;       //设备信息指令


    //******************************************************************************************************************
    byte ENCRYPT_MODE_OPEN = 0;
    /**
     * Encryption mode codes: 0 open, 1 WEP, 2 WPA.
     */
    byte ENCRYPT_MODE_WEP = 1;
    byte ENCRYPT_MODE_WPA = 2;

    byte WIFI_MODE_CLIENT = 1;             //wifi模块的工作模式, wifi模块为STA模式
    byte WIFI_MODE_CONFIG = 2;             //wifi配置模式(AP模式与STA模式共存模式), wifi模块为AP+STA模式
    byte WIFI_MODE_AP = 3;                 //wifi模块为AP模式

    byte MODULE_TYPE_RF = 0;               //RF模块
    byte MODULE_TYPE_WIFI = 1;             //WIFI模块

    byte RF_SIGNAL_INTENSITY_0 = 0;        //RF信号强度
    byte RF_SIGNAL_INTENSITY_1 = 1;        //RF信号强度
    byte RF_SIGNAL_INTENSITY_2 = 2;        //RF信号强度
    byte RF_SIGNAL_INTENSITY_3 = 3;        //RF信号强度
    byte RF_SIGNAL_INTENSITY_4 = 4;        //RF信号强度
    byte RF_SIGNAL_INTENSITY_5 = 5;        //RF信号强度
    /**
     * -1, which is 0xFF as a byte, is used as the out-of-range value in several groups below.
     */
    byte RF_SIGNAL_INTENSITY_6 = -1;        //RF信号强度

    byte WIFI_SIGNAL_INTENSITY_0 = 0;      //WiFi信号强度
    byte WIFI_SIGNAL_INTENSITY_1 = 1;      //WiFi信号强度
    byte WIFI_SIGNAL_INTENSITY_2 = 2;      //WiFi信号强度
    byte WIFI_SIGNAL_INTENSITY_3 = 3;      //WiFi信号强度
    byte WIFI_SIGNAL_INTENSITY_4 = 4;      //WiFi信号强度
    byte WIFI_SIGNAL_INTENSITY__5 = -1;     //WiFi信号强度

    byte CHIP_0 = 0;                       //Ti芯片
    byte CHIP_1 = 1;                       //上海庆科芯片

    byte CLOUD_CONNECTION_STATUS_0 = 0;    //云端连接断开
    byte CLOUD_CONNECTION_STATUS_1 = 1;    //云端连接正常
    byte CLOUD_CONNECTION_STATUS_2 = 2;    //路由名错误
    byte CLOUD_CONNECTION_STATUS_3 = 3;    //路由密码错误
    byte CLOUD_CONNECTION_STATUS_4 = 4;    //IP冲突
    byte CLOUD_CONNECTION_STATUS_5 = 5;    //无效数据
    byte CLOUD_CONNECTION_STATUS_6 = -1;    //未知

    /**
     * The names count from 1 but the values count from 0, e.g. ROUTER_STATUS_1 is 0.
     */
    byte ROUTER_STATUS_1 = 0;              //路由器状态：模块未安装
    byte ROUTER_STATUS_2 = 1;              //路由器状态：模块安装，AP模式，未连接上路由器
    byte ROUTER_STATUS_3 = 2;              //路由器状态：模块安装，AP模式，已连接上路由器，Client模式
    byte ROUTER_STATUS_4 = 3;              //路由器状态：模块安装，AP模式，已连接上路由器，Client模式，未连接上服务器
    byte ROUTER_STATUS_5 = 4;              //路由器状态：模块安装，AP模式，已连接上路由器，Client模式，已连接上服务器
    byte ROUTER_STATUS_6 = 5;              //路由器状态：模块安装，AP+Client模式，未连接上路由器，AppConfig模式，等待回复
    byte ROUTER_STATUS_7 = 6;              //路由器状态：模块安装，AP+Client模式，未连接上路由器，等待上电前设置的模式
    byte ROUTER_STATUS_8 = -1;              //路由器状态：未知

    byte PROTOCOL_0 = 0;                   //支持MSmartHome协议
    byte PROTOCOL_1 = 1;                   //暂时保留

    byte DHCP_0 = 0;                       //关闭 DHCP
    byte DHCP_1 = 1;                       //打开 DHCP

    /**
     * The names count from 1 but the values do not, e.g. UPGRADE_RESULT_2 is 100; success alone is
     * 0.
     */
    byte UPGRADE_RESULT_1 = 0;             //升级成功
    byte UPGRADE_RESULT_2 = 100;           //升级包长度错误
    byte UPGRADE_RESULT_3 = 101;           //升级包校验失败
    byte UPGRADE_RESULT_4 = 102;           //文件索引错误
    byte UPGRADE_RESULT_5 = 103;           //下载路径错误
    byte UPGRADE_RESULT_6 = 104;           //重复失败三次
    byte UPGRADE_RESULT_7 = 105;           //升级模式错误
    byte UPGRADE_RESULT_8 = 106;           //数据接收错误
    byte UPGRADE_RESULT_9 = 107;           //更新失败
    byte UPGRADE_RESULT_10 = 108;          //初始化错误

    byte CONFIG_WIFI_RESULT_SUCCESS = 0;   //wifi模块配置成功
    byte CONFIG_WIFI_RESULT_FAIL = 1;      //wifi模块配置失败

    byte CONFIG_WIFI_FAIL_REASON_0 = 0;    //未知
    byte CONFIG_WIFI_FAIL_REASON_1 = 1;    //设备没有跟模块建立连接
    byte CONFIG_WIFI_FAIL_REASON_2 = 2;    //模块目前模式不支持
    byte CONFIG_WIFI_FAIL_REASON_3 = 3;    //模块AP、路由检索不到
    byte CONFIG_WIFI_FAIL_REASON_4 = 4;    //IP冲突

    /**
     * Same value range as the WIFI_MODE_* constants but a separate code set: here AP is 1, there
     * client is 1.
     */
    byte MODE_NO_ACTION = 0;               //不进行模式切换
    byte MODE_AP = 1;
    byte MODE_STA = 2;

    byte RECEIVE_FILE_0 = 0;               //不存在
    byte RECEIVE_FILE_1 = 1;               //接收完毕
    byte RECEIVE_FILE_2 = 2;               //接收失败需要重传

    byte UPGRADE_ALLOWED_0 = 0;            //不允许升级
    byte UPGRADE_ALLOWED_1 = 1;            //允许升级

    byte UPGRADE_ACTION_0 = 0;             //取消升级
    byte UPGRADE_ACTION_1 = 1;             //确认升级

    byte WIFI_TERMINAL_CONNECTION_STATUS_0 = 0;            //断开连接
    byte WIFI_TERMINAL_CONNECTION_STATUS_1 = 1;            //建立连接

    /**
     * -1 deletes every timer; any other value is treated as the id of one timer.
     */
    byte SERIAL_PORT_TASK_DEL_ALL = -1;                 //全删 -1 ，非-1 自定义定时器id
    byte SERIAL_PORT_AUTO_MATCH_BAUD_NO = 0;            //是否自动匹配串口速度，0不匹配，1匹配
    byte SERIAL_PORT_AUTO_MATCH_BAUD_YES = 1;            //是否自动匹配串口速度，0不匹配，1匹配
}

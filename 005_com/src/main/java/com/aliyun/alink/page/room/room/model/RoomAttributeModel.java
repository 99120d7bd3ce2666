package com.aliyun.alink.page.room.room.model;

/**
 * Plain holder for one room attribute; all fields are strings and start as null.
 */
public class RoomAttributeModel {
    public String action = null; // string 控制状态所属角色
    public String roomId = null; // string 房间id
    public String attr = null; // string 属性编号: HomePM2_5（pm2.5）,HomeWindowContactAlarm（窗户状态）,HomeTemperature（温度）,HomeHumidity（湿度）
    public String attrType = null; // string 属性类型
    public String iconFont = null; // string 字体
    public String unit = null; // string 单位
    public String value = null; // string 属性
    public String valueName = null; // string属性文本
    public String des = null; // string描述文字
}

/*
 * Plain data holder for one device's descriptive fields; text fields start as empty strings, and
 * only roomId and roomName are left null.
 */
package com.aliyun.alink.page.message.data;

public class DevicesDTO {
    public String uuid = "";// 唯一描述符
    public String brand = "";// 品牌
    public String name = "";// 设备名称
    public String model = "";// 模型
    public String type = "";// 类型
    public String category = "";// 设备分类
    public String sn = "";// 序列号
    public String mac = "";
    public String manufacturer = "";// 生产商
    public String version = "";// 版本
    public String nickName = "";// 别名
    public String description = "";// 描述
    public String barcode = "";// 条码
    public String logo = "";// 图标
    public String thumbnail = "";
    public String displayName = "";// 显示名称
    public String image = "";// 图标
    public String roomId;
    public String roomName;

    @Override
    public String toString() {
        // The summary leaves out roomId and roomName, so two devices differing only in room print
        // alike.
        String info = " uuid: " + uuid + " brand: " + brand + " name: " + name + " model: " + model + " type: "
                + type + " category: " + category + " sn: " + sn + " mac: " + mac + " manufacturer: " + manufacturer
                + " version: " + version + " nickName: " + nickName + " description: " + description + " barcode: "
                + barcode + " logo: " + logo + " thumbnail: " + thumbnail + " displayName: " + displayName + " image: "
                + image;
        return info;
    }
}

/*
 * Rendering callbacks a data attribution view must provide: a device list panel, a member panel,
 * one device, or an error layout.
 */
package com.aliyun.alink.page.health.main.dataattribution;

import com.aliyun.alink.page.health.models.Device;
import com.aliyun.alink.page.health.models.Person;
import com.aliyun.alink.page.health.mvp.IView;

import java.util.List;

public interface IDataAttributionView extends IView {
    void renderingDeviceListPanel(List<Device> devices);
    void renderingMemberPanel(List<Person> members);
    void renderingSingleDevice(Device device);
    void showErrorLayout();
}

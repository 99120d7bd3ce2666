/*
 * A view contract that extends the dataattribution interface of the same simple name, adding
 * render callbacks for device lists, member lists and a single device, plus an error layout.
 */
package com.aliyun.alink.page.health.services.iviews;

import com.aliyun.alink.page.health.models.Device;
import com.aliyun.alink.page.health.models.Person;
import com.aliyun.alink.page.health.mvp.IView;

import java.util.List;

public interface IDataAttributionView extends com.aliyun.alink.page.health.main.dataattribution.IDataAttributionView {
    public void renderingDeviceListPanel(List<Device> devices);

    public void renderingMemberPanel(List<Person> persons);

    public void showErrorLayout();

    public void renderingSingleDevice(Device device);
}

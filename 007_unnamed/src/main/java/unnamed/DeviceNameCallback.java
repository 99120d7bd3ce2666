/*
 * Receives a gateway name, for instance from GatewayNameQueryListener, and sets it as the name of
 * the scene device given at construction, with no list refresh afterwards.
 */
package unnamed;

import com.aliyun.alink.page.security.models.SecSceneDevice;
import com.aliyun.alink.page.security.presenters.SecNetListPresenter;

public class DeviceNameCallback implements SecNetListPresenter.GetGatewayNameCallBack {

    final SecNetListPresenter presenter;

    final SecSceneDevice device;



    public DeviceNameCallback(SecNetListPresenter presenter, SecSceneDevice device) {
        this.presenter = presenter;
        this.device = device;
    }

    @Override
    public void getGatewayName(String name) {
        device.setName(name);
    }


}
